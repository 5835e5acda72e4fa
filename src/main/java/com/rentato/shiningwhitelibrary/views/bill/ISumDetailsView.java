/*
 * A single no-argument success callback for a sum-details screen.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.views.IView;

public interface ISumDetailsView  extends IView {

    void success();

}
