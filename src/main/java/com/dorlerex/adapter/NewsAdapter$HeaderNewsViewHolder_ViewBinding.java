/*
 * Binds a HeaderNewsViewHolder's ViewPager and CircleIndicator by id and clears both on unbind.
 * The holder's constructor needs both set right after binding, when it attaches the pager adapter
 * and ties the indicator to the pager.
 */
package com.dorlerex.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

import me.relex.circleindicator.CircleIndicator;

public class NewsAdapter$HeaderNewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.HeaderNewsViewHolder target;

  @UiThread
  public NewsAdapter$HeaderNewsViewHolder_ViewBinding(NewsAdapter.HeaderNewsViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.newsViewpager, "field 'viewPager'", ViewPager.class);
    // Throws if the indicator id is missing or the view is not a CircleIndicator, and names the
    // field in the message.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.HeaderNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
