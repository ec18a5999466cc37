/*
 * Tests point-based items and rewards against the balance of a new user (100 points), advancing
 * the server clock to test the daily limit and the five-minute limit.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemsTest extends ApiTest {
    @Test
    public void genderFilterIsBoughtOnceWithPointsAndChatsCostPoints() throws Exception {
        String me = signUp(), partner = id(signUp()), poor = signUp();
        // The gender filter costs 100, all of a new user's points.
        assertEquals(204, post(me, "v1/items/gender_filter").status());
        assertEquals(0, point(me));
        assertTrue(me(me).get("genderFilter").getAsBoolean());
        assertError(6001, post(me, "v1/items/gender_filter"));
        // 4000 means too few points: at 0 this user cannot pay the 10 a room costs.
        assertError(4000, post(me, "v1/chats/rooms", "userId", partner, "text", "hi"));

        post(poor, "v1/chats/rooms", "userId", partner, "text", "hi");
        // After opening a room poor has 90, less than the filter's price, so the purchase fails
        // and nothing is taken.
        assertError(4000, post(poor, "v1/items/gender_filter"));
        assertEquals(90, point(poor));
    }

    @Test
    public void loginItemOncePerDay() throws Exception {
        String me = signUp();
        assertEquals(204, post(me, "v1/items/login").status());
        // The daily login item adds 10, and a second claim on the same day gives 6001.
        assertEquals(110, point(me));
        assertError(6001, post(me, "v1/items/login"));
        // A claim 24 hours later succeeds again.
        server.advanceClock(24 * HOUR);
        post(me, "v1/items/login");
        assertEquals(120, point(me));
    }

    @Test
    public void videoRewardAtMostEveryFiveMinutes() throws Exception {
        String me = signUp();
        long got = post(me, "v1/items/random").num("point");
        assertTrue(got >= 1 && got <= 5);
        assertEquals(100 + got, point(me));
        // 299 seconds after a reward it is still refused (6002); at exactly 300 seconds it is
        // allowed again.
        server.advanceClock(299_000);
        assertError(6002, post(me, "v1/items/random"));
        server.advanceClock(1_000);
        assertEquals(200, post(me, "v1/items/random").status());
    }

    @Test
    public void purchasesCreditPointsOncePerReceipt() throws Exception {
        String me = signUp();
        assertEquals(204, post(me, "v1/items", "item", "charge_1000", "receipt", "r1").status());
        // A receipt that has been used before is refused with 6001, whatever the item.
        assertError(6001, post(me, "v1/items", "item", "charge_3000", "receipt", "r1"));
        post(me, "v1/items", "item", "charge_3000_2020");
        // 100 + 1000 + 3000: the purchase without a receipt still credits, and charge_3000_2020
        // credits the same 3000 as charge_3000.
        assertEquals(4100, point(me));
        // An unknown item name gives 6000.
        assertError(6000, post(me, "v1/items", "item", "charge_7"));
    }

    @Test
    public void ticketsMakeChatsFreeUntilTheyEnd() throws Exception {
        String me = signUp();
        post(me, "v1/items", "item", "ticket_24", "receipt", "t1");
        post(me, "v1/items", "item", "ticket_72_2020", "receipt", "t2");
        long until = date(str(me(me), "ticketUntil")).getTime();
        // The 24 and 72 hours add up to 96 from now, and the minute of tolerance covers the test's
        // own running time.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 96 * HOUR) < 60_000);
        post(me, "v1/chats/rooms", "userId", id(signUp()), "text", "hi");
        assertEquals(100, point(me));
        // After exactly 96 hours the tickets no longer apply, so the next room costs 10 again.
        server.advanceClock(96 * HOUR);
        post(me, "v1/chats/rooms", "userId", id(signUp()), "text", "hi");
        assertEquals(90, point(me));
    }
}
