/*
 * Callbacks through which the presenter hands the submit result and the loaded feedback list back
 * to the screen.
 */
package com.norsarel.fanbeiapp.module.suggest;

import com.norsarel.fanbeiapp.repository.json.SuggestBean;
import com.norsarel.fanbeiapp.repository.json.SuggestInfo;

import java.util.List;

public interface SuggestContract {
    public interface SuggestView {

        void onSubmitSuccess(SuggestBean bean);

        void onListLoaded(List<SuggestInfo> list);
    }
}
