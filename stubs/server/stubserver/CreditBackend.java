package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the credit SDK's V2 backend (bhhfront/v1/bhh/*). Form posts in, {status, message,
 * result} out; "20000114" is success. Accounts are kept in memory per access token: credit limit,
 * bills with their items, instalment plans, bound cards, SMS codes. A token the server does not
 * know is an account not opened yet ("40499114"). Amounts are in fen, dates yyyy-MM-dd. It prints each
 * SMS code it sends, and serves the SDK's plain pages (trade/index.html).
 */
public final class CreditBackend {
    public static final String OK = "20000114";
    public static final String UNREGISTERED = "40499114";
    public static final String FAILED = "40099114";
    /** Token of the seeded, opened account. */
    public static final String TOKEN = "bhh-token-1";
    /** Monthly fee rate per number of terms: the trial rule of a bill instalment. */
    private static final Object[][] TERM_RATES = {{3, 0.0075}, {6, 0.0070}, {9, 0.0068}, {12, 0.0066}};
    private static final String[][] BANKS = { // BIN, code, name, card type
            {"622202", "ICBC", "工商银行", "DC"}, {"436742", "CCB", "建设银行", "CC"}, {"621483", "CMB", "招商银行", "DC"}};
    private static final long MIN_INSTALMENT = 10000;

    public static final class Txn {
        String date, title, merchant, orderNo, detailType, txnCode, iouId;
        long amount;
    }

    public static final class Bill {
        public String cycleNo;
        LocalDate start, end, due;
        public long amount, paid, installed;
        final List<Txn> txns = new ArrayList<>();

        long owed() {
            return amount - paid - installed;
        }
    }

    /** A repayment handed to the cashier: processing until the cashier has it paid (then completed that day). */
    public static final class Repayment {
        String orderNo, requestDate, completeDate;
        long amount;
        int cashierOrders;
    }

    public static final class Plan {
        String orderNo, statementId, cycleNo, date;
        LocalDate start, end;
        int terms;
        double rate;
        long amount, fee;
        public int paidTerms;
        public boolean settled;
    }

    public static final class Account {
        public boolean opened;
        public String name = "张三", certId = "110101199003071233", mobile = "13800001111";
        public long creditLimit = 500000;
        public boolean autoRepay;
        /** A notice for the hall: {title, content}, shown until user/history/update marks it seen. */
        public String[] notice;
        /** The open cycle, not billed yet: what the account does today goes here. */
        final Bill open = new Bill();
        public final List<Bill> bills = new ArrayList<>();
        public final List<Plan> plans = new ArrayList<>();
        public final List<Map<String, Object>> cards = new ArrayList<>();
        public final List<Repayment> repayments = new ArrayList<>();

        long outstanding() {
            long sum = 0;
            for (Bill b : bills) sum += b.owed();
            for (Plan p : plans) if (!p.settled) sum += p.amount - p.amount / p.terms * p.paidTerms;
            return sum;
        }

        Bill current() {
            return bills.isEmpty() ? null : bills.get(bills.size() - 1);
        }

        /** The open cycle: the one after the last billed, the current month without one. */
        Bill open() {
            Bill cur = current();
            open.cycleNo = cur == null ? "1" : String.valueOf(Integer.parseInt(cur.cycleNo) + 1);
            open.start = cur == null ? LocalDate.now().withDayOfMonth(1) : cur.end.plusDays(1);
            open.end = open.start.plusMonths(1).minusDays(1);
            open.due = open.end.plusDays(20);
            return open;
        }

        /** Something the account did today, in the open cycle's transactions (the bill amounts move elsewhere). */
        Txn record(String detailType, String txnCode, String title, long amount) {
            return record(open(), LocalDate.now(), detailType, txnCode, title, amount);
        }

        /** Something the account did on that day, in that cycle's transactions. */
        static Txn record(Bill b, LocalDate date, String detailType, String txnCode, String title, long amount) {
            Txn t = new Txn();
            t.date = date.toString();
            t.title = title;
            t.merchant = "白花花";
            t.amount = amount;
            t.detailType = detailType;
            t.txnCode = txnCode;
            t.orderNo = "O" + b.cycleNo + b.txns.size();
            b.txns.add(t);
            return t;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Pending SMS confirmations: trade number to {code, token, what}. */
    private final Map<String, String[]> pending = new LinkedHashMap<>();
    private final Map<String, Object[]> cardOrders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final LocalDate today = LocalDate.now();
    private String baseUrl = "";
    private int orders;
    /** The last SMS code sent, as the user would read it on the phone (it is printed too). */
    public String lastSmsCode;
    /** The cashier that takes repayments, as the app's orders are paid. */
    private CashierBackend cashier;

    public CreditBackend() {
        Account a = new Account();
        a.opened = true;
        a.notice = new String[]{"还款提醒", "本月账单已出，请在最后还款日前还款。"};
        accounts.put(TOKEN, a);
        LocalDate start = today.withDayOfMonth(1).minusMonths(2);
        for (int i = 0; i < 2; i++, start = start.plusMonths(1)) {
            Bill b = new Bill();
            b.cycleNo = String.valueOf(11 + i);
            b.start = start;
            b.end = start.plusMonths(1).minusDays(1);
            b.due = b.end.plusDays(20);
            addTxn(b, "2", i == 0 ? "超市购物" : "网上购物", i == 0 ? "便利店" : "网店", 45600);
            addTxn(b, "2", "餐饮消费", "快餐店", 74400);
            b.paid = i == 0 ? b.amount : 0;
            a.bills.add(b);
        }
        // the older bill was repaid in full five days before its due date (a transaction of the next cycle)
        LocalDate paidOn = a.bills.get(0).due.minusDays(5);
        Repayment repaid = new Repayment();
        repaid.orderNo = "R0";
        repaid.amount = a.bills.get(0).amount;
        repaid.requestDate = repaid.completeDate = paidOn.toString();
        a.repayments.add(repaid);
        Account.record(a.bills.get(1), paidOn, "1", "R010", "还款", repaid.amount).orderNo = repaid.orderNo;
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNo", "6222020000001234");
        card.put("bankCode", "ICBC");
        card.put("bankName", "工商银行");
        card.put("cardType", "DC");
        card.put("repayFlag", "0");
        a.cards.add(card);
    }

    private void addTxn(Bill b, String detailType, String title, String merchant, long amount) {
        Txn t = new Txn();
        t.date = b.start.plusDays(3 + b.txns.size() * 5).toString();
        t.title = title;
        t.merchant = merchant;
        t.amount = amount;
        t.detailType = detailType;
        t.txnCode = "P010";
        t.orderNo = "O" + b.cycleNo + b.txns.size();
        b.txns.add(t);
        b.amount += amount;
    }

    /** Repayments are paid at this cashier. */
    public CreditBackend payWith(CashierBackend cashier) {
        this.cashier = cashier;
        return this;
    }

    public CreditBackend register(StubServer server) {
        baseUrl = server.baseUrl();
        // the SDK's pages (help, agreement, introduction: trade/index.html#/...), one plain page for them all
        server.route("/trade/", r -> {
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<html><body><h1>白花花</h1><h2>帮助中心</h2><p>每月账单日出账，最后还款日前还清即免息。</p>"
                    + "<h2>服务协议</h2><p>开通白花花即同意本协议。</p><h2>产品介绍</h2><p>最长免息60天，先消费后还款。</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        server.route("/bhhfront/v1/", r -> {
            synchronized (this) {
                return handle(r.path.substring(r.path.indexOf("/v1/") + 4), r.params);
            }
        });
        return this;
    }

    private static Map<String, Object> shell(String status, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (result != null) m.put("result", result);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        return m;
    }

    private String code(String mobile) {
        lastSmsCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[CreditBackend] SMS code for " + mobile + ": " + lastSmsCode);
        return lastSmsCode;
    }

    Object handle(String path, Map<String, String> p) {
        String token = p.getOrDefault("accessToken", "").trim();
        Account a = accounts.get(token);
        switch (path) {
            case "bhh/bhhBankList": {
                List<Object> banks = new ArrayList<>();
                for (int i = 0; i < BANKS.length; i++)
                    banks.add(map("bankNo", BANKS[i][1], "bankName", BANKS[i][2], "payCardType", BANKS[i][3], "sortNo", i + 1));
                return shell(OK, "成功", Collections.singletonMap("bankList", banks));
            }
            case "bhh/cardNo2Bank":
                for (String[] bank : BANKS)
                    if (p.getOrDefault("cardNo", "").startsWith(bank[0]))
                        return shell(OK, "成功", map("cardNo", p.get("cardNo"), "cardBin", bank[0], "bankCode", bank[1],
                                "bankName", bank[2], "typeCode", bank[3], "typeName", "DC".equals(bank[3]) ? "借记卡" : "信用卡"));
                return shell(FAILED, "暂不支持该银行卡", null);
            case "bhh/apply": {
                if (token.isEmpty()) return shell(FAILED, "请先登录", null);
                String tradeNo = "A" + (++orders);
                pending.put(tradeNo, new String[]{code(p.get("holderMobile")), token, p.get("holderName"), p.get("holderIdNo"), p.get("holderMobile")});
                return shell(OK, "验证码已发送", map("tradeNo", tradeNo, "tradeStatus", "PROCESSING"));
            }
            case "bhh/confirm": {
                String[] apply = pending.get(p.getOrDefault("tradeNo", ""));
                if (apply == null || !apply[0].equals(p.get("verifyCode"))) return shell(FAILED, "验证码错误，请重新输入", null);
                pending.remove(p.get("tradeNo"));
                Account opened = new Account();
                opened.opened = true;
                opened.creditLimit = 300000;
                opened.name = apply[2];
                opened.certId = apply[3];
                opened.mobile = apply[4];
                accounts.put(apply[1], opened);
                return shell(OK, "开通成功", map("tradeStatus", "SUCCESS", "outTradeNo", p.get("tradeNo"),
                        "creditLimit", opened.creditLimit, "availableLimit", opened.creditLimit));
            }
            case "bhh/user/contact":
            case "bhh/user/phoneContacts":
            case "bhh/saveCertOcr":
            case "bhh/user/locate":
                return shell(OK, "成功", map());
            case "bhh/user/history/update":
                if (a != null) a.notice = null;
                return shell(OK, "成功", map());
            case "bhh/file/upload":
                return shell(OK, "成功", map("fid", "F" + (++orders)));
            case "bhh/reg/faceAuth":
                return a == null ? shell(UNREGISTERED, "未开通", null) : shell(OK, "认证成功", map("tradeStatus", "SUCCESS"));
            default:
        }
        if (a == null || !a.opened) return shell(UNREGISTERED, "您还未开通白花花", null);
        collectRepayments();
        switch (path) {
            case "bhh/queryBaseInfo":
                return shell(OK, "成功", accountInfo(a));
            case "bhh/queryBillList":
                return shell(OK, "成功", billList(a));
            case "bhh/queryTradeDetail":
                return shell(OK, "成功", tradeDetail(a, p.getOrDefault("cycleNo", "").trim(), p.getOrDefault("txnCodes", "").trim()));
            case "bhh/billCalc":
                return billCalc(a, p);
            case "bhh/bill2Stages":
                return bill2Stages(a, p);
            case "bhh/queryInstallStatement":
                return shell(OK, "成功", Collections.singletonMap("statementInstallmentList", plans(a, p)));
            case "bhh/payOff":
                return payOff(a, p);
            case "bhh/repayment":
                return repayment(a, p);
            case "bhh/personalInfo":
                return shell(OK, "成功", map("userName", a.name, "certId", a.certId));
            case "bhh/bindCardInfo":
                return shell(OK, "成功", Collections.singletonMap("cardList", a.cards));
            case "bhh/bindCard": {
                String tradeNo = "B" + (++orders);
                cardOrders.put(tradeNo, new Object[]{code(p.get("holderMobile")), token, new LinkedHashMap<>(p)});
                return shell(OK, "验证码已发送", map("tradeNo", tradeNo));
            }
            case "bhh/bindCardConfirm":
                return bindCardConfirm(a, p);
            case "bhh/autoRepaymentSetup":
                a.autoRepay = Boolean.parseBoolean(p.get("openFlag"));
                return shell(OK, "成功", map("open", a.autoRepay ? "Y" : "N", "autopaymentDay", "20",
                        "nextAutopaymentDate", a.current() == null ? "" : a.current().due.toString()));
            case "bhh/user/question":
                return shell(OK, "成功", questions(p.getOrDefault("categoryno", "").trim()));
            case "bhh/paymentList":
                return shell(OK, "成功", paymentList(a, p));
            default:
                return shell(FAILED, "未知接口 " + path, null);
        }
    }

    private Map<String, Object> accountInfo(Account a) {
        Bill cur = a.current();
        long owed = cur == null ? 0 : cur.owed();
        boolean instalments = cur != null && cur.installed > 0;
        String status = cur == null ? "1" : owed > 0 ? "4" : "2";
        Bill open = a.open();
        boolean overdue = owed > 0 && today.isAfter(cur.due);
        Map<String, Object> m = map("openFlag", cur == null ? "1" : owed > 0 ? "3" : "2",
                "creditLimit", a.creditLimit, "availableLimit", a.creditLimit - a.outstanding(),
                "currCycleNo", open.cycleNo,
                "openBalance", cur == null ? 0 : cur.amount, "totalCreditAmt", cur == null ? 0 : cur.paid,
                "preBillBalance", owed, "currentBalance", owed, "outstandingAmount", a.outstanding(), "outAmount", owed,
                "minPaymentAmt", owed / 10, "maxInstallableAmt", owed, "minInstallableAmt", Math.min(MIN_INSTALMENT, owed),
                "dlqFlag", overdue, "dlqDays", overdue ? java.time.temporal.ChronoUnit.DAYS.between(cur.due, today) : 0, "installFlag", instalments, "minRepayFlag", false,
                "preBillStatus", status, "currBillStatus", status, "autoPaymentFlag", a.autoRepay, "consumeFlag", "0",
                "cycleStartDate", open.start, "cycleEndDate", open.end,
                "lastCycleStartDate", cur == null ? open.start : cur.start, "lastCycleEndDate", cur == null ? open.start : cur.end,
                "currDueDate", cur == null ? open.start : cur.due, "nextPaymentDueDate", open.due,
                "cycleDate", cur == null ? open.start : cur.end, "noticeMessage", "",
                "popNoticeTitle", a.notice == null ? "" : a.notice[0], "popNoticeContent", a.notice == null ? "" : a.notice[1]);
        return m;
    }

    private List<Object> billList(Account a) {
        Map<String, List<Object>> byYear = new LinkedHashMap<>();
        for (int i = a.bills.size() - 1; i >= 0; i--) {
            Bill b = a.bills.get(i);
            String year = String.valueOf(b.start.getYear());
            byYear.computeIfAbsent(year, y -> new ArrayList<>()).add(map("year", year, "cycleNo", b.cycleNo,
                    "startDate", b.start, "endDate", b.end, "paymentDueDate", b.due, "openBalance", b.amount,
                    "closeBalance", b.owed(), "totalCreditAmt", b.paid, "totalCycleAmt", b.amount,
                    "installmentFlag", b.installed > 0, "noData", "false", "currencyCode", "CNY"));
        }
        return years(byYear);
    }

    /** Records grouped by year, as {year, list}. */
    private static List<Object> years(Map<String, List<Object>> byYear) {
        List<Object> out = new ArrayList<>();
        byYear.forEach((year, list) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("year", year);
            m.put("list", list);
            out.add(m);
        });
        return out;
    }

    /** The account's repayments, newest first, by year: processing ("PROC") until the cashier has them paid ("SUCC"). */
    private static List<Object> paymentList(Account a, Map<String, String> p) {
        String status = p.getOrDefault("statusCode", "").trim(), orderNo = p.getOrDefault("paymentOrderNo", "").trim();
        String from = p.getOrDefault("startDate", "").replaceAll("\\D", ""), to = p.getOrDefault("endDate", "").replaceAll("\\D", "");
        Map<String, List<Object>> byYear = new LinkedHashMap<>();
        for (int i = a.repayments.size() - 1; i >= 0; i--) {
            Repayment r = a.repayments.get(i);
            String code = r.completeDate == null ? "PROC" : "SUCC", date = r.requestDate.replace("-", "");
            if (!status.isEmpty() && !status.equals(code) || !orderNo.isEmpty() && !orderNo.equals(r.orderNo)
                    || !from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.compareTo(to) > 0) continue;
            String year = r.requestDate.substring(0, 4);
            byYear.computeIfAbsent(year, y -> new ArrayList<>()).add(map("paymentOrderNo", r.orderNo, "requestDate", r.requestDate,
                    "completeDate", r.completeDate, "paymentAmt", r.amount, "currencyCode", "CNY", "paymentType", "P",
                    "paymentTypeDesc", "还款", "paymentDesc", "白花花还款", "paymentMethod", "O", "autoPaymentFlag", false,
                    "statusCode", code, "statusMessage", r.completeDate == null ? "处理中" : "还款成功"));
        }
        return years(byYear);
    }

    private List<Object> tradeDetail(Account a, String cycleNo, String txnCodes) {
        List<Object> items = new ArrayList<>();
        List<Bill> cycles = new ArrayList<>(a.bills);
        cycles.add(a.open());
        Collections.reverse(cycles); // the latest cycle first
        for (Bill b : cycles) {
            if (!cycleNo.isEmpty() && !cycleNo.equals(b.cycleNo)) continue;
            for (Txn t : b.txns) {
                if (!txnCodes.isEmpty() && !("," + txnCodes + ",").contains("," + t.txnCode + ",")) continue;
                items.add(map("title", t.title, "merchantName", t.merchant, "txnDate", t.date, "txnAmount", t.amount,
                        "orderNo", t.orderNo, "iouId", t.iouId, "detailType", t.detailType, "txnCode", t.txnCode, "txnType", t.txnCode,
                        "cycleNo", b.cycleNo, "year", b.start.getYear(), "subtitle", t.date.replace("-", "") + "120000"));
            }
        }
        Map<String, Object> year = new LinkedHashMap<>();
        year.put("year", String.valueOf(today.getYear()));
        year.put("txnSummaryList", items);
        return Collections.singletonList(year);
    }

    /**
     * Terms of one instalment choice: equal principal, the remainder on the last term, a fixed monthly fee.
     * billingFlag: "1" billed (the first paidTerms), "0" ended by an early settlement, "2" still to come.
     */
    static List<Object> schedule(long amount, int terms, double rate, LocalDate from, int paidTerms, boolean settled) {
        List<Object> plan = new ArrayList<>();
        long each = amount / terms;
        long fee = Math.round(amount * rate);
        for (int i = 1; i <= terms; i++) {
            long principal = i == terms ? amount - each * (terms - 1) : each;
            plan.add(map("termNo", i, "termAmount", principal, "feeAmount", fee, "dueDate", from.plusMonths(i),
                    "billingFlag", i <= paidTerms ? "1" : settled ? "0" : "2"));
        }
        return plan;
    }

    private Object billCalc(Account a, Map<String, String> p) {
        long amount = parse(p.get("txnAmount"));
        Bill cur = a.current();
        if (cur == null || amount < Math.min(MIN_INSTALMENT, cur.owed()) || amount > cur.owed() || amount <= 0) {
            return shell(FAILED, "分期金额超出可分期范围", null);
        }
        LocalDate date = LocalDate.parse(p.getOrDefault("trialCalcDate", today.toString()).trim());
        List<Object> details = new ArrayList<>();
        for (Object[] rule : TERM_RATES) {
            int terms = (Integer) rule[0];
            double rate = (Double) rule[1];
            long fee = Math.round(amount * rate);
            Map<String, Object> d = map("terms", terms, "txnFeeRate", rate, "txnFeeAmount", fee * terms,
                    "eachBillAmt", amount / terms + fee, "minFeeAmt", fee, "txnAmount", amount, "discountFeeAmt", 0, "serviceFeeAmount", 0,
                    "waivedTxnFee", false);
            d.put("installmentPlans", schedule(amount, terms, rate, date, 0, false));
            details.add(d);
        }
        Map<String, Object> result = map("trialCalcOrderNo", "T" + (++orders), "trialCalcType", p.get("trialCalcType"),
                "txnAmount", amount, "currencyCode", "CNY");
        result.put("trialCalcDetailList", details);
        return shell(OK, "成功", result);
    }

    private Object bill2Stages(Account a, Map<String, String> p) {
        Bill bill = null;
        for (Bill b : a.bills) if (b.cycleNo.equals(p.getOrDefault("cycleNo", "").trim())) bill = b;
        if (a.open().cycleNo.equals(p.getOrDefault("cycleNo", "").trim())) bill = a.current();
        long amount = parse(p.get("installmentAmount"));
        int terms = (int) parse(p.get("installmentTerms"));
        Double rate = null;
        for (Object[] rule : TERM_RATES) if ((Integer) rule[0] == terms) rate = (Double) rule[1];
        if (bill == null || rate == null || amount <= 0 || amount > bill.owed()) return shell(FAILED, "分期失败，请重新试算", null);
        Plan plan = addPlan(a, bill, amount, terms, rate);
        Map<String, Object> result = map("installmentOrderNo", plan.orderNo, "statementId", plan.statementId,
                "cycleNo", bill.cycleNo, "installmentAmount", amount, "installmentTerms", terms, "installmentFeeRate", rate,
                "installmentFeeAmount", plan.fee * terms, "outstandingAmount", bill.owed(), "currencyCode", "CNY");
        result.put("installmentPlans", schedule(amount, terms, rate, today, 0, false));
        return shell(OK, "分期成功", result);
    }

    /** Turns part of a bill into an instalment plan (what bill2Stages does; tests may seed one). */
    public synchronized Plan addPlan(Account a, Bill bill, long amount, int terms, double rate) {
        Plan plan = new Plan();
        plan.orderNo = "I" + (++orders);
        plan.statementId = "S" + orders;
        plan.cycleNo = bill.cycleNo;
        plan.terms = terms;
        plan.rate = rate;
        plan.amount = amount;
        plan.fee = Math.round(amount * rate);
        plan.date = today.toString();
        plan.start = bill.start;
        plan.end = bill.end;
        a.plans.add(plan);
        bill.installed += amount;
        a.record("4", "R020", "账单分期", amount).iouId = plan.statementId;
        return plan;
    }

    private List<Object> plans(Account a, Map<String, String> p) {
        String id = p.getOrDefault("statementId", "").trim() + p.getOrDefault("installmentOrderNo", "").trim();
        List<Object> out = new ArrayList<>();
        for (Plan plan : a.plans) {
            if (!id.isEmpty() && !id.equals(plan.statementId) && !id.equals(plan.orderNo)) continue;
            long outstanding = plan.settled ? 0 : plan.amount - plan.amount / plan.terms * plan.paidTerms;
            Map<String, Object> m = map("orderNo", plan.orderNo, "statementId", plan.statementId, "cycleNo", plan.cycleNo,
                    "installmentTerms", plan.terms, "installmentAmount", plan.amount, "outstandingAmount", outstanding,
                    "outstandingTerms", plan.settled ? 0 : plan.terms - plan.paidTerms, "feeRate", plan.rate,
                    "shouldRepayAmount", plan.settled ? 0 : plan.amount / plan.terms, "shouldRepayFeeAmount", plan.settled ? 0 : plan.fee,
                    "billingAmount", plan.amount / plan.terms * plan.paidTerms, "installmentDate", plan.date,
                    "feeAmount", plan.fee * plan.terms, "billingFeeAmount", plan.fee * plan.paidTerms, "statementStartDate", plan.start,
                    "statementEndDate", plan.end, "currencyCode", "CNY");
            m.put("installmentPlanList", schedule(plan.amount, plan.terms, plan.rate, LocalDate.parse(plan.date), plan.paidTerms, plan.settled));
            out.add(m);
        }
        return out;
    }

    private Object payOff(Account a, Map<String, String> p) {
        String type = p.getOrDefault("payoffType", "").trim();
        long amount = 0;
        if ("STMT".equals(type)) {
            for (Plan plan : a.plans) {
                if (plan.statementId.equals(p.getOrDefault("payoffId", "").trim()) && !plan.settled) {
                    amount = plan.amount - plan.amount / plan.terms * plan.paidTerms;
                    plan.settled = true;
                    // The rest of the principal falls due in the current bill.
                    for (Bill b : a.bills) if (b.cycleNo.equals(plan.cycleNo)) b.installed -= amount;
                }
            }
        } else if ("ALL".equals(type)) {
            amount = a.outstanding();
        }
        if (amount <= 0) return shell(FAILED, "当前无需结清的金额", null);
        if ("STMT".equals(type)) a.record("1", "R011", "分期提前结清", amount).iouId = p.get("payoffId");
        return shell(OK, "成功", map("payoffType", type, "payoffId", p.get("payoffId"), "payoffAmount", amount,
                "payoffOrderNo", "P" + (++orders), "currencyCode", "CNY"));
    }

    private Object repayment(Account a, Map<String, String> p) {
        long amount = parse(p.get("tradeAmount"));
        long owed = a.current() == null ? 0 : a.current().owed();
        if (amount <= 0 || amount > owed) return shell(FAILED, "还款金额有误", null);
        String tradeNo = "R" + (++orders);
        if (cashier != null) {
            cashier.amount = String.format("%d.%02d", amount / 100, amount % 100);
            Repayment r = new Repayment();
            r.orderNo = tradeNo;
            r.amount = amount;
            r.requestDate = today.toString();
            r.cashierOrders = cashier.orders();
            a.repayments.add(r);
        }
        Map<String, Object> inputs = map("id", "cashier-member", "token", "cashier-token", "cashierEnv", baseUrl.replaceAll("/$", ""));
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("formInputs", inputs);
        Map<String, Object> result = map("tradeNo", tradeNo, "tradeStatus", "PROCESSING", "tradeAmount", amount,
                "tradeCurrency", "CNY");
        result.put("httpForm", form);
        return shell(OK, "成功", result);
    }

    /** A repayment that the cashier took (an order made after it, and paid) goes to the current bill. */
    private void collectRepayments() {
        for (Account a : accounts.values()) {
            for (Repayment r : a.repayments) {
                if (r.completeDate == null && cashier.paidAfter(r.cashierOrders)) {
                    Bill bill = a.current();
                    bill.paid += Math.min(r.amount, bill.owed());
                    a.record("1", "R010", "还款", r.amount).orderNo = r.orderNo;
                    r.completeDate = today.toString();
                }
            }
        }
    }

    private Object bindCardConfirm(Account a, Map<String, String> p) {
        Object[] order = cardOrders.get(p.getOrDefault("tradeNo", "").trim());
        if (order == null || !order[0].equals(p.get("verifyCode"))) return shell(FAILED, "验证码错误，请重新输入", null);
        cardOrders.remove(p.get("tradeNo").trim());
        @SuppressWarnings("unchecked") Map<String, String> req = (Map<String, String>) order[2];
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNo", req.get("cardNo"));
        card.put("bankCode", req.get("bankCode"));
        card.put("cardType", req.get("cardType"));
        card.put("holderName", req.get("holderName"));
        card.put("repayFlag", "1");
        a.cards.add(card);
        return shell(OK, "绑卡成功", map("tradeNo", p.get("tradeNo")));
    }

    /** The questionnaire's questions of one category: {title, content} pairs. */
    private static final Map<String, String[][]> QUESTIONS = Collections.singletonMap("20180101100001", new String[][]{
            {"按时还款", "请在每月最后还款日前还清账单，以免产生逾期费用。"},
            {"最低还款", "只还最低还款额不算逾期，未还部分按日计息。"}});

    private static List<Object> questions(String category) {
        List<Object> list = new ArrayList<>();
        String[][] questions = QUESTIONS.getOrDefault(category, new String[0][]);
        for (int i = 0; i < questions.length; i++)
            list.add(map("categoryno", category, "questionno", i + 1, "title", questions[i][0], "content", questions[i][1]));
        if (list.isEmpty()) return list;
        Map<String, Object> group = map("title", "重要提示");
        group.put("list", list);
        return Collections.singletonList(group);
    }

    private static long parse(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
