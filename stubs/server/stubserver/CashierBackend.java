package stubserver;

import com.google.gson.reflect.TypeToken;
import com.rentato.mobilecashier.utils.JniUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cashier server's payment/v1/cashier/* endpoints. Bodies come as
 * {"secreMeg": Base64 of DESede} and are opened here with the key of the JniUtil stand-in;
 * answers are {status, message, result}. One member with its cards, SMS code and pay password is
 * kept in memory. Payments answer unpaid ("W") unless test code overrides paid().
 */
public class CashierBackend {
    public static final String ID = "cashier-member";
    public static final String TOKEN = "cashier-token";
    public static final String HOLDER_NAME = "张三";
    public static final String HOLDER_ID_NO = "110101199003071233";
    public static final String HOLDER_MOBILE = "13800001111";
    private static final int MAX_TRIES = 5;
    private static final String[][] BANKS = { // BIN, code, name, card type, colour
            {"622202", "ICBC", "工商银行", "DC", "红"},
            {"436742", "CCB", "建设银行", "CC", "蓝"},
            {"621483", "CMB", "招商银行", "DC", "绿"},
    };

    /** Pay tools the merchant offers besides quick pay (WEIXIN, ALIPAY, BHH). */
    public final List<Map<String, Object>> payTools = new ArrayList<>();
    /** The member's bound quick-pay cards. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** Quick pay open: with no bound card the cashier offers "bind a card". */
    public boolean quickPay = true;
    /** Null while the member has set no pay password. */
    public String payPassword = "147258";
    public int triesLeft = MAX_TRIES;
    public String amount = "88.00";

    private final SecureRandom random = new SecureRandom();
    private String baseUrl = "";
    private String smsCode;
    private int smsErrors;
    private int orderCount;

    public CashierBackend register(StubServer server) {
        baseUrl = server.baseUrl();
        server.route("/payment/v1/cashier/", this::handle);
        return this;
    }

    /** A billing stand-in: every order stays unpaid. Only test code overrides this. */
    protected boolean paid() {
        return false;
    }

    /** Whether an order the member made after their first {@code orders} ones was paid. */
    public synchronized boolean paidAfter(int orders) {
        return orderCount > orders && paid();
    }

    /** How many orders the member has made. */
    public synchronized int orders() {
        return orderCount;
    }

    /** The last SMS code "sent" to the member. */
    public synchronized String lastSmsCode() {
        return smsCode;
    }

    public Map<String, Object> bankCard(String cardNo) {
        String[] bank = bankOf(cardNo);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankCode", bank[1]);
        card.put("bankName", bank[2]);
        card.put("cardNo", cardNo);
        card.put("cardId", "C" + cardNo.substring(cardNo.length() - 4));
        card.put("cardType", bank[3]);
        card.put("cardTypeName", "CC".equals(bank[3]) ? "信用卡" : "储蓄卡");
        card.put("payTool", "QUICK");
        card.put("icon", icon(bank[1]));
        return card;
    }

    public Map<String, Object> payTool(String code, String name) {
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("bankCode", code);
        tool.put("bankName", name);
        tool.put("payTool", code);
        tool.put("icon", icon(code));
        return tool;
    }

    /** Opens a request's secreMeg: Base64 of the DESede-encrypted JSON. */
    private static String open(String secret) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new JniUtil().getValue().getBytes(StandardCharsets.UTF_8), "DESede"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IOException("secreMeg not readable", e);
        }
    }

    private synchronized Object handle(StubServer.Request request) throws IOException {
        Map<String, Object> body = StubServer.GSON.fromJson(request.bodyText(), new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, String> req = StubServer.GSON.fromJson(open((String) body.get("secreMeg")),
                new TypeToken<Map<String, String>>() { }.getType());
        if (!ID.equals(req.get("id")) || !TOKEN.equals(req.get("token"))) {
            return answer("010260002", "登录已失效，请重新登录", null);
        }
        String path = request.path.substring(request.path.lastIndexOf('/') + 1);
        switch (path) {
            case "binding_card_list":
            case "trade_info":
                return tradeInfo();
            case "cardinfo_query_v2":
            case "cardinfo_query":
                return cardInfo(req.get("cardNo"));
            case "to_auth":
                Map<String, Object> holder = new LinkedHashMap<>();
                holder.put("holderName", HOLDER_NAME);
                holder.put("holderNameForPage", "*" + HOLDER_NAME.substring(1));
                holder.put("holderIdNo", HOLDER_ID_NO);
                holder.put("holderIdNoForPage", HOLDER_ID_NO.substring(0, 3) + "***********" + HOLDER_ID_NO.substring(14));
                return ok(holder);
            case "send_msg":
                if (req.get("holderMobile") == null || req.get("holderMobile").length() != 11) {
                    return answer("010260031", "手机号格式不正确", null);
                }
                sendSms(req.get("holderMobile"));
                return ok(null);
            case "id_verify_sms":
                if (!empty(req.get("holderIdNo")) && !HOLDER_ID_NO.equals(req.get("holderIdNo"))) {
                    return answer("010260039", "身份证号与开户信息不一致", null);
                }
                sendSms(HOLDER_MOBILE);
                Map<String, Object> mobile = new LinkedHashMap<>();
                mobile.put("holderMobile", HOLDER_MOBILE.substring(0, 3) + "****" + HOLDER_MOBILE.substring(7));
                return ok(mobile);
            case "shortmeg_verify":
                if (smsCode != null && smsCode.equals(req.get("verifyCode"))) {
                    smsErrors = 0;
                    return ok(null);
                }
                return ++smsErrors >= 3 ? answer("06016021", "验证码错误次数过多", null) : answer("010260047", "短信验证码错误", null);
            case "password_set":
                return passwordSet(req);
            case "password_pay":
                return passwordPay(req);
            case "trade_result":
                return answer("00000000", paid() ? "支付成功" : "支付处理中", paid() ? "S" : "W");
            default:
                return null;
        }
    }

    private Object tradeInfo() {
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("amount", amount);
        trade.put("bhhId", "O" + orderCount);
        trade.put("bhhAccessToken", "M" + orderCount);
        trade.put("hasPayPassword", payPassword == null ? "0" : "1");
        trade.put("cashierPayToolInfos", payTools);
        List<Map<String, Object>> quick = new ArrayList<>(cards);
        if (quick.isEmpty() && quickPay) {
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("bankCode", "BANKCARD");
            bind.put("bottomaddedText", "添加银行卡付款");
            quick.add(bind);
        }
        trade.put("cashiercardInfos", quick);
        return ok(trade);
    }

    private Object cardInfo(String cardNo) {
        Map<String, Object> info = new LinkedHashMap<>();
        String[] bank = bankOf(cardNo);
        if (bank[1] != null) {
            info.put("bankInfo", bankInfo(bank, bank[3]));
        }
        List<Object> byType = new ArrayList<>();
        List<Object> quick = new ArrayList<>();
        for (String type : Arrays.asList("DC", "CC")) {
            List<Object> banks = new ArrayList<>();
            for (String[] b : BANKS) {
                banks.add(bankInfo(b, type));
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("cardType", type);
            group.put("bankInfos", banks);
            byType.add(group);
        }
        for (String[] b : BANKS) {
            quick.add(bankInfo(b, "DC,CC"));
        }
        info.put("cardAndBankInfos", byType);
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("payTool", "QUICK");
        tool.put("bankInfos", quick);
        info.put("payToolAndBankInfosesForCards", Arrays.asList(tool));
        return ok(info);
    }

    private Map<String, Object> bankInfo(String[] bank, String cardType) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bankCode", bank[1]);
        info.put("bankName", bank[2]);
        info.put("icon", icon(bank[1]));
        info.put("cardType", cardType);
        info.put("cardTypeName", "CC".equals(cardType) ? "信用卡" : "储蓄卡");
        info.put("backgroundColor", bank[4]);
        return info;
    }

    private Object passwordSet(Map<String, String> req) {
        if (smsCode == null || !smsCode.equals(req.get("verifyCode"))) {
            return answer("010260036", "短信验证码已失效，请重新获取", null);
        }
        if (!empty(req.get("holderIdNo")) && !HOLDER_ID_NO.equals(req.get("holderIdNo"))) {
            return answer("010260039", "身份证号与开户信息不一致", null);
        }
        payPassword = req.get("payPassword");
        triesLeft = MAX_TRIES;
        if (!empty(req.get("cardNo"))) {
            bindAndOrder(req.get("cardNo"));
        }
        return ok(null);
    }

    private Object passwordPay(Map<String, String> req) {
        String cardNo = req.get("cardNo");
        if (!empty(cardNo) && (smsCode == null || !smsCode.equals(req.get("verifyCode")))) {
            return answer("06016021", "短信验证码错误", null);
        }
        String tool = req.get("payTool");
        if ("WEIXIN".equals(tool) || "ALIPAY".equals(tool)) {
            Map<String, Object> external = new LinkedHashMap<>();
            String orderNo = "O" + (++orderCount);
            external.put("appid", "wx-stand-in");
            external.put("partnerid", "stand-in-partner");
            external.put("prepayid", orderNo);
            external.put("noncestr", Long.toHexString(random.nextLong()));
            external.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            external.put("package", "Sign=WXPay");
            external.put("sign", "unsigned");
            external.put("orderinfo", "out_trade_no=\"" + orderNo + "\"&total_fee=\"" + amount + "\"");
            external.put("sign_type", "RSA");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("externalPayModel", external);
            return ok(result);
        }
        if (payPassword == null) {
            return answer("010260043", "请先验证身份并设置支付密码", null);
        }
        if (empty(req.get("payPassword"))) {
            return answer("010260046", "请输入支付密码", null);
        }
        if (triesLeft == 0) {
            return answer("010260038", "支付密码已锁定", null);
        }
        if (!payPassword.equals(req.get("payPassword"))) {
            Map<String, Object> left = new LinkedHashMap<>();
            left.put("leftNum", String.valueOf(--triesLeft));
            return triesLeft == 0 ? answer("010260038", "支付密码已锁定", null) : answer("010260045", "支付密码错误", left);
        }
        triesLeft = MAX_TRIES;
        if (!empty(cardNo)) {
            bindAndOrder(cardNo);
        } else {
            orderCount++;
        }
        return ok(null);
    }

    private void bindAndOrder(String cardNo) {
        boolean bound = false;
        for (Map<String, Object> card : cards) {
            bound |= cardNo.equals(card.get("cardNo"));
        }
        if (!bound) {
            cards.add(bankCard(cardNo));
        }
        orderCount++;
    }

    private void sendSms(String mobile) {
        smsCode = String.format("%06d", random.nextInt(1000000));
        smsErrors = 0;
        System.out.println("[CashierBackend] SMS code for " + mobile + ": " + smsCode);
    }

    private String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo != null && cardNo.startsWith(bank[0])) return bank;
        }
        return new String[5];
    }

    private String icon(String code) {
        return baseUrl + "payment/icons/" + code + ".png";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> ok(Object result) {
        return answer("00000000", "成功", result);
    }

    private static Map<String, Object> answer(String status, String message, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        if (result != null) answer.put("result", result);
        return answer;
    }
}
