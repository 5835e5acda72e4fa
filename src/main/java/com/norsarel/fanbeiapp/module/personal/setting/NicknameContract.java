package com.norsarel.fanbeiapp.module.personal.setting;

public class NicknameContract {

    /**
     * Implemented by NicknameSettingActivity; called only after the server accepts the new alias.
     */
    interface NicknameView {
        void onNicknameSaved();
    }
}
