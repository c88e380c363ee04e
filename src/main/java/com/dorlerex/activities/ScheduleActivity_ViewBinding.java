/*
 * Finds the toolbar, tab layout and view pager in the source view and stores each one in the
 * matching ScheduleActivity field. unbind nulls those fields and throws if it is called a second
 * time.
 */
package com.dorlerex.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlerex.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above detect a repeated unbind.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
