/*
 * Callback that HooksLevel runs for each entry logged at one of the levels it returns.
 */
package com.rentato.android.logger.hook;

import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Level;

public interface IHook {

    void fire(Entry entry);

    Level[] levels();
}
