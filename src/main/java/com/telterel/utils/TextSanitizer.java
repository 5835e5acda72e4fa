package com.telterel.utils;

/**
 * 去掉提交内容中服务端无法保存的字符：表情等辅助平面字符和控制字符（保留换行）
 */
public class TextSanitizer {
    public static String stripInvalidChars(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isSupplementaryCodePoint(cp) || (Character.isISOControl(cp) && cp != '\n')
                    || Character.getType(cp) == Character.OTHER_SYMBOL) {
                continue;
            }
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
