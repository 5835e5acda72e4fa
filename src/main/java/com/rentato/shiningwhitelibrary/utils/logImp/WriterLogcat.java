/*
 * Decodes a log payload as UTF-8 and sends it to Android logcat. Text longer than 3500 characters
 * is first cut into pieces, breaking after a newline where one is found. Each piece goes to the
 * logcat call matching the level, with a one-letter level suffix added to the tag.
 */
package com.rentato.shiningwhitelibrary.utils.logImp;

import android.util.Log;

import com.rentato.android.logger.Level;
import com.rentato.android.logger.writers.IWriter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Logcat输出类
 */
public class WriterLogcat implements IWriter {
    /**
     * Most characters sent in one logcat call; longer text is handed to subLogcatMsg for
     * splitting.
     */
    private static final int LogMaxSize = 3500;

    @Override
    public void write(String logTag, Level level, byte[] message) {
        String msg;
        try {
            msg = new String(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        List<String> subMessage = subLogcatMsg(LogMaxSize, msg);
        for (String oneSubMsg : subMessage) {
            // A level without a case here produces no logcat output for any piece.
            switch (level) {
                case Level_Verbose:
                    Log.v(logTag + "-v", oneSubMsg);
                    break;
                case Level_Debug:
                    Log.d(logTag + "-d", oneSubMsg);
                    break;
                case Level_Info:
                    Log.i(logTag + "-i", oneSubMsg);
                    break;
                case Level_Warn:
                    Log.w(logTag + "-w", oneSubMsg);
                    break;
                case Level_Error:
                    Log.e(logTag + "-e", oneSubMsg);
                    break;
                case Level_Panic:
                    Log.wtf(logTag + "-p", oneSubMsg);
                    break;
            }
        }
    }

    public static final String SubChar = "\n";

    /**
     * 分割logcat太长消息，优先尝试按换行分割。
     *
     * @param maxCount 每段消息的最大长度。
     * @param msg 要分割的消息。
     * @return 分割之后的消息列表。
     */
    protected List<String> subLogcatMsg(int maxCount, String msg) {
        List<String> subMessage = new ArrayList<>();
        StringBuffer sb = new StringBuffer(msg);
        // Each pass cuts one piece from the front of the buffer until the rest fits in maxCount.
        while (sb.length() > maxCount) {
            // Searches backward from index maxCount, so a newline sitting exactly at maxCount is
            // still found.
            int splitPos = sb.lastIndexOf(SubChar, maxCount);
            // A result of -1 (no newline) or 0 (newline only at the very start) falls back to a
            // hard cut at maxCount.
            if (splitPos <= 0) {
                splitPos = maxCount;
            } else {
                // Moves past the newline so that it ends the current piece. Example with maxCount
                // 10 and "abc\ndefghijklmn": the newline at 3 gives "abc\n", then "defghijklm" is
                // a hard cut, then "n" is left.
                splitPos++;
            }
            subMessage.add(sb.substring(0, splitPos));
            sb.delete(0, splitPos);
        }
        // The remainder is always added, so an empty message still yields one empty piece.
        subMessage.add(sb.toString());
        return subMessage;
    }
}
