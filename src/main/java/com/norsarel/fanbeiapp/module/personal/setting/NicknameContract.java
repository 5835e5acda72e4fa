package com.norsarel.fanbeiapp.module.personal.setting;

public class NicknameContract {

    /**
     * Implemented by NicknameSettingActivity: onNicknameSaved after the server accepts the new
     * alias, onNicknameFailed when the request fails or the server rejects it.
     */
    interface NicknameView {
        void onNicknameSaved();

        void onNicknameFailed();
    }
}
