/*
 * Looks up the textViewError and progressBar views in source by id and stores them in the holder's
 * fields. A missing view fails the lookup. unbind clears the fields once, and any further call
 * throws IllegalStateException.
 */
package com.dorlerex.endlessrecycler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class EndlessRecyclerAdapter$EndlessItemViewHolder_ViewBinding implements Unbinder {
  private EndlessRecyclerAdapter.EndlessItemViewHolder target;

  public EndlessRecyclerAdapter$EndlessItemViewHolder_ViewBinding(EndlessRecyclerAdapter.EndlessItemViewHolder target,
      View source) {
    this.target = target;

    target.textViewError = Utils.findRequiredView(source, R.id.textViewError, "field 'textViewError'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    EndlessRecyclerAdapter.EndlessItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.textViewError = null;
    target.progressBar = null;
  }
}
