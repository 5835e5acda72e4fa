/*
 * Callbacks StartPresenter sends back to the start screen: update-check outcome and whether stored
 * user data was refreshed.
 */
package com.norsarel.fanbeiapp.module.start;

import com.norsarel.fanbeiapp.repository.json.CheckUpdate;

public interface StartContract {

    interface View2 {

        void showUpdate(CheckUpdate mCheckUpdate);

        void onNoUpdate();

        void onUserReady();

        void onUserNotReady();

    }
}
