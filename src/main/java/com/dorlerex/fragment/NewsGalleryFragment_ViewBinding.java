/*
 * Binds NewsGalleryFragment's single image field by id and clears it on unbind. A missing view
 * makes binding throw, and so does unbinding twice.
 */
package com.dorlerex.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class NewsGalleryFragment_ViewBinding implements Unbinder {
  private NewsGalleryFragment target;

  public NewsGalleryFragment_ViewBinding(NewsGalleryFragment target, View source) {
    this.target = target;

    target.ivNewsImage = Utils.findRequiredViewAsType(source, R.id.ivNewsImage, "field 'ivNewsImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsImage = null;
  }
}
