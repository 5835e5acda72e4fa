/*
 * Logging calls shared by Logger and Entry: attach structured fields, then log a tag and arguments
 * at one of six levels.
 */
package com.rentato.android.logger;

public interface ILog {
    Entry withField(String key, Object value);

    Entry withFields(Fields fields);

    void v(String tag,  Object... args);

    void d(String tag,  Object... args);

    void i(String tag, Object... args);

    void w(String tag,Object... args);

    void e(String tag, Object... args);

    void p(String tag,  Object... args);
}
