/*
 * Turns amount, promotion, date, distance and card-number values into display text for Android
 * views. formatAmount passes a value through DecimalUtils and a fixed-scale DecimalFormat, then
 * trimTrailingZeros strips decimal zeros; formatMoney and formatDistance reuse that path. The four
 * promotion builders share one scheme: a type code picks the wording, amount is the spend
 * threshold and percent is either the fraction taken off or the yuan deducted, and they differ
 * only in markup and return type. The date helpers parse 14-digit yyyyMMddHHmmss strings, and
 * formatCardNumberInput rewrites an EditText in place.
 */
package com.telterel.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * Promotion type codes that are compared against the type argument of the builders below; some
     * builders compare the equal literals "0" to "2" directly, so a value changed here does not
     * reach those branches.
     */
    public static String TYPE_NO_DISCOUNT = "0";
    public static String TYPE_DISCOUNT = "1";
    public static String TYPE_FULL_REDUCE = "2";
    public static String TYPE_EACH_FULL_REDUCE = "3";
    //金额格式化
    public static String formatAmount(int scale, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        double amountDouble = DecimalUtils.roundString(amount,scale,BigDecimal.ROUND_HALF_UP);
        DecimalFormat dcf = null;
        // Scale 0 prints a whole number, and trimTrailingZeros leaves integers such as "10" intact
        // because each of its trimming rules needs a decimal point.
        if(scale == 0){
            dcf = new DecimalFormat("0");
        }else if(scale > 0){
            // Builds "0." followed by scale zeros, e.g. "0.0" for scale 1, which forces exactly
            // that many decimals and at least one integer digit.
            StringBuffer sb = new StringBuffer();
            sb.append("0.");
            for(int i=0;i< scale ;i++){
                sb.append("0");
            }
            dcf = new DecimalFormat(sb.toString());
        }
        String tempString = dcf.format(amountDouble);
        int tempLength = tempString.length();
        // A one-character result such as "0" or "7" has no decimal part, so it skips trimming.
        if (tempLength == 0) {
            return "0";
        } else if (tempLength == 1) {
            return dcf.format(amountDouble);
        } else {
            return trimTrailingZeros(tempString);

        }
    }

    //末尾0去除
    public static String trimTrailingZeros(String tempString) {
        if (TextUtils.isEmpty(tempString)) {
            return "0";
        }
        int tempLength = tempString.length();
        String lastChar = tempString.substring(tempLength - 1, tempLength);
        if (tempString.toString().contains(".00")) { //有 .00
            return tempString.substring(0, tempLength - 3);
        } else if (tempString.toString().contains(
                ".0") && lastChar.equals("0")) { //如果结尾是 .0
            return tempString.substring(0, tempLength - 2);
        } else if (tempString.toString().contains(
                ".") && lastChar.equals(".")) { //如果结尾是小数点
            return tempString.substring(0, tempLength - 1);
        } else if (tempString.toString().contains(
                ".") && lastChar.equals("0")) { //如果结尾是0
            return tempString.substring(0, tempLength - 1);
        } else {
            return tempString;
        }

    }

    /**
     * Calls DecimalUtils.roundDouble with two decimals and ROUND_HALF_DOWN, then trims the Double
     * text: 3.0 prints as "3.0" and becomes "3", while 12.5 stays "12.5".
     */
    public static String formatMoney(double money) {
        return trimTrailingZeros(DecimalUtils.roundDouble(money, 2, BigDecimal.ROUND_HALF_DOWN) + "");
    }

    /**
     * formatMoney of an amount given as text; null when the text is missing, empty or not a number.
     */
    public static String formatMoney(String money) {
        try {
            return TextUtils.isEmpty(money) ? null : formatMoney(Double.parseDouble(money));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //构建HTML优惠描述
    public static Spanned buildPromotionHtml(String type, String amount, String percent) {
        Spanned result = Html.fromHtml("");
        // With all three inputs empty the empty Spanned above is returned; past this check type is
        // compared with equals, so it has to be non-null.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(amount) && TextUtils.isEmpty(percent)) {
            return result;
        }
        DecimalFormat df = new DecimalFormat("###################.###########");
        String amountTemp = TextUtils.isEmpty(amount) ? "" : df.format(new BigDecimal(amount));
        String mInfo = "";
        //无优惠
        if (type.equals("0")) {
            mInfo = "";
        }
        //打折
        else if (type.equals("1")) {
            if (TextUtils.isEmpty(percent)) {
                mInfo = "";
            } else {
                double tempperent = ((float) 1 - Double.valueOf(percent)) * 10;
                String d = formatAmount(1,"" + tempperent);
                double tempAmount = 0;
                // A computed value of 0 or less, which is what percent values of 1 or more
                // produce, shows no discount text.
                if (tempAmount >= Double.parseDouble(d)) {
                    mInfo = "";
                } else {
                    mInfo =
                            "买单<big><big><font color='#F62241'>" + d
                                    + "</font></big></big>折";
                }
            }
        }
        //满减
        else if (type.equals("2")) {
            mInfo =
                    "满" + amountTemp + "减"
                            + "<big><big><font color='#F62241'>"
                            + df.format(new BigDecimal(percent))
                            + "</font></big></big>"
                            + "元";
        }
        //每满减
        else if (type.equals(TYPE_EACH_FULL_REDUCE)) {
            mInfo =
                    "每满" + amountTemp + "减"
                            + "<big><big><font color='#F62241'>"
                            + df.format(new BigDecimal(percent))
                            + "</font></big></big>"
                            + "元";
        }
        // An unknown type code leaves mInfo empty, so the result is an empty Spanned.
        result = Html.fromHtml(mInfo);
        return result;
    }

    //获取字符串优惠描述
    public static Spanned buildPromotionSpanned(String type, String amount, String percent) {
        Spanned result = Html.fromHtml("");
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(amount) && TextUtils.isEmpty(percent)) {
            return result;
        }
        DecimalFormat df = new DecimalFormat("###################.###########");
        String amountTemp = TextUtils.isEmpty(amount) ? "" : df.format(new BigDecimal(amount));
        String mInfo = "";
        //无优惠
        if (type.equals("0")) {
            mInfo = "";
        }
        //打折
        else if (type.equals("1")) {
            if (TextUtils.isEmpty(percent)) {
                mInfo = "";
            } else {
                double tempperent = ((float) 1 - Double.valueOf(percent)) * 10;
                String d = formatAmount(1,"" + tempperent);
                double tempAmount = 0;
                if (tempAmount >= Double.parseDouble(d)) {
                    mInfo = "";
                } else {
                    mInfo =
                            "买单" + d
                                    + "折";
                }
            }
        }
        //满减
        else if (type.equals("2")) {
            mInfo =
                    "满" + amountTemp + "减"
                            + df.format(new BigDecimal(percent))
                            + "元";
        } else if (type.equals(TYPE_EACH_FULL_REDUCE)) {
            mInfo =
                    "每满" + amountTemp + "减"
                            + df.format(new BigDecimal(percent))
                            + "元";
        }
        result = Html.fromHtml(mInfo);
        return result;
    }

    /**
     * Returns the promotion as an HTML string whose numbers are enlarged but not coloured. Unlike
     * the Spanned builders, the threshold goes through formatAmount with scale 0, so it is shown
     * as a whole number, e.g. "100.00" as "100", and an empty amount prints as "0".
     */
    public static String buildPromotionSummary(String type, String amount, String percent){
        String result = "";
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(amount) && TextUtils.isEmpty(percent)) {
            return result;
        }
        String minAmount = formatAmount(0,amount);

        String mInfo = "";
        //无优惠
        if (type.equals("0")) {
            mInfo = "";
        }
        //打折
        else if (type.equals("1")) {
            if (TextUtils.isEmpty(percent)) {
                mInfo = "";
            } else {
                double tempperent = ((float) 1 - Double.valueOf(percent)) * 10;
                String d = formatAmount(1,"" + tempperent);
                double tempAmount = 0;
                if (tempAmount >= Double.parseDouble(d)) {
                    mInfo = "";
                } else {
                    mInfo =
                            "<big><big>" + d
                                    + "</big></big>折";
                }
            }
        }
        //满减
        else if (type.equals("2")) {
            // The deduction still uses the '#' pattern, so "20.50" prints as "20.5" while the
            // threshold stays whole.
            mInfo =
                    "满"+"<big><big>"+ minAmount + "</big></big>"+"减"
                            +"<big><big>"+new DecimalFormat("###################.###########").format(new BigDecimal(percent))+"</big></big>"
                            + "元";
        } else if (type.equals(TYPE_EACH_FULL_REDUCE)) {
            mInfo =
                    "每满"+"<big><big>"+minAmount + "</big></big>"+"减"
                            +"<big><big>"+new DecimalFormat("###################.###########").format(new BigDecimal(percent))+"</big></big>"
                            + "元";
        }

        return mInfo;
    }

    //获取详细优惠描述
    public static String buildPromotionDescription(String type, String amount, String percent) {
        String result = "";
        if (TextUtils.isEmpty(amount) && TextUtils.isEmpty(percent)) {
            return result;
        }
        String amountTemp = formatAmount(0,amount);
        String mInfo = "";
        //无优惠
        if (type.equals(TYPE_NO_DISCOUNT)) {
            mInfo = "";
        }
        //打折
        else if (type.equals(TYPE_DISCOUNT)) {
            if (TextUtils.isEmpty(percent)) {
                mInfo = "";
            } else {
                double tempperent = ((float) 1 - Double.valueOf(percent)) * 10;
                String d = formatAmount(1,"" + tempperent);
                double tempAmount = 0;
                if (tempAmount >= Double.parseDouble(d)) {
                    mInfo = "";
                } else {
                    mInfo = "优惠买单<center><big><big><font color='#F62241'>" + d
                            + "</font></big></big></center>折";
                }
            }
        }
        //满减
        else if (type.equals(TYPE_FULL_REDUCE)) {
            // The leading space before 满 appears only in this branch; the 每满 text has none.
            mInfo =
                    " 满" + amountTemp + "减"
                            +"<center><big><big><font color='#F62241'>"
                            + new DecimalFormat("###################.###########").format(new BigDecimal(percent))
                            +"</font></big></big></center>"
                            + "元";
        }
        //每满减
        else if (type.equals(TYPE_EACH_FULL_REDUCE)) {
            mInfo =
                    "每满" + amountTemp + "减"
                            +"<center><big><big><font color='#F62241'>"
                            + new DecimalFormat("###################.###########").format(new BigDecimal(percent))
                            +"</font></big></big></center>"
                            + "元";
        }
        result = mInfo;
        return result;
    }

    //构建优惠类型名称
    public static String promotionTypeName(String type, String amount, String percent) {
        String qualifytionsType = "";
        if(TextUtils.isEmpty(amount) && TextUtils.isEmpty(percent)){
            return qualifytionsType;
        }
        //无优惠
        if (type.equals(TYPE_NO_DISCOUNT)) {
            qualifytionsType = "无优惠";
        }
        //打折
        else if (type.equals(TYPE_DISCOUNT)) {
            qualifytionsType = "全单打折";
        }
        //满减
        else if (type.equals(TYPE_FULL_REDUCE)) {
            qualifytionsType = "全单满减";
        } else if (type.equals(TYPE_EACH_FULL_REDUCE)) {
            qualifytionsType = "全单满减";
        }

        return qualifytionsType;
    }

    /**
     * Parses a 14-digit yyyyMMddHHmmss string and prints it with pattern, both in the default
     * locale. On a parse failure the stack trace is printed and the current time is formatted
     * instead, because date starts as new Date(); empty input returns an empty string.
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(date);
    }

    /**
     * Returns a short label for a yyyyMMddHHmmss time: HH:mm for today, 昨天 for the day before,
     * MM-dd otherwise. Empty or unparseable input gives 时间格式错误.
     */
    public static String friendlyDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "时间格式错误";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            Date current = new Date();
            //换算为东八区的天数
            long dateTimes = (date.getTime() + 8 * 60 * 60 * 1000L) / 1000 / 60 / 60 / 24;
            long currentTimes =
                    (current.getTime() + 8 * 60 * 60 * 1000L) / 1000 / 60 / 60 / 24;
            if (currentTimes == 1 + dateTimes) {
                return "昨天";
            } else if (currentTimes == dateTimes) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else {
                return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "时间格式错误";
    }

    //按 3-4-4 分组插入空格
    public static void formatCardNumberInput(CharSequence text, int start, int count,
                                             EditText editText) {
        // Empty or null text leaves the field untouched.
        if (text == null || text.length() == 0) {
            return;
        }
        // Rebuilds the text so that spaces sit only at indexes 3 and 8. Spaces anywhere else are
        // dropped, and whenever the builder reaches 4 or 9 characters with a non-space last, a
        // space goes in before that character. Example: "12345678901" becomes "123 4567 8901".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i != 3 && i != 8 && text.charAt(i) == ' ') {
                continue;
            }
            sb.append(text.charAt(i));
            if ((sb.length() == 4) || (sb.length() == 9)) {
                if (sb.charAt(sb.length() - 1) == ' ') {
                    continue;
                }
                sb.insert(sb.length() - 1, ' ');
            }
        }
        // Rewrites only when formatting changed something. If this runs from a text-change
        // callback, setText fires that callback again, and the second pass finds nothing to
        // change, which ends the cycle.
        if (!sb.toString().equals(text.toString())) {
            // The cursor starts one past start. If the rebuilt text has a space at start, count 0
            // moves it one further, past the space, and any other count moves it back one;
            // otherwise count 1 moves it back one. E.g. typing the fourth digit of "1234" with
            // start 3 and count 0 gives "123 4" and cursor 5.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (count == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (count == 1) {
                    index--;
                }
            }
            editText.setText(sb.toString());
            editText.setSelection(index);
        }
    }

    /**
     * Formats a distance in metres: below 1000 as whole metres, otherwise as kilometres with one
     * decimal. For example, "523.4" gives "523m", "1534" gives "1.5km" and "2000" gives "2km". A
     * result of -1 from DecimalUtils.roundString yields an empty string.
     */
    public static String formatDistance(String distance) {
        double distanceDouble = DecimalUtils.roundString(distance,2,BigDecimal.ROUND_HALF_UP);
        if (distanceDouble == -1) {
            return "";
        } else if (distanceDouble < 1000) {
            return  formatAmount(0,String.valueOf(distanceDouble))+"m";
        } else {
            return  formatAmount(1,String.valueOf(distanceDouble/1000))+"km";
        }
    }






}
