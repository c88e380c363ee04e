/*
 * Links a FooterNewsViewHolder's image, category, title, date and container fields to views found
 * by id in the footer row layout, and clears them on unbind. FooterNewsViewHolder's constructor
 * runs this binding before it attaches its container click handler, which needs container to be
 * set.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class NewsAdapter$FooterNewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.FooterNewsViewHolder target;

  @UiThread
  public NewsAdapter$FooterNewsViewHolder_ViewBinding(NewsAdapter.FooterNewsViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageNews, "field 'imageView'", ImageView.class);
    target.textNewsCategory = Utils.findRequiredViewAsType(source, R.id.textNewsCategory, "field 'textNewsCategory'", TextView.class);
    target.textNewsTitle = Utils.findRequiredViewAsType(source, R.id.textNewsTitle, "field 'textNewsTitle'", TextView.class);
    target.textNewsDate = Utils.findRequiredViewAsType(source, R.id.textNewsDate, "field 'textNewsDate'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.FooterNewsViewHolder target = this.target;
    // The target is read into a local and the field is nulled first, so a repeated call sees null
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textNewsCategory = null;
    target.textNewsTitle = null;
    target.textNewsDate = null;
    target.container = null;
  }
}
