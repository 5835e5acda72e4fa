/*
 * Turns a log Entry into one UTF-8 JSON object. The entry's own fields are copied, and any keys
 * that clash with the reserved time, msg and level are renamed. Those three keys are then filled
 * from the entry itself.
 */
package com.rentato.android.logger.formmatters;

import com.google.gson.Gson;
import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Fields;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

/**
 * Emits a JSON log entry.
 * <p/>
 * When Entry.Data contains "time", "msg" or "level" fields, it's prefixed with "fields.".
 */
public class FormatterJson extends IFormatter {

    public static final String LOG_TAG = "FormatterJson";

    /**
     * SimpleDateFormat is not thread-safe, so this one shared instance is used only inside the
     * synchronized block in format.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private Gson gson = new Gson();

    @Override
    public byte[] format(Entry e) throws UnsupportedEncodingException {

        // The prefixing below works on this copy, so e.data itself is only read and never changed.
        Fields data = new Fields();
        for (Map.Entry<String, Object> ent : e.data.entrySet()) {
            data.put(ent.getKey(), ent.getValue());
        }

        // This must run before the reserved keys are added below, or they would be renamed too.
        IFormatter.prefixFieldClashes(data);


        String time;
        synchronized (formatter) {
            time = formatter.format(e.time);
        }
        data.put("time", time);

        // A marker at index 0 does not count. For example, "a@#-b" becomes the JSON array
        // ["a","b"].
        if (e.message.indexOf("@#-") > 0) {
            data.put("msg", e.message.split("@#-"));
        } else {
            data.put("msg", e.message);
        }

        data.put("level", e.level);


        return gson.toJson(data).getBytes("utf-8");

    }
}
