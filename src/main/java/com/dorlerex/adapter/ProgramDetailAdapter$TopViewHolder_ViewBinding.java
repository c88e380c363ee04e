/*
 * Connects the header row's holder to its layout: the constructor looks up the title, show time,
 * share buttons, summary, countdown fields and labels, countdown container and "more" link by id,
 * and unbind nulls them again. The adapter's binding code reads these fields, so they must be
 * filled before the holder is bound. A layout missing any of these ids makes the required lookups
 * throw while the holder is being built.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramDetailAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ProgramDetailAdapter.TopViewHolder target;

  public ProgramDetailAdapter$TopViewHolder_ViewBinding(ProgramDetailAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.programTitle = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
    target.programShowTime = Utils.findRequiredViewAsType(source, R.id.programShowTime, "field 'programShowTime'", TextView.class);
    target.shareFacebook = Utils.findRequiredViewAsType(source, R.id.shareFacebook, "field 'shareFacebook'", TextView.class);
    target.shareTwitter = Utils.findRequiredViewAsType(source, R.id.shareTwitter, "field 'shareTwitter'", TextView.class);
    target.programDescription = Utils.findRequiredViewAsType(source, R.id.programDescription, "field 'programDescription'", TextView.class);
    target.textViewDay = Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'textViewDay'", TextView.class);
    target.textViewHour = Utils.findRequiredViewAsType(source, R.id.textViewHour, "field 'textViewHour'", TextView.class);
    target.textViewMinute = Utils.findRequiredViewAsType(source, R.id.textViewMinute, "field 'textViewMinute'", TextView.class);
    // The day label field is filled from the id textView5, whose name does not follow the field's
    // name.
    target.tvDayLabel = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'tvDayLabel'", TextView.class);
    target.tvHourLabel = Utils.findRequiredViewAsType(source, R.id.textViewHourLabel, "field 'tvHourLabel'", TextView.class);
    target.tvMinuteLabel = Utils.findRequiredViewAsType(source, R.id.textViewMinuteLabel, "field 'tvMinuteLabel'", TextView.class);
    // The countdown container is looked up as a plain View with no type check, because it is only
    // shown or hidden.
    target.timer = Utils.findRequiredView(source, R.id.timer, "field 'timer'");
    target.textViewTvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'textViewTvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind throws "Bindings
    // already cleared." rather than touching a stale holder.
    this.target = null;

    target.programTitle = null;
    target.programShowTime = null;
    target.shareFacebook = null;
    target.shareTwitter = null;
    target.programDescription = null;
    target.textViewDay = null;
    target.textViewHour = null;
    target.textViewMinute = null;
    target.tvDayLabel = null;
    target.tvHourLabel = null;
    target.tvMinuteLabel = null;
    target.timer = null;
    target.textViewTvMore = null;
  }
}
