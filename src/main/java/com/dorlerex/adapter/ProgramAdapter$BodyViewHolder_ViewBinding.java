/*
 * Connects a ProgramAdapter body holder to its alphabet spinner: the constructor requires a
 * Spinner under that id and stores it, and unbind clears the field. Only the first unbind call
 * succeeds, because the target is nulled first.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.BodyViewHolder target;

  public ProgramAdapter$BodyViewHolder_ViewBinding(ProgramAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.spinnerAlphabet = Utils.findRequiredViewAsType(source, R.id.spinnerAlphabet, "field 'spinnerAlphabet'", Spinner.class);
  }

  @Override
  public void unbind() {
    ProgramAdapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAlphabet = null;
  }
}
