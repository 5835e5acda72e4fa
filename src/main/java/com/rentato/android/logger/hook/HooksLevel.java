/*
 * Groups hooks by the levels each one declares. Firing a level runs every hook registered for it,
 * in registration order.
 */
package com.rentato.android.logger.hook;

import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Level 事件 hook 类型
 *
 */
public class HooksLevel extends HashMap<Level, List<IHook>> {


    /**
     * A hook that lists two levels is stored in both lists. Adding the same hook twice makes it
     * fire twice.
     */
    public void add(IHook hook) {
        for (Level level : hook.levels()) {
            List<IHook> hooksLocal;
            if (this.containsKey(level)) {
                hooksLocal = this.get(level);
            } else {
                hooksLocal = new ArrayList<>();
            }
            hooksLocal.add(hook);
            this.put(level, hooksLocal);
        }
    }

    public void fire(Level level, com.rentato.android.logger.Entry entry) {

        // A level with no registered hook is ignored.
        if (this.containsKey(level)) {
            for (IHook hook : this.get(level)) {
                hook.fire(entry);
            }
        }
    }


}
