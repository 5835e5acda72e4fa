package com.telterel.log;

/**
 * A {@link timber.log.Timber.DebugTree} which prefixes the tag with the current thread name
 * and appends the line number to the stack element tag.
 */
public class ThreadLogTree extends timber.log.Timber.DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A null tag stays null instead of becoming "<main> null"; tag "Api" on the main thread
        // becomes "<main> Api".
        if (tag != null) {
            tag = "<" + Thread.currentThread().getName() + "> " + tag;
        }

        super.log(priority, tag, message, t);
    }

    @Override protected String createStackElementTag(StackTraceElement element) {
        // The line number is negative when unknown, giving e.g. "(Line -1)".
        return super.createStackElementTag(element)+
                "(Line "+element.getLineNumber()+")";
    }
}
