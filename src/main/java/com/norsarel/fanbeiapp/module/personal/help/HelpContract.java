/*
 * Declares the callbacks HelpPresenter uses to hand help data, or a load failure, back to its
 * view.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import com.norsarel.fanbeiapp.repository.json.HelpBean;

/**
 * 帮助中心
 */

public interface HelpContract {
    interface View2 {
        void showHelpList(HelpBean helpBean);
        void showError();
    }
}
