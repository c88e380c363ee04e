/*
 * Connects a NewsDetailAdapter footer holder to its row views: the constructor finds the image,
 * category, title, date and click container views in the inflated row and stores them in the
 * holder, and unbind clears them again. The target reference is nulled before the fields are, so
 * unbind works once per binding object and a second call throws.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class NewsDetailAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.FooterViewHolder target;

  public NewsDetailAdapter$FooterViewHolder_ViewBinding(NewsDetailAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a footer layout that lacks one of these ids, or holds a view of
    // another type under it, fails here when the holder is built rather than later when the
    // adapter binds data.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageNews, "field 'imageView'", ImageView.class);
    target.textNewsCategory = Utils.findRequiredViewAsType(source, R.id.textNewsCategory, "field 'textNewsCategory'", TextView.class);
    target.textNewsTitle = Utils.findRequiredViewAsType(source, R.id.textNewsTitle, "field 'textNewsTitle'", TextView.class);
    target.textNewsDate = Utils.findRequiredViewAsType(source, R.id.textNewsDate, "field 'textNewsDate'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    NewsDetailAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textNewsCategory = null;
    target.textNewsTitle = null;
    target.textNewsDate = null;
    target.container = null;
  }
}
