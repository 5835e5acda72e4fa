package com.rentato.android.logger.formmatters;

import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Fields;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

/**
 * Emits a log entry as one line of key=value pairs: time, level and msg, then the entry's fields
 * in the order they were added.
 * <p/>
 * When Entry.Data contains "time", "msg" or "level" fields, it's prefixed with "fields.".
 */
public class FormatterText extends IFormatter {

    /**
     * Tag name for this formatter's log output.
     */
    public static final String LOG_TAG = "FormatterText";

    @Override
    public byte[] format(Entry e) throws UnsupportedEncodingException {

        Fields data = new Fields();
        data.putAll(e.data);
        IFormatter.prefixFieldClashes(data);

        StringBuilder sb = new StringBuilder();
        // A format instance per line: entries are formatted on several threads at once.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        sb.append("time=").append(timeFormat.format(e.time));
        sb.append(" level=").append(e.level.getLevelName());
        // The parts of a message joined with "@#-" are written apart with spaces: "a@#-b" gives
        // "a b".
        sb.append(" msg=").append(e.message.replace(Entry.MessageSeparator, " "));
        for (Map.Entry<String, Object> field : data.entrySet()) {
            sb.append(' ').append(field.getKey()).append('=').append(field.getValue());
        }

        return sb.toString().getBytes("utf-8");
    }
}
