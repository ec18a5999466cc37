// Stand-in for the app's backend server: in-memory state and rules, used by the start command and tests.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** All server state and the rules of each endpoint. Callers hold the monitor of this object. */
final class Store {
    /** Error answered as {"code","message","content"}; the codes are those of the app's ApiError. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String id, token, nickName, gender, introduction, language, regionId, pushToken;
        int age, point, reports;
        long accessAt, blockedUntil, ticketUntil, lastRandom, loginDay = Long.MIN_VALUE;
        boolean genderFilter;
        final List<Wire.UserImage> images = new ArrayList<>();
        final Set<String> favorites = new LinkedHashSet<>(), reported = new HashSet<>(), devices = new HashSet<>();
    }

    static final class Room {
        final String id;
        final Account a, b;
        boolean exitA, exitB;
        long time;
        final List<Message> messages = new ArrayList<>();

        Room(String id, Account a, Account b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        boolean has(Account u) {
            return u == a || u == b;
        }

        Account other(Account u) {
            return u == a ? b : a;
        }

        boolean exited(Account u) {
            return u == a ? exitA : exitB;
        }
    }

    /** kind: TEXT, IMAGE, AUDIO, VIDEO or EXIT. */
    record Message(long id, Room room, Account sender, String kind, String content, String thumbnail, long time) {}

    record Upload(String type, byte[] data) {}

    record RecoveryCode(String userId, long expires) {}

    record Ask(String userId, Wire.Question question) {}

    private static final Set<String> PRODUCTS = Set.of("ticket_24", "ticket_72", "charge_1000", "charge_3000",
            "charge_5000", "charge_10000", "charge_30000", "charge_50000");
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final Settings settings;
    final String base;
    long offset;
    private long last;
    private int seq;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> users = new HashMap<>(), byToken = new HashMap<>(), byDevice = new HashMap<>();
    private final Map<String, Integer> signUps = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<Long, Message> messages = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Map<String, RecoveryCode> codes = new HashMap<>();
    private final Set<String> receipts = new HashSet<>();
    private final List<Ask> asks = new ArrayList<>();
    final List<Wire.EventNotice> events = new ArrayList<>();
    private final Map<String, String> regions = new LinkedHashMap<>();

    Store(Settings settings, String base) {
        this.settings = settings;
        this.base = base;
        for (String pair : settings.regions.split(",")) {
            String[] kv = pair.split(":", 2);
            regions.put(kv[0].trim(), kv[1].trim());
        }
    }

    long now() {
        return System.currentTimeMillis() + offset;
    }

    /** Strictly increasing time for access times, room times and messages, so the paging cursors never tie. */
    private long tick() {
        return last = Math.max(now(), last + 1);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- access

    void checkVersion(String userAgent) {
        if (settings.minVersion <= 0) return;
        int version;
        try {
            version = Integer.parseInt(userAgent.split("/")[0]);
        } catch (RuntimeException e) {
            version = 0;
        }
        if (version < settings.minVersion) throw new Fail(1002, "app update needed");
    }

    Account auth(String token) {
        Account u = token == null ? null : byToken.get(token);
        if (u == null) throw new Fail(1000, "invalid auth token");
        return u;
    }

    private Account live(String id) {
        Account u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(2001, "no such user");
        return u;
    }

    private boolean blocked(Account u) {
        return u.blockedUntil > now();
    }

    // ---- views

    private Wire.User user(Account u) {
        return new Wire.User(u.age, u.token, favorites(u), u.gender, u.id, List.copyOf(u.images), u.introduction,
                u.language, u.nickName, u.point, blocked(u) ? "BLOCKED" : "ACTIVE",
                u.ticketUntil == 0 ? null : new Date(u.ticketUntil), u.genderFilter, u.regionId);
    }

    private Wire.Partner partner(Account u) {
        Wire.UserImage first = u.images.isEmpty() ? null : u.images.get(0);
        return new Wire.Partner(u.id, u.age, u.gender, u.introduction, first == null ? null : first.image(),
                u.nickName, first == null ? null : first.thumbnail(), u.accessAt, u.regionId);
    }

    private Wire.ChatMessage message(Message m, Account viewer) {
        boolean mine = m.sender == viewer;
        String type = m.kind.equals("EXIT") ? (mine ? "ME_EXIT" : "PARTNER_EXIT") : m.kind;
        return new Wire.ChatMessage(String.valueOf(m.id), m.content, new Date(m.time), mine ? "ME" : "PARTNER", type,
                "ACTIVE", Objects.requireNonNullElse(m.thumbnail, ""));
    }

    private Wire.ChatRoom room(Room r, Account viewer) {
        Message lastChat = r.messages.isEmpty() ? null : r.messages.get(r.messages.size() - 1);
        return new Wire.ChatRoom(r.id, lastChat == null ? null : message(lastChat, viewer), partner(r.other(viewer)),
                r.exited(r.other(viewer)) ? "PARTNER_EXIT" : "ACTIVE", new Date(r.time), r.time);
    }

    // ---- account

    Wire.User signIn(JsonObject body) {
        Account u = byDevice.get(str(body, "deviceToken"));
        if (u == null) throw new Fail(2001, "no such user");
        u.accessAt = tick();
        return user(u);
    }

    Wire.User signUp(JsonObject body, String language) {
        String device = str(body, "deviceToken"), gender = str(body, "gender");
        if (device == null || device.isEmpty() || !"MAN".equals(gender) && !"WOMAN".equals(gender)) {
            throw new Fail(2002, "invalid sign-up");
        }
        if (byDevice.containsKey(device) || signUps.getOrDefault(device, 0) >= settings.signUpLimit) {
            throw new Fail(2000, "sign-up limit");
        }
        Account u = new Account();
        profile(u, body);
        u.id = "u" + ++seq;
        u.token = new java.math.BigInteger(128, random).toString(16);
        u.gender = gender;
        u.language = language == null || language.isEmpty() ? "en" : language.toLowerCase();
        u.point = settings.signUpBonus;
        u.accessAt = tick();
        u.devices.add(device);
        users.put(u.id, u);
        byToken.put(u.token, u);
        byDevice.put(device, u);
        signUps.merge(device, 1, Integer::sum);
        return user(u);
    }

    /** Nickname 2..20 after trimming, age 14..99, a known region or none. */
    private void profile(Account u, JsonObject body) {
        String nick = Objects.requireNonNullElse(str(body, "nickName"), "").trim(), region = str(body, "regionId");
        int age = num(body, "age");
        if (nick.length() < 2 || nick.length() > 20 || age < 14 || age > 99 || region != null && !regions.containsKey(region)) {
            throw new Fail(2002, "invalid profile");
        }
        u.nickName = nick;
        u.age = age;
        u.regionId = region;
    }

    Wire.User me(Account me) {
        me.accessAt = tick();
        return user(me);
    }

    Wire.User updateProfile(Account me, JsonObject body) {
        profile(me, body);
        me.introduction = str(body, "introduction");
        return user(me);
    }

    Wire.User pushToken(Account me, JsonObject body) {
        me.pushToken = str(body, "pushToken");
        return user(me);
    }

    /** Unbinds token and devices, drops the user from favourites, exits its rooms, voids its codes. */
    void delete(Account u) {
        users.remove(u.id);
        byToken.remove(u.token);
        u.devices.forEach(byDevice::remove);
        users.values().forEach(o -> o.favorites.remove(u.id));
        for (Room r : rooms.values()) if (r.has(u) && !r.exited(u)) exit(r, u);
        codes.values().removeIf(c -> c.userId.equals(u.id));
    }

    // ---- profile images

    Wire.User addImage(Account me, Server.Req req) {
        if (me.images.size() >= 5) throw new Fail(2003, "at most 5 images");
        me.images.add(image(req));
        return user(me);
    }

    Wire.User editImage(Account me, Server.Req req) {
        me.images.set(imageIndex(me, req), image(req));
        return user(me);
    }

    Wire.User deleteImage(Account me, Server.Req req) {
        me.images.remove(imageIndex(me, req));
        return user(me);
    }

    private Wire.UserImage image(Server.Req req) {
        Map<String, Server.Part> parts = req.parts();
        String image = upload(parts.get("imageFile"), "image/jpeg");
        Server.Part thumb = parts.get("thumbnailFile");
        return new Wire.UserImage(++seq, image, thumb == null ? image : upload(thumb, "image/jpeg"));
    }

    private int imageIndex(Account me, Server.Req req) {
        for (int i = 0; i < me.images.size(); i++) {
            if (String.valueOf(me.images.get(i).id()).equals(req.q("imageId"))) return i;
        }
        throw new Fail(3000, "no such image");
    }

    private String upload(Server.Part part, String type) {
        if (part == null) throw new Fail(2002, "file part missing");
        String ext = part.filename().matches(".*\\.[A-Za-z0-9]{1,5}") ? part.filename().replaceAll(".*\\.", ".") : "";
        String name = "f" + ++seq + ext;
        files.put(name, new Upload(type, part.data()));
        return base + "files/" + name;
    }

    Upload file(String name) {
        Upload u = files.get(name);
        if (u == null) throw new Fail(-1, "no such file");
        return u;
    }

    // ---- partners

    /** Newest access first, strictly older than the accessAt cursor; 2009 for a gender filter not owned. */
    List<Wire.Partner> search(Account me, Server.Req req, boolean byRegion, boolean withImage) {
        String gender = req.q("gender"), language = req.q("language"), region = byRegion ? req.q("regionId") : null;
        if (gender != null && !me.genderFilter) throw new Fail(2009, "gender filter not owned");
        Long cursor = req.qLong("accessAt");
        return users.values().stream()
                .filter(u -> u != me && !blocked(u) && !me.reported.contains(u.id)
                        && (language == null || language.equalsIgnoreCase("global") || language.equalsIgnoreCase(u.language))
                        && (gender == null || gender.equals(u.gender))
                        && (region == null || region.equals(u.regionId))
                        && (!withImage || !u.images.isEmpty())
                        && (cursor == null || u.accessAt < cursor))
                .sorted(Comparator.comparingLong((Account u) -> u.accessAt).reversed())
                .limit(req.qInt("size", 30)).map(this::partner).toList();
    }

    Wire.PartnerDetail userInfo(String id) {
        Account u = live(id);
        return new Wire.PartnerDetail(u.id, u.age, u.gender, u.introduction, List.copyOf(u.images), u.nickName,
                partner(u).thumbnail(), u.accessAt);
    }

    /** Most recently added first. */
    List<Wire.Partner> favorites(Account me) {
        List<Wire.Partner> list = new ArrayList<>();
        for (String id : me.favorites) list.add(0, partner(users.get(id)));
        return list;
    }

    void addFavorite(Account me, String id) {
        Account u = live(id);
        if (u == me) throw new Fail(2002, "cannot favourite yourself");
        if (!me.favorites.contains(id) && me.favorites.size() >= settings.favoriteLimit) {
            throw new Fail(2003, "favourite limit exceeded");
        }
        me.favorites.add(id);
    }

    void deleteFavorite(Account me, String id) {
        me.favorites.remove(live(id).id);
    }

    // ---- reports and blocks

    /** Hides the target from the reporter; blockReports distinct reporters block it for blockHours. */
    void report(Account me, JsonObject body) {
        Account u = live(str(body, "userId"));
        if (u == me) throw new Fail(2002, "cannot report yourself");
        if (me.reported.add(u.id) && settings.blockReports > 0 && ++u.reports >= settings.blockReports) {
            u.reports = 0;
            u.blockedUntil = now() + settings.blockHours * HOUR;
        }
    }

    Wire.BlockRemainTime blockPeriod(Account me) {
        if (!blocked(me)) throw new Fail(2008, "not blocked");
        return new Wire.BlockRemainTime(new Date(me.blockedUntil));
    }

    // ---- recovery

    /** Caller by auth token, else by the body's deviceToken; earlier codes of that user are voided. */
    Wire.MoveAccountCode recoveryCode(String token, JsonObject body) {
        Account u = token == null ? null : byToken.get(token);
        Account owner = u != null ? u : byDevice.get(str(body, "deviceToken"));
        if (owner == null) throw new Fail(1000, "invalid auth token");
        codes.values().removeIf(c -> c.userId.equals(owner.id));
        StringBuilder code;
        do {
            code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        } while (codes.containsKey(code.toString()));
        codes.put(code.toString(), new RecoveryCode(owner.id, now() + settings.recoveryHours * HOUR));
        return new Wire.MoveAccountCode(code.toString());
    }

    /** The code's owner takes over the caller's token and devices; the caller's account is deleted. */
    void recover(Account me, JsonObject body) {
        String text = Objects.requireNonNullElse(str(body, "code"), "").trim().toUpperCase();
        RecoveryCode code = codes.get(text);
        if (code == null || code.expires <= now() || code.userId.equals(me.id)) throw new Fail(2006, "invalid recovery code");
        codes.remove(text);
        Account owner = users.get(code.userId);
        byToken.remove(owner.token);
        owner.devices.forEach(byDevice::remove);
        owner.devices.clear();
        Set<String> devices = Set.copyOf(me.devices);
        me.devices.clear();
        delete(me);
        owner.token = me.token;
        byToken.put(owner.token, owner);
        owner.devices.addAll(devices);
        devices.forEach(d -> byDevice.put(d, owner));
    }

    // ---- chat

    private Room access(Account me, String roomId) {
        Room r = roomId == null ? null : rooms.get(roomId);
        if (r == null || !r.has(me) || r.exited(me)) throw new Fail(3000, "no such chat room");
        return r;
    }

    private Message post(Room r, Account sender, String kind, String content, String thumbnail) {
        Message m = new Message(++seq, r, sender, kind, content, thumbnail, tick());
        r.messages.add(m);
        messages.put(m.id, m);
        r.time = m.time;
        return m;
    }

    /** Costs chatCost unless a ticket is running; 3003 while an open room with the partner exists. */
    Wire.ChatRoom createRoom(Account me, JsonObject body) {
        Account u = live(str(body, "userId"));
        if (u == me) throw new Fail(3001, "cannot chat with yourself");
        for (Room r : rooms.values()) {
            if (r.has(me) && r.has(u) && !r.exitA && !r.exitB) throw new Fail(3003, "chat room exists");
        }
        if (me.ticketUntil <= now()) pay(me, settings.chatCost);
        Room r = new Room("r" + ++seq, me, u);
        rooms.put(r.id, r);
        String text = str(body, "text");
        if (text == null || text.isBlank()) r.time = tick();
        else post(r, me, "TEXT", text, null);
        return room(r, me);
    }

    /** Rooms the caller has not left, newest first: below fromAt (size of them), or all from toAt on. */
    List<Wire.ChatRoom> rooms(Account me, Server.Req req) {
        Long from = req.qLong("fromAt"), to = req.qLong("toAt");
        return rooms.values().stream()
                .filter(r -> r.has(me) && !r.exited(me) && (from == null || r.time < from) && (to == null || r.time >= to))
                .sorted(Comparator.comparingLong((Room r) -> r.time).reversed())
                .limit(to == null ? req.qInt("size", 20) : 500).map(r -> room(r, me)).toList();
    }

    Wire.ChatRoom roomInfo(Account me, String roomId) {
        return room(access(me, roomId), me);
    }

    /** Newest first: the newest size, or size below fromId, or all above toId (3004 once the partner left). */
    List<Wire.ChatMessage> chats(Account me, Server.Req req) {
        Room r = access(me, req.q("roomId"));
        long from = id(req.q("fromId")), to = id(req.q("toId"));
        if (to > 0 && r.exited(r.other(me))) throw new Fail(3004, "chat room ended");
        int size = to > 0 ? 500 : req.qInt("size", 20);
        List<Wire.ChatMessage> out = new ArrayList<>();
        for (int i = r.messages.size() - 1; i >= 0 && out.size() < size; i--) {
            Message m = r.messages.get(i);
            if (m.id <= to) break;
            if (from == 0 || m.id < from) out.add(message(m, me));
        }
        return out;
    }

    /** Message id from a query value; absent, "0" or not a number gives 0. */
    private static long id(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Wire.ChatMessage chat(Account me, String chatId) {
        Message m = messages.get(id(chatId));
        if (m == null || !m.room.has(me)) throw new Fail(3000, "no such chat");
        return message(m, me);
    }

    /** kind TEXT, IMAGE, AUDIO or VIDEO; 3004 once the partner left. */
    Wire.ChatMessage send(Account me, String roomId, String kind, Server.Req req) {
        Room r = access(me, roomId);
        if (r.exited(r.other(me))) throw new Fail(3004, "chat room ended");
        if (kind.equals("TEXT")) {
            String text = str(req.json(), "text");
            if (text == null || text.isEmpty()) throw new Fail(2002, "empty text");
            return message(post(r, me, kind, text, null), me);
        }
        Map<String, Server.Part> parts = req.parts();
        String media = upload(parts.get(kind.toLowerCase() + "File"), kind.equals("IMAGE") ? "image/jpeg" : kind.toLowerCase() + "/mp4");
        Server.Part thumb = parts.get("thumbnailFile");
        String thumbnail = thumb != null && !kind.equals("AUDIO") ? upload(thumb, "image/jpeg") : kind.equals("IMAGE") ? media : null;
        return message(post(r, me, kind, media, thumbnail), me);
    }

    void exit(Account me, String roomId) {
        Room r = rooms.get(roomId);
        if (r == null || !r.has(me)) throw new Fail(3000, "no such chat room");
        if (!r.exited(me)) exit(r, me);
    }

    private void exit(Room r, Account u) {
        if (u == r.a) r.exitA = true;
        else r.exitB = true;
        post(r, u, "EXIT", null, null);
    }

    // ---- points and items

    private void pay(Account me, int cost) {
        if (me.point < cost) throw new Fail(4000, "not enough points");
        me.point -= cost;
    }

    void genderFilter(Account me) {
        if (me.genderFilter) throw new Fail(6001, "already purchased");
        pay(me, settings.genderFilterCost);
        me.genderFilter = true;
    }

    /** Once per calendar day of the server's time zone. */
    void loginItem(Account me) {
        long day = LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault()).toEpochDay();
        if (me.loginDay == day) throw new Fail(6001, "login item already taken today");
        me.loginDay = day;
        me.point += settings.loginReward;
    }

    /** Video reward: randomMin..randomMax points, at most once in 5 minutes. */
    Wire.FreeItem randomItem(Account me) {
        if (now() - me.lastRandom < 5 * MINUTE) throw new Fail(6002, "try again in 5 minutes");
        me.lastRandom = now();
        int point = settings.randomMin + random.nextInt(settings.randomMax - settings.randomMin + 1);
        me.point += point;
        return new Wire.FreeItem(point);
    }

    /** charge_N adds N points, ticket_H adds H hours of free chats; "_2020" ids alike; a receipt counts once. */
    void buy(Account me, JsonObject body) {
        String item = Objects.requireNonNullElse(str(body, "item"), "").replaceFirst("_2020$", ""), receipt = str(body, "receipt");
        if (!PRODUCTS.contains(item)) throw new Fail(6000, "unknown product");
        if (receipt != null && !receipts.add(receipt)) throw new Fail(6001, "receipt already used");
        int amount = Integer.parseInt(item.substring(item.indexOf('_') + 1));
        if (item.startsWith("charge")) me.point += amount;
        else me.ticketUntil = Math.max(now(), me.ticketUntil) + amount * HOUR;
    }

    // ---- support, notices, settings

    void ask(Account me, JsonObject body) {
        String text = str(body, "question");
        if (text == null || text.isBlank()) throw new Fail(2002, "empty question");
        asks.add(new Ask(me.id, new Wire.Question(num(body, "category"), new Date(now()), "q" + ++seq, text, null, null, "INIT")));
    }

    /** The caller's questions, newest first. */
    List<Wire.Question> questions(Account me) {
        List<Wire.Question> list = new ArrayList<>();
        for (Ask a : asks) if (a.userId.equals(me.id)) list.add(0, a.question);
        return list;
    }

    void answer(String id, String reply) {
        asks.replaceAll(a -> !a.question.id().equals(id) ? a : new Ask(a.userId, new Wire.Question(a.question.category(),
                a.question.createdAt(), id, a.question.question(), new Date(now()), reply, "REPLIED")));
    }

    String addEvent(String type, String content, String url) {
        String id = "e" + ++seq;
        events.add(new Wire.EventNotice(id, type, content, url));
        return id;
    }

    Wire.UpdateApp market() {
        return new Wire.UpdateApp(settings.marketPackage, settings.marketUrl);
    }

    List<Wire.Region> regionList() {
        return regions.entrySet().stream().map(e -> new Wire.Region(e.getKey(), e.getValue())).toList();
    }
}
