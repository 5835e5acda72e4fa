/*
 * Six severities numbered from 5 (verbose) down to 0 (panic). A message is logged when the
 * configured level's number is at least its own, so higher settings let more through.
 */
package com.rentato.android.logger;

public enum Level {

    Level_Verbose(5),
    Level_Debug(4),
    Level_Info(3),
    Level_Warn(2),
    Level_Error(1),
    Level_Panic(0);


    private final int mLevel;

    Level(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Lowercase names for output; the default branch is never reached for these six constants.
     */
    public String getLevelName() {
        switch (this) {
            case Level_Verbose:
                return "verbose";
            case Level_Debug:
                return "debug";
            case Level_Info:
                return "info";
            case Level_Warn:
                return "warning";
            case Level_Error:
                return "error";
            case Level_Panic:
                return "panic";
            default:
                return "unknown";
        }
    }

}
