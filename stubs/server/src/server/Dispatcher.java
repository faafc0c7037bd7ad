// Stands in for the app's HTTP server: maps every path the app calls to its handler and writes the envelope.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Json.obj;

/**
 * One handler for all paths. Every API call is answered with HTTP 200 and the envelope
 * {"Code", "Message", "Data"} that the app's BaseData reads (Code 200 success, 121 missing or
 * unknown token, 777 too few coins, 1001 too few coins for a paid message, 400/403/404 other
 * refusals); an unknown path is HTTP 404 with Code 404.
 *
 * <p>Token: the app's TokenHeaderInterceptor sends the login token as the "Token" header; that
 * header is the only credential. The "uid" query parameter QueryParameterInterceptor adds (with
 * pkg, app_version, st, os, ...) is not trusted. Routes declared with {@code auth} answer 121
 * without a known token; {@code open} routes (login, config, time, reports) work without one.
 *
 * <p>Bodies: the JSON object the app posts (keys as in the app's CommonParams maps and beans).
 * The upload (other/file_upload) is multipart/form-data with the part "file"; uploaded files are
 * served back with GET at the returned "/files/..." path, as are the placeholder head images and
 * photos of the seeded users (any "x-oss-process" query of OSS is answered with the file itself,
 * a video snapshot with a placeholder image).
 *
 * <p>Encryption: replies are plain JSON. When a request carries the header "Encrypt: 1", the
 * reply body is encrypted as the app's AESResponseInterceptor expects (see {@link Aes}) and
 * carries "Encrypt: 1" too. The app itself never asks for it.
 */
final class Dispatcher implements HttpHandler {
    interface Handler {
        Object handle(Req r);
    }

    private record Route(boolean auth, Handler handler) {
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final ServerState s;
    private final String baseUrl;
    volatile boolean log;

    Dispatcher(ServerState state, String baseUrl) {
        this.s = state;
        this.baseUrl = baseUrl;
        state.cashierBase = baseUrl;
        state.seedBanners(baseUrl);
        register();
    }

    private void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void auth(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private Object log(Req r, String kind) {
        s.logEvent(kind, r.user == null ? 0 : r.user.uid, r.body.toString());
        return null;
    }

    private void register() {
        // login (LoginApi, UserApi.userSendCode)
        open("/auth/user_uuid_register", r -> s.registerUuid(r.s("uuid", ""), r.i("sex", 0)));
        open("/auth/user_send_code", r -> s.sendEmailCode(r.s("email", "")));
        open("/auth/user_email_login", r -> s.loginEmail(r.s("email", ""), r.s("code", "")));

        // app-wide (MainApi)
        open("/other/config", r -> s.config(baseUrl));
        open("/other/ab_config", r -> s.abConfig());
        open("/other/server_time", r -> s.serverTime());
        open("/other/report", r -> log(r, "other_report"));
        open("/other/data_report", r -> log(r, "data_report"));
        open("/other/check_version", r -> s.latestVersion);
        open("/other/levelConfig", r -> s.levelConfig());
        open("/invite/check_uuid_invite", r -> s.checkUuidInvite(r.s("uuid", "")));
        auth("/invite/check_invite", r -> s.checkInvite(r.user, r.s("invite_code", "")));
        auth("/user/update_user_channel", r -> {
            r.body.entrySet().forEach(e -> r.user.channel.put(e.getKey(), e.getValue().toString()));
            return null;
        });
        auth("/user/update_permission", r -> {
            r.user.permission = r.b("permission", false);
            return null;
        });
        auth("/push/background_push", r -> {
            r.user.backgroundMs = s.now();
            return log(r, "background_push");
        });
        auth("/push/report_token", r -> {
            r.user.fcmToken = r.s("token", "");
            return null;
        });
        auth("/push/update_msg_status", r -> log(r, "push_msg_status"));
        auth("/im/system_report", r -> log(r, "im_system_report"));
        auth("/banner/list", r -> obj("list", List.copyOf(s.banners)));
        auth("/video/recommend_enter", r -> log(r, "recommend_enter"));

        // profile (UserApi, MainApi)
        auth("/user/my_info", r -> s.info(r.user, r.user));
        auth("/user/get_user_info", r -> s.userInfo(r.i("uid", 0), r.user));
        auth("/user/get_user_info_simple", r -> s.simpleInfos(r.ints("uids")));
        auth("/user/update_user_avatar", r -> s.setAvatar(r.user, r.s(orKey(r, "avatar", "head_image", "url"), "")));
        auth("/user/update_user_birthday", r -> s.setBirthday(r.user, r.s("birthday", "")));
        auth("/user/update_user_nickname", r -> s.setNickName(r.user, r.s("nick_name", "")));
        auth("/user/update_user_introduce", r -> s.setIntroduce(r.user, r.s("introduce", "")));
        auth("/user/update_user_photos", r -> s.setPhotos(r.user, r.strs("photos", "url", "Url")));
        auth("/user/update_user_videos", r -> s.setPrivateVideos(r.user, videos(r.element("videos"))));
        auth("/user/user_pri_videos", r -> s.privateVideos(r.i("uid", r.user.uid)));
        auth("/user/user_traceless", r -> {
            r.user.tracelessMode = r.i(orKey(r, "traceless_mode", "mode"), 0);
            return null;
        });
        auth("/user/user_answer", r -> {
            r.user.answerMode = r.i(orKey(r, "answer_mode", "mode"), 0);
            return null;
        });
        auth("/user/user_delete", r -> s.deleteAccount(r.user));
        auth("/user/apply_anchor", r -> s.applyAnchor(r.user, r.s("posture", "")));
        auth("/appraise/app", r -> log(r, "appraise"));
        auth("/feedback/add", r -> log(r, "feedback"));

        // follows, blacklist, reports
        auth("/follow/new", r -> s.follow(r.user, r.i("follow_uid", 0), true));
        auth("/follow/remove", r -> s.follow(r.user, r.i("follow_uid", 0), false));
        auth("/follow/follows", r -> s.followingOf(r.user, r.i("page", 1), r.i("size", 20)));
        auth("/follow/following", r -> s.followersOf(r.user, r.i("page", 1), r.i("size", 20)));
        auth("/blacklist/list", r -> s.blacklist(r.user, r.i("page", 1), r.i("size", 20)));
        auth("/blacklist/remove", r -> s.unblock(r.user, r.i(orKey(r, "black_uid", "uid", "target_uid"), 0)));
        auth("/report/add", r -> log(r, "report"));
        open("/report/tags", r -> s.tags(ServerState.REPORT_REASONS));

        // hosts and robots (LiveApi, MainApi)
        auth("/anchor/list", r -> s.anchors(r.user, r.i("page", 1), r.i("size", 10), r.i("sex", 0)));
        auth("/anchor/online_status", r -> s.onlineStatus(r.ints("uids")));
        auth("/anchor/get_anchor_ext", r -> s.anchorExt(r.user));
        auth("/anchor/tags", r -> s.tags(ServerState.TAG_NAMES));
        auth("/anchor_lv/info", r -> s.anchorLevelInfo(r.user));
        auth("/anchor_lv/get_call_price_list", r -> s.callPriceList(r.user));
        auth("/anchor_lv/update_call_price", r -> s.updateCallPrice(r.user, r.i(orKey(r, "price", "call_price"), 0)));
        auth("/robot/list", r -> s.robots(r.user, r.i("type", 1)));
        auth("/task/get_coin_task", r -> s.coinTasks(r.user));
        auth("/task/summary", r -> s.taskSummary(r.user));

        // matching
        auth("/match/page_info", r -> s.matchPageInfo());
        auth("/match/user_match_call", r -> s.userMatch(r.user, r.i("Type", 1), r.s("PingToken", "")));
        auth("/match/user_match_cancel", r -> s.cancelMatch(r.user));
        auth("/match/anchor_match_call", r -> s.hostMatch(r.user, r.i("WorkId", 0)));
        auth("/match/anchor_match_cancel", r -> s.hostMatchCancel(r.user));

        // video calls
        auth("/video/call", r -> s.videoCall(r.user, r.i("answer", 0), r.i("call_from", 2)));
        auth("/video/ping", r -> s.videoPing(r.user, r.i("call_id", 0)));
        auth("/video/answer", r -> s.answer(r.user, r.i("call_id", 0)));
        auth("/video/declined", r -> s.decline(r.user, r.i("call_id", 0)));
        auth("/video/hangup", r -> s.hangup(r.user, r.i("call_id", 0)));
        auth("/video/upload_quality", r -> s.uploadQuality(r.user, r.i("from_uid", 0), r.i("to_uid", 0), r.i("last_quality", 0), r.i("quality", 0)));
        auth("/video/first_remote_video_frame", r -> s.firstRemoteFrame(r.user, r.i("call_id", 0)));
        auth("/video/history", r -> s.callHistory(r.user, r.i("page", 1), r.i("size", 20)));
        auth("/video/get/channel/history", r -> s.channelHistory(r.user, r.i("page", 1), r.i("size", 20)));

        // gifts
        auth("/gift/list", r -> s.giftList(r.i("Version", 0)));
        auth("/gift/purchase", r -> s.purchaseGift(r.user, r.i("call_id", 0), r.i("receiver", 0), r.i("gift_id", 0), r.i("gift_cnt", 1)));
        auth("/gift/wall", r -> s.giftWall(r.i("view_uid", r.user.uid)));

        // pay (PayApi, UserApi)
        auth("/pay/new_cpm", r -> s.coinPayData(r.i("scenes", 1), pkg(r)));
        auth("/pay/new_vip_pkg", r -> s.vipPayData(pkg(r)));
        auth("/pay/vip_toast", r -> s.vipToast(r.user, r.i("count", 0), r.i("type", 1)));
        auth("/pay/create_order", r -> s.createOrder(r.user, r.s("product_id", ""), r.s("pay_type", "")));
        auth("/pay/validate", r -> s.validate(r.user, r.s("order_id", ""), r.s("transaction_id", ""), r.s("receipt_string", ""), pkg(r)));
        auth("/pay/cpm", r -> s.mePayCpm());
        auth("/pay/first_pkg", r -> s.firstPackage(r.user));
        auth("/pay/vip_pkg", r -> s.vipPackages());
        auth("/user/coin_record", r -> s.coinRecords(r.user, r.i("page", 1), r.i("size", 20), r.s("start", ""), r.s("end", "")));
        auth("/user/bill_record", r -> s.billRecords(r.user, r.i("page", 1), r.i("size", 20)));
        auth("/user/vip_coin_record", r -> s.vipCoinRecords(r.user));
        auth("/user/active_vip_coin", r -> s.activateVipCoins(r.user));

        // daily sign-in
        auth("/task/get_signs", r -> s.signs(r.user));
        auth("/task/get_sign_reward_v2", r -> s.claimSign(r.user, r.ints("task_ids")));

        // chat helpers (ImApi)
        auth("/im/send_message", r -> {
            JsonElement content = r.element("Content");
            return s.sendMessage(r.user.uid, r.i("ToUID", 0), content != null && content.isJsonObject() ? content.getAsJsonObject() : null);
        });
        auth("/im/read_messages", r -> s.readMessages(r.user, r.longs("msg_ids")));
        auth("/im/audio_read", r -> s.audioRead(r.user, r.l("msg_id", 0)));
        auth("/im/pay_message", r -> s.payMessage(r.user, r.l("MessageID", 0), r.s("AnchorID", "")));
        auth("/im/recommend_callback", r -> log(r, "recommend_callback"));
        auth("/im/normal_robot", r -> s.robotMessage(r.user, r.i("uid", 0), r.i("type", 0), r.i("robot", 0), r.s("msg", "")));

        // host withdrawals (UserApi bankcard)
        open("/bankcard/platforms", r -> s.bankPlatforms());
        auth("/bankcard/card_list", r -> r.user.cards);
        auth("/bankcard/add_card", r -> s.addCard(r.user, r.i("platform_id", 0), r.s("card_no", ""), r.s("name", "")));
        auth("/bankcard/edit_card", r -> s.editCard(r.user, r.i("id", 0), r.i("platform_id", 0), r.s("card_no", null), r.s("name", null)));
        auth("/bankcard/del_card", r -> s.deleteCard(r.user, r.i("id", 0)));
        auth("/bankcard/max_money", r -> s.maxMoney(r.user));
        auth("/bankcard/money", r -> s.withdraw(r.user, r.d("money", 0), r.i("card_id", 0)));
        auth("/bankcard/money_record", r -> Json.page(r.user.withdrawals, r.i("page", 1), r.i("size", 20)));

        // upload (UserApi.fileUpload): answered as UploadBean {Code, Message, Data: {ByByte, ByFile}}
        auth("/other/file_upload", this::upload);
    }

    /** The first key of keys present in the body, else the first key (read with its default). */
    private static String orKey(Req r, String... keys) {
        String k = r.firstKey(keys);
        return k == null ? keys[0] : k;
    }

    /** "videos": a list of URLs, or of objects {url, cover}; gives {url, cover} pairs. */
    private static List<String[]> videos(JsonElement e) {
        List<String[]> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (!e.isJsonArray()) throw new ApiError(400, "videos must be a list");
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive()) out.add(new String[]{x.getAsString(), ""});
            else if (x.isJsonObject()) {
                JsonObject o = x.getAsJsonObject();
                String url = text(o, "url", "Url"), cover = text(o, "cover", "Cover", "CoverUrl");
                if (!url.isEmpty()) out.add(new String[]{url, cover});
            }
        }
        return out;
    }

    private static String text(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement v = o.get(k);
            if (v != null && v.isJsonPrimitive()) return v.getAsString();
        }
        return "";
    }

    /** The app package the common parameters carry (body "pkg", else query "pkg"). */
    private static String pkg(Req r) {
        String p = r.s("pkg", "");
        return p.isEmpty() ? r.query.getOrDefault("pkg", "") : p;
    }

    private Object upload(Req r) {
        String type = r.header("content-type");
        String boundary = type == null ? null : param(type, "boundary");
        if (boundary == null) throw new ApiError(400, "multipart/form-data expected");
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String disposition = null, partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) disposition = line;
                if (lower.startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (disposition == null || !"file".equals(param(disposition, "name"))) continue;
            String body = part.substring(headEnd + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            String name = param(disposition, "filename");
            int fileType = r.query.getOrDefault("type", "").matches("\\d{1,9}") ? Integer.parseInt(r.query.get("type")) : 0;
            String path = s.storeFile(r.user, fileType, name, partType, body.getBytes(StandardCharsets.ISO_8859_1));
            return obj("ByByte", path, "ByFile", path);
        }
        throw new ApiError(400, "no file part");
    }

    /** A parameter of a header value: param("form-data; name=\"file\"", "name") is "file". */
    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path);
                return;
            }
            if (path.equals("/pay/cashier") && ex.getRequestMethod().equals("GET")) {
                serveCashier(ex, Req.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("order_id", ""));
                return;
            }
            if (path.startsWith("/web/") && ex.getRequestMethod().equals("GET")) {
                servePage(ex);
                return;
            }
            if (path.startsWith("/videos/") && ex.getRequestMethod().equals("GET")) {
                serveVideo(ex, path);
                return;
            }
            Route route = routes.get(path);
            int status = 200;
            Map<String, Object> envelope;
            if (route == null) {
                status = 404;
                envelope = obj("Code", 404, "Message", "no such endpoint: " + path, "Data", null);
            } else {
                envelope = call(route, path, headers, raw, Req.parseQuery(ex.getRequestURI().getRawQuery()));
            }
            String text = Json.toJson(envelope);
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + envelope.get("Code"));
            Headers out = ex.getResponseHeaders();
            out.set("Content-Type", "application/json; charset=utf-8");
            if ("1".equals(headers.get("encrypt"))) {
                text = Aes.encrypt(text);
                out.set("Encrypt", "1");
            }
            send(ex, status, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> call(Route route, String path, Map<String, String> headers, byte[] raw, Map<String, String> query) {
        try {
            JsonObject body = parseBody(raw, headers.get("content-type"));
            Object data;
            synchronized (s) {
                String token = headers.get("token");
                ServerState.User user = s.userByToken(token);
                if (route.auth() && user == null)
                    throw new ApiError(ServerState.BAD_TOKEN, token == null || token.isEmpty() ? "token missing" : "token invalid");
                data = route.handler().handle(new Req(path, query, headers, body, raw, user));
            }
            return obj("Code", ServerState.OK, "Message", "success", "Data", data);
        } catch (ApiError e) {
            return obj("Code", e.code, "Message", e.getMessage(), "Data", null);
        } catch (RuntimeException e) {
            return obj("Code", 500, "Message", "server error: " + e, "Data", null);
        }
    }

    private static JsonObject parseBody(byte[] raw, String contentType) {
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            throw new ApiError(400, "body is not JSON");
        }
        if (!e.isJsonObject()) throw new ApiError(400, "body must be a JSON object");
        return e.getAsJsonObject();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        ServerState.StoredFile f;
        synchronized (s) {
            f = s.files.get(path);
        }
        if (f == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (serveSnapshot(ex)) return;
        ex.getResponseHeaders().set("Content-Type", f.contentType());
        send(ex, 200, f.bytes());
    }

    /** The web cashier of an order of the web pay way: its product and price; nothing is paid here. */
    private void serveCashier(HttpExchange ex, String orderId) throws IOException {
        ServerState.Order o;
        synchronized (s) {
            o = s.orders.get(orderId);
        }
        if (o == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, ("<html><body><h3>Order " + o.id + "</h3><p>" + o.pack.name() + ": " + o.pack.price()
                + "</p><p>" + (o.paid ? "Paid" : "Waiting for payment") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The app's web pages (user agreement, privacy policy): one plain page per path; the app picks the part after '#'. */
    private static void servePage(HttpExchange ex) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Meet</title></head><body>"
                + "<h1 id=\"agreement\">User Agreement</h1><p>Be respectful in chats and calls.</p>"
                + "<h1 id=\"privacy\">Privacy Policy</h1><p>This server keeps your profile, chats and coin records.</p>"
                + "</body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The videos in stubs/server/videos (under the working directory, or the directory named by
     * the system property "server.videos"), served at "/videos/<name>".
     */
    private static void serveVideo(HttpExchange ex, String path) throws IOException {
        java.nio.file.Path dir = java.nio.file.Paths.get(System.getProperty("server.videos", "stubs/server/videos"));
        java.nio.file.Path file = dir.resolve(path.substring("/videos/".length())).normalize();
        if (!file.startsWith(dir) || !java.nio.file.Files.isRegularFile(file)) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (serveSnapshot(ex)) return;
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        send(ex, 200, java.nio.file.Files.readAllBytes(file));
    }

    /** OSS's video snapshot ("?x-oss-process=video/snapshot,..."): a frame of the video, here a placeholder image. */
    private static boolean serveSnapshot(HttpExchange ex) throws IOException {
        String process = Req.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("x-oss-process", "");
        if (!process.startsWith("video/snapshot")) return false;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, ServerState.solidPng(ServerState.VIDEO_COVER_COLOUR, 96));
        return true;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
