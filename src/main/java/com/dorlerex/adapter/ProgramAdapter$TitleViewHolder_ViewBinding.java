/*
 * Connects a ProgramAdapter title holder to its single title TextView, and unbind clears that
 * field; after the first unbind the target is null and further calls throw.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.TitleViewHolder target;

  public ProgramAdapter$TitleViewHolder_ViewBinding(ProgramAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
  }
}
