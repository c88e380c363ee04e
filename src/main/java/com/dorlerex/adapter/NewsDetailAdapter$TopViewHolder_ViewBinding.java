/*
 * Connects a NewsDetailAdapter top holder to the views of the detail header row: the category,
 * date and title texts, the frame that later receives a WebView, and the two share buttons. The
 * constructor fills the holder's fields and unbind nulls them. Because the target is cleared
 * first, only the first unbind call succeeds.
 */
package com.dorlerex.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class NewsDetailAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.TopViewHolder target;

  public NewsDetailAdapter$TopViewHolder_ViewBinding(NewsDetailAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class stops holder creation
    // with an exception instead of leaving a null field for onBindViewHolder.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'categoryName'", TextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.textNewsDate, "field 'newsDate'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.textNewsTitle, "field 'newsTitle'", TextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webViewContainer, "field 'webContainer'", FrameLayout.class);
    target.shareFacebook = Utils.findRequiredViewAsType(source, R.id.shareFacebook, "field 'shareFacebook'", TextView.class);
    target.shareTwitter = Utils.findRequiredViewAsType(source, R.id.shareTwitter, "field 'shareTwitter'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailAdapter.TopViewHolder target = this.target;
    // A null target means this binding was already cleared, so a repeated unbind is reported
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.newsDate = null;
    target.newsTitle = null;
    target.webContainer = null;
    target.shareFacebook = null;
    target.shareTwitter = null;
  }
}
