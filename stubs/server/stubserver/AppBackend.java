package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's life/ API (BusinessApi, MerchantApi, MessageApi, UpdateApi, UserApi).
 * Users, SMS codes, sessions, merchants, coupons, orders, messages, collections and versions are
 * kept in memory, seeded from app-seed.json. Answers are Data {status, message, result}: a status
 * starting with "2" is success, "20090151" asks for a new login. The session travels as the
 * SESSION cookie that login sets (the app also sends _ac_token, which it never fills).
 */
public final class AppBackend {
    public static final String OK = "20000151";
    public static final String RELOGIN = "20090151";
    public static final String FAILED = "40000151";
    static final String USERNAME_PREFIX = "O201501011000000000#";

    public final Map<String, List<Map<String, Object>>> data;
    /** mobile -> the SMS code last sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** session token -> userno */
    public final Map<String, String> sessions = new HashMap<>();
    /** userno -> merchant numbers the user follows */
    public final Map<String, List<String>> collections = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, StubServer.Route> routes = new HashMap<>();
    private String baseUrl = "";
    /** name ("upload/N.png") -> the bytes of the uploaded file */
    private final Map<String, byte[]> uploaded = new HashMap<>();
    /** The cashier that takes the orders' payments; its address is the server's. */
    private CashierBackend cashier;
    /** The credit stand-in that keeps each user's credit account under the user's bhhAcessToken. */
    private CreditBackend credit;

    /** The seed (app-seed.json) as read anew: each list of records by its name. */
    public static Map<String, List<Map<String, Object>>> seed() throws IOException {
        File seed = new File(System.getProperty("user.dir"), "stubs/server/stubserver/app-seed.json");
        return StubServer.GSON.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
    }

    public AppBackend() throws IOException {
        data = seed();
        routes.put("v1/member/user/getLoginSmsCodeNew", this::sendSmsCode);
        routes.put("v1/member/login", this::login);
        routes.put("v1/member/logout", r -> { sessions.remove(token(r)); return ok(null); });
        routes.put("v1/member/user/info", r -> withUser(r, u -> ok(map("user", u))));
        routes.put("v1/member/user/updateMyInfo", this::updateMyInfo);
        routes.put("v1/member/user/myBalance", r -> withUser(r, u -> ok(map("balanceAvailable", u.get("balance")))));
        routes.put("v1/member/user/myBhhInfo", r -> withUser(r, u -> ok(bhhInfo(u))));
        routes.put("v1/member/user/myUserInterest", r -> withUser(r, u -> ok(map("merchant", followed(u)))));
        routes.put("v1/member/user/attentionOperation", this::attention);
        routes.put("v1/trade/version/getVersionInfo", this::version);
        routes.put("v1/trade/merchant/getPubCitysByOpen", r -> ok(map("citySvitch", "0", "sites", data.get("cities"))));
        routes.put("v1/trade/merchant/getProvinceCityDistrict", r -> ok(map("result", map("version", "1", "districts", data.get("districts")))));
        routes.put("v1/trade/merchant/getCategorysNew", this::categories);
        routes.put("v1/trade/merchant/getCityDistrictArea", this::districtAreas);
        routes.put("v1/trade/advert/selectAdvertInfos", this::adverts);
        routes.put("v1/trade/merchant/new/queryMerchant", this::merchants);
        routes.put("v1/trade/merchant/new/queryMerchantList", this::merchants);
        routes.put("v1/trade/merchant/queryLifeMerchantDetail", this::merchantDetail);
        routes.put("v1/trade/merchant/getMerchantActivityList", this::labels);
        routes.put("v1/trade/merchant/getActivityLabelList", r -> ok(map("labels", data.get("siteLabels"), "activities", new ArrayList<>())));
        routes.put("v1/trade/merchant/usrscore/list", this::comments);
        routes.put("v1/trade/merchant/usrscore/list/simple", this::comments);
        routes.put("v1/trade/merchant/userScordRecord", this::addComment);
        routes.put("v1/trade/merchant/getErrorRecoveryList", r -> ok(map("result", data.get("errorTypes"))));
        routes.put("v1/trade/merchant/merchantErrorRecovery", this::reportError);
        routes.put("v1/trade/merchant/activityDetail", this::activityDetail);
        routes.put("v1/trade/merchant/queryMerchantPackageDetail", r -> packageAnswer(r, true));
        routes.put("v1/trade/order/checkMerchantPackageRule", r -> packageAnswer(r, false));
        routes.put("package/desc", r -> { Map<String, Object> p = find("packages", "packageno", r.param("packageno")); return p == null ? null : p.get("description"); });
        routes.put("v1/trade/coupon/myCoupons", r -> withUser(r, u -> ok(map("couponList", page(r, "limit", coupons(u, r.param("status")))))));
        routes.put("v1/trade/coupon/getCoupons", r -> withUser(r, u -> ok(map("couponList", map("items", coupons(u, "0"))))));
        routes.put("v1/trade/order/myTotalPayAndDiscount", this::payTotals);
        routes.put("v1/trade/order/myOrdersInfo", r -> withUser(r, u -> ok(map("orders", pageServed(r, "pageSize", orders(u, r.param("orderstatus")))))));
        routes.put("v1/trade/order/myOrderDetailAndLPayflow", this::orderDetail);
        routes.put("v1/trade/order/closeOrder", this::closeOrder);
        routes.put("v1/trade/message/userMsgs", r -> withUser(r, u -> ok(map("result", pageServed(r, "limit", messages(u, r.param("type")))))));
        routes.put("v1/trade/message/read", r -> markMessages(r, false));
        routes.put("v1/trade/message/delete", r -> markMessages(r, true));
        routes.put("v1/trade/message/unReadMsgsNum", this::unread);
        routes.put("v1/trade/message/merMsgDetail", this::messageDetail);
        routes.put("v1/basic/help/list_visible", r -> ok(map("helpList", helps())));
        routes.put("v1/basic/help/list_visible_uid", r -> ok(map("helpList", helps())));
        routes.put("v1/basic/feedback/save_old", this::saveFeedback);
        routes.put("v1/basic/feedback/history", r -> withUser(r, u -> ok(map("list", owned("feedbacks", u)))));
        routes.put("v1/trade/order/co", this::createOrder);
        routes.put("v1/trade/rise/list", r -> withUser(r, u -> ok(map("list", page(r, "pageSize", owned("rises", u))))));
        routes.put("v1/trade/rise/addOrModify", this::saveRise);
        routes.put("v1/trade/rise/detail", r -> withUser(r, u -> ok(map("rise", mine("rises", u, r.param("id"))))));
        routes.put("v1/trade/invoice/list", r -> withUser(r, u -> ok(map("list", page(r, "pageSize", owned("invoices", u)), "rise", defaultRise(u)))));
        routes.put("v1/trade/invoice/apply", this::applyInvoice);
        routes.put("v1/trade/invoice/addOrModify", this::saveInvoice);
        routes.put("v1/trade/invoice/detail", r -> withUser(r, u -> {
            Map<String, Object> invoice = mine("invoices", u, r.param("id"));
            return invoice == null ? fail("发票不存在") : ok(map("invoice", invoice));
        }));
    }

    /** Registers on the server, starts it and points the app's API base URL and host at it. */
    public AppBackend serveApp(StubServer server) {
        register(server);
        server.start();
        com.telterel.config.ServerConfig.apiBaseUrl = server.baseUrl() + "life/";
        com.telterel.config.ServerConfig.apiHost = "127.0.0.1";
        com.telterel.config.ServerConfig.shareUrl = server.baseUrl();
        return this;
    }

    /** Waits (3 s at most) until the app's HTTP client has no call in flight, then lets the main thread take the answers. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = com.telterel.http.OkHttpManager.getClient().dispatcher();
        for (int i = 0; i < 60 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Stops the server once the app is settled, so that no answer of one test reaches the next. */
    public static void stop(StubServer server) throws InterruptedException {
        settle();
        server.stop();
    }

    /** The app as after a login of this user: a session here, the user and its token in AppPrefs. */
    public void signIn(String userno) {
        String token = "t-" + userno;
        sessions.put(token, userno);
        com.telterel.config.AppPrefs.setUserInfo(StubServer.GSON.fromJson(StubServer.GSON.toJson(map("userno", userno)),
                com.norsarel.fanbeiapp.repository.json.UserInfo.class));
        com.telterel.config.AppPrefs.setUserTokenInfo(StubServer.GSON.fromJson(StubServer.GSON.toJson(map("ac_token", token)),
                com.norsarel.fanbeiapp.repository.json.UserTokenInfo.class));
    }

    /** Orders are paid at this cashier. */
    public AppBackend payWith(CashierBackend cashier) {
        this.cashier = cashier;
        return this;
    }

    /** The users' credit accounts are kept by this credit stand-in. */
    public AppBackend creditAt(CreditBackend credit) {
        this.credit = credit;
        return this;
    }

    public AppBackend register(StubServer server) {
        baseUrl = server.baseUrl();
        server.route("/h5/help/", this::helpPage);
        server.route("/life/", r -> {
            StubServer.Route route = routes.get(r.path.substring("/life/".length()));
            return route == null ? null : route.handle(r);
        });
        server.route("/file/upload.do", this::upload);
        server.route("/app/", this::apk);
        server.route("/images/upload/", r -> uploaded.get(r.path.substring("/images/".length())));
        server.route("/images/new-user-coupon.png", r -> png(60, 80));
        // a plain image for each image the seed names (ads' ad/*.png, merchants' m/*.png, comments' c/*.png)
        server.route("/images/", r -> StubServer.GSON.toJson(data).contains("\"" + r.path.substring("/images/".length()) + "\"") ? png(80, 60) : null);
        return this;
    }

    private static byte[] png(int width, int height) throws IOException {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    // ---- user, SMS login, session

    private Object sendSmsCode(StubServer.Request r) {
        String mobile = mobile(r.param("username"));
        if (mobile == null) {
            return fail("请输入正确的手机号");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        System.out.println("[AppBackend] SMS code for " + mobile + ": " + smsCodes.get(mobile));
        return ok(null);
    }

    private Object login(StubServer.Request r) {
        String mobile = mobile(r.param("username"));
        String code = mobile == null ? null : smsCodes.get(mobile);
        if (code == null || !code.equals(r.param("password"))) {
            return fail("验证码错误");
        }
        smsCodes.remove(mobile);
        Map<String, Object> user = find("users", "mobile", mobile);
        boolean newUser = user == null;
        if (newUser) {
            user = map("userno", "U" + (1000 + data.get("users").size() + 1), "mobile", mobile,
                    "alias", mobile.substring(0, 3) + "****" + mobile.substring(7), "face", "", "balance", "0.00");
            data.get("users").add(user);
            for (Map<String, Object> coupon : data.get("newUserCoupons")) { // what the login's coupon image announces
                Map<String, Object> granted = new LinkedHashMap<>(coupon);
                granted.put("userno", user.get("userno"));
                granted.put("serialno", "N" + user.get("userno") + "-" + data.get("coupons").size());
                data.get("coupons").add(granted);
            }
        }
        user.putIfAbsent("bhhAcessToken", "bhh-token-" + user.get("userno"));
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, (String) user.get("userno"));
        r.replyHeaders.put("Set-Cookie", "SESSION=" + token + "; Path=/");
        return ok(map("data", map("ac_token", token, "rf_token", token, "token_expire_at", "7200"),
                "newUser", newUser ? "1" : "0", "coupon", map("activityImageUrl", newUser ? baseUrl + "images/new-user-coupon.png" : "")));
    }

    /** The user's credit account as 我的 reads it: openBhh "1" with the limits in fen when opened, else "4" (not yet). */
    private Map<String, Object> bhhInfo(Map<String, Object> user) {
        if (credit == null) return map("openBhh", "4");
        synchronized (credit) {
            CreditBackend.Account a = credit.accounts.get(String.valueOf(user.get("bhhAcessToken")));
            if (a == null || !a.opened) return map("openBhh", "4");
            return map("openBhh", "1", "creditLimit", a.creditLimit, "availableLimit", a.creditLimit - a.outstanding());
        }
    }

    private Object updateMyInfo(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            if (r.param("alias") != null) u.put("alias", r.param("alias"));
            if (r.param("imgurl") != null) u.put("face", r.param("imgurl"));
            return ok(null);
        });
    }

    private Object version(StubServer.Request r) {
        Map<String, Object> v = find("versions", "classcode", r.param("classcode"));
        return v == null ? fail("没有版本信息") : ok(v);
    }

    /** The package a version's download_url names: a zip that names the version (the app only stores it for the installer). */
    private Object apk(StubServer.Request r) throws IOException {
        Map<String, Object> v = find("versions", "download_url", r.path.substring(1));
        if (v == null) return null;
        java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
            java.util.zip.ZipEntry manifest = new java.util.zip.ZipEntry("META-INF/MANIFEST.MF");
            manifest.setTime(0); // the same version, the same bytes
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\nVersion: " + v.get("latest_version") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return apk.toByteArray();
    }

    // ---- merchants

    private Object districtAreas(StubServer.Request r) {
        List<Object> districts = new ArrayList<>();
        for (Map<String, Object> d : data.get("districts")) {
            if (d.get("citycode").equals(r.param("citycode"))) {
                List<Object> areas = new ArrayList<>();
                for (Object a : (List<?>) d.get("areas")) {
                    Map<?, ?> area = (Map<?, ?>) a;
                    areas.add(map("code", area.get("code"), "name", area.get("name"), "districtcode", d.get("code"), "citycode", d.get("citycode")));
                }
                districts.add(map("code", d.get("code"), "name", d.get("name"), "citycode", d.get("citycode"), "areaList", areas));
            }
        }
        return ok(map("cdaList", Arrays.asList(map("districtList", districts))));
    }

    /** The ads of the requested position and city; a link to an H5 page ("04") is served by this server. */
    private Object adverts(StubServer.Request r) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : data.get("adverts")) {
            if (ad.get("positionid").equals(r.param("positionid"))
                    && (isEmpty(r.param("cityCode")) || ((List<?>) ad.get("citys")).contains(r.param("cityCode")))) {
                Map<String, Object> copy = new LinkedHashMap<>(ad);
                if ("04".equals(ad.get("linktype"))) copy.put("content", baseUrl + ad.get("content"));
                ads.add(copy);
            }
        }
        return ok(map("adverts", ads));
    }

    /**
     * The categories that a merchant of the city (cityCode) whose name holds keyWord is in, with their
     * parents; all of them when neither is given.
     */
    private Object categories(StubServer.Request r) {
        List<String> used = new ArrayList<>();
        for (Map<String, Object> m : data.get("merchants")) {
            if (matches(m, "cityCode", r.param("cityCode"))
                    && (isEmpty(r.param("keyWord")) || ((String) m.get("merchantname")).contains(r.param("keyWord")))) {
                used.add((String) m.get("categoryno"));
                used.add(parentOf((String) m.get("categoryno")));
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : data.get("categories")) {
            if (isEmpty(r.param("cityCode")) && isEmpty(r.param("keyWord")) || used.contains(c.get("categoryno"))) found.add(c);
        }
        return ok(map("categoryList", found));
    }

    /**
     * Filters by city, category, district, area, name, refund mode, tag (any of tagno's comma list)
     * and distance (arearange metres from longitude/latitude); sorts by "field.asc|desc" (distance
     * from the given point, or the merchant's own field; ai keeps the seed order); pages by
     * page/pageSize, answering the next page number.
     */
    private Object merchants(StubServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String[] tags = isEmpty(r.param("tagno")) ? new String[0] : r.param("tagno").split(",");
        for (Map<String, Object> m : data.get("merchants")) {
            if (matches(m, "cityCode", r.param("citycode")) && matches(m, "districtcode", r.param("districtcode"))
                    && matches(m, "areacode", r.param("areacode")) && matches(m, "refundmode", r.param("refundmode"))
                    && (isEmpty(r.param("categoryno")) || r.param("categoryno").equals(m.get("categoryno"))
                        || r.param("categoryno").equals(parentOf((String) m.get("categoryno"))))
                    && (isEmpty(r.param("merchantname")) || ((String) m.get("merchantname")).contains(r.param("merchantname")))
                    && (tags.length == 0 || !java.util.Collections.disjoint(Arrays.asList(tags), (List<?>) m.get("tagnos")))
                    && (isEmpty(r.param("arearange")) || distance(r, m) <= Double.parseDouble(r.param("arearange")))) {
                found.add(m);
            }
        }
        String sort = r.param("sort") == null ? "ai.asc" : r.param("sort");
        final String field = sort.substring(0, Math.max(0, sort.indexOf('.')));
        if (!field.isEmpty() && !field.equals("ai")) {
            java.util.Comparator<Map<String, Object>> order = java.util.Comparator.comparingDouble(
                    m -> field.equals("distance") ? distance(r, m) : Double.parseDouble(String.valueOf(m.getOrDefault(field, "0"))));
            found.sort(sort.endsWith(".desc") ? order.reversed() : order);
        }
        int page = Math.max(1, toInt(r.param("page"), 1));
        int size = Math.max(1, toInt(r.param("pageSize"), 20));
        List<Map<String, Object>> items = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        return ok(map("page", String.valueOf(page + 1), "headMerchant", "", "merchantList", new ArrayList<>(items)));
    }

    /** Metres from the request's longitude/latitude to the merchant; 0 when the request gives no point. */
    private static double distance(StubServer.Request r, Map<String, Object> m) {
        double lng = toDouble(r.param("longitude")), lat = toDouble(r.param("latitude"));
        if (lng == 0 && lat == 0) return 0;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(toDouble((String) m.get("latitude")));
        double dLa = la2 - la1, dLo = Math.toRadians(toDouble((String) m.get("longitude")) - lng);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Object merchantDetail(StubServer.Request r) {
        Map<String, Object> m = find("merchants", "merchantno", r.param("merchantno"));
        if (m == null) {
            return fail("商户不存在");
        }
        String userno = sessions.get(token(r));
        boolean followed = userno != null && collections.getOrDefault(userno, new ArrayList<>()).contains(m.get("merchantno"));
        List<Object> prieds = new ArrayList<>();
        for (Object p : (List<?>) m.get("prieds")) {
            Map<?, ?> pried = (Map<?, ?>) p;
            // "1": the user may enjoy it (a tap goes to pay); "2": refused (a tap explains why)
            boolean refused = activityRefused(r, find("activities", "no", m.get("activityno")));
            prieds.add(map("activityno", m.get("activityno"), "adaptType", pried.get("adaptType"), "discountContent", pried.get("content"),
                    "refundContent", m.get("refundnote"), "dateStr", m.get("opentime"), "isShow", refused ? "2" : "1"));
        }
        return ok(map("attention", String.valueOf(followed), "merchant", m, "periods", m.getOrDefault("periods", new ArrayList<>()),
                "priedList", prieds, "packageLists", m.get("packageList")));
    }

    private Object labels(StubServer.Request r) {
        Map<String, Object> m = find("merchants", "merchantno", r.param("merchantNo"));
        List<Object> labels = new ArrayList<>();
        for (Object l : m == null ? new ArrayList<>() : (List<?>) m.get("labels")) labels.add(label(r, cast(l)));
        return ok(map("labels", labels, "activities", labels));
    }

    /** The label as the user may take it: one of an activity refused to them is not enabled. */
    private Map<String, Object> label(StubServer.Request r, Map<String, Object> label) {
        if (!activityRefused(r, find("activities", "no", label.get("activityNo")))) return label;
        Map<String, Object> refused = new LinkedHashMap<>(label);
        refused.put("isEnabled", "0");
        refused.put("reason", "本活动仅限新顾客");
        return refused;
    }

    private Object attention(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            List<String> list = collections.computeIfAbsent((String) u.get("userno"), k -> new ArrayList<>());
            String merchantno = r.param("interestno");
            if (find("merchants", "merchantno", merchantno) == null) {
                return fail("商户不存在");
            }
            // attentiontype "1": the user follows it now and cancels; "0": follows
            list.remove(merchantno);
            if (!"1".equals(r.param("attentiontype"))) list.add(merchantno);
            return ok(null);
        });
    }

    private List<Map<String, Object>> followed(Map<String, Object> user) {
        List<Map<String, Object>> merchants = new ArrayList<>();
        for (String no : collections.getOrDefault((String) user.get("userno"), new ArrayList<>())) {
            merchants.add(find("merchants", "merchantno", no));
        }
        return merchants;
    }

    /** Comment tags of usrscore/list: queryType -> name; "1" is all, "2" with photos, then by star. */
    private static final String[][] COMMENT_TAGS = {{"1", "全部"}, {"2", "有图"}, {"3", "满意"}, {"4", "一般"}, {"5", "不满意"}};

    private static boolean hasTag(Map<String, Object> c, String queryType) {
        switch (queryType) {
            case "2": return !((List<?>) c.get("imgs")).isEmpty();
            case "3": return "5.00".equals(c.get("star"));
            case "4": return "3.00".equals(c.get("star"));
            case "5": return "1.00".equals(c.get("star"));
            default: return true;
        }
    }

    /** A merchant's comments, newest first, of the asked tag (all by default), paged by page/limit. */
    private Object comments(StubServer.Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : data.get("comments")) {
            if (c.get("merchantno").equals(r.param("merchantno"))) all.add(0, c);
        }
        String queryType = isEmpty(r.param("queryType")) ? "1" : r.param("queryType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (hasTag(c, queryType)) list.add(c);
        }
        List<Object> head = new ArrayList<>();
        for (String[] tag : COMMENT_TAGS) {
            int count = 0;
            for (Map<String, Object> c : all) if (hasTag(c, tag[0])) count++;
            head.add(map("word", tag[1] + " " + count, "queryType", tag[0], "count", String.valueOf(count)));
        }
        return ok(map("list", page(r, "limit", list), "count", String.valueOf(all.size()), "head", head));
    }

    /** Rates the merchant of one of the user's orders awaiting a rating (commentstatus 50): star 1, 3 or 5, at most 500 characters. */
    private Object addComment(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> order = find("orders", "orderno", r.param("orderno"));
            if (order == null || !u.get("userno").equals(order.get("userno"))) {
                return fail("订单不存在");
            }
            if (!"50".equals(order.get("commentstatus"))) {
                return fail("该订单已评价");
            }
            if (!Arrays.asList("1", "3", "5").contains(r.param("star"))) {
                return fail("请选择评分");
            }
            String text = r.param("comment") == null ? "" : r.param("comment");
            if (text.length() > 500) {
                return fail("评价最多500字");
            }
            order.put("commentstatus", "1");
            String imgs = r.param("imgurls");
            data.get("comments").add(map("merchantno", order.get("merchantno"), "alias", u.get("alias"), "face", u.get("face"),
                    "mobile", u.get("mobile"), "comment", text, "star", r.param("star") + ".00",
                    "time", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()),
                    "imgs", isEmpty(imgs) ? new ArrayList<>() : Arrays.asList(imgs.split(","))));
            score((String) order.get("merchantno"));
            return ok(null);
        });
    }

    /** The merchant's score: the average star of its comments, and their count. */
    private void score(String merchantno) {
        double sum = 0;
        int count = 0;
        for (Map<String, Object> c : data.get("comments")) {
            if (c.get("merchantno").equals(merchantno)) {
                sum += Double.parseDouble((String) c.get("star"));
                count++;
            }
        }
        Map<String, Object> m = find("merchants", "merchantno", merchantno);
        m.put("star", String.format("%.1f", sum / count));
        m.put("commentcount", String.valueOf(count));
    }

    /** Keeps the request's file part and answers its name (the path the app keeps) and the full URL it is served at. */
    private Object upload(StubServer.Request r) {
        String body = r.body == null ? "" : new String(r.body, StandardCharsets.ISO_8859_1); // one char a byte
        String boundary = "\r\n--" + r.headers.getOrDefault("content-type", "").replaceFirst(".*boundary=", "");
        int part = body.indexOf("filename="), from = part < 0 ? -1 : body.indexOf("\r\n\r\n", part), to = body.indexOf(boundary, from);
        if (from < 0 || to < 0) {
            return map("status", FAILED, "uploadFile", map("name", "", "fileUrl", ""));
        }
        String name = "upload/" + (uploaded.size() + 1) + ".png";
        uploaded.put(name, Arrays.copyOfRange(r.body, from + 4, to));
        return map("status", OK, "uploadFile", map("name", name, "fileUrl", baseUrl + "images/" + name));
    }

    private Object reportError(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            if (find("merchants", "merchantno", r.param("merchantno")) == null || find("errorTypes", "code", r.param("errorno")) == null) {
                return fail("纠错信息有误");
            }
            data.computeIfAbsent("errorReports", k -> new ArrayList<>())
                    .add(map("userno", u.get("userno"), "merchantno", r.param("merchantno"), "errorno", r.param("errorno")));
            return ok(null);
        });
    }

    /** An activity of the merchant; one for new customers only is refused to a user who has ordered there. */
    private Object activityDetail(StubServer.Request r) {
        Map<String, Object> a = find("activities", "no", r.param("activityno"));
        if (a == null || !a.get("merchantno").equals(r.param("merchantno"))) {
            return fail("活动不存在");
        }
        return ok(map("activity", a, "activityAuth", activityRefused(r, a) ? map("activityStatus", "ACT500002", "activityMessage", "本活动仅限新顾客")
                : map("activityStatus", "00000000", "activityMessage", "")));
    }

    /** An activity for new customers only ("02") is refused to a user who has ordered at the merchant. */
    private boolean activityRefused(StubServer.Request r, Map<String, Object> activity) {
        return activity != null && "02".equals(activity.get("userType")) && ordered(r, activity.get("merchantno"));
    }

    /** Whether the user has ordered at the merchant: a new customer has not. */
    private boolean ordered(StubServer.Request r, Object merchantno) {
        String userno = sessions.get(token(r));
        for (Map<String, Object> o : data.get("orders")) {
            if (o.get("userno").equals(userno) && merchantno.equals(o.get("merchantno"))) return true;
        }
        return false;
    }

    /**
     * A combo's detail (with its description URL) or its rule check: a sold-out combo is refused with
     * RULE500001, one for new ("02") or old ("03") customers only with RULE500002 to the others.
     */
    private Object packageAnswer(StubServer.Request r, boolean detail) {
        Map<String, Object> p = find("packages", "packageno", r.param("packageno"));
        if (p == null || !p.get("merchantno").equals(r.param("merchantno"))) {
            return fail("套餐不存在");
        }
        boolean soldOut = toInt((String) p.get("sold"), 0) >= toInt((String) p.get("stock"), 0);
        String face = (String) p.get("faceusertypecode");
        boolean refused = "02".equals(face) && ordered(r, p.get("merchantno")) || "03".equals(face) && !ordered(r, p.get("merchantno"));
        Map<String, Object> auth = soldOut ? map("packageStatus", "RULE500001", "packageMessage", "该套餐已抢光，下次早点来哦")
                : refused ? map("packageStatus", "RULE500002", "packageMessage", "02".equals(face) ? "本套餐仅限新顾客" : "本套餐仅限老顾客")
                : map("packageStatus", "00000000", "packageMessage", "");
        if (!detail) {
            return ok(map("packageAuth", auth));
        }
        Map<String, Object> shown = new LinkedHashMap<>(p);
        shown.remove("description");
        shown.put("packagedesciptionurl", "http://" + r.headers.get("host") + "/life/package/desc?packageno=" + p.get("packageno"));
        return ok(map("packageDetail", shown, "packageAuth", auth));
    }

    // ---- coupons, orders

    private List<Map<String, Object>> coupons(Map<String, Object> user, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : owned("coupons", user)) {
            if (isEmpty(status) || status.equals(c.get("status"))) list.add(c);
        }
        return list;
    }

    /** The user's orders in one of the states asked for (all when none is), newest first. */
    private List<Map<String, Object>> orders(Map<String, Object> user, String states) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : owned("orders", user)) {
            if (isEmpty(states) || Arrays.asList(states.split(",")).contains(o.get("status"))) list.add(0, o);
        }
        list.sort((a, b) -> String.valueOf(b.get("ordertime")).compareTo(String.valueOf(a.get("ordertime"))));
        return list;
    }

    private Object payTotals(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            double pay = 0, discount = 0;
            for (Map<String, Object> o : orders(u, "12,20")) {
                pay += Double.parseDouble((String) o.get("cashamt"));
                discount += Double.parseDouble((String) o.get("reduceamount"));
            }
            return ok(map("payAmt", String.format("%.2f", pay), "discountAmt", String.format("%.2f", discount)));
        });
    }

    private Object orderDetail(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> o = find("orders", "orderno", r.param("orderno"));
            if (o == null || !u.get("userno").equals(o.get("userno"))) {
                return fail("订单不存在");
            }
            if ("00".equals(o.get("status")) && cashier != null && cashier.paidAfter((Integer) o.get("cashierOrders"))) {
                o.put("status", "20");
                o.put("paytime", o.get("ordertime"));
            }
            Map<String, Object> detail = new LinkedHashMap<>(o);
            detail.put("merchantImageUrl", o.get("imageUrl"));
            detail.put("activities", o.getOrDefault("activities", new ArrayList<>()));
            detail.put("payflows", Arrays.asList(map("paytype", o.get("payType"))));
            return ok(detail);
        });
    }

    private Object closeOrder(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> o = find("orders", "orderno", r.param("orderno"));
            if (o != null && u.get("userno").equals(o.get("userno")) && ("10".equals(o.get("status")) || "00".equals(o.get("status")))) {
                o.put("status", "30");
                Map<String, Object> coupon = find("coupons", "serialno", o.get("couponno"));
                if (coupon != null) coupon.put("status", "0");
            }
            return ok(null);
        });
    }

    /**
     * Creates an unpaid order ("00") and hands its amount to the cashier: the merchant's discount on
     * the part that takes offers, the coupon and the chosen activities come off the total. An
     * activity that has ended since the labels were loaded is refused with ACT500001.
     */
    private Object createOrder(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> m = find("merchants", "merchantno", r.param("merchantNo"));
            double total = toDouble(r.param("orderAmt")), excluded = toDouble(r.param("notrefundamt"));
            Map<String, Object> pack = m == null || isEmpty(r.param("packageno")) ? null : packageOf(m, r.param("packageno"));
            if (m == null || total <= 0 || excluded > total || pack == null && !isEmpty(r.param("packageno"))) {
                return fail("订单信息有误");
            }
            if (pack != null) total = toDouble((String) pack.get("preferentialprice")); // a combo costs its price
            double off = pack != null ? 0 : discount(m, total - excluded);
            double reduce = off;
            List<Object> activities = new ArrayList<>();
            for (int i = 0; r.param("activityParams[" + i + "].activityNo") != null; i++) {
                Map<String, Object> label = null;
                for (Object l : (List<?>) m.get("labels")) {
                    if (r.param("activityParams[" + i + "].activityNo").equals(((Map<?, ?>) l).get("activityNo"))) label = label(r, cast(l));
                }
                if (label == null || !"1".equals(label.get("isEnabled"))) {
                    return ok(map("activityError", map("errorCode", "ACT500001",
                            "reason", label == null || label.get("reason") == null ? "活动已结束，请重新选择" : label.get("reason"))));
                }
                off += toDouble((String) label.get("benefitAmount")) / 100;
                activities.add(map("labelName", label.get("labelname"), "benefitAmount", label.get("benefitAmount")));
            }
            Map<String, Object> coupon = find("coupons", "serialno", r.param("couponParams[0].serialno"));
            if (coupon != null) {
                if (!u.get("userno").equals(coupon.get("userno")) || !"0".equals(coupon.get("status"))
                        || toDouble((String) coupon.get("usebeginamt")) > total - excluded) {
                    return fail("优惠券不可用");
                }
                coupon.put("status", "1");
                off += toDouble((String) coupon.get("amount"));
            }
            String cash = String.format("%.2f", Math.max(pack != null ? 0 : 0.01, total - off));
            String orderno = "O" + (4001 + data.get("orders").size());
            Map<String, Object> order = map("userno", u.get("userno"), "orderno", orderno, "merchantno", m.get("merchantno"),
                    "merchantname", m.get("merchantname"), "imageUrl", m.get("imageurl"), "orderamt", String.format("%.2f", total),
                    "cashamt", cash, "reduceamount", String.format("%.2f", reduce), "couponamt", coupon == null ? "0" : coupon.get("amount"),
                    "couponno", coupon == null ? null : coupon.get("serialno"), "ordertime", now(),
                    "paytime", "", "payType", "02", "status", "00", "hostreturnmessage", "", "refundstatus", "", "refundmode", m.get("refundmode"), "commentstatus", "0",
                    "canInvoice", "1", "invoiceStatus", "0", "invoiceId", "", "relationType", "0", "address", m.get("address"), "citycode", m.get("cityCode"),
                    "activities", activities, "cashierOrders", cashier == null ? 0 : cashier.orders());
            if (pack != null) {
                order.putAll(map("packageNo", pack.get("packageno"), "packageName", pack.get("packagename"), "faceUserTypeCode", pack.get("faceusertypecode"),
                        "originalPrice", pack.get("originalprice"), "preferentialPrice", pack.get("preferentialprice")));
            }
            data.get("orders").add(order);
            if (cashier != null) cashier.amount = cash;
            return ok(map("bhh", map("orderno", orderno, "cashierId", CashierBackend.ID, "cashierToken", CashierBackend.TOKEN,
                    "cashierEnv", baseUrl.replaceAll("/$", ""))));
        });
    }

    /**
     * The merchant's discount on the amount that takes offers, by its refund mode: "1" the rate off
     * from the first threshold, "2" the reduction of the highest threshold reached, "3" the reduction
     * for each whole step; at most topamount when that is above 0, rounded half up to the fen.
     */
    private static double discount(Map<String, Object> m, double amount) {
        double begin = toDouble((String) m.get("returnbeginamount")), rate = toDouble((String) m.get("returnrate")), off = 0;
        switch (String.valueOf(m.get("refundmode"))) {
            case "1":
                if (amount >= begin) off = amount * rate;
                break;
            case "2":
                if (amount >= begin) off = rate;
                double begin2 = toDouble((String) m.get("returnbegin2amount"));
                if (!isEmpty((String) m.get("returnbegin2amount")) && amount >= begin2 && (begin2 > begin || amount < begin)) {
                    off = toDouble((String) m.get("returnrate2"));
                }
                break;
            case "3":
                if (begin > 0) off = Math.floor(amount / begin) * rate;
                break;
            default:
        }
        double cap = toDouble((String) m.get("topamount"));
        return java.math.BigDecimal.valueOf(cap > 0 ? Math.min(off, cap) : off).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The merchant's package in the shape of the package detail. */
    private Map<String, Object> packageOf(Map<String, Object> m, String packageno) {
        for (Object o : (List<?>) m.get("packageList")) {
            Map<?, ?> p = (Map<?, ?>) o;
            if (p.get("packageNo").equals(packageno)) {
                return map("packageno", packageno, "packagename", p.get("packageName"), "merchantno", m.get("merchantno"),
                        "preferentialprice", p.get("preferentialPrice"), "originalprice", p.get("originalprice"),
                        "faceusertypecode", p.get("faceUserTypeCode"), "packageRule", p.get("packageRule"));
            }
        }
        return null;
    }

    // ---- feedback, invoices, invoice titles

    private static final String[][] RISE_FIELDS = {{"riseTypeCode", "rise_type_code"}, {"riseName", "rise_name"}, {"taxNo", "tax_no"},
            {"mobile", "mobile"}, {"email", "email"}, {"companyAddress", "company_address"}, {"companyMobile", "company_mobile"},
            {"companyBankName", "company_bank_name"}, {"companyBankNo", "company_bank_no"}};
    private static final String[][] INVOICE_FIELDS = {{"orderNo", "order_no"}, {"merchantNo", "merchant_no"}, {"invoiceTypeCode", "invoice_type_code"},
            {"riseTypeCode", "rise_type_code"}, {"riseNo", "rise_no"}, {"riseName", "rise_name"}, {"taxNo", "tax_no"}, {"mobile", "mobile"},
            {"email", "email"}, {"invoiceProject", "invoice_project"}, {"invoiceAmount", "invoice_amount"}, {"companyAddress", "company_address"},
            {"companyMobile", "company_mobile"}, {"companyBankName", "company_bank_name"}, {"companyBankNo", "company_bank_no"}};

    private Object saveFeedback(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            if (isEmpty(r.param("content"))) {
                return fail("请输入反馈意见");
            }
            List<Object> files = new ArrayList<>();
            for (String name : String.valueOf(r.param("attFlList")).split(",")) {
                if (!name.isEmpty() && !"null".equals(name)) files.add(map("fileNm", name));
            }
            data.computeIfAbsent("feedbacks", k -> new ArrayList<>()).add(map("userno", u.get("userno"), "content", r.param("content"),
                    "createTime", now(), "msgContent", "", "attFlList", files));
            return ok(map("id", String.valueOf(data.get("feedbacks").size())));
        });
    }

    private Object applyInvoice(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> o = find("orders", "orderno", r.param("orderNo"));
            if (o == null || !u.get("userno").equals(o.get("userno")) || !"1".equals(o.get("canInvoice"))) {
                return fail("该订单不能开票");
            }
            // a new application starts from the user's default title; one made before shows what was sent
            Map<String, Object> invoice = map("order_no", o.get("orderno"), "merchant_no", o.get("merchantno"), "MIF_MERCHANTNAME", o.get("merchantname"),
                    "merchant_register_name", o.get("merchantname"), "invoice_amount", o.get("cashamt"), "invoice_project", "餐饮服务",
                    "invoice_type_code", "1", "status", "0", "show_rise_button", "1");
            Map<String, Object> rise = defaultRise(u);
            if (rise != null) {
                for (String[] f : RISE_FIELDS) invoice.put(f[1], rise.get(f[1]));
                invoice.put("rise_no", rise.get("rise_no"));
            }
            Map<String, Object> before = mine("invoices", u, String.valueOf(o.get("invoiceId")));
            if (before != null) invoice.putAll(before);
            return ok(map("invoice", invoice));
        });
    }

    private Object saveInvoice(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> o = find("orders", "orderno", r.param("orderNo"));
            if (o == null || !u.get("userno").equals(o.get("userno"))) {
                return fail("订单不存在");
            }
            Map<String, Object> invoice = save("invoices", u, r, INVOICE_FIELDS);
            invoice.put("status", "1");
            invoice.put("invoice_id", invoice.get("id"));
            invoice.put("MIF_MERCHANTNAME", o.get("merchantname"));
            invoice.put("merchant_register_name", o.get("merchantname"));
            invoice.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.put("invoiceStatus", "1");
            o.put("invoiceId", invoice.get("id"));
            return ok(map("invoice", invoice));
        });
    }

    /** Saves a title; the user's first one is the default that new applications start from. */
    private Object saveRise(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            boolean first = owned("rises", u).isEmpty();
            Map<String, Object> rise = save("rises", u, r, RISE_FIELDS);
            rise.put("rise_id", rise.get("id"));
            rise.put("rise_no", "R" + rise.get("id"));
            rise.putIfAbsent("is_default", first ? "1" : "0");
            rise.put("modify_time", now());
            rise.putIfAbsent("create_time", now());
            return ok(null);
        });
    }

    private Map<String, Object> defaultRise(Map<String, Object> user) {
        for (Map<String, Object> rise : owned("rises", user)) {
            if ("1".equals(rise.get("is_default"))) return rise;
        }
        return null;
    }

    /** Adds the user's row (or changes the one with the given id) from the request's fields. */
    private Map<String, Object> save(String table, Map<String, Object> user, StubServer.Request r, String[][] fields) {
        List<Map<String, Object>> rows = data.computeIfAbsent(table, k -> new ArrayList<>());
        Map<String, Object> row = mine(table, user, r.param("id"));
        if (row == null) {
            row = map("id", String.valueOf(rows.size() + 1), "user_no", user.get("userno"), "userno", user.get("userno"), "is_deleted", "0");
            rows.add(row);
        }
        for (String[] f : fields) {
            if (r.param(f[0]) != null) row.put(f[1], r.param(f[0]));
        }
        return row;
    }

    private Map<String, Object> mine(String table, Map<String, Object> user, String id) {
        for (Map<String, Object> row : data.computeIfAbsent(table, k -> new ArrayList<>())) {
            if (row.get("id").equals(id) && user.get("userno").equals(row.get("userno"))) return row;
        }
        return null;
    }

    // ---- messages

    private Object markMessages(StubServer.Request r, boolean delete) throws IOException {
        return withUser(r, u -> {
            List<String> nos = Arrays.asList(String.valueOf(r.param("messageNos")).split(","));
            List<Map<String, Object>> mine = owned("messages", u);
            for (Map<String, Object> m : mine) {
                if (nos.contains(m.get("messageno"))) {
                    if (delete) data.get("messages").remove(m);
                    else m.put("readstatus", "1");
                }
            }
            return ok(null);
        });
    }

    /** Help topics; a web entry ("02") names a page of this server. */
    private List<Object> helps() {
        List<Object> topics = new ArrayList<>();
        for (Map<String, Object> topic : data.get("helps")) {
            List<Object> entries = new ArrayList<>();
            for (Object e : (List<?>) topic.get("helpContentList")) {
                Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) e);
                if ("02".equals(entry.get("contenttype"))) entry.put("content", baseUrl + entry.get("content"));
                entries.add(entry);
            }
            topics.add(map("topicName", topic.get("topicName"), "helpContentList", entries));
        }
        return topics;
    }

    /** The page of a web help entry: its title and its text from the seed. */
    private Object helpPage(StubServer.Request r) {
        for (Map<String, Object> topic : data.get("helps")) {
            for (Object e : (List<?>) topic.get("helpContentList")) {
                Map<?, ?> entry = (Map<?, ?>) e;
                if (("/" + entry.get("content")).equals(r.path)) {
                    r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
                    return ("<html><head><title>" + entry.get("title") + "</title></head><body><h1>" + entry.get("title")
                            + "</h1><p>" + entry.get("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** The user's messages of one type ("ALL" for every type). */
    private List<Map<String, Object>> messages(Map<String, Object> user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : owned("messages", user)) {
            if ("ALL".equals(type) || isEmpty(type) || type.equals(m.get("type"))) list.add(m);
        }
        return list;
    }

    private Object unread(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            int count = 0;
            for (Map<String, Object> m : owned("messages", u)) {
                if ("0".equals(m.get("readstatus"))) count++;
            }
            return ok(String.valueOf(count));
        });
    }

    private Object messageDetail(StubServer.Request r) {
        Map<String, Object> m = find("messages", "messageno", r.param("messageNo"));
        return m == null ? fail("消息不存在") : ok(map("title", m.get("title"), "content", m.get("content"), "effectivetime", m.get("effectivetime")));
    }

    // ---- helpers

    private interface UserAction {
        Object apply(Map<String, Object> user) throws IOException;
    }

    /** Runs the action for the session's user, or asks for a new login. */
    private Object withUser(StubServer.Request r, UserAction action) throws IOException {
        String userno = sessions.get(token(r));
        Map<String, Object> user = userno == null ? null : find("users", "userno", userno);
        return user == null ? answer(RELOGIN, "请重新登录", null) : action.apply(user);
    }

    private static String token(StubServer.Request r) {
        String cookie = r.headers.getOrDefault("cookie", "");
        for (String part : cookie.split(";")) {
            if (part.trim().startsWith("SESSION=")) return part.trim().substring("SESSION=".length());
        }
        return r.param("_ac_token");
    }

    /** "O201501011000000000#13800001111" -> "13800001111", or null when it holds no mobile number. */
    static String mobile(String username) {
        if (username == null || !username.startsWith(USERNAME_PREFIX)) return null;
        String mobile = username.substring(USERNAME_PREFIX.length());
        return mobile.matches("1\\d{10}") ? mobile : null;
    }

    private Map<String, Object> page(StubServer.Request r, String sizeParam, List<Map<String, Object>> all) {
        int page = Math.max(1, toInt(r.param("page"), 1));
        int size = Math.max(1, toInt(r.param(sizeParam), 20));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("page", String.valueOf(to < all.size() ? page + 1 : page), "items", new ArrayList<>(all.subList(from, to)));
    }

    /** A page for the screens that count pages themselves: "page" is the page served. */
    private Map<String, Object> pageServed(StubServer.Request r, String sizeParam, List<Map<String, Object>> all) {
        Map<String, Object> page = page(r, sizeParam, all);
        page.put("page", String.valueOf(Math.max(1, toInt(r.param("page"), 1))));
        return page;
    }

    private List<Map<String, Object>> owned(String table, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : data.computeIfAbsent(table, k -> new ArrayList<>())) {
            if (user.get("userno").equals(row.get("userno"))) list.add(row);
        }
        return list;
    }

    private Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : data.get(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    private String parentOf(String categoryno) {
        Map<String, Object> c = find("categories", "categoryno", categoryno);
        return c == null ? null : (String) c.get("parentno");
    }

    /** The app reads times as yyyyMMddHHmmss. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
    }

    private static boolean matches(Map<String, Object> row, String key, String wanted) {
        return isEmpty(wanted) || wanted.equals(row.get(key));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object row) {
        return (Map<String, Object>) row;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return answer(OK, "成功", result);
    }

    static Map<String, Object> fail(String message) {
        return answer(FAILED, message, null);
    }

    static Map<String, Object> answer(String status, String message, Object result) {
        return map("status", status, "message", message, "result", result);
    }
}
