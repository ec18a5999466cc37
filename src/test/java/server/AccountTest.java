/*
 * These tests exercise the server's account endpoints over HTTP using the ApiTest helpers. The
 * helpers sign users up, call paths with a token, and check JSON fields or the numeric error code
 * with assertError. Several tests move the server clock forward with advanceClock to check that
 * codes and blocks expire, and one restarts the server with a system property set. Operator-side
 * actions such as answering questions and adding events go through Server methods rather than the
 * API.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;

public class AccountTest extends ApiTest {
    @Test
    public void signInFindsTheUserBoundToTheDevice() throws Exception {
        // Logging in with a device token that has no user gives 2001.
        assertError(2001, post("", "v1/users/login", "deviceToken", "androidid_a"));
        JsonObject created = signUp("androidid_a", "MAN", "zh_TW");
        // A new account starts with 100 points, and its language is stored in lower case: "zh_TW"
        // becomes "zh_tw".
        assertEquals(100, created.get("point").getAsInt());
        assertEquals("zh_tw", str(created, "language"));
        JsonObject user = post("", "v1/users/login", "deviceToken", "androidid_a").obj();
        assertEquals(created.get("id"), user.get("id"));
        assertEquals(created.get("authToken"), user.get("authToken"));
        assertEquals("ACTIVE", str(user, "status"));
    }

    @Test
    public void signUpRefusedWhileTheDeviceHasAUserOrUsedItsLimit() throws Exception {
        String token = str(signUp("androidid_a", "MAN", "en"), "authToken");
        Object[] again = {"nickName", "Other", "gender", "MAN", "age", 30, "deviceToken", "androidid_a"};
        // A second sign-up on a device that still has a live user is refused with 2000.
        assertError(2000, post("", "v1/users", again));
        // Together with the first sign-up, the loop makes three sign-ups on the device; once the
        // third account is deleted, a fourth sign-up is still refused.
        for (int i = 0; i < 2; i++) {
            assertEquals(204, delete(token, "v1/users/me").status());
            assertError(2001, post("", "v1/users/login", "deviceToken", "androidid_a"));
            token = str(signUp("androidid_a", "MAN", "en"), "authToken");
        }
        delete(token, "v1/users/me");
        assertError(2000, post("", "v1/users", again));
    }

    @Test
    public void everyCallChecksTheAuthToken() throws Exception {
        String token = signUp();
        // An empty token gives 1000, and so does the token of a deleted user below.
        assertError(1000, get("", "v1/users/me"));
        assertEquals(200, get(token, "v1/users/me").status());
        delete(token, "v1/users/me");
        assertError(1000, get(token, "v1/users/me"));
    }

    @Test
    public void appsBelowTheMinimumVersionGet1002ExceptOnTheUpdatePath() throws Exception {
        // The minimum version is read when the server starts, so the server is restarted with the
        // property set; finally clears it so later servers are not affected.
        server.stop();
        System.setProperty("server.minVersion", "10307");
        try {
            server = Server.start(0);
        } finally {
            System.clearProperty("server.minVersion");
        }
        // "010307" meets the minimum of 10307, while the default agent that get sends is refused
        // with 1002.
        String newer = "010307/Android/11/Pixel5";
        String token = call("POST", "v1/users", "", JSON, json("nickName", "New", "gender", "MAN", "age", 30, "deviceToken", "d"),
                "X-TORROREN-USER-AGENT", newer).str("authToken");
        assertEquals(200, call("GET", "v1/users/me", token, null, null, "X-TORROREN-USER-AGENT", newer).status());
        assertError(1002, get(token, "v1/users/me"));
        assertError(1002, post("", "v1/users/login", "deviceToken", "d"));
        // The market settings path and the code path still answer below the minimum version.
        assertEquals("com.torroren.pinkchat", get("", "v1/setting/market").str("packageName"));
        assertEquals(8, post("", "v1/users/code", "deviceToken", "d").str("code").length());
    }

    @Test
    public void recoveryMovesTheAccountOntoTheCallingDevice() throws Exception {
        JsonObject a = signUp("androidid_a", "MAN", "en");
        String tokenA = str(a, "authToken"), idA = str(a, "id");
        String code = post(tokenA, "v1/users/code", "deviceToken", "androidid_a").str("code");
        // Redeeming a code on the device that owns the account is refused with 2006.
        assertError(2006, post(tokenA, "v1/users/me/recover", "code", code));
        String tokenB = str(signUp("androidid_b", "WOMAN", "en"), "authToken");
        assertError(2006, post(tokenB, "v1/users/me/recover", "code", "WRONG123"));

        // A leading space and lower case are both accepted, so the code is trimmed and matched
        // without regard to case.
        assertEquals(204, post(tokenB, "v1/users/me/recover", "code", " " + code.toLowerCase()).status());
        // B's token now opens account A, and B's device logs into it; A's device and A's old token
        // are both cut off.
        assertEquals(idA, id(tokenB));
        assertEquals(tokenB, str(me(tokenB), "authToken"));
        assertEquals(idA, post("", "v1/users/login", "deviceToken", "androidid_b").str("id"));
        assertError(2001, post("", "v1/users/login", "deviceToken", "androidid_a"));
        assertError(1000, get(tokenA, "v1/users/me"));

        String tokenC = signUp(), late = post(tokenB, "v1/users/code").str("code");
        // A code that is 24 hours old is refused.
        server.advanceClock(24 * HOUR);
        assertError(2006, post(tokenC, "v1/users/me/recover", "code", late));
    }

    private String search(String token) throws Exception {
        return get(token, "v1/users/me/search?size=30&language=global").body();
    }

    @Test
    public void reportsFromEnoughDistinctUsersBlockForTheBlockPeriod() throws Exception {
        String target = signUp(), idTarget = id(target), viewer = signUp();
        assertError(2008, get(target, "v1/users/me/block_period"));
        String first = signUp();
        // The reporter's own search hides the target straight away, while other viewers still see
        // it.
        assertEquals(204, post(first, "v1/users/me/report", "userId", idTarget, "category", 0).status());
        assertFalse(search(first).contains(idTarget));
        // A second report from the same user does not count again; with the three below that makes
        // four distinct reporters, and the target stays active.
        post(first, "v1/users/me/report", "userId", idTarget, "category", 5, "reason", "again");
        for (int i = 0; i < 3; i++) post(signUp(), "v1/users/me/report", "userId", idTarget, "category", 2);
        assertEquals("ACTIVE", str(me(target), "status"));
        assertTrue(search(viewer).contains(idTarget));

        // The fifth distinct reporter blocks the target. The login by androidid_1 is expected to
        // return the target's account.
        post(signUp(), "v1/users/me/report", "userId", idTarget, "category", 1);
        assertEquals("BLOCKED", post("", "v1/users/login", "deviceToken", "androidid_1").str("status"));
        long until = date(get(target, "v1/users/me/block_period").str("until")).getTime();
        // The block ends 24 hours from now, allowing one minute of slack.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 24 * HOUR) < 60_000);
        assertFalse(search(viewer).contains(idTarget));

        // Once the clock passes the end of the block, the status returns to ACTIVE and
        // block_period gives 2008 again.
        server.advanceClock(24 * HOUR);
        assertEquals("ACTIVE", str(me(target), "status"));
        assertError(2008, get(target, "v1/users/me/block_period"));
    }

    @Test
    public void favouritesKeepNewestFirstUpToTheLimit() throws Exception {
        String me = signUp();
        // Favouriting an unknown user id gives 2001.
        assertError(2001, post(me, "v1/users/me/favorite?userId=u999"));
        String[] ids = new String[31];
        for (int i = 0; i < 31; i++) ids[i] = id(signUp());
        post(me, "v1/users/me/favorite?userId=" + ids[0]);
        post(me, "v1/users/me/favorite?userId=" + ids[1]);
        // Re-adding an existing favourite returns 204 without a duplicate or any move; ids[1]
        // stays first.
        assertEquals(204, post(me, "v1/users/me/favorite?userId=" + ids[0]).status());
        JsonArray list = get(me, "v1/users/me/favorite").list();
        assertEquals(2, list.size());
        assertEquals(ids[1], str(list.get(0), "id"));
        assertEquals(list, me(me).get("favorites"));

        // ids 2 to 29 bring the list to 30 entries, so the 31st gives 2003 until a removal frees a
        // slot.
        for (int i = 2; i < 30; i++) post(me, "v1/users/me/favorite?userId=" + ids[i]);
        assertError(2003, post(me, "v1/users/me/favorite?userId=" + ids[30]));
        assertEquals(204, delete(me, "v1/users/me/favorite?userId=" + ids[0]).status());
        assertEquals(204, post(me, "v1/users/me/favorite?userId=" + ids[30]).status());
    }

    @Test
    public void profileImagesAreStoredServedAndLimitedToFive() throws Exception {
        String me = signUp();
        // Uploaded files are served under the server's files path, and their content is read back
        // with fetch.
        JsonArray images = upload("POST", me, "v1/users/me/image", "imageFile", "thumbnailFile").obj().getAsJsonArray("images");
        JsonObject first = images.get(0).getAsJsonObject();
        assertTrue(str(first, "image").startsWith(server.baseUrl() + "files/"));
        assertEquals("imageFile-data", fetch(str(first, "image")));
        assertEquals("thumbnailFile-data", fetch(str(first, "thumbnail")));
        for (int i = 0; i < 4; i++) images = upload("POST", me, "v1/users/me/image", "imageFile").obj().getAsJsonArray("images");
        // An upload without a thumbnail reuses the image URL as its thumbnail.
        assertEquals(images.get(4).getAsJsonObject().get("image"), images.get(4).getAsJsonObject().get("thumbnail"));
        // A sixth image gives 2003.
        assertError(2003, upload("POST", me, "v1/users/me/image", "imageFile"));

        String second = str(images.get(1), "id");
        // PUT replaces the image at that id in place, keeping its position.
        images = upload("PUT", me, "v1/users/me/image?imageId=" + second, "imageFile").obj().getAsJsonArray("images");
        JsonObject edited = images.get(1).getAsJsonObject();
        // Deleting the first image shifts the edited one to the front; deleting the same id again
        // gives 3000.
        images = delete(me, "v1/users/me/image?imageId=" + str(first, "id")).obj().getAsJsonArray("images");
        assertEquals(4, images.size());
        assertEquals(edited, images.get(0));
        assertError(3000, delete(me, "v1/users/me/image?imageId=" + str(first, "id")));
    }

    @Test
    public void questionsAndNoticesComeFromTheOperatorSide() throws Exception {
        String me = signUp(), other = signUp();
        post(me, "v1/questions", "category", 1, "question", "first?");
        post(me, "v1/questions", "category", 2, "question", "second?");
        JsonArray list = get(me, "v1/questions").list();
        // Questions are listed newest first, start as INIT, and are visible only to their author.
        assertEquals("second?", str(list.get(0), "question"));
        assertEquals("INIT", str(list.get(1), "status"));
        assertEquals(0, get(other, "v1/questions").list().size());

        server.answerQuestion(str(list.get(1), "id"), "yes");
        JsonObject answered = get(me, "v1/questions").list().get(1).getAsJsonObject();
        assertEquals("REPLIED", str(answered, "status"));
        assertEquals("yes", str(answered, "reply"));
        // date throws if repliedAt is not a parsable date, so this call checks its format.
        date(str(answered, "repliedAt"));

        String event = server.addEvent("BANNER_TEXT", "hello", null);
        // An event the operator adds appears first in the events list.
        assertEquals(event, str(get(me, "v1/events").list().get(0), "id"));
    }
}
