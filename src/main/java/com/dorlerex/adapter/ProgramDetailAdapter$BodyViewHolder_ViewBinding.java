/*
 * Connects a body row's holder to its layout: the constructor fills the holder's title, schedule,
 * image and container fields from the given view, and unbind sets them back to null. ButterKnife's
 * required lookups stop with an exception when the layout has no view with one of these ids.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramDetailAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private ProgramDetailAdapter.BodyViewHolder target;

  public ProgramDetailAdapter$BodyViewHolder_ViewBinding(ProgramDetailAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.programTitle = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
    target.programSchedule = Utils.findRequiredViewAsType(source, R.id.programSchedule, "field 'programSchedule'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.programImage, "field 'imageView'", ImageView.class);
    target.container = Utils.findRequiredView(source, R.id.containerProgram, "field 'container'");
  }

  @Override
  public void unbind() {
    ProgramDetailAdapter.BodyViewHolder target = this.target;
    // Unbinding is one-shot: the target reference is cleared first, so a second call finds it null
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programTitle = null;
    target.programSchedule = null;
    target.imageView = null;
    target.container = null;
  }
}
