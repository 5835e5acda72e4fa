/*
 * Runtime configuration for a logger: where output goes, how entries are formatted, the level
 * threshold, and the hooks fired per entry.
 */
package com.rentato.android.logger;

import com.rentato.android.logger.formmatters.IFormatter;
import com.rentato.android.logger.hook.IHook;
import com.rentato.android.logger.writers.IWriter;

public interface ISetting {
    void setOutput(IWriter out);

    void setFormatter(IFormatter formatter);

    void setLevel(Level level);

    Level getLevel();

    void addHook(IHook hook);
}
