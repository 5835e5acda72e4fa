/*
 * Static helpers for an Android app's text work: regex checks for emails, ID and bank card
 * numbers, phone numbers, passwords and SMS codes; conversion and formatting of money between fen
 * and yuan; in-place rewriting of EditText content for amount and name inputs; masking and spacing
 * of phone numbers and other strings; parsing query strings into maps and comparing URL origins;
 * and Base64 encoding of a Bitmap. The methods share no state and each builds its own Pattern or
 * DecimalFormat per call, so they can be called in any order. A few build on each other:
 * filterOfChinese tests each character with isChineseName, formtPhone delegates grouping to
 * formtInterval, and parseUrlArgument uses isEmpty.
 */
package com.rentato.shiningwhitelibrary.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

    /**
     * 得到无横线的UUID
     */
    public static String getUUID(){
        // Dropping the four hyphens of the 36-character canonical form leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * 判断字符串否为空
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        // Unlike String.isEmpty this accepts null and treats it as empty; whitespace-only input is
        // not empty.
        return str == null || str.length() == 0;
    }


    /**
     * 验证邮箱地址是否合法
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        Pattern pattern = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        // Null and whitespace-only input are rejected first; other surrounding spaces still fail
        // the match, since the untrimmed value is tested.
        if (email == null || email.trim().length() == 0)
            return false;
        return pattern.matcher(email).matches();
    }

    /**
     * 验证身份证号是否合法
     *
     * @param ICCard
     * @return
     */
    public static boolean isICCard(String ICCard) {
        // For non-empty input this accepts 15 digits, 18 digits, or 17 digits followed by a digit
        // or X/x; only the digit count and last character are checked, with no checksum.
        Pattern pattern = Pattern
                .compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)*");
        if (ICCard == null || ICCard.trim().length() == 0)
            return false;
        return pattern.matcher(ICCard).matches();
    }
    public static boolean isBankCard(String bankCard){
        // Any run of 15 to 19 digits passes and no check digit is computed; spaces or dashes
        // inside the number make it fail.
        Pattern pattern=Pattern.compile("^\\d{15,19}$");
        if(bankCard==null||bankCard.trim().length()==0)
            return false;
        return pattern.matcher(bankCard).matches();
    }
    /**
     * 检测字符串中是否包含特殊字符
     *
     * @return
     */
    public static boolean checkSpecialCharacter(String str) {
        // The class lists ASCII and full-width Chinese punctuation, and find() returns true if any
        // one of them occurs anywhere; letters, digits, spaces, underscore, ASCII hyphen and ASCII
        // double quote never count. str must not be null.
        String evil = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return Pattern.compile(evil).matcher(str).find();
    }

    /**
     * 验证登陆账户，手机
     *
     * @param value
     * @return error
     */
    public static String checkUsername(String value) {
        // Returns the message to show, or null when the account is acceptable; only emptiness is
        // checked, so null and "" both get the prompt.
        if (TextUtils.isEmpty(value)) {
            return "请输入您的账号";
        }
        return null;
    }

    /**
     * 验证注册账户，手机
     *
     * @param value
     * @return error
     */
    public static String checkUsernameRegister(String value){
        // Checks run in order and the first failure's message is returned: empty, under 11 chars,
        // over 11 chars, then UiUtils.isMobileNO, so a 10-digit value gets the length message
        // rather than the validity one; null means valid.
        if (TextUtils.isEmpty(value)) {
            return "请输入您的账号";
        }else if(value.length() < 11){
            return "请输入11位手机号";
        }else if(value.length() > 11){
            return "无法输入11位的手机号";
        }else if(!UiUtils.isMobileNO(value)) {
            return "请输入合法手机号";
        }
        return  null;
    }

    /**
     * 验证登陆密码
     *
     * @param value
     * @return error
     */
    public static String checkPassword(String value) {
        // Length only, 6 to 20 inclusive; character content is checked by checkPwd and checkPwd1
        // instead. value must not be null.
        if (value.length() < 6 || value.length() > 20)
            return "请输入6~20位的登录密码";
        return null;
    }

    /**
     * 验证登陆密码 只允许数字字母特殊字符，不包括汉字和空格
     *
     * @param pwd 密码
     * @return true 是
     */
    public static boolean checkPwd(String pwd) {
        // One or more ASCII letters, digits or listed punctuation; a space, a Chinese character or
        // any other non-ASCII char fails the whole match, and so does an empty string.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_\\-`=\\[\\];',\\.\\/~!@#$%^&*()_\\+|{}:\"<>?]+$");
        boolean matches = pattern.matcher(pwd).matches();
        return matches;
    }
    /**
     * 验证登陆密码是否不包含汉字
     *
     * @param pwd 密码
     * @return true 是
     */
    public static boolean checkPwd1(String pwd) {
        // {0,} lets the empty string match; any character in U+4E00 to U+9FA5 fails it, while
        // spaces and symbols pass.
        boolean matches = pwd.matches("^[^\\u4e00-\\u9fa5]{0,}$");
        return matches;
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return true合法  false不合法
     */
    public static boolean checkPhone(String phone) {
        // Eleven digits: a leading 1, a second digit of 3, 4, 5, 7 or 8, then nine more, e.g.
        // 13812345678 passes while 16012345678 fails at the second digit.
        Pattern pNum = Pattern.compile("^[1][34578][0-9]{9}$");
        return pNum.matcher(phone).matches();
    }

    /**
     * 验证短信验证码
     *
     * @param code
     * @return
     */
    public static boolean checkCode(String code) {
        // Exactly six digits 0-9; five or seven digits fail. code must not be null.
        Pattern pattern = Pattern.compile("^\\d{6}$");
        return pattern.matcher(code).matches();
    }
    /**
     * 格式化(分 => 元)，取绝对值
     *
     * @param yuan
     * @return
     */
    public static String formatMoneyByYuan(Double yuan) {
        // Negative amounts are flipped so the yuan value is shown without sign; null is passed on
        // and becomes "0" in formatMoneyByYuanABS.
        if (yuan != null && yuan < 0) {
            yuan *= -1;
        }
        return formatMoneyByYuanABS(yuan);
    }

    /**
     * 格式化(分 => 元)
     *
     * @param yuan
     * @return
     */
    public static String formatMoneyByYuanABS(Double yuan) {
        if (yuan == null) {
            return "0";
        }
        // Input is in fen, so dividing by 100 gives yuan, e.g. 12345.0 becomes 123.45; the sign is
        // kept here, so -500.0 gives -5.00.
        yuan /= 100;
        // Always two decimals and at least one integer digit, e.g. 5 fen gives 0.05 and 100 fen
        // gives 1.00; fractions of a fen use DecimalFormat's default HALF_EVEN rounding.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        return decimalFormat.format(yuan);
    }

    /**
     * 格式化(分 => 元)，不补齐小数位
     *
     * @param yuan
     * @return
     */
    public static String formatMoneyByYuanNoDecimal(Double yuan) {
        if (yuan == null) {
            return "0";
        }
        yuan = yuan / 100;
        // Up to two decimals with trailing zeros dropped, e.g. 100 fen gives 1, 150 gives 1.5,
        // 12345 gives 123.45.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.##");
        return decimalFormat.format(yuan);
    }
    /**
     * 金额元转分
     */

    public static String changeY2F(String amount) {
        // Any other non-digit left after this strip, or a minus sign in the wrong place, makes
        // Long.valueOf throw NumberFormatException; amount must not be null.
        String currency = amount.replaceAll("\\$|\\\uFFE5|\\,", ""); // 处理包含, ￥
        // 或者$的金额
        int index = currency.indexOf(".");
        int length = currency.length();
        Long amLong = 0l;
        // Four cases by what follows the dot, yielding fen with extra decimals truncated, not
        // rounded: no dot, 12 gives 1200; two or more decimals, 1.239 gives 123; one decimal, 1.5
        // gives 150; dot last, 1. gives 100.
        if (index == -1) {
            amLong = Long.valueOf(currency + "00");
        } else if (length - index >= 3) {
            amLong = Long.valueOf((currency.substring(0, index + 3)).replace(".", ""));
        } else if (length - index == 2) {
            amLong = Long.valueOf((currency.substring(0, index + 2)).replace(".", "") + 0);
        } else {
            amLong = Long.valueOf((currency.substring(0, index + 1)).replace(".", "") + "00");
        }
        return amLong.toString();
    }

    // 最多保留两位小数，向下取整
    public static String formatNumber(double number) {
        // FLOOR rounds toward negative infinity, so 1.239 gives 1.23 and -1.231 gives -1.24;
        // trailing zeros are dropped, 2.50 gives 2.5.
        DecimalFormat df = new DecimalFormat("#0.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }

    // 固定两位小数，向下取整
    public static String formatTwoNumber(double number) {
        // Same FLOOR rounding as formatNumber but zeros are kept, e.g. 2.5 gives 2.50 and 3 gives
        // 3.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }

    // 最多保留两位小数
    public static String formatRateNumber(double number) {
        // No rounding mode is set, so DecimalFormat's default HALF_EVEN applies: 1.239 gives 1.24
        // here but 1.23 from formatNumber.
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(number);
    }

    public static String definedFormatNumber(double number, String pattern) {
        // pattern is any DecimalFormat pattern from the caller; an invalid one makes the
        // constructor throw IllegalArgumentException. Rounding is FLOOR as in formatNumber.
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }


    /**
     * 格式化数字（金额输入框）
     *
     * @param editText
     */
    public static void formatInput(EditText editText) {
        String rawContent = editText.getText().toString();
        String formattedContent = "" + rawContent;

        if (TextUtils.isEmpty(rawContent) == false) {
            if (rawContent.contains(".")) {

                //1.以小数点开头时在前面补0
                int firstPointIndex = rawContent.indexOf(".");
                if (firstPointIndex == 0) {
                    formattedContent = "0" + rawContent;
                }

                //2.过滤多余的小数点，确保只有一个小数点
                int lastPointIndex = rawContent.lastIndexOf(".");
                // Only the last dot is removed, once per call, e.g. 1.2.3 becomes 1.23.
                if (firstPointIndex != lastPointIndex) {
                    formattedContent = rawContent.substring(0, lastPointIndex) + rawContent.substring(lastPointIndex + 1);
                }

                //3.确保小数点后不会超过2位
                String[] contents = formattedContent.split("\\.");
                if (contents.length == 2) {
                    if (contents[1].length() > 2) {
                        formattedContent = contents[0] + "." + contents[1].substring(0, 2);
                    }
                }

                // setText runs only when the text actually changed, and the cursor is then placed
                // at the end of the new text.
                if (formattedContent.equals(rawContent) == false) {
                    editText.setText(formattedContent);
                    Editable editable = editText.getText();
                    Object spanText = editable;
                    if (spanText instanceof Spannable) {
                        Selection.setSelection((Spannable) spanText, editable.length());
                    }
                }

            } else {

                //4.过滤多余的前置0
                if (rawContent.charAt(0) == '0') {
                    // A leading 0 followed by more digits is dropped one per call, e.g. 05 becomes
                    // 5 and 007 becomes 07; a lone 0 stays.
                    if (rawContent.length() > 1) {
                        editText.setText(rawContent.substring(1));
                        Editable editable = editText.getText();
                        Object spanText = editable;
                        if (spanText instanceof Spannable) {
                            Selection.setSelection((Spannable) spanText, editable.length());
                        }
                    }
                }

            }
        }
    }

    /**
     * 数字转中文
     *
     * @param number
     * @return
     */
    public static String numberToChinese(int number) {
        String chineseNum = null;
        // Only 0 through 12 are mapped; any other value, negatives included, returns null.
        switch (number) {
            case 0:
                chineseNum = "零";
                break;
            case 1:
                chineseNum = "一";
                break;
            case 2:
                chineseNum = "二";
                break;
            case 3:
                chineseNum = "三";
                break;
            case 4:
                chineseNum = "四";
                break;
            case 5:
                chineseNum = "五";
                break;
            case 6:
                chineseNum = "六";
                break;
            case 7:
                chineseNum = "七";
                break;
            case 8:
                chineseNum = "八";
                break;
            case 9:
                chineseNum = "九";
                break;
            case 10:
                chineseNum = "十";
                break;
            case 11:
                chineseNum = "十一";
                break;
            case 12:
                chineseNum = "十二";
                break;
        }
        return chineseNum;
    }

    /**
     * 秒倒计时转换为分秒
     *
     * @param leftSecond
     * @return
     */
    public static String[] getCountDown(long leftSecond) {
        // Whole seconds split into minutes and remaining seconds, each padded to two digits, e.g.
        // 125 gives {"02","05"}; minutes are not capped at 60, so 3725 gives {"62","05"}.
        long leftMinute = leftSecond / 60;
        leftSecond = leftSecond % 60;

        return new String[]{
                leftMinute < 10 ? ("0" + leftMinute) : String.valueOf(leftMinute),
                leftSecond < 10 ? ("0" + leftSecond) : String.valueOf(leftSecond)
        };
    }


    /**
     * 分钟倒计时转换为天时分
     *
     * @param leftSecond
     * @return
     */
    public static String[] getDetialCountDown(long leftSecond) {
        long leftDay;
        long leftHour;
        long leftMinute;
        // The value is split as minutes, 1440 per day and 60 per hour, e.g. 1510 gives 1 day and
        // 70 minutes left, so {"01","01","10"}.
        leftDay = leftSecond / (24 * 60);
        leftHour = (leftSecond % (24 * 60)) / 60;
        leftMinute = (leftSecond % (24 * 60)) % 60;
        return new String[]{
                leftDay < 10 ? ("0" + leftDay) : String.valueOf(leftDay),
                leftHour < 10 ? ("0" + leftHour) : String.valueOf(leftHour),
                leftMinute < 10 ? ("0" + leftMinute) : String.valueOf(leftMinute)
        };
    }

    /**
     * 隐藏指定个数后字符串为特定字符
     *
     * @param content 需要替换的字符串
     * @param startNum 隐藏字符串之前的数量
     * @param endNum 隐藏字符串之后的数量
     * @param defChar 替换子字符串的指定特定字符
     * **/
    public static String getMaskedString(String content,int startNum,int endNum,char defChar){
        StringBuilder sb = new StringBuilder(content);
        try {
            // Positions from startNum up to length minus endNum, exclusive, become defChar, e.g.
            // 13812345678 with 3, 4 and '*' gives 138****5678. If startNum plus endNum reaches the
            // length the loop never runs; a negative startNum makes replace throw, and the catch
            // returns content unchanged.
            for(int i=startNum;i<content.length()-endNum;i++){
                sb=sb.replace(i,i+1,String.valueOf(defChar));
            }
        } catch (Exception e) {
            return content;
        }
        return sb.toString();
    }

    /**
     * 解析returl的url参数结果
     */
    public static Map<String, String> parseUrlArgument(String url) {
        // The map is never null; a null or empty url yields an empty map.
        Map<String, String> splitMap = new HashMap<String, String>();
        if (isEmpty(url) == false) {
            try {
                //忽略'%'后不是2个16进制数的字符
                url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                //解决'+'号丢失问题
                url = url.replaceAll("\\+", "%2B");
                // After the rewrites above, a=1+2&b=%zz gives a mapped to 1+2 and b mapped to %zz,
                // rather than a space or a decoding exception.
                if (isEmpty(url) == false) {
                    String[] totalStrings = null;
                    // The whole string is split, then each key and value is decoded, so an encoded
                    // '&' or '=' stays inside its value. Anything before '?' stays part of the
                    // first key. A repeated key keeps its last value.
                    if (url.contains("&")) {
                        // split drops trailing empty pieces, so a trailing & adds nothing, but &&
                        // in the middle yields an empty piece stored as key "" with value "".
                        totalStrings = url.split("&");
                    } else {
                        totalStrings = new String[]{url};
                    }
                    for (String totalString : totalStrings) {
                        // Only the first = separates, so a=b=c gives key a and value b=c; a piece
                        // with no = or ending in = maps its key to "".
                        int equalIndex = totalString.indexOf("=");
                        if (equalIndex == -1) {
                            splitMap.put(URLDecoder.decode(totalString, "utf-8"), "");
                        } else {
                            if (equalIndex == totalString.length() - 1) {
                                splitMap.put(URLDecoder.decode(totalString.substring(0, equalIndex), "utf-8"), "");
                            } else {
                                splitMap.put(URLDecoder.decode(totalString.substring(0, equalIndex), "utf-8"),
                                        URLDecoder.decode(totalString.substring(equalIndex + 1, totalString.length()), "utf-8"));
                            }
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a standard charset, so this is not expected; if it occurred, the
                // entries gathered so far are returned.
                e.printStackTrace();
            }
        }
        return splitMap;
    }

    /**
     * 判断是否是格式合法的url
     */
    public static boolean isHttpUrl(String url) {
        try {
            // Any scheme java.net.URL recognises passes, not only http or https; only the parse
            // result matters and the object is discarded.
            URL httpUrl = new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * 处理格式化真实姓名(范*三)，只保留首尾字符
     */
    public static void formatRealCardInput(EditText editText) {
        String rawContent = editText.getText().toString().trim();
        if (TextUtils.isEmpty(rawContent) == false) {
            // The first and last characters are kept and every one between becomes *, e.g. abcd
            // becomes a**d; one or two characters stay as they are. The EditText is rewritten with
            // the trimmed, masked text.
            char[] chars = rawContent.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                if (i == 0) {
                    builder.append(chars[0]);
                } else if (i == chars.length - 1) {
                    builder.append(chars[chars.length - 1]);
                } else {
                    builder.append("*");
                }
            }
            editText.setText(builder);
        }
    }

    /**
     * 格式化手机号（136****9999）
     *
     * @param phoneNumber
     * @return
     */
    public static String formatPhoneNumber(String phoneNumber) {
        // Keeps the first 3 chars and everything from index 7, so 13612349999 becomes 136****9999;
        // longer input keeps its extra tail, and shorter input is returned unmasked.
        if (phoneNumber.length() >= 11) {
            StringBuilder builder = new StringBuilder(phoneNumber.substring(0, 3));
            builder.append("****");
            builder.append(phoneNumber.substring(7));
            return builder.toString();
        } else {
            return phoneNumber;
        }
    }

    /***
     * 将Bitmap对象转化为base64字符串
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String base64Encode = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100, so any alpha channel is lost; toByteArray still works after
                // close because closing a ByteArrayOutputStream has no effect.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Base64.DEFAULT wraps the output at 76 characters per line and ends with a
                // newline.
                base64Encode = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // null when bitmap is null or an IOException was caught.
        return base64Encode;
    }

    /**
     * 检测是否中文名字
     *
     * @return
     */
    public static boolean isChineseName(String name) {
        // One or more characters, each in U+4E00 to U+9FA5 or the middle dot ·; an empty string
        // fails and null throws.
        if (name.matches("[\\u4e00-\\u9fa5·]+")) {
            return true;
        }
        return false;
    }

    /**
     * 格式化显示手机号为XXX XXXX XXXX
     */
    public static String formtPhone(String str) {
        // Null and strings of 3 chars or fewer come back unchanged; otherwise 3 chars, a space,
        // then groups of four, e.g. 13812345678 becomes 138 1234 5678, while 1381234 becomes 138
        // 1234 because formtInterval leaves four or fewer chars unsplit.
        if (str != null && str.length() > 3) {
            StringBuffer sb = new StringBuffer();
            sb.append(str.substring(0, 3)).append(" ");// 加上空格
            str = sb.append(formtInterval(str.substring(3, str.length()),
                    " ", 4)).toString();
        }
        return str;
    }

    /**
     * 在字符串重间隔拼入特定的字符串
     *
     * @param srcStr   原始字符串
     * @param sign     拼入的特定字符
     * @param interval 间隔多少个字符
     * @return 已经拼接好的新的字符串
     */
    public static String formtInterval(String srcStr, String sign,
                                       int interval) {
        // srcStr returns as is unless it is longer than interval and sign is non-null; pieces of
        // interval chars are joined by sign with none after the last, e.g. abcdefghij, -, 4 gives
        // abcd-efgh-ij. interval must be positive.
        if (srcStr != null && srcStr.length() > interval && sign != null) {

            StringBuffer sb = new StringBuffer();
            int length = srcStr.length();
            int offet = 0;
            for (int i = 0; i < length; i = i + interval) {
                // offet is assigned inside the condition; end is the piece end, clamped to length
                // for the final short piece.
                int end = (offet = i + interval) > length ? length : offet;
                sb.append(srcStr.substring(i, end));
                if (end < length) {
                    sb.append(sign);
                }
            }
            return sb.toString();
        }
        return srcStr;
    }

    /**
     * 过滤内容只保留中文汉字
     */
    public static String filterOfChinese(String preString) {
        // Null or empty input yields "", never null.
        if (StringUtil.isEmpty(preString)) {
            return "";
        }
        StringBuffer sb = new StringBuffer("");
        char[] preChar = preString.toCharArray();
        for (int i = 0, length = preChar.length; i < length; i++) {
            // Each char is tested alone through isChineseName, so the middle dot survives along
            // with the ideographs, e.g. x中·文y becomes 中·文.
            if (StringUtil.isChineseName(String.valueOf(preChar[i]))) {
                sb.append(preString.charAt(i));
            }
            continue;
        }
        return sb.toString();
    }



    /**
     * Whether pageUrl has the scheme, host and port of baseUrl; false when either is null.
     */
    public static boolean isSameOrigin(String pageUrl, String baseUrl) {
        if (pageUrl == null || baseUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        return TextUtils.equals(page.getScheme(), base.getScheme())
                && TextUtils.equals(page.getHost(), base.getHost())
                && page.getPort() == base.getPort();
    }
}
