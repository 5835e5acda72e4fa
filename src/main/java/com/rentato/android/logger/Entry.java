/*
 * A log record builder that carries a Fields map. For each logging call that passes the owning
 * Logger's level, it makes a fresh Entry sharing that map, stamps the tag, level, message and
 * time, and queues it on a static five-thread pool. Each task fires the Logger's hooks for the
 * level, then formats the entry and writes it under a lock on the LOG_TAG constant, so writes from
 * all entries are serialized, though tasks may finish in any order. withField and withFields
 * return new entries and leave this one unchanged.
 */
package com.rentato.android.logger;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Entry implements ILog {
    /**
     * Placed between arguments by sprint.
     */
    public static final String MessageSeparator = "@#-";
    public static final String LOG_TAG = "Entry";

    /**
     * Shared by every Entry of every logger for the life of the process.
     */
    private static ExecutorService singleExcutor = Executors.newFixedThreadPool(5);

    private Logger std;

    public Fields data;
    public Level level;
    public String message;
    public Date time;

    private String tag;

    protected Entry(Logger std) {
        this(std, new Fields());
    }

    private Entry(Logger std, Fields fields) {
        this.std = std;
        this.data = fields;
    }

    /**
     * Uses the Logger's formatter at the moment of the call, which in log happens on the worker
     * thread after queuing.
     */
    protected byte[] reader() throws IOException {
        return std.formatter.format(this);
    }

    public String string() throws IOException {
        return new String(reader());
    }

    /**
     * Message state is stored on a separate Entry per call before queuing, so each task reads its
     * own values.
     */
    private void log(String tag, Level level, String message) {
        // The new Entry takes the same Fields object, not a copy, so later changes to that map are
        // seen by queued tasks.
        final Entry entry = new Entry(std, data);
        entry.tag = tag;
        entry.level = level;
        entry.message = message;
        entry.time = new Date();
        singleExcutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    std.hooks.fire(entry.level, entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Locks on a string constant shared by every Entry, so only one write runs at a
                // time across all loggers.
                synchronized (LOG_TAG) {
                    try {
                        std.out.write(entry.tag, entry.level, entry.reader());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Joins each argument's toString with MessageSeparator and trims the trailing one; ("a", 1)
     * gives "a@#-1", no arguments give "", and a null argument throws.
     */
    private String sprint(Object... args) {
        String message_ = "";
        if (args.length != 0) {
            StringBuffer sb = new StringBuffer();
            for (Object arg : args) {
                sb.append(arg.toString() + Entry.MessageSeparator);
            }
            message_ = sb.substring(0, sb.length() - Entry.MessageSeparator.length());
        }
        return message_;
    }

    @Override
    public Entry withField(String key, Object value) {
        // Wraps the single pair in an anonymous Fields subclass and merges it.
        return withFields(new Fields() {{
            put(key, value);
        }});
    }

    @Override
    public Entry withFields(Fields fields) {
        // Take two maps of fields and merge them.
        Fields data = new Fields();
        // Existing fields are copied first and the given ones second, so on a duplicate key the
        // given value wins while the key keeps its original insertion position.
        for (Map.Entry<String, Object> field : this.data.entrySet()) {
            data.put(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            data.put(field.getKey(), field.getValue());
        }
        return new Entry(std, data);
    }

    @Override
    public void v(String tag, Object... args) {
        // Each level method compares the Logger's current level number with its own: with
        // Level_Info (3) set, v (5) and d (4) are dropped while i, w, e and p are logged; p at 0
        // always passes.
        if (std.level.getLevel() >= Level.Level_Verbose.getLevel()) {
            log(tag, Level.Level_Verbose, sprint(args));
        }
    }

    @Override
    public void d(String tag, Object... args) {
        if (std.level.getLevel() >= Level.Level_Debug.getLevel()) {
            log(tag, Level.Level_Debug, sprint(args));
        }
    }

    @Override
    public void i(String tag, Object... args) {
        if (std.level.getLevel() >= Level.Level_Info.getLevel()) {
            log(tag, Level.Level_Info, sprint(args));
        }
    }

    @Override
    public void w(String tag, Object... args) {
        if (std.level.getLevel() >= Level.Level_Warn.getLevel()) {
            log(tag, Level.Level_Warn, sprint(args));
        }
    }

    @Override
    public void e(String tag, Object... args) {
        if (std.level.getLevel() >= Level.Level_Error.getLevel()) {
            log(tag, Level.Level_Error, sprint(args));
        }
    }

    @Override
    public void p(String tag, Object... args) {
        if (std.level.getLevel() >= Level.Level_Panic.getLevel()) {
            log(tag, Level.Level_Panic, sprint(args));
        }
    }
}
