/*
 * Tests the chat endpoints end to end: opening rooms and what they cost, paging messages and rooms
 * with cursors, leaving a room, and media uploads. Every user is new, so balances start at 100,
 * and opening a room takes 10 from the opener.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ChatTest extends ApiTest {
    /**
     * Opens a room with partnerId, sending "hi" as its first message, and returns the room id; the
     * caller pays for it.
     */
    private String room(String token, String partnerId) throws Exception {
        return post(token, "v1/chats/rooms", "userId", partnerId, "text", "hi").str("id");
    }

    @Test
    public void createRoomChargesTheCallerAndRefusesASecondOpenRoom() throws Exception {
        String a = signUp(), b = signUp(), idB = id(b);
        JsonObject room = post(a, "v1/chats/rooms", "userId", idB, "text", "hi").obj();
        // 100 from sign-up minus 10 for opening the room.
        assertEquals(90, point(a));
        assertEquals(idB, str(room.getAsJsonObject("partner"), "id"));
        assertEquals("ME", str(room.getAsJsonObject("lastChat"), "sender"));
        JsonObject seen = get(b, "v2/chats/rooms?size=20").list().get(0).getAsJsonObject();
        assertEquals(room.get("id"), seen.get("id"));
        assertEquals("PARTNER", str(seen.getAsJsonObject("lastChat"), "sender"));
        // The room's millisecond timestamp must equal the partner's lastUpdatedAt once that string
        // is parsed by date.
        assertEquals(room.get("timestamp").getAsLong(), date(str(seen, "lastUpdatedAt")).getTime());

        // While a room between the two is open, b cannot open another one (3003), and the refusal
        // costs b nothing.
        assertError(3003, post(b, "v1/chats/rooms", "userId", id(a), "text", "again"));
        assertEquals(100, point(b));
        // Once b exits, the pair has no open room, so a may open a new one.
        post(b, "v1/chats/rooms/" + str(room, "id") + "/exit");
        assertEquals(200, post(a, "v1/chats/rooms", "userId", idB, "text", "new").status());
    }

    @Test
    public void messagesPageByIdNewestFirst() throws Exception {
        String a = signUp(), b = signUp(), r = room(a, id(b));
        // Odd i is sent by b and even i by a, giving m1 from b, m2 from a, m3 from b and m4 from
        // a, all after a's opening "hi".
        for (int i = 1; i <= 4; i++) post(i % 2 == 0 ? a : b, "v1/chats/rooms/" + r + "/send_text", "text", "m" + i);
        JsonArray first = get(b, "v1/chats?roomId=" + r + "&size=2").list();
        // Newest first, so size 2 gives m4 and m3; m4 came from a, so b sees its sender as
        // PARTNER.
        assertEquals(List.of("m4", "m3"), values(first, "content"));
        assertEquals("PARTNER", str(first.get(0), "sender"));
        String newest = str(first.get(0), "id");
        String oldest = str(first.get(1), "id");
        // fromId pages toward older messages and leaves out the given id: after m3 come m2 and m1,
        // then only "hi".
        JsonArray older = get(b, "v1/chats?roomId=" + r + "&size=2&fromId=" + oldest).list();
        assertEquals(List.of("m2", "m1"), values(older, "content"));
        String last = str(older.get(1), "id");
        assertEquals(List.of("hi"), values(get(b, "v1/chats?roomId=" + r + "&size=2&fromId=" + last).list(), "content"));

        // toId asks for messages newer than the given id, and nothing is newer than m4 yet.
        assertEquals(0, get(b, "v1/chats?roomId=" + r + "&size=2&toId=" + newest).list().size());
        for (int i = 5; i <= 7; i++) post(a, "v1/chats/rooms/" + r + "/send_text", "text", "m" + i);
        // With toId, size does not cap the result: all three newer messages come back for size 2,
        // still newest first.
        assertEquals(List.of("m7", "m6", "m5"), values(get(b, "v1/chats?roomId=" + r + "&size=2&toId=" + newest).list(), "content"));
        // Ids here follow one another, so m4's id plus 1 is m5.
        assertEquals("m5", get(b, "v1/chats/" + (Long.parseLong(newest) + 1)).str("content"));
        // A user who is not in the room gets 3000.
        assertError(3000, get(signUp(), "v1/chats?roomId=" + r + "&size=2"));
    }

    @Test
    public void exitEndsTheRoomForThePartner() throws Exception {
        String a = signUp(), b = signUp(), r = room(a, id(b));
        String newest = str(get(b, "v1/chats?roomId=" + r + "&size=30").list().get(0), "id");
        assertEquals(204, post(a, "v1/chats/rooms/" + r + "/exit").status());
        // Exiting a second time still answers 204.
        assertEquals(204, post(a, "v1/chats/rooms/" + r + "/exit").status());
        assertEquals(0, get(a, "v2/chats/rooms?size=20").list().size());
        // After leaving, a no longer sees the room in the list, and looking it up fails with 3000.
        assertError(3000, get(a, "v1/chats/rooms/" + r));

        // The partner still sees the room, with PARTNER_EXIT as its status and as the type of its
        // last chat.
        JsonObject seen = get(b, "v1/chats/rooms/" + r).obj();
        assertEquals("PARTNER_EXIT", str(seen, "status"));
        assertEquals("PARTNER_EXIT", str(seen.getAsJsonObject("lastChat"), "type"));
        // b can neither send nor ask for newer messages (3004), yet can still page the history:
        // "hi" plus the exit message make 2.
        assertError(3004, post(b, "v1/chats/rooms/" + r + "/send_text", "text", "hello?"));
        assertError(3004, get(b, "v1/chats?roomId=" + r + "&size=30&toId=" + newest));
        assertEquals(2, get(b, "v1/chats?roomId=" + r + "&size=30").list().size());
    }

    @Test
    public void roomListPagesByTimestampAndRefreshKeepsAllFromToAt() throws Exception {
        String me = signUp();
        List<String> rooms = new ArrayList<>();
        // Inserting at index 0 keeps rooms newest first, the order the list endpoint returns.
        for (int i = 0; i < 3; i++) rooms.add(0, room(me, id(signUp())));
        JsonArray page = get(me, "v2/chats/rooms?size=2").list();
        assertEquals(rooms.subList(0, 2), values(page, "id"));
        // The second room's timestamp becomes the cursor, and fromAt returns only the older room
        // that is left.
        long cursor = page.get(1).getAsJsonObject().get("timestamp").getAsLong();
        JsonArray more = get(me, "v2/chats/rooms?size=2&fromAt=" + cursor).list();
        assertEquals(1, more.size());
        assertEquals(rooms.get(2), str(more.get(0), "id"));

        post(me, "v1/chats/rooms/" + rooms.get(2) + "/send_text", "text", "up");
        // toAt returns every room whose timestamp is at or after the cursor, ignoring size: the
        // two already shown plus the oldest room, which the new message moved to the top, 3 in
        // all.
        JsonArray refreshed = get(me, "v2/chats/rooms?size=2&toAt=" + cursor).list();
        assertEquals(3, refreshed.size());
        assertEquals(rooms.get(2), str(refreshed.get(0), "id"));
    }

    @Test
    public void mediaMessagesAreStoredAndServedBack() throws Exception {
        String a = signUp(), r = room(a, id(signUp())), send = "v1/chats/rooms/" + r + "/send_";
        // upload sends each part as "<name>-data", so fetching the returned URLs must give back
        // exactly those bytes.
        JsonObject image = upload("POST", a, send + "image", "imageFile", "thumbnailFile").obj();
        assertEquals("IMAGE", str(image, "type"));
        assertEquals("imageFile-data", fetch(str(image, "content")));
        assertEquals("thumbnailFile-data", fetch(str(image, "thumbnail")));
        JsonObject audio = upload("POST", a, send + "audio", "audioFile").obj();
        assertEquals("audioFile-data", fetch(str(audio, "content")));
        // Audio, and video with no thumbnail part, come back with an empty thumbnail string.
        assertEquals("", str(audio, "thumbnail"));
        JsonObject video = upload("POST", a, send + "video", "videoFile").obj();
        assertEquals("VIDEO", str(video, "type"));
        assertEquals("", str(video, "thumbnail"));
        // A video upload without the videoFile part is refused with 2002.
        assertError(2002, upload("POST", a, send + "video", "thumbnailFile"));
    }
}
