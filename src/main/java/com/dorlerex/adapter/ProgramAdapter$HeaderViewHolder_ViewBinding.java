/*
 * Connects a ProgramAdapter header holder to its ViewPager and CircleIndicator; both must exist
 * with those types or construction throws. unbind clears the target first and then both fields, so
 * it can run only once.
 */
package com.dorlerex.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

import me.relex.circleindicator.CircleIndicator;

public class ProgramAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.HeaderViewHolder target;

  public ProgramAdapter$HeaderViewHolder_ViewBinding(ProgramAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.programViewpager, "field 'viewPager'", ViewPager.class);
    // The holder's constructor uses both fields right after binding, so they must be filled here
    // before it wires the pager to the indicator.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    ProgramAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
