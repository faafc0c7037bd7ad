// Stands in for the app's HTTP server: everything the server knows, kept in memory, and the operations on it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static server.Json.obj;

/**
 * The server's state: users and their tokens, follows, blocks, hosts and robots, gifts, pay
 * packages and orders, coin and bean ledgers, daily sign-in, matches, calls, chat messages, files
 * and logged events. The dispatcher calls one method per endpoint (under this object's lock) and
 * wraps the returned value (maps and lists as JSON, with the app's keys) into the envelope; a
 * failure is an {@link ApiError} with the envelope code.
 *
 * <p>Money: users pay with coins (UserCoin); a host or message sender earns beans (UserBean) in
 * the same amount. Too few coins answers 777 for calls, matches and gifts, and 1001 for paid chat
 * messages (what the app's pay-message screen reacts to). Every coin change writes a coin record.
 *
 * <p>Start-up data: hosts "Host 1".."Host 6", robots "Robot 1".."Robot 6" (type 1, the match
 * robots, and type 5, the nearby robots), gifts "Gift 1".."Gift 6", coin and VIP packages sold
 * through Google Play. New users start with {@link #NEW_USER_COINS} coins. Hosts and robots seeded
 * here answer a call only through video/answer (a host's app, or a test playing it); the server then
 * pushes the call's IM notices (see {@link CallNotices}) and charges each started minute.
 */
public final class ServerState {
    public static final int OK = 200, BAD_TOKEN = 121, COIN_NOT_ENOUGH = 777, DIAMOND_NOT_ENOUGH = 1001;
    static final int BAD_REQUEST = 400, FORBIDDEN = 403, NOT_FOUND = 404;
    /** Coins a user gets when the account is created. */
    public static final int NEW_USER_COINS = 200;
    /** The IM app key that the config hands out (the in-process IM takes any key). */
    public static final String IM_APP_KEY = "local-im";
    /** Coins per minute of a random-match call (MatchPageInfoBean.MatchCost). */
    public static final int MATCH_COST = 60;
    /** Sign-in: coins of the 7 days and the streak boxes (id, days needed, coins). */
    static final int[] SIGN_DAY_COINS = {10, 10, 20, 20, 30, 30, 50};
    static final int[][] SIGN_BOXES = {{101, 3, 50}, {102, 5, 100}, {103, 7, 200}};
    static final int TOKEN_DAYS = 30;

    public static final class User {
        public final int uid;
        public int userNumber, accountType = 1, age, sex, role = 1, dataStatus, presence = 2, costPer;
        public int coin, bean, answerMode, tracelessMode, rechargeTotal, inviterUid, signDay;
        public String uuid = "", email = "", nickName = "", headImage = "", birthday = "", introduce = "";
        public String countryEn = "", countryIso = "", fcmToken = "";
        public long vipUntilMs, createdMs, backgroundMs;
        public boolean seeded, deleted, permission;
        public Integer activeCall;
        public LocalDate lastSign;
        public final Set<Integer> signBoxes = new HashSet<>();
        public final List<String> photos = new ArrayList<>();
        public final List<Map<String, Object>> videos = new ArrayList<>(), privateVideos = new ArrayList<>();
        public final Set<Integer> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        public final Map<Integer, Integer> giftWall = new LinkedHashMap<>();
        public final Map<String, Object> channel = new LinkedHashMap<>();
        public final List<Map<String, Object>> cards = new ArrayList<>(), withdrawals = new ArrayList<>(), vipGrants = new ArrayList<>();
        public Map<String, Object> application;

        User(int uid) {
            this.uid = uid;
        }
    }

    /** A gift; one with an animation (the path of a served alpha video) is ShowType 2, else 1. */
    public record Gift(int id, String name, int coin, int sort, String animation) {
    }

    /** A package sold through Google Play: type 1 coins (scene 1 normal, 2 discounted), type 2 VIP. */
    /** The pay way whose orders are paid on the server's web cashier page. */
    static final String WEB_PAY_WAY = "paytm";
    /** The server's own address, for the cashier page's URL. */
    String cashierBase = "";

    public record Pack(int id, String productId, String name, String price, String originPrice, int type, int scene,
                       int coins, int bonus, int vipDays, int vipCoins) {
    }

    public static final class Order {
        public final String id;
        public final int uid;
        public final Pack pack;
        public final String payType;
        public final long createdMs;
        public boolean paid;
        public String transactionId = "", purchaseToken = "";

        Order(String id, int uid, Pack pack, String payType, long createdMs) {
            this.id = id;
            this.uid = uid;
            this.pack = pack;
            this.payType = payType;
            this.createdMs = createdMs;
        }
    }

    public record CoinEntry(long id, int uid, long timeSec, int value, String remark, int before, int after) {
    }

    public record BeanEntry(int uid, long timeMs, int value, String remark) {
    }

    public static final class Call {
        public final int id, caller, callee, callFrom, rate;
        public final String channel, videoToken;
        public final long createdMs;
        /** CALLING, CONNECTED, DECLINED, CANCELLED or ENDED. */
        public String state = "CALLING";
        public long answeredMs, endedMs, firstFrameMs;
        /** When the call's counting (and charging) started: the first remote frame reported. */
        public long startedMs;
        public int charged;
        public final List<Map<String, Object>> quality = new ArrayList<>();

        Call(int id, int caller, int callee, int callFrom, int rate, String videoToken, long createdMs) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.callFrom = callFrom;
            this.rate = rate;
            this.channel = "call_" + id;
            this.videoToken = videoToken;
            this.createdMs = createdMs;
        }

        public int durationSec() {
            long from = startedMs != 0 ? startedMs : answeredMs;
            return answeredMs == 0 ? 0 : (int) (((endedMs == 0 ? from : endedMs) - from) / 1000);
        }
    }

    public static final class Message {
        public final long id;
        public final int from, to, type, callId;
        public final JsonElement data;
        public final long sendMs;
        public final int price;
        public boolean read, audioRead, paid;

        Message(long id, int from, int to, int type, JsonElement data, int callId, long sendMs, int price) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.data = data;
            this.callId = callId;
            this.sendMs = sendMs;
            this.price = price;
        }
    }

    public record StoredFile(String path, String contentType, byte[] bytes, int owner, int type) {
    }

    /** Something the app reported (other/report, data_report, push status, IM events, reports, ...). */
    public record Event(long timeMs, String kind, int uid, String body) {
    }

    private Clock clock = Clock.systemDefaultZone();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001, nextCall = 1, nextOrder = 1, nextWork = 1, nextFile = 1, nextCard = 1, hostTurn;
    private long nextCoinEntry = 1, nextMessage = 1_000_001;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> uuidUsers = new HashMap<>(), emailUsers = new HashMap<>();
    /** E-mail -> {code, expiry ms, wrong tries}. */
    private final Map<String, String[]> emailCodes = new HashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final int giftVersion = 1;
    public final List<Pack> packs = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedPurchaseTokens = new HashSet<>();
    public final List<CoinEntry> coinEntries = new ArrayList<>();
    public final List<BeanEntry> beanEntries = new ArrayList<>();
    public final Map<Integer, Call> calls = new LinkedHashMap<>();
    /** Pending user matches: ping token -> uid. */
    public final Map<String, Integer> pendingMatches = new LinkedHashMap<>();
    /** Hosts waiting in quick mode: uid -> work id. */
    public final Map<Integer, Integer> hostPool = new LinkedHashMap<>();
    public final Map<Long, Message> messages = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Event> events = new ArrayList<>();
    /** The chat list's banners (banner/list: "img", "jump_url"); see {@link #seedBanners}. */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    /** What other/check_version answers (a LastVersionBean); null: no newer version is known. */
    public Map<String, Object> latestVersion;
    private final String seededAt;

    public ServerState() {
        seed();
        seedImages();
        seededAt = fmt(now());
    }

    // ---------------------------------------------------------------- time and helpers

    /** Replaces the clock (e.g. a fixed or offset one), for the date-bound rules such as sign-in. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    long now() {
        return clock.millis();
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String fmt(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone(clock.getZone()));
        return f.format(new Date(ms));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static ApiError err(int code, String message) {
        return new ApiError(code, message);
    }

    private User newUser() {
        User u = new User(nextUid++);
        u.userNumber = u.uid;
        u.createdMs = now();
        users.put(u.uid, u);
        return u;
    }

    public synchronized User user(int uid) {
        User u = users.get(uid);
        return u == null || u.deleted ? null : u;
    }

    private User need(int uid) {
        User u = user(uid);
        if (u == null) throw err(NOT_FOUND, "user not found");
        return u;
    }

    public synchronized User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : user(uid);
    }

    public boolean isVip(User u) {
        return u.vipUntilMs > now();
    }

    boolean isHost(User u) {
        return u.role == 2;
    }

    int apStatus(User u) {
        return u.activeCall != null ? 3 : u.presence;
    }

    private List<User> followers(User u) {
        return users.values().stream().filter(x -> !x.deleted && x.following.contains(u.uid)).collect(Collectors.toList());
    }

    /** Adds delta coins (negative: spends) and writes the coin record. */
    public synchronized void changeCoins(User u, int delta, String remark) {
        int before = u.coin;
        u.coin += delta;
        coinEntries.add(new CoinEntry(nextCoinEntry++, u.uid, now() / 1000, delta, remark, before, u.coin));
    }

    private void earnBeans(User u, int beans, String remark) {
        if (beans == 0) return;
        u.bean += beans;
        beanEntries.add(new BeanEntry(u.uid, now(), beans, remark));
    }

    public synchronized void logEvent(String kind, int uid, String body) {
        events.add(new Event(now(), kind, uid, body));
    }

    /**
     * The FCM data message the server sends to a user: "id" (reported back through
     * push/update_msg_status) and "msg", the PushData JSON encrypted as replies are.
     */
    public synchronized Map<String, String> pushMessage(int senderId, String title, String content, int jumpType) {
        int id = (int) nextMessage++;
        User sender = users.get(senderId);
        String data = Json.toJson(obj("ID", id, "Title", title, "Content", content, "Icon", sender == null ? "" : sender.headImage,
                "SenderID", senderId, "ShowType", 1, "JumpType", jumpType, "MsgType", 0));
        return Map.of("id", String.valueOf(id), "msg", Aes.encrypt(data));
    }

    /** A placeholder video for profiles (Dispatcher serves "/videos/"). */
    public static final String HOST_VIDEO = "/videos/host_preview.mp4";

    private void seed() {
        String[][] countries = {{"India", "IN"}, {"Philippines", "PH"}, {"Indonesia", "ID"}, {"Brazil", "BR"}, {"Colombia", "CO"}, {"Vietnam", "VN"}};
        int[] presence = {2, 2, 2, 3, 1, 2};
        int[] price = {60, 60, 90, 120, 60, 150};
        for (int i = 1; i <= 6; i++) {
            User h = newUser();
            h.seeded = true;
            h.accountType = 0;
            h.nickName = "Host " + i;
            h.role = 2;
            h.sex = 1;
            h.age = 20 + i;
            h.costPer = price[i - 1];
            h.presence = presence[i - 1];
            h.countryEn = countries[i - 1][0];
            h.countryIso = countries[i - 1][1];
        }
        for (int i = 1; i <= 6; i++) {
            User r = newUser();
            r.seeded = true;
            r.accountType = 0;
            r.nickName = "Robot " + i;
            r.role = 2;
            r.sex = 1;
            r.age = 22 + i;
            r.dataStatus = 30 + (i <= 3 ? 1 : 5);
            r.costPer = 60;
            r.countryEn = countries[i - 1][0];
            r.countryIso = countries[i - 1][1];
        }
        int[] giftCoins = {10, 30, 60, 199, 520, 1999};
        for (int i = 1; i <= giftCoins.length; i++) gifts.put(i, new Gift(i, "Gift " + i, giftCoins[i - 1], i, i > 3 ? GIFT_ANIMATION : ""));
        seedGiftAnimation();
        packs.add(new Pack(1, "coins_100", "100 Coins", "79", "79", 1, 1, 100, 0, 0, 0));
        packs.add(new Pack(2, "coins_300", "300 Coins", "199", "199", 1, 1, 300, 30, 0, 0));
        packs.add(new Pack(3, "coins_800", "800 Coins", "499", "499", 1, 1, 800, 120, 0, 0));
        packs.add(new Pack(4, "coins_2000", "2000 Coins", "999", "999", 1, 1, 2000, 400, 0, 0));
        packs.add(new Pack(5, "coins_150_offer", "150 Coins offer", "49", "99", 1, 2, 150, 0, 0, 0));
        // the VIP pages show three packages in this order: 3 months, 1 month, 6 months (31-day months)
        packs.add(new Pack(6, "vip_3m", "VIP 3 months", "1299", "1797", 2, 1, 0, 0, 93, 900));
        packs.add(new Pack(7, "vip_1m", "VIP 1 month", "599", "599", 2, 1, 0, 0, 31, 300));
        packs.add(new Pack(8, "vip_6m", "VIP 6 months", "2199", "3594", 2, 1, 0, 0, 186, 1800));
    }

    // ---------------------------------------------------------------- JSON views (the app's beans)

    /** UserInfo as the viewer sees it; coins, beans, e-mail and recharge total only for oneself. */
    Map<String, Object> info(User u, User viewer) {
        boolean self = viewer != null && viewer.uid == u.uid;
        boolean vip = isVip(u);
        int audit = isHost(u) ? 3 : u.application != null ? (Integer) u.application.get("AuditStatus") : 1;
        return obj("AccountType", u.accountType, "Age", u.age, "AnswerMode", u.answerMode, "ApStatus", apStatus(u),
                "AuditStatus", audit, "ChannelMember", "", "CostPer", u.costPer, "Email", self ? u.email : "",
                "Experience", 0, "FollowIngNum", u.following.size(), "FollowsNum", followers(u).size(),
                "HeadImage", u.headImage, "IsFollow", viewer != null && viewer.following.contains(u.uid),
                "ImUid", String.valueOf(u.uid), "LastPlatform", 2, "NickName", u.nickName,
                "OnlineStatus", apStatus(u) == 1 ? 0 : 1, "Profile", obj("Introduce", u.introduce, "Birthday", u.birthday),
                "RechargeTotal", self ? u.rechargeTotal : 0, "Role", u.role, "Score", 0.0, "Sex", u.sex,
                "ShowMoney", false, "TracelessMode", u.tracelessMode, "UID", u.uid,
                "UserBean", obj("Bean", self ? u.bean : 0), "UserCoin", obj("Coin", self ? u.coin : 0),
                "UserCountry", u.countryIso.isEmpty() ? null : obj("En", u.countryEn, "Iso", u.countryIso),
                "UserNumber", u.userNumber, "VideoStatus", 0, "VipExpireAt", u.vipUntilMs > 0 ? fmt(u.vipUntilMs) : "",
                "VipLevel", vip ? 2 : 0, "DataStatus", u.dataStatus, "Match", 0, "Photos", u.photos,
                "Videos", u.videos, "UserProps", List.of(), "Languages", List.of(), "Bku", 0, "weekly_lv", 0,
                "certification_label", isHost(u) && u.dataStatus < 30, "is_ban", false, "real_anchor_id", 0);
    }

    private static String botType(int dataStatus) {
        return switch (dataStatus) {
            case 31 -> "match";
            case 32 -> "b";
            case 33 -> "c";
            case 34, 37 -> "d";
            case 35 -> "bra";
            case 36 -> "a";
            case 38 -> "f";
            case 39 -> "g";
            case 40 -> "h";
            default -> "";
        };
    }

    /** AnchorBean: a host card with its online state (ApStatus) and call state (CallStatus). */
    Map<String, Object> anchorCard(User u) {
        int ap = apStatus(u);
        int callStatus = u.activeCall != null ? 4 : ap == 3 ? 3 : ap == 2 ? 2 : 1;
        return obj("UID", u.uid, "NickName", u.nickName, "HeadImage", u.headImage, "Age", u.age, "Sex", u.sex,
                "UserCountry", u.countryIso.isEmpty() ? null : obj("En", u.countryEn, "Iso", u.countryIso),
                "CostPer", u.costPer, "ApStatus", ap, "CallStatus", callStatus, "DataStatus", u.dataStatus,
                "BotType", botType(u.dataStatus), "weekly_lv", 0, "CoverUrl", u.photos.isEmpty() ? "" : u.photos.get(0));
    }

    Map<String, Object> simpleInfo(User u) {
        return obj("UID", u.uid, "ApStatus", apStatus(u), "HeadImage", u.headImage, "NickName", u.nickName,
                "UserNumber", u.userNumber, "is_ban", false);
    }

    private Map<String, Object> packJson(Pack p) {
        return obj("CoinActuallyGet", p.coins() + p.bonus(), "CoinPreferentialRatio", p.coins() == 0 ? 0 : p.bonus() * 100 / p.coins(),
                "CoinPresent", p.bonus(), "CoinShow", p.coins(), "CreatedAt", seededAt, "DeletedAt", null, "ID", p.id(),
                "IsTop", p.id() == 2 ? 1 : 0, "Name", p.name(), "NewEnjoy", 0, "PackageType", p.type(),
                "PaymentMethod", "google", "Price", p.price(), "OriginPrice", p.originPrice(), "ProductID", p.productId(),
                "Sort", p.id(), "Status", 1, "UpdatedAt", seededAt, "VipCoinPresent", p.vipCoins(),
                "VipDuration", p.vipDays(), "VipDurationUnit", "day", "VipPreferentialRatio", vipSaving(p), "Descript", p.type() == 2 ? p.originPrice() : "",
                "PriceUint", "INR", "tag", "");
    }

    private Map<String, Object> cpResp(Pack p) {
        return obj("CoinActuallyGet", p.coins() + p.bonus(), "CoinPreferentialRatio", p.coins() == 0 ? 0 : p.bonus() * 100 / p.coins(),
                "CoinPresent", p.bonus(), "CoinShow", p.coins(), "IsTop", p.id() == 2 ? 1 : 0, "Name", p.name(),
                "PaymentMethod", "google", "Price", p.price(), "ProductID", p.productId());
    }

    private Map<String, Object> giftJson(Gift g) {
        return obj("Coin", g.coin(), "Description", "", "GiftID", g.id(), "Logo", "", "Name", g.name(), "GiftUrl", g.animation(),
                "ShowType", g.animation().isEmpty() ? 1 : 2, "CategoryID", 1, "Sort", g.sort());
    }

    // ---------------------------------------------------------------- login

    private Map<String, Object> issueToken(User u) {
        String token = hex(16);
        tokens.put(token, u.uid);
        u.presence = 2;
        long expires = now() / 1000 + TOKEN_DAYS * 86400L;
        return obj("SrvToken", obj("ExpiredTime", (int) Math.min(expires, Integer.MAX_VALUE), "Token", token, "UID", u.uid),
                "User", info(u, u));
    }

    private User createAccount(int sex) {
        User u = newUser();
        u.nickName = "User " + u.uid;
        u.sex = sex;
        u.headImage = placeholderImage("head", u.uid, USER_COLOUR);
        changeCoins(u, NEW_USER_COINS, "New user bonus");
        return u;
    }

    /** Guest login by device id: the account is created on the first call for a uuid. */
    public synchronized Map<String, Object> registerUuid(String uuid, int sex) {
        if (uuid == null || uuid.isBlank()) throw err(BAD_REQUEST, "uuid is required");
        User u = user(uuidUsers.getOrDefault(uuid, -1));
        User deleted = users.get(uuidUsers.getOrDefault(uuid, -1));
        // logging in again on the device of a deleted account restores it (the app's restore dialog)
        if (u == null && deleted != null) u = restore(deleted);
        if (u == null) {
            u = createAccount(sex);
            u.uuid = uuid;
            uuidUsers.put(uuid, u.uid);
        }
        return issueToken(u);
    }

    /**
     * Sends a login code to an e-mail address. No mail leaves this server, so the code is also
     * returned in EmailBean.Code; it is valid for 10 minutes and 5 tries.
     */
    public synchronized Map<String, Object> sendEmailCode(String email) {
        String e = email == null ? "" : email.trim().toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(BAD_REQUEST, "invalid email");
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(e, new String[]{code, String.valueOf(now() + 10 * 60_000), "0"});
        return obj("Code", code, "Send", true);
    }

    /** Login with an e-mail code from {@link #sendEmailCode}; the account is created on first login. */
    public synchronized Map<String, Object> loginEmail(String email, String code) {
        String e = email == null ? "" : email.trim().toLowerCase();
        String[] sent = emailCodes.get(e);
        if (sent == null || Long.parseLong(sent[1]) < now() || !sent[0].equals(code == null ? "" : code.trim())) {
            if (sent != null) {
                // A code survives at most 5 wrong tries.
                sent[2] = String.valueOf(Integer.parseInt(sent[2]) + 1);
                if (Integer.parseInt(sent[2]) >= 5) emailCodes.remove(e);
            }
            throw err(BAD_REQUEST, "wrong or expired code");
        }
        emailCodes.remove(e);
        User u = user(emailUsers.getOrDefault(e, -1));
        if (u == null) {
            u = createAccount(2);
            u.accountType = 2;
            u.email = e;
            emailUsers.put(e, u.uid);
        }
        return issueToken(u);
    }

    /** Deletes the account: its tokens stop working; a login from its device restores it (see registerUuid). */
    Object deleteAccount(User u) {
        u.deleted = true;
        tokens.values().removeIf(uid -> uid == u.uid);
        emailUsers.values().removeIf(uid -> uid == u.uid);
        return null;
    }

    private User restore(User u) {
        u.deleted = false;
        return u;
    }

    // ---------------------------------------------------------------- app configuration

    Map<String, Object> config(String fileUrl) {
        return obj("FileUrl", fileUrl, "OssConfig", null, "IsShowAccountLogin", true, "RonConfig", obj("Key", IM_APP_KEY), "MatchEntry", 1);
    }

    Map<String, Object> abConfig() {
        return obj("AbConfig", obj("SignToastNum", 1, "InnerH5Pay", 1, "SignGuideMaxTimes", 3));
    }

    Map<String, Object> serverTime() {
        return obj("Time", now());
    }

    // ---------------------------------------------------------------- profile

    Map<String, Object> userInfo(int uid, User viewer) {
        return info(need(uid), viewer);
    }

    List<Map<String, Object>> simpleInfos(List<Integer> uids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int uid : new LinkedHashSet<>(uids)) {
            User u = user(uid);
            if (u != null) out.add(simpleInfo(u));
        }
        return out;
    }

    Map<String, Object> setNickName(User u, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 30) throw err(BAD_REQUEST, "nickname must be 1 to 30 characters");
        u.nickName = n;
        return info(u, u);
    }

    Map<String, Object> setIntroduce(User u, String text) {
        String t = text == null ? "" : text.trim();
        if (t.length() > 200) throw err(BAD_REQUEST, "introduce is longer than 200 characters");
        u.introduce = t;
        return info(u, u);
    }

    /** Birthday as year-month-day, with or without leading zeros ("2000-1-31"); sets the age. */
    Map<String, Object> setBirthday(User u, String birthday) {
        LocalDate date;
        try {
            String[] p = birthday.trim().replace('/', '-').split("-");
            date = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw err(BAD_REQUEST, "birthday must be year-month-day");
        }
        int age = Period.between(date, today()).getYears();
        if (age < 18 || age > 120) throw err(BAD_REQUEST, "age must be 18 or more");
        u.birthday = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        u.age = age;
        return info(u, u);
    }

    Map<String, Object> setAvatar(User u, String url) {
        if (url == null || url.isBlank()) throw err(BAD_REQUEST, "avatar is required");
        u.headImage = url.trim();
        return info(u, u);
    }

    Map<String, Object> setPhotos(User u, List<String> photos) {
        if (photos.size() > 9) throw err(BAD_REQUEST, "at most 9 photos");
        u.photos.clear();
        u.photos.addAll(photos);
        return info(u, u);
    }

    /** The user's private videos: each a URL and a cover (may be empty); shown to others as approved. */
    Object setPrivateVideos(User u, List<String[]> urlAndCover) {
        if (urlAndCover.size() > 9) throw err(BAD_REQUEST, "at most 9 videos");
        u.privateVideos.clear();
        u.videos.clear();
        for (String[] v : urlAndCover) {
            u.privateVideos.add(obj("Url", v[0], "Cover", v[1], "PlayTime", 0, "VideoSize", 0, "audit_status", 1));
            u.videos.add(obj("Url", v[0], "CoverUrl", v[1]));
        }
        return null;
    }

    List<Map<String, Object>> privateVideos(int uid) {
        return need(uid).privateVideos;
    }

    // ---------------------------------------------------------------- follows and blacklist

    Map<String, Object> follow(User u, int target, boolean on) {
        User t = need(target);
        if (t.uid == u.uid) throw err(BAD_REQUEST, "cannot follow yourself");
        if (on) u.following.add(t.uid);
        else u.following.remove(t.uid);
        return obj("FollowStatus", on);
    }

    /** The users u follows (LiveApi.follows), newest first. */
    List<Map<String, Object>> followingOf(User u, int page, int size) {
        List<Integer> ids = new ArrayList<>(u.following);
        java.util.Collections.reverse(ids);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            User x = user(id);
            if (x != null) out.add(info(x, u));
        }
        return Json.page(out, page, size);
    }

    /** The users who follow u (UserApi.following). */
    List<Map<String, Object>> followersOf(User u, int page, int size) {
        return Json.page(followers(u).stream().map(x -> info(x, u)).collect(Collectors.toList()), page, size);
    }

    /** u no longer wants target: target's messages to u are refused and target leaves u's lists. */
    public synchronized void block(int uid, int target) {
        need(uid).blocked.add(need(target).uid);
    }

    List<Map<String, Object>> blacklist(User u, int page, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : u.blocked) {
            User x = user(id);
            if (x != null) out.add(info(x, u));
        }
        return Json.page(out, page, size);
    }

    Object unblock(User u, int target) {
        if (!u.blocked.remove(target)) throw err(NOT_FOUND, "user is not on the blacklist");
        return null;
    }

    // ---------------------------------------------------------------- hosts and robots

    List<Map<String, Object>> anchors(User viewer, int page, int size, int sex) {
        List<User> list = users.values().stream()
                .filter(u -> !u.deleted && isHost(u) && u.dataStatus < 30 && u.uid != viewer.uid)
                .filter(u -> !viewer.blocked.contains(u.uid) && (sex <= 0 || u.sex == sex))
                .sorted(Comparator.comparingInt((User u) -> switch (apStatus(u)) {
                    case 2 -> 0;
                    case 3 -> 1;
                    default -> 2;
                }).thenComparingInt(u -> u.uid))
                .collect(Collectors.toList());
        return Json.page(list, page, size).stream().map(this::anchorCard).collect(Collectors.toList());
    }

    List<Map<String, Object>> onlineStatus(List<Integer> uids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int uid : new LinkedHashSet<>(uids)) {
            User u = user(uid);
            if (u != null) out.add(anchorCard(u));
        }
        return out;
    }

    /** Robots of a type: type t are the robots with DataStatus 30 + t (1: match, 5: nearby). */
    List<Map<String, Object>> robots(User viewer, int type) {
        return users.values().stream().filter(u -> !u.deleted && u.dataStatus >= 30 && u.dataStatus == 30 + type)
                .filter(u -> !viewer.blocked.contains(u.uid))
                .map(u -> info(u, viewer)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- matching

    /**
     * A match poll. Type 1 opens a pending match (needs {@link #MATCH_COST} coins, else 777) and
     * answers its ping token; type 2 with that token looks for a free host (a host waiting in quick
     * mode first, else an online host run by this server) and, when one is found, connects a call
     * and answers it in Resp; otherwise Resp stays null and the app polls again.
     */
    Map<String, Object> userMatch(User u, int type, String pingToken) {
        if (type == 1) {
            if (u.coin < MATCH_COST) throw err(COIN_NOT_ENOUGH, "not enough coins");
            pendingMatches.values().removeIf(uid -> uid == u.uid);
            String token = hex(12);
            pendingMatches.put(token, u.uid);
            return obj("PingToken", token, "Resp", null);
        }
        Integer owner = pingToken == null ? null : pendingMatches.get(pingToken);
        if (owner == null || owner != u.uid) throw err(NOT_FOUND, "no pending match");
        if (u.activeCall != null) throw err(BAD_REQUEST, "already in a call");
        User host = findMatchHost(u);
        if (host == null) return obj("PingToken", pingToken, "Resp", null);
        pendingMatches.remove(pingToken);
        hostPool.remove(host.uid);
        Call c = newCall(u, host, 1, MATCH_COST);
        connect(c);
        // the host's app opens the match call from this notice (CallFrom 1)
        CallNotices.push(host.uid, CallNotices.ANSWER, "VideoAnswerResp", answerResp(c, host));
        return obj("PingToken", pingToken, "Resp", answerResp(c, u));
    }

    private boolean free(User h, User u) {
        return h != null && !h.deleted && h.uid != u.uid && h.activeCall == null && !u.blocked.contains(h.uid);
    }

    private User findMatchHost(User u) {
        for (int uid : hostPool.keySet()) {
            User h = user(uid);
            if (free(h, u)) return h;
        }
        List<User> online = users.values().stream()
                .filter(h -> h.seeded && isHost(h) && h.dataStatus < 30 && h.presence == 2 && free(h, u))
                .collect(Collectors.toList());
        return online.isEmpty() ? null : online.get(hostTurn++ % online.size());
    }

    Object cancelMatch(User u) {
        pendingMatches.values().removeIf(uid -> uid == u.uid);
        hostPool.remove(u.uid);
        return null;
    }

    /**
     * A host's quick-mode poll: joins or stays in the pool users are matched from and answers work
     * id 0 while waiting; once a user's match took the host, the match call's id.
     */
    Map<String, Object> hostMatch(User u, int workId) {
        if (!isHost(u)) throw err(FORBIDDEN, "only hosts can take matches");
        if (u.activeCall != null) return obj("WorkId", u.activeCall);
        Integer current = hostPool.get(u.uid);
        if (current == null || (workId != 0 && workId != current)) {
            current = nextWork++;
            hostPool.put(u.uid, current);
        }
        u.presence = 2;
        return obj("WorkId", 0);
    }

    Object hostMatchCancel(User u) {
        hostPool.remove(u.uid);
        return null;
    }

    Map<String, Object> matchPageInfo() {
        return obj("MatchCost", MATCH_COST);
    }

    // ---------------------------------------------------------------- calls

    private Call newCall(User caller, User callee, int callFrom, int rate) {
        Call c = new Call(nextCall++, caller.uid, callee.uid, callFrom, rate, hex(16), now());
        calls.put(c.id, c);
        caller.activeCall = c.id;
        callee.activeCall = c.id;
        return c;
    }

    private void connect(Call c) {
        c.state = "CONNECTED";
        c.answeredMs = now();
    }

    private Call callOf(User u, int callId) {
        Call c = calls.get(callId);
        if (c == null || (c.caller != u.uid && c.callee != u.uid)) throw err(NOT_FOUND, "call not found");
        return c;
    }

    private void release(Call c) {
        for (int uid : new int[]{c.caller, c.callee}) {
            User x = users.get(uid);
            if (x != null && Integer.valueOf(c.id).equals(x.activeCall)) x.activeCall = null;
        }
    }

    /** VideoAnswerResp of a connected call, from the viewer's side. */
    Map<String, Object> answerResp(Call c, User viewer) {
        User other = users.get(viewer.uid == c.caller ? c.callee : c.caller);
        return obj("CallFrom", c.callFrom, "CallID", c.id, "ChannelName", c.channel,
                "IsAnchor", viewer.uid == c.callee && isHost(viewer), "Opposite", info(other, viewer),
                "OtherDetail", obj("ConnectCostPerInterval", c.rate), "UID", viewer.uid, "VideoToken", c.videoToken,
                "CallWay", 0, "opposite_uid", other.uid);
    }

    /**
     * The user calls a host or robot (answer = its uid). Offline or busy hosts refuse (400); the
     * caller needs coins for the first minute at the host's price, else 777.
     */
    Map<String, Object> videoCall(User u, int answerUid, int callFrom) {
        User h = need(answerUid);
        if (h.uid == u.uid) throw err(BAD_REQUEST, "cannot call yourself");
        if (u.activeCall != null) throw err(BAD_REQUEST, "already in a call");
        if (u.blocked.contains(h.uid) || h.blocked.contains(u.uid)) throw err(FORBIDDEN, "this user cannot be called");
        if (h.activeCall != null || h.presence == 3) throw err(BAD_REQUEST, "the host is busy");
        if (h.presence == 1) throw err(BAD_REQUEST, "the host is offline");
        if (u.coin < h.costPer) throw err(COIN_NOT_ENOUGH, "not enough coins");
        Call c = newCall(u, h, callFrom, h.costPer);
        return obj("action_id", 0, "action_type", 0, "anchor_id", h.uid, "call_from", String.valueOf(callFrom),
                "CallID", c.id, "group_id", 0, "is_free", false, "Opposite", info(h, u), "real_answer_uid", h.uid,
                "ReceiveType", "", "is_anchor_call", false, "CallType", 0, "scene", "");
    }

    /**
     * An incoming call to a user (from a host or robot), which the app then answers or declines
     * (video/answer, video/declined); the user gets the call's IM notice.
     */
    public synchronized int startIncomingCall(int fromUid, int toUid) {
        User from = need(fromUid), to = need(toUid);
        if (from.activeCall != null || to.activeCall != null) throw err(BAD_REQUEST, "busy");
        Call c = newCall(from, to, 3, from.costPer > 0 ? from.costPer : to.costPer);
        CallNotices.push(to.uid, CallNotices.CALL, "VideoCallResp", obj("CallID", c.id, "anchor_id", from.uid,
                "call_from", String.valueOf(c.callFrom), "Opposite", info(from, to), "real_answer_uid", to.uid,
                "ReceiveType", "", "is_free", false, "CallType", 0));
        return c.id;
    }

    /** The heartbeat of a call: Resp is set once connected; a running call is charged its started minutes. */
    Map<String, Object> videoPing(User u, int callId) {
        Call c = callOf(u, callId);
        if (c.state.equals("CONNECTED") && c.startedMs != 0) chargeDue(c, now());
        return switch (c.state) {
            case "CONNECTED" -> obj("Resp", answerResp(c, u));
            case "CALLING" -> obj("Resp", null);
            case "DECLINED" -> throw err(BAD_REQUEST, "the call was declined");
            default -> throw err(BAD_REQUEST, "the call has ended");
        };
    }

    Map<String, Object> answer(User u, int callId) {
        Call c = callOf(u, callId);
        if (c.callee != u.uid) throw err(FORBIDDEN, "only the called user can answer");
        if (!c.state.equals("CALLING")) throw err(BAD_REQUEST, "the call is " + c.state.toLowerCase());
        connect(c);
        CallNotices.push(c.caller, CallNotices.ANSWER, "VideoAnswerResp", answerResp(c, users.get(c.caller)));
        CallNotices.push(c.callee, CallNotices.VIDEO_JOIN, "VideoAnswerResp", answerResp(c, u));
        return answerResp(c, u);
    }

    Map<String, Object> decline(User u, int callId) {
        Call c = callOf(u, callId);
        if (c.callee != u.uid) throw err(FORBIDDEN, "only the called user can decline");
        if (!c.state.equals("CALLING")) throw err(BAD_REQUEST, "the call is " + c.state.toLowerCase());
        c.state = "DECLINED";
        c.endedMs = now();
        release(c);
        CallNotices.hangup(c.caller, c.id, CallNotices.DECLINED, u.uid);
        return info(users.get(c.caller), u);
    }

    /**
     * Ends a call (either side). An unanswered call is cancelled for free; a connected one is
     * billed per started minute at its rate to the side that is not the host, as far as its coins
     * go, and the host earns the same in beans. Hanging up an ended call repeats its result.
     */
    Map<String, Object> hangup(User u, int callId) {
        Call c = callOf(u, callId);
        int other = u.uid == c.caller ? c.callee : c.caller;
        if (c.state.equals("CALLING")) {
            c.state = "CANCELLED";
            c.endedMs = now();
            release(c);
            CallNotices.hangup(other, c.id, u.uid == c.caller ? CallNotices.CANCELLED : CallNotices.DECLINED, u.uid);
        } else if (c.state.equals("CONNECTED")) {
            c.state = "ENDED";
            c.endedMs = now();
            release(c);
            chargeDue(c, c.endedMs);
            CallNotices.push(other, CallNotices.VIDEO_OVER, "VideoPurchaseResp", obj("CallID", c.id, "CallFrom", c.callFrom,
                    "ChannelID", c.channel, "Opposite", info(u, users.get(other)), "VideoDuration", c.durationSec(),
                    "Total", c.charged, "IsAnchor", isHost(users.get(other))));
        }
        return obj("CallID", c.id, "Duration", c.durationSec());
    }

    /** Logs a quality report; answers whether the network is bad (the RTC quality levels: 4 bad and worse). */
    Object uploadQuality(User u, int from, int to, int lastQuality, int currentQuality) {
        logEvent("video_quality", u.uid, Json.toJson(obj("from", from, "to", to, "last_quality", lastQuality, "current_quality", currentQuality)));
        return currentQuality >= 4;
    }

    /**
     * The first remote frame of a connected call starts its counting: both sides get the start
     * notice and the first minute is charged.
     */
    Object firstRemoteFrame(User u, int callId) {
        Call c = callOf(u, callId);
        if (c.firstFrameMs == 0) c.firstFrameMs = now();
        if (c.state.equals("CONNECTED") && c.startedMs == 0) {
            c.startedMs = now();
            chargeDue(c, c.startedMs);
            CallNotices.startCount(c.caller, c.id, c.startedMs);
            CallNotices.startCount(c.callee, c.id, c.startedMs);
        }
        return null;
    }

    /**
     * Charges the payer (the side that is not the host) each started minute of the call up to
     * time at its rate, as far as its coins go; the host earns the same in beans, and the payer gets
     * the coin notice.
     */
    private void chargeDue(Call c, long time) {
        User caller = users.get(c.caller), callee = users.get(c.callee);
        User payer = isHost(caller) && !isHost(callee) ? callee : caller;
        User earner = payer == caller ? callee : caller;
        long from = c.startedMs != 0 ? c.startedMs : c.answeredMs;
        int minutes = Math.max(1, (int) ((time - from) / 1000 + 59) / 60);
        int due = Math.min(minutes * c.rate - c.charged, Math.max(payer.coin, 0));
        if (due <= 0) return;
        changeCoins(payer, -due, "Video call with " + earner.nickName + " id:" + earner.uid);
        c.charged += due;
        earnBeans(earner, due, "Video call id:" + c.id);
        ImPush.coins(payer, -due, "coin_time_cost_scene");
    }

    /** The calls of u, newest first, as VideoHistoryBean. */
    List<Map<String, Object>> callHistory(User u, int page, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Call> list = new ArrayList<>(calls.values());
        java.util.Collections.reverse(list);
        for (Call c : list) {
            if (c.caller != u.uid && c.callee != u.uid) continue;
            User other = users.get(c.caller == u.uid ? c.callee : c.caller);
            out.add(obj("Opposite", info(other, u), "VideoDuration", c.durationSec(), "CreatedAt", String.valueOf(c.createdMs / 1000)));
        }
        return Json.page(out, page, size);
    }

    /** The calls a host took, newest first, as ChannelRecordRespBean. */
    List<Map<String, Object>> channelHistory(User u, int page, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Call> list = new ArrayList<>(calls.values());
        java.util.Collections.reverse(list);
        for (Call c : list) {
            if (c.callee != u.uid) continue;
            out.add(obj("ID", c.id, "Anchor", c.callee, "ChannelCover", "", "ChannelName", c.channel,
                    "ChannelState", c.state.equals("CONNECTED") ? 1 : 2, "ChannelTitle", "", "ChannelType", c.callFrom,
                    "Coin", c.charged, "CreatedAt", fmt(c.createdMs), "Money", c.charged / 100.0, "VideoDuration", c.durationSec()));
        }
        return Json.page(out, page, size);
    }

    // ---------------------------------------------------------------- gifts

    /** The gift list when the app's version is older than the server's; else an empty list. */
    Map<String, Object> giftList(int version) {
        List<Map<String, Object>> list = version < giftVersion
                ? gifts.values().stream().map(this::giftJson).collect(Collectors.toList()) : List.of();
        return obj("Version", giftVersion, "GiftList", list);
    }

    /** Buys count gifts for receiver: coins go down (777 when too few), the receiver earns beans. */
    Map<String, Object> purchaseGift(User u, int callId, int receiver, int giftId, int count) {
        Gift g = gifts.get(giftId);
        if (g == null) throw err(NOT_FOUND, "gift not found");
        User r = need(receiver);
        if (r.uid == u.uid) throw err(BAD_REQUEST, "cannot send a gift to yourself");
        if (count < 1 || count > 999) throw err(BAD_REQUEST, "gift_cnt must be 1 to 999");
        if (callId != 0) callOf(u, callId);
        int cost = g.coin() * count;
        if (u.coin < cost) throw err(COIN_NOT_ENOUGH, "not enough coins");
        changeCoins(u, -cost, "Send " + g.name() + " x" + count + " to " + r.nickName + " id:" + r.uid);
        ImPush.coins(u, -cost, "gift_cost_scene");
        earnBeans(r, cost, "Gift " + g.name() + " x" + count + " from id:" + u.uid);
        r.giftWall.merge(g.id(), count, Integer::sum);
        return obj("GiftID", g.id(), "GiftCnt", count, "Gift", giftJson(g));
    }

    List<Map<String, Object>> giftWall(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        need(uid).giftWall.forEach((id, n) -> out.add(obj("GiftID", id, "Name", gifts.get(id).name(), "Logo", "", "Count", n)));
        return out;
    }

    /** The animation of the animated gifts: the alpha video in stubs/server/files, served at this path. */
    static final String GIFT_ANIMATION = "/files/gift/gift_alpha.mp4";

    private void seedGiftAnimation() {
        try {
            byte[] video = java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/server/files/gift_alpha.mp4"));
            files.put(GIFT_ANIMATION, new StoredFile(GIFT_ANIMATION, "video/mp4", video, 0, 0));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException("stubs/server/files/gift_alpha.mp4 (run from the project folder)", e);
        }
    }

    // ---------------------------------------------------------------- pay

    private Map<String, Object> payData(List<Pack> list, String pkg) {
        return obj("Description", "", "ID", 1, "Icon", "", "PayPackage", list.stream().map(this::packJson).collect(Collectors.toList()),
                "PayWay", "google", "Pkg", pkg == null ? "" : pkg, "Status", 1, "Title", "Google Play", "limited_pay_package", null);
    }

    /** Coin packages: scene 2 are the discounted ones offered after a cancelled payment, else the normal ones. */
    List<Map<String, Object>> coinPayData(int scene, String pkg) {
        int sc = scene == 2 ? 2 : 1;
        List<Pack> list = packs.stream().filter(p -> p.type() == 1 && p.scene() == sc).collect(Collectors.toList());
        return List.of(payData(list, pkg), webPayData(list, pkg));
    }

    /** The same packages paid on a web cashier (pay way "paytm"): the order answers its cashier page. */
    private Map<String, Object> webPayData(List<Pack> list, String pkg) {
        Map<String, Object> data = payData(list, pkg);
        data.put("ID", 2);
        data.put("PayWay", WEB_PAY_WAY);
        data.put("Title", "Paytm");
        return data;
    }

    List<Map<String, Object>> vipPayData(String pkg) {
        return List.of(payData(packs.stream().filter(p -> p.type() == 2).collect(Collectors.toList()), pkg));
    }

    List<Map<String, Object>> mePayCpm() {
        List<Map<String, Object>> cp = packs.stream().filter(p -> p.type() == 1 && p.scene() == 1).map(this::cpResp).collect(Collectors.toList());
        return List.of(obj("CPResp", cp, "Description", "", "Logo", "", "Name", "Google Play", "Reference", "google", "SelectLogo", ""));
    }

    /** The first-recharge offer, only while the user has never recharged. */
    Map<String, Object> firstPackage(User u) {
        if (u.rechargeTotal > 0) return null;
        Pack p = packs.stream().filter(x -> x.scene() == 2).findFirst().orElseThrow();
        return obj("CPResp", cpResp(p), "Description", "", "Logo", "", "Name", "Google Play", "Reference", "google", "SelectLogo", "");
    }

    /** What a VIP package saves against its original price, in percent (0 for coins). */
    private static int vipSaving(Pack p) {
        int origin = Integer.parseInt(p.originPrice());
        return p.type() == 2 && origin > 0 ? 100 - Integer.parseInt(p.price()) * 100 / origin : 0;
    }

    List<Map<String, Object>> vipPackages() {
        return packs.stream().filter(p -> p.type() == 2).map(p -> obj("Name", p.name(), "PackageType", p.type(),
                "PaymentMethod", "google", "Price", p.price(), "ProductID", p.productId(), "VipCoinPresent", p.vipCoins(),
                "VipDuration", p.vipDays(), "VipDurationUnit", "day", "VipPreferentialRatio", 0)).collect(Collectors.toList());
    }

    /**
     * Whether to prompt an offer after the user closed it count times: type 1 the VIP offer (not
     * for VIPs), type 2 the recharge offer (only before the first recharge); at most 3 times.
     */
    Map<String, Object> vipToast(User u, int count, int type) {
        boolean due = count < 3 && (type == 1 ? !isVip(u) : u.rechargeTotal == 0);
        return obj("card_num", 0, "toast", due);
    }

    /** A new unpaid order for a known product. */
    Map<String, Object> createOrder(User u, String productId, String payType) {
        Pack p = packs.stream().filter(x -> x.productId().equals(productId)).findFirst()
                .orElseThrow(() -> err(NOT_FOUND, "unknown product"));
        Order o = new Order(String.format("ORD%08d", nextOrder++), u.uid, p, payType == null ? "" : payType, now());
        orders.put(o.id, o);
        return obj("OrderID", o.id, "PayType", o.payType, "Payment", null,
                "CashierUrl", WEB_PAY_WAY.equals(o.payType) ? cashierBase + "pay/cashier?order_id=" + o.id : "");
    }

    /**
     * Checks a Google Play purchase for an order of this server. The server cannot ask Google
     * Play, so it checks what it can: the order is the user's and unpaid, the receipt (the
     * Purchase's original JSON) is for the order's product and package, its orderId is the
     * transaction id, its purchaseState is 0 (purchased) and its purchaseToken was not used before.
     * Then the order is paid and its coins (or VIP days) are credited.
     */
    Map<String, Object> validate(User u, String orderId, String transactionId, String receipt, String pkg) {
        Order o = orders.get(orderId);
        if (o == null || o.uid != u.uid) throw err(NOT_FOUND, "unknown order");
        String tx = transactionId == null ? "" : transactionId;
        if (o.paid) {
            if (o.transactionId.equals(tx)) return orderJson(o);
            throw err(BAD_REQUEST, "order already paid");
        }
        JsonObject r;
        try {
            r = JsonParser.parseString(receipt == null ? "" : receipt).getAsJsonObject();
        } catch (RuntimeException e) {
            throw err(BAD_REQUEST, "receipt is not a purchase");
        }
        String token = str(r, "purchaseToken");
        String product = str(r, "productId");
        if (product.isEmpty() && r.has("productIds") && r.get("productIds").isJsonArray() && r.getAsJsonArray("productIds").size() > 0)
            product = r.getAsJsonArray("productIds").get(0).getAsString();
        String problem = token.isEmpty() ? "no purchase token"
                : usedPurchaseTokens.contains(token) ? "purchase token already used"
                : !product.equals(o.pack.productId()) ? "receipt is for another product"
                : !str(r, "orderId").equals(tx) || tx.isEmpty() ? "transaction id does not match the receipt"
                : !"0".equals(str(r, "purchaseState").replace(".0", "")) ? "purchase is not completed"
                : pkg != null && !pkg.isEmpty() && r.has("packageName") && !pkg.equals(str(r, "packageName")) ? "receipt is for another app"
                : null;
        if (problem != null) throw err(BAD_REQUEST, problem);
        usedPurchaseTokens.add(token);
        o.paid = true;
        o.transactionId = tx;
        o.purchaseToken = token;
        Pack p = o.pack;
        u.rechargeTotal += (int) Math.round(Double.parseDouble(p.price()));
        if (p.type() == 1) {
            changeCoins(u, p.coins() + p.bonus(), "Recharge " + p.name() + " order id:" + o.id);
            ImPush.coins(u, p.coins() + p.bonus(), "charge_income_scene");
        } else {
            u.vipUntilMs = Math.max(u.vipUntilMs, now()) + p.vipDays() * 86_400_000L;
            if (p.vipCoins() > 0)
                u.vipGrants.add(obj("ActiveAt", "", "CoinPresent", p.vipCoins(), "Status", 0, "TakeEffectAt", fmt(now())));
            ImPush.subscribedAndSigned(u, p.vipCoins());
        }
        return orderJson(o);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private Map<String, Object> orderJson(Order o) {
        return obj("CancelURL", "", "OrderNo", o.id, "ReturnURL", "", "URL", "");
    }

    /** Makes a user VIP for days (as a paid VIP package does). */
    public synchronized void setVip(int uid, int days) {
        User u = need(uid);
        u.vipUntilMs = Math.max(u.vipUntilMs, now()) + days * 86_400_000L;
    }

    List<Map<String, Object>> vipCoinRecords(User u) {
        return u.vipGrants;
    }

    /** Credits the VIP coin presents not yet taken. */
    Object activateVipCoins(User u) {
        int n = 0;
        for (Map<String, Object> g : u.vipGrants) {
            if ((Integer) g.get("Status") != 0) continue;
            g.put("Status", 1);
            g.put("ActiveAt", fmt(now()));
            changeCoins(u, (Integer) g.get("CoinPresent"), "VIP coin present");
            n++;
        }
        if (n == 0) throw err(BAD_REQUEST, "no VIP coins to take");
        return null;
    }

    // ---------------------------------------------------------------- coin records

    /** One page of u's coin records between start and end (inclusive days, yyyy-MM-dd or yyyy/MM/dd), newest first. */
    List<Map<String, Object>> coinRecords(User u, int page, int size, String start, String end) {
        ZoneId zone = clock.getZone();
        long from = start.isEmpty() ? Long.MIN_VALUE : day(start).atStartOfDay(zone).toEpochSecond();
        long to = end.isEmpty() ? Long.MAX_VALUE : day(end).plusDays(1).atStartOfDay(zone).toEpochSecond();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = coinEntries.size() - 1; i >= 0; i--) {
            CoinEntry e = coinEntries.get(i);
            if (e.uid() == u.uid && e.timeSec() >= from && e.timeSec() < to)
                out.add(obj("ID", String.valueOf(e.id()), "RecordTime", e.timeSec(), "ActionValue", e.value(), "Remark", e.remark()));
        }
        return Json.page(out, page, size);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim().replace('/', '-'));
        } catch (RuntimeException e) {
            throw err(BAD_REQUEST, "dates must be yyyy-MM-dd");
        }
    }

    /** MeBillRespBean: the same ledger with the balance before and after. */
    List<Map<String, Object>> billRecords(User u, int page, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = coinEntries.size() - 1; i >= 0; i--) {
            CoinEntry e = coinEntries.get(i);
            if (e.uid() == u.uid)
                out.add(obj("AfterCoin", e.after(), "BeforeCoin", e.before(), "Coin", e.value(), "Remark", e.remark(), "Time", fmt(e.timeSec() * 1000)));
        }
        return Json.page(out, page, size);
    }

    // ---------------------------------------------------------------- daily sign-in (VIP)

    private void rollSignCycle(User u) {
        if (u.signDay >= 7 && u.lastSign != null && u.lastSign.isBefore(today())) {
            u.signDay = 0;
            u.signBoxes.clear();
        }
    }

    /**
     * The 7-day sign-in of VIPs: day n is done when n days were claimed in this cycle, the next
     * day is claimable (status 3) once per calendar day; a box is claimable when its streak is
     * reached with today's claim. Locked (IsLock) for users who are not VIP.
     */
    Map<String, Object> signs(User u) {
        rollSignCycle(u);
        boolean signedToday = today().equals(u.lastSign);
        boolean lock = !isVip(u);
        int reach = u.signDay + (signedToday ? 0 : 1);
        List<Map<String, Object>> tasks = new ArrayList<>();
        int total = 0;
        for (int d = 1; d <= 7; d++) {
            int status = d <= u.signDay ? 1 : d == u.signDay + 1 && !signedToday ? 3 : 0;
            int coins = SIGN_DAY_COINS[d - 1];
            total += coins;
            tasks.add(obj("ID", d, "Status", lock && status == 3 ? 0 : status, "Num", coins, "IsBox", false,
                    "DayTitle", "Day " + d, "NumTitle", "+" + coins));
        }
        List<Map<String, Object>> boxes = new ArrayList<>();
        for (int[] b : SIGN_BOXES) {
            int status = u.signBoxes.contains(b[0]) ? 1 : reach >= b[1] && !lock ? 3 : 0;
            total += b[2];
            boxes.add(obj("ID", b[0], "Status", status, "Num", b[2], "IsBox", true, "DayTitle", b[1] + " days", "NumTitle", "x1"));
        }
        return obj("SignDay", u.signDay, "TodaySign", signedToday, "IsLock", lock, "IsShow", !signedToday,
                "TotalReward", total, "TaskList", tasks, "RwdList", boxes);
    }

    /** Claims today's day and reached boxes among ids; once per calendar day, VIP only. */
    Map<String, Object> claimSign(User u, List<Integer> ids) {
        if (!isVip(u)) throw err(FORBIDDEN, "daily sign-in is for VIP members");
        rollSignCycle(u);
        List<Map<String, Object>> days = new ArrayList<>();
        if (ids.contains(u.signDay + 1) && !today().equals(u.lastSign) && u.signDay < 7) {
            int coins = SIGN_DAY_COINS[u.signDay];
            u.signDay++;
            u.lastSign = today();
            changeCoins(u, coins, "Daily sign-in day " + u.signDay);
            days.add(obj("Num", coins, "IsBox", false));
        }
        for (int[] b : SIGN_BOXES) {
            if (ids.contains(b[0]) && u.signDay >= b[1] && u.signBoxes.add(b[0])) {
                changeCoins(u, b[2], "Sign-in " + b[1] + " days box");
                days.add(obj("Num", b[2], "IsBox", true));
            }
        }
        if (days.isEmpty()) throw err(BAD_REQUEST, today().equals(u.lastSign) ? "already signed in today" : "nothing to claim");
        return obj("Success", true, "Days", days);
    }

    // ---------------------------------------------------------------- chat over HTTP

    /**
     * Stores a chat message (SendIMMessageParams), pushes it to the receiver over IM and answers its
     * id and times. A paid photo/video (type 10) may only come from a host; its
     * pay id is the message id and its price the content's "price".
     */
    public synchronized Map<String, Object> sendMessage(int fromUid, int toUid, JsonObject content) {
        User from = need(fromUid);
        User to = need(toUid);
        if (to.uid == from.uid) throw err(BAD_REQUEST, "cannot message yourself");
        if (to.blocked.contains(from.uid)) throw err(FORBIDDEN, "you are blocked by this user");
        int type = content != null && content.has("type") ? content.get("type").getAsInt() : 0;
        if (type < 1) throw err(BAD_REQUEST, "message type is required");
        JsonElement data = content.has("data") ? content.get("data").deepCopy() : new JsonObject();
        int callId = content.has("call_id") ? content.get("call_id").getAsInt() : 0;
        int price = 0;
        long id = nextMessage++;
        if (type == 10) {
            if (!isHost(from)) throw err(FORBIDDEN, "only hosts send paid messages");
            if (!data.isJsonObject()) throw err(BAD_REQUEST, "paid message data is required");
            price = Math.max(0, str(data.getAsJsonObject(), "price").isEmpty() ? 0 : data.getAsJsonObject().get("price").getAsInt());
            data.getAsJsonObject().addProperty("pay_msg_id", id);
        }
        Message m = new Message(id, from.uid, to.uid, type, data, callId, now(), price);
        messages.put(m.id, m);
        ImPush.chat(from.uid, to.uid, obj("type", type, "data", data, "msg_id", m.id, "send_time", m.sendMs));
        return obj("msg_id", m.id, "send_time", m.sendMs, "create_time", m.sendMs, "type", type, "data", data);
    }

    /**
     * MainApi.sendNormalRobot: after the user left a paid action, host hostUid greets the user with
     * the text msg (type: source, robot: the trigger slot, both kept in the message data).
     */
    Object robotMessage(User u, int hostUid, int type, int robot, String msg) {
        User h = need(hostUid);
        if (!isHost(h)) throw err(BAD_REQUEST, "uid is not a host");
        JsonObject data = new JsonObject();
        data.addProperty("content", msg == null ? "" : msg);
        data.addProperty("source", type);
        data.addProperty("robot", robot);
        JsonObject content = new JsonObject();
        content.addProperty("type", 1);
        content.add("data", data);
        sendMessage(h.uid, u.uid, content);
        return null;
    }

    Object readMessages(User u, List<Long> ids) {
        for (long id : ids) {
            Message m = messages.get(id);
            if (m != null && m.to == u.uid) m.read = true;
        }
        return null;
    }

    Object audioRead(User u, long id) {
        Message m = messages.get(id);
        if (m == null || m.to != u.uid || m.type != 11) throw err(NOT_FOUND, "voice message not found");
        m.audioRead = true;
        m.read = true;
        return null;
    }

    /** Unlocks a paid message sent to u: coins go down (1001 when too few), the sender earns beans. */
    Object payMessage(User u, long payMessageId, String senderUid) {
        Message m = messages.get(payMessageId);
        if (m == null || m.type != 10 || m.to != u.uid) throw err(NOT_FOUND, "paid message not found");
        if (senderUid != null && !senderUid.isEmpty() && !senderUid.equals(String.valueOf(m.from)))
            throw err(BAD_REQUEST, "paid message is from another user");
        if (m.paid) return null;
        if (u.coin < m.price) throw err(DIAMOND_NOT_ENOUGH, "not enough coins");
        User from = users.get(m.from);
        if (m.price > 0) {
            changeCoins(u, -m.price, "Unlock message from " + from.nickName + " id:" + from.uid);
            earnBeans(from, m.price, "Paid message id:" + m.id);
            ImPush.coins(u, -m.price, "pay_message_scene");
        }
        m.paid = true;
        return null;
    }

    // ---------------------------------------------------------------- invites

    /** Binds u to the inviter whose user number (the ID on the profile) is the code; once. */
    Object checkInvite(User u, String code) {
        if (u.inviterUid != 0) throw err(BAD_REQUEST, "an invite code is already bound");
        User inviter = null;
        try {
            int n = Integer.parseInt(code == null ? "" : code.trim());
            inviter = users.values().stream().filter(x -> !x.deleted && x.userNumber == n).findFirst().orElse(null);
        } catch (NumberFormatException ignored) {
        }
        if (inviter == null || inviter.seeded) throw err(NOT_FOUND, "wrong code");
        if (inviter.uid == u.uid) throw err(BAD_REQUEST, "cannot use your own code");
        u.inviterUid = inviter.uid;
        return null;
    }

    Map<String, Object> checkUuidInvite(String uuid) {
        User u = user(uuidUsers.getOrDefault(uuid == null ? "" : uuid, -1));
        return obj("IsRegister", u != null, "IsInvited", u != null && u.inviterUid != 0);
    }

    // ---------------------------------------------------------------- hosts' own pages

    private int totalIncome(User u) {
        return beanEntries.stream().filter(e -> e.uid() == u.uid).mapToInt(BeanEntry::value).sum();
    }

    private int todayIncome(User u) {
        long start = today().atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        return beanEntries.stream().filter(e -> e.uid() == u.uid && e.timeMs() >= start).mapToInt(BeanEntry::value).sum();
    }

    private User needHost(User u) {
        if (!isHost(u)) throw err(FORBIDDEN, "only hosts");
        return u;
    }

    Map<String, Object> anchorExt(User u) {
        return obj("TodayIncome", todayIncome(u), "TodayBonus", 0, "TotalIncome", totalIncome(u));
    }

    /** Host level: 1 + one level per 1000 beans earned, up to 5. */
    private int level(User u) {
        return Math.min(5, 1 + totalIncome(u) / 1000);
    }

    Map<String, Object> anchorLevelInfo(User u) {
        needHost(u);
        int lv = level(u);
        return obj("Level", lv, "Experience", totalIncome(u), "NextExperience", lv >= 5 ? 0 : lv * 1000);
    }

    private static int levelPrice(int level) {
        return 60 + 30 * (level - 1);
    }

    Map<String, Object> callPriceList(User u) {
        needHost(u);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int lv = 1; lv <= 5; lv++) items.add(obj("Price", levelPrice(lv), "Level", lv));
        return obj("callPriceItems", items, "currentCallPrice", u.costPer, "currentLevel", level(u));
    }

    /** A host picks a per-minute price of a level it has reached. */
    Object updateCallPrice(User u, int price) {
        needHost(u);
        for (int lv = 1; lv <= level(u); lv++) {
            if (levelPrice(lv) == price) {
                u.costPer = price;
                return null;
            }
        }
        throw err(BAD_REQUEST, "price not allowed at this level");
    }

    Map<String, Object> levelConfig() {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int lv = 1; lv <= 5; lv++) levels.add(obj("Level", lv, "Img", ""));
        return obj("anchorLevels", levels, "version", "1");
    }

    /** The host's coin tasks of today, done from its calls. */
    List<Map<String, Object>> coinTasks(User u) {
        needHost(u);
        long start = today().atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        List<Call> todays = calls.values().stream().filter(c -> c.callee == u.uid && c.answeredMs >= start).collect(Collectors.toList());
        int seconds = todays.stream().mapToInt(Call::durationSec).sum();
        return List.of(obj("ID", 1, "Title", "Answer 1 call today", "Coin", 10, "Status", todays.isEmpty() ? 0 : 1),
                obj("ID", 2, "Title", "Talk 10 minutes today", "Coin", 30, "Status", seconds >= 600 ? 1 : 0));
    }

    double taskSummary(User u) {
        return todayIncome(u);
    }

    static final String[] TAG_NAMES = {"Tag 1", "Tag 2", "Tag 3", "Tag 4", "Tag 5"};
    static final String[] REPORT_REASONS = {"Spam", "Abuse", "Fake profile", "Inappropriate content", "Other"};

    List<Map<String, Object>> tags(String[] names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) out.add(obj("ID", i + 1, "Num", 0, "Name", names[i]));
        return out;
    }

    /** An application to become a host; it stays under review (AuditStatus 2), nobody audits here. */
    Map<String, Object> applyAnchor(User u, String posture) {
        if (isHost(u)) throw err(BAD_REQUEST, "already a host");
        if (u.application == null) {
            if (posture == null || posture.isEmpty()) return null;
            u.application = obj("ApplyID", u.uid, "AuditStatus", 2, "Posture", posture, "Remark", "", "Submitted", true, "UID", u.uid);
        }
        return u.application;
    }

    // ---------------------------------------------------------------- withdrawals (hosts' beans)

    List<Map<String, Object>> bankPlatforms() {
        return List.of(obj("ID", 1, "Name", "Bank transfer"), obj("ID", 2, "Name", "UPI"));
    }

    Object addCard(User u, int platformId, String cardNo, String name) {
        if (platformId < 1 || platformId > 2) throw err(BAD_REQUEST, "unknown platform");
        if (cardNo == null || cardNo.isBlank()) throw err(BAD_REQUEST, "card_no is required");
        u.cards.add(obj("ID", nextCard++, "PlatformID", platformId, "CardNo", cardNo.trim(), "Name", name == null ? "" : name.trim()));
        return null;
    }

    Object editCard(User u, int id, int platformId, String cardNo, String name) {
        Map<String, Object> card = u.cards.stream().filter(c -> (Integer) c.get("ID") == id).findFirst()
                .orElseThrow(() -> err(NOT_FOUND, "card not found"));
        if (platformId > 0) card.put("PlatformID", platformId);
        if (cardNo != null && !cardNo.isBlank()) card.put("CardNo", cardNo.trim());
        if (name != null) card.put("Name", name.trim());
        return null;
    }

    Object deleteCard(User u, int id) {
        if (!u.cards.removeIf(c -> (Integer) c.get("ID") == id)) throw err(NOT_FOUND, "card not found");
        return null;
    }

    /** 100 beans are 1.00 of money. */
    Map<String, Object> maxMoney(User u) {
        return obj("Money", u.bean / 100.0);
    }

    /** A withdrawal of money from the beans to a card; it stays pending (Status 0). */
    Object withdraw(User u, double money, int cardId) {
        int beans = (int) Math.round(money * 100);
        if (beans <= 0) throw err(BAD_REQUEST, "money must be more than 0");
        if (beans > u.bean) throw err(BAD_REQUEST, "not enough beans");
        if (u.cards.isEmpty() || (cardId != 0 && u.cards.stream().noneMatch(c -> (Integer) c.get("ID") == cardId)))
            throw err(BAD_REQUEST, "add a card first");
        u.bean -= beans;
        beanEntries.add(new BeanEntry(u.uid, now(), -beans, "Withdrawal"));
        u.withdrawals.add(0, obj("ID", u.withdrawals.size() + 1, "Money", beans / 100.0, "Status", 0, "CreatedAt", fmt(now())));
        return null;
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file; it is served at the returned path ("/files/..."). */
    public synchronized String storeFile(User u, int type, String name, String contentType, byte[] bytes) {
        String clean = (name == null || name.isBlank() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + (nextFile++) + "/" + clean;
        files.put(path, new StoredFile(path, contentType == null ? "application/octet-stream" : contentType, bytes, u.uid, type));
        return path;
    }

    // ---------------------------------------------------------------- placeholder images

    /** Colours of the placeholder images: users' heads, hosts' heads, robots' heads, photos, video snapshots, banners. */
    static final int USER_COLOUR = 0x4A90E2, HOST_COLOUR = 0xE91E63, ROBOT_COLOUR = 0x43A047, PHOTO_COLOUR = 0xFB8C00,
            VIDEO_COVER_COLOUR = 0x8E24AA, BANNER_COLOUR = 0x00897B;

    /** Gives every seeded host and robot a head image and two album photos that this server serves. */
    private void seedImages() {
        for (User u : users.values()) {
            u.headImage = placeholderImage("head", u.uid, u.dataStatus >= 30 ? ROBOT_COLOUR : HOST_COLOUR);
            for (int i = 1; i <= 2; i++) u.photos.add(placeholderImage("photo", u.uid * 10 + i, PHOTO_COLOUR));
        }
    }

    /**
     * The banners at start: one opens the app's gem store (an in-app route), the other the user
     * agreement page of this server at {@code baseUrl} (an http link).
     */
    synchronized void seedBanners(String baseUrl) {
        banners.add(obj("img", placeholderImage("banner", 1, BANNER_COLOUR), "jump_url", "/me/gem_store"));
        banners.add(obj("img", placeholderImage("banner", 2, PHOTO_COLOUR), "jump_url", baseUrl + "web/agreement"));
    }

    /** Keeps a solid-colour PNG under "/files/{kind}/{id}.png" and answers that path. */
    String placeholderImage(String kind, int id, int rgb) {
        String path = "/files/" + kind + "/" + id + ".png";
        files.put(path, new StoredFile(path, "image/png", solidPng(rgb, 96), 0, 1));
        return path;
    }

    /** A size x size PNG of one colour (8-bit RGB, no interlace). */
    static byte[] solidPng(int rgb, int size) {
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        java.io.ByteArrayOutputStream pixels = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) z.write(row);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0});
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", header.array());
        pngChunk(png, "IDAT", pixels.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
