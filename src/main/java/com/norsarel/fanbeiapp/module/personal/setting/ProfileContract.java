/*
 * Callbacks the profile presenter fires after an avatar update or logout succeeds.
 */
package com.norsarel.fanbeiapp.module.personal.setting;

public interface ProfileContract {
    interface ProfileView {
        void onAvatarUpdated();
        // 退出登录
        void onLogoutSucceeded();
    }
}
