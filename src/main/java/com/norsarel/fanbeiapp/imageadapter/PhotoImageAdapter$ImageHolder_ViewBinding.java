/*
 * Looks up the holder's two image views in the item layout and stores them in the holder's fields;
 * unbind clears those fields.
 */
package com.norsarel.fanbeiapp.imageadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class PhotoImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private PhotoImageAdapter.ImageHolder target;

  @UiThread
  public PhotoImageAdapter$ImageHolder_ViewBinding(PhotoImageAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind call hit the
    // IllegalStateException guard.
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
