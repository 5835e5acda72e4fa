/*
 * Wires the content_text and right_icon views of a row into a TextStringAdapter.TextHolder, and
 * later releases them. The constructor looks up both views and fails if either is missing or of
 * the wrong type. unbind nulls both holder fields and the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.norsarel.fanbeiapp.module.shangquantab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class TextStringAdapter$TextHolder_ViewBinding implements Unbinder {
	private TextStringAdapter.TextHolder target;

	@UiThread
	public TextStringAdapter$TextHolder_ViewBinding(TextStringAdapter.TextHolder holder, View view) {
		target = holder;
		holder.contentText = Utils.findRequiredViewAsType(view, R.id.content_text, "field 'contentText'", TextView.class);
		holder.rightIcon = Utils.findRequiredViewAsType(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TextStringAdapter.TextHolder holder = target;
		// A null target means unbind already ran once for this holder.
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target = null;
			holder.contentText = null;
			holder.rightIcon = null;
		}
	}
}
