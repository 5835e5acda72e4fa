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
    private int uploads;
    private final Map<String, StubServer.Route> routes = new HashMap<>();

    public AppBackend() throws IOException {
        File seed = new File(System.getProperty("user.dir"), "stubs/server/stubserver/app-seed.json");
        data = StubServer.GSON.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        routes.put("v1/member/user/getLoginSmsCodeNew", this::sendSmsCode);
        routes.put("v1/member/login", this::login);
        routes.put("v1/member/logout", r -> { sessions.remove(token(r)); return ok(null); });
        routes.put("v1/member/user/info", r -> withUser(r, u -> ok(map("user", u))));
        routes.put("v1/member/user/updateMyInfo", this::updateMyInfo);
        routes.put("v1/member/user/myBalance", r -> withUser(r, u -> ok(map("balanceAvailable", u.get("balance")))));
        routes.put("v1/member/user/myBhhInfo", r -> withUser(r, u -> ok(new HashMap<>())));
        routes.put("v1/member/user/myUserInterest", r -> withUser(r, u -> ok(map("merchant", followed(u)))));
        routes.put("v1/member/user/attentionOperation", this::attention);
        routes.put("v1/trade/version/getVersionInfo", this::version);
        routes.put("v1/trade/merchant/getPubCitysByOpen", r -> ok(map("citySvitch", "0", "sites", data.get("cities"))));
        routes.put("v1/trade/merchant/getProvinceCityDistrict", r -> ok(map("result", map("version", "1", "districts", data.get("districts")))));
        routes.put("v1/trade/merchant/getCategorysNew", r -> ok(map("categoryList", data.get("categories"))));
        routes.put("v1/trade/merchant/getCityDistrictArea", this::districtAreas);
        routes.put("v1/trade/advert/selectAdvertInfos", r -> ok(map("adverts", data.get("adverts"))));
        routes.put("v1/trade/merchant/new/queryMerchant", this::merchants);
        routes.put("v1/trade/merchant/new/queryMerchantList", this::merchants);
        routes.put("v1/trade/merchant/queryLifeMerchantDetail", this::merchantDetail);
        routes.put("v1/trade/merchant/getMerchantActivityList", this::labels);
        routes.put("v1/trade/merchant/getActivityLabelList", this::labels);
        routes.put("v1/trade/merchant/usrscore/list", this::comments);
        routes.put("v1/trade/merchant/usrscore/list/simple", this::comments);
        routes.put("v1/trade/merchant/userScordRecord", this::addComment);
        routes.put("v1/trade/merchant/getErrorRecoveryList", r -> ok(map("result", data.get("errorTypes"))));
        routes.put("v1/trade/merchant/merchantErrorRecovery", this::reportError);
        routes.put("v1/trade/merchant/activityDetail", this::activityDetail);
        routes.put("v1/trade/merchant/queryMerchantPackageDetail", r -> packageAnswer(r, true));
        routes.put("v1/trade/order/checkMerchantPackageRule", r -> packageAnswer(r, false));
        routes.put("package/desc", r -> { Map<String, Object> p = find("packages", "packageno", r.param("packageno")); return p == null ? null : p.get("description"); });
        routes.put("v1/trade/coupon/myCoupons", r -> withUser(r, u -> ok(map("couponList", map("items", coupons(u, r.param("status")))))));
        routes.put("v1/trade/coupon/getCoupons", r -> withUser(r, u -> ok(map("couponList", map("items", coupons(u, "0"))))));
        routes.put("v1/trade/order/myTotalPayAndDiscount", this::payTotals);
        routes.put("v1/trade/order/myOrdersInfo", r -> withUser(r, u -> ok(map("orders", page(r, "pageSize", owned("orders", u))))));
        routes.put("v1/trade/order/myOrderDetailAndLPayflow", this::orderDetail);
        routes.put("v1/trade/order/closeOrder", this::closeOrder);
        routes.put("v1/trade/message/userMsgs", r -> withUser(r, u -> ok(map("result", page(r, "limit", owned("messages", u))))));
        routes.put("v1/trade/message/read", r -> markMessages(r, false));
        routes.put("v1/trade/message/delete", r -> markMessages(r, true));
        routes.put("v1/trade/message/unReadMsgsNum", this::unread);
        routes.put("v1/trade/message/merMsgDetail", this::messageDetail);
        routes.put("v1/basic/help/list_visible", r -> ok(map("helpList", data.get("helps"))));
        routes.put("v1/basic/help/list_visible_uid", r -> ok(map("helpList", data.get("helps"))));
    }

    /** Registers on the server, starts it and points the app's API base URL at it. */
    public AppBackend serveApp(StubServer server) {
        register(server);
        server.start();
        com.telterel.config.ServerConfig.apiBaseUrl = server.baseUrl() + "life/";
        com.telterel.config.ServerConfig.shareUrl = server.baseUrl();
        return this;
    }

    public AppBackend register(StubServer server) {
        server.route("/life/", r -> {
            StubServer.Route route = routes.get(r.path.substring("/life/".length()));
            return route == null ? null : route.handle(r);
        });
        server.route("/file/upload.do", this::upload);
        return this;
    }

    // ---- user, SMS login, session

    private Object sendSmsCode(StubServer.Request r) {
        String mobile = mobile(r.param("username"));
        if (mobile == null) {
            return fail("请输入正确的手机号");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        System.out.println("[server] SMS to " + mobile + ": " + smsCodes.get(mobile));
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
        }
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, (String) user.get("userno"));
        r.replyHeaders.put("Set-Cookie", "SESSION=" + token + "; Path=/");
        return ok(map("data", map("ac_token", token, "rf_token", token, "token_expire_at", "7200"),
                "newUser", newUser ? "1" : "0", "coupon", map("activityImageUrl", "")));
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

    /** Filters by city, category, district, area and name; pages by page/pageSize. */
    private Object merchants(StubServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : data.get("merchants")) {
            if (matches(m, "cityCode", r.param("citycode")) && matches(m, "districtcode", r.param("districtcode"))
                    && matches(m, "areacode", r.param("areacode"))
                    && (isEmpty(r.param("categoryno")) || r.param("categoryno").equals(m.get("categoryno"))
                        || r.param("categoryno").equals(parentOf((String) m.get("categoryno"))))
                    && (isEmpty(r.param("merchantname")) || ((String) m.get("merchantname")).contains(r.param("merchantname")))) {
                found.add(m);
            }
        }
        Map<String, Object> page = page(r, "pageSize", found);
        return ok(map("page", page.get("page"), "headMerchant", "", "merchantList", page.get("items")));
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
        return ok(map("attention", String.valueOf(followed), "merchant", m, "periods", new ArrayList<>(),
                "priedList", prieds, "packageLists", m.get("packageList")));
    }

    private Object labels(StubServer.Request r) {
        Map<String, Object> m = find("merchants", "merchantno", r.param("merchantNo"));
        List<?> labels = m == null ? new ArrayList<>() : (List<?>) m.get("labels");
        return ok(map("labels", labels, "activities", labels));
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

    /** A saved photo: name (the path the comment keeps) and its full URL. */
    private Object upload(StubServer.Request r) {
        if (r.body == null || !r.bodyText().contains("filename=")) {
            return map("status", FAILED, "uploadFile", map("name", "", "fileUrl", ""));
        }
        String name = "upload/" + (++uploads) + ".png";
        return map("status", OK, "uploadFile", map("name", name, "fileUrl", com.telterel.config.ServerConfig.imageBaseUrl + name));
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
        String userno = sessions.get(token(r));
        if (activity == null || !"02".equals(activity.get("userType"))) return false;
        for (Map<String, Object> o : data.get("orders")) {
            if (o.get("userno").equals(userno) && activity.get("merchantno").equals(o.get("merchantno"))) return true;
        }
        return false;
    }

    /** A combo's detail (with its description URL) or its rule check: a sold-out combo is refused with RULE500001. */
    private Object packageAnswer(StubServer.Request r, boolean detail) {
        Map<String, Object> p = find("packages", "packageno", r.param("packageno"));
        if (p == null || !p.get("merchantno").equals(r.param("merchantno"))) {
            return fail("套餐不存在");
        }
        boolean soldOut = toInt((String) p.get("sold"), 0) >= toInt((String) p.get("stock"), 0);
        Map<String, Object> auth = soldOut ? map("packageStatus", "RULE500001", "packageMessage", "该套餐已抢光，下次早点来哦")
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

    private Object payTotals(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            double pay = 0, discount = 0;
            for (Map<String, Object> o : owned("orders", u)) {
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
            Map<String, Object> detail = new LinkedHashMap<>(o);
            detail.put("merchantImageUrl", o.get("imageUrl"));
            detail.put("activities", new ArrayList<>());
            detail.put("payflows", Arrays.asList(map("paytype", o.get("payType"))));
            return ok(detail);
        });
    }

    private Object closeOrder(StubServer.Request r) throws IOException {
        return withUser(r, u -> {
            Map<String, Object> o = find("orders", "orderno", r.param("orderno"));
            if (o != null && u.get("userno").equals(o.get("userno")) && "10".equals(o.get("status"))) {
                o.put("status", "30");
            }
            return ok(null);
        });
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

    private List<Map<String, Object>> owned(String table, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : data.get(table)) {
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

    private static boolean matches(Map<String, Object> row, String key, String wanted) {
        return isEmpty(wanted) || wanted.equals(row.get(key));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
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
