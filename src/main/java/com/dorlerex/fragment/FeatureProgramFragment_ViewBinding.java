/*
 * Fills FeatureProgramFragment's four view fields by id and later clears them. Required lookups
 * throw when an id is missing or the view type is wrong. After unbind, the target is dropped and a
 * second unbind throws.
 */
package com.dorlerex.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class FeatureProgramFragment_ViewBinding implements Unbinder {
  private FeatureProgramFragment target;

  public FeatureProgramFragment_ViewBinding(FeatureProgramFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    FeatureProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on its views.
    target.imageView = null;
    target.title = null;
    target.time = null;
    target.container = null;
  }
}
