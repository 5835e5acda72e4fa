/*
 * Callback pair a caller implements to hear about opening and closing.
 */
package com.telterel.base;

public interface OpenCloseListener {
    void onOpen();

    void onClose();
}
