/*
 * Prints formatted log lines to standard output. Each line is decoded as UTF-8 and cut into pieces
 * of at most 3500 characters, cutting just after a newline where possible.
 */
package com.rentato.android.logger.writers;

import com.rentato.android.logger.Level;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stdout writer.
 */
public class WriterStdout implements IWriter {

    private static final int LogMaxSize         = 3500;  // 设置单挑日志message 限制大小， 防止 logcat print log 不全

    public static final String SubChar         = "\n";      // 分割字符

    @Override
    public void write(String tag, Level level,byte[] line) {

        String content = null;
        try {
            // If decoding fails, the stack trace is printed and the line is dropped without any
            // output.
            content = new String(line,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        List<String> msgList =  subLogcatMsg(LogMaxSize,content);

        System.out.println("\nTag: "+ tag);
        for (String msg : msgList) {
            System.out.println(msg);
        }


    }
    /**
     *  分割logMessage， 防止输出不完整
     *
     * @param maxSize 分割尺寸
     * @param message  要分割的原始 message
     * @return 分割后的字符串数组
     */
    protected List<String> subLogcatMsg(int maxSize,String message){
        List<String> msgList = new ArrayList<String>();

        StringBuffer stringBuffer = new StringBuffer(message);
        while (stringBuffer.length() > maxSize) {

            // The search goes backwards from index maxSize. A newline found there stays at the end
            // of the first piece. With no newline, or one only at index 0, the cut falls at
            // exactly maxSize. Example: with maxSize 10 and a newline at 6, the first piece is 7
            // characters long.
            int tempIndex = stringBuffer.lastIndexOf(SubChar, maxSize);
            tempIndex = tempIndex <= 0 ? maxSize :tempIndex + 1;


            String tempMessage = stringBuffer.substring(0, tempIndex);
            msgList.add(tempMessage);
            stringBuffer.delete(0, tempIndex);


        }
        // The remainder is always added, so an empty message yields a list holding one empty
        // string.
        msgList.add(stringBuffer.toString());
        return msgList;

    }
}
