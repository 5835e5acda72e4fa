/*
 * Declares the success callbacks a message list screen gets after loading messages, deleting them
 * or marking them read.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import com.norsarel.fanbeiapp.repository.json.MessageListBean;

public interface MessageContract {
    interface MessageView {
        void onMessagesLoaded(MessageListBean messageList);
        void onDeleteSuccess();
        void onMarkReadSuccess();
    }
}
