/*
 * Base type for formatters that turn an Entry into bytes. It also holds a shared helper that moves
 * caller fields named time, msg or level under a "fields." prefix, so they do not collide with the
 * keys formatters write.
 */
package com.rentato.android.logger.formmatters;

import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Fields;

import java.io.IOException;

public abstract class IFormatter {


    /**
     * Format line.
     */
    public abstract byte[] format(Entry e) throws IOException;


    /**
     * For example, {"time": 5, "x": 1} becomes {"fields.time": 5, "x": 1}. Other keys are left
     * untouched.
     */
    public static void prefixFieldClashes(Fields data) {
        if (data.containsKey("time")) {
            data.put("fields." + "time", data.get("time"));
            data.remove("time");
        }

        if (data.containsKey("msg")) {
            data.put("fields." + "msg", data.get("msg"));
            data.remove("msg");
        }

        if (data.containsKey("level")) {
            data.put("fields." + "level", data.get("level"));
            data.remove("level");
        }

    }

}
