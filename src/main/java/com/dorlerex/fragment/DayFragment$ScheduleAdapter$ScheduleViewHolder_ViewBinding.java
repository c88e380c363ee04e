/*
 * Fills the view fields of a schedule row holder from the row's view and later clears them. The
 * constructor looks up five TextViews and one plain container by id and stores them on the holder.
 * ButterKnife's required lookups throw when an id is absent or the view has the wrong type, so a
 * layout mismatch fails here at bind time. unbind may run only once.
 */
package com.dorlerex.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class DayFragment$ScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private DayFragment.ScheduleAdapter.ScheduleViewHolder target;

  public DayFragment$ScheduleAdapter$ScheduleViewHolder_ViewBinding(
      DayFragment.ScheduleAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    target.btnNowPlaying = Utils.findRequiredViewAsType(source, R.id.btnNowPlaying, "field 'btnNowPlaying'", TextView.class);
    target.programTitle = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.btnSchedule = Utils.findRequiredViewAsType(source, R.id.btnSchedule, "field 'btnSchedule'", TextView.class);
    target.containerSchedule = Utils.findRequiredView(source, R.id.containerSchedule, "field 'containerSchedule'");
  }

  @Override
  public void unbind() {
    DayFragment.ScheduleAdapter.ScheduleViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping views alive after unbinding.
    target.btnNowPlaying = null;
    target.programTitle = null;
    target.startTime = null;
    target.endTime = null;
    target.btnSchedule = null;
    target.containerSchedule = null;
  }
}
