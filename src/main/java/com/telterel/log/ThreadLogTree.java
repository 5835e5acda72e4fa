package com.telterel.log;

/**
 * A {@link e.a.a_2.a_3} which prefixes the tag with the current thread name
 * and appends the line number to the stack element tag.
 */
public class ThreadLogTree extends e.a.a_2.a_3 {
    @Override
    protected void a(int priority, String tag, String message, Throwable t) {
        // A null tag stays null instead of becoming "<main> null"; tag "Api" on the main thread
        // becomes "<main> Api".
        if (tag != null) {
            tag = "<" + Thread.currentThread().getName() + "> " + tag;
        }

        super.a(priority, tag, message, t);
    }

    @Override protected String a(StackTraceElement element) {
        // The line number is negative when unknown, giving e.g. "(Line -1)".
        return super.a(element)+
                "(Line "+element.getLineNumber()+")";
    }
}
