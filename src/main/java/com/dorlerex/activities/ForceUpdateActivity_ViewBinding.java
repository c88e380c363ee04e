/*
 * Binds the version text view and the update button of ForceUpdateActivity, and undoes both on
 * unbind. The one-argument constructor searches the window's decor view. Button clicks go through
 * a debouncing listener to target.btnUpdate. The button view is kept so that unbind can remove its
 * listener.
 */
package com.dorlerex.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  private ForceUpdateActivity target;

  private View btnUpdateView;

  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'btnUpdate'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdateActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
