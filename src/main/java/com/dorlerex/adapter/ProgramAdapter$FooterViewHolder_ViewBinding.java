/*
 * Connects a ProgramAdapter footer holder to its row: the letter badge, title, time and click
 * container. The constructor requires each view, and unbind nulls them after clearing the target,
 * so a second unbind throws.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.FooterViewHolder target;

  public ProgramAdapter$FooterViewHolder_ViewBinding(ProgramAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The field named imageView is looked up as a TextView; the adapter writes the first letter of
    // the title into it and gives it a background.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.containerProgram = Utils.findRequiredView(source, R.id.containerProgram, "field 'containerProgram'");
  }

  @Override
  public void unbind() {
    ProgramAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.time = null;
    target.containerProgram = null;
  }
}
