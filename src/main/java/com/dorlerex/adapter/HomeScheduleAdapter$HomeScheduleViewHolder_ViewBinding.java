/*
 * Connects a HomeScheduleViewHolder's fields to views found by id in its item layout, and clears
 * them again on unbind. The constructor must run before the holder reads startTime, endTime, title
 * or containerSchedule. unbind may be called once, since a second call finds the stored target
 * null and throws.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class HomeScheduleAdapter$HomeScheduleViewHolder_ViewBinding implements Unbinder {
  private HomeScheduleAdapter.HomeScheduleViewHolder target;

  @UiThread
  public HomeScheduleAdapter$HomeScheduleViewHolder_ViewBinding(
      HomeScheduleAdapter.HomeScheduleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and puts
    // the quoted field name in that error message.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.containerSchedule = Utils.findRequiredView(source, R.id.containerSchedule, "field 'containerSchedule'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScheduleAdapter.HomeScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.title = null;
    target.containerSchedule = null;
  }
}
