/*
 * Connects MainActivity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. Every lookup is required: a missing id or a view of the wrong type throws while binding,
 * so a layout change shows up at once. unbind nulls all fourteen fields, and a second call throws
 * IllegalStateException.
 */
package com.dorlerex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.dorlerex.R;
import com.dorlerex.customview.VisualizerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinateLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerlayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // These fields are declared as plain View, so no type check is needed for them.
    target.imageView = Utils.findRequiredView(source, R.id.ivLive, "field 'imageView'");
    target.showList = Utils.findRequiredView(source, R.id.viewShows, "field 'showList'");
    target.newsList = Utils.findRequiredView(source, R.id.viewNews, "field 'newsList'");
    target.reminder = Utils.findRequiredView(source, R.id.viewReminder, "field 'reminder'");
    target.allSchedule = Utils.findRequiredView(source, R.id.allSchedule, "field 'allSchedule'");
    target.tvCurrentProgram = Utils.findRequiredViewAsType(source, R.id.tvCurrentProgram, "field 'tvCurrentProgram'", TextView.class);
    target.tvPlayIcon = Utils.findRequiredViewAsType(source, R.id.tvPlayIcon, "field 'tvPlayIcon'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.visualizerView = Utils.findRequiredViewAsType(source, R.id.visualizerView, "field 'visualizerView'", VisualizerView.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above
    // instead of running twice.
    this.target = null;

    target.coordinateLayout = null;
    target.recyclerView = null;
    target.drawerlayout = null;
    target.navView = null;
    target.imageView = null;
    target.showList = null;
    target.newsList = null;
    target.reminder = null;
    target.allSchedule = null;
    target.tvCurrentProgram = null;
    target.tvPlayIcon = null;
    target.tvDuration = null;
    target.visualizerView = null;
    target.bannerAdContainer = null;
  }
}
