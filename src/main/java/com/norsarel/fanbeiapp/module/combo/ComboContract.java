/*
 * Declares the view callbacks of the combo detail screen: showing the package detail, showing the
 * purchase check result, and a content-state hook.
 */
package com.norsarel.fanbeiapp.module.combo;

import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;

public interface ComboContract {
    interface ComboView{
        void showPackageDetail(PackageWrapper packageWrapper);
        void showPurchaseResult(PackageAuthBean packageAuthBean);
        void showContent();
    }
}
