/*
 * Root logger holding the writer, formatter, level threshold and hooks that every Entry it creates
 * reads through its std reference. Level methods test the threshold first, so a filtered call
 * builds no Entry, then delegate to a fresh empty Entry that checks again and queues the write.
 * withField and withFields start entries with fields. Setters and getLevel synchronize on the
 * instance, while the logging path reads the fields directly.
 */
package com.rentato.android.logger;

import com.rentato.android.logger.formmatters.IFormatter;
import com.rentato.android.logger.hook.HooksLevel;
import com.rentato.android.logger.hook.IHook;
import com.rentato.android.logger.writers.IWriter;

public class Logger implements ILog, ISetting {

    protected IWriter out;
    protected IFormatter formatter;
    protected Level level;
    /**
     * Set by the constructor and extended in place by addHook; Entry fires it by level before each
     * write.
     */
    protected HooksLevel hooks;

    /**
     * All four values are stored as given; out, formatter and hooks are used for every logged
     * entry.
     */
    public Logger(IWriter out, IFormatter formatter, Level level, HooksLevel hooks) {
        this.out = out;
        this.formatter = formatter;
        this.level = level;
        this.hooks = hooks;
    }

    @Override
    public void setOutput(IWriter out) {
        synchronized (this) {
            this.out = out;
        }
    }

    @Override
    public void setFormatter(IFormatter formatter) {
        synchronized (this) {
            this.formatter = formatter;
        }
    }

    @Override
    public void setLevel(Level level) {
        synchronized (this) {
            this.level = level;
        }
    }

    @Override
    public Level getLevel() {
        synchronized (this) {
            return this.level;
        }
    }

    @Override
    public void addHook(IHook hook) {
        synchronized (this) {
            this.hooks.add(hook);
        }
    }

    @Override
    public Entry withField(String key, Object value) {
        // Starts from an empty field map, so the returned Entry holds only this pair.
        return new Entry(this).withField(key, value);
    }

    @Override
    public Entry withFields(Fields fields) {
        return new Entry(this).withFields(fields);
    }

    @Override
    public void v(String tag, Object... args) {
        // Same threshold test that Entry.v repeats; doing it here skips creating an Entry for
        // filtered messages.
        if (level.getLevel() >= Level.Level_Verbose.getLevel()) {
            new Entry(this).v(tag, args);
        }
    }

    @Override
    public void d(String tag, Object... args) {
        if (level.getLevel() >= Level.Level_Debug.getLevel()) {
            new Entry(this).d(tag, args);
        }
    }

    @Override
    public void i(String tag, Object... args) {
        if (level.getLevel() >= Level.Level_Info.getLevel()) {
            new Entry(this).i(tag, args);
        }
    }

    @Override
    public void w(String tag, Object... args) {
        if (level.getLevel() >= Level.Level_Warn.getLevel()) {
            new Entry(this).w(tag, args);
        }
    }

    @Override
    public void e(String tag, Object... args) {
        if (level.getLevel() >= Level.Level_Error.getLevel()) {
            new Entry(this).e(tag, args);
        }
    }

    @Override
    public void p(String tag, Object... args) {
        if (level.getLevel() >= Level.Level_Panic.getLevel()) {
            new Entry(this).p(tag, args);
        }
    }
}
