/*
 * Marker view interface for the intro screen; it adds nothing to IView.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.views.IView;

public interface IOpenExplainView extends IView {


}
