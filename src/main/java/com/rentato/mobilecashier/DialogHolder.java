/*
 * Lazily created, process-wide holder for a single ResultCallback. setController replaces any
 * earlier controller, and getController returns null until the first set. Callers use it to share
 * that one callback between parts of the cashier without passing it around.
 */
package com.rentato.mobilecashier;

import com.rentato.mobilecashier.callback.ResultCallback;

public class DialogHolder {
    private static DialogHolder instance;
    private ResultCallback controller;

    public static DialogHolder getInstance() {
        if (instance == null) {
            synchronized (DialogHolder.class) {
                if (instance == null) {
                    instance = new DialogHolder();
                }
            }
        }
        return instance;
    }

    public void setController(ResultCallback controller) {
        this.controller = controller;
    }

    public ResultCallback getController() {
        return controller;
    }
}
