/*
 * Fills a FeatureNewsFragment's image, title, date, category, detail and container fields with
 * views found by id in its inflated layout, and sets them back to null on unbind. The fragment
 * binds in onViewCreated, so the fields are only usable after that. A second unbind throws because
 * the target reference has already been cleared.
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

public class NewsAdapter$FeatureNewsFragment_ViewBinding implements Unbinder {
  private NewsAdapter.FeatureNewsFragment target;

  @UiThread
  public NewsAdapter$FeatureNewsFragment_ViewBinding(NewsAdapter.FeatureNewsFragment target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageNewsHeader, "field 'imageView'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.textNewsTitle, "field 'newsTitle'", TextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.textNewsDate, "field 'newsDate'", TextView.class);
    target.newsCategory = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'newsCategory'", TextView.class);
    target.newsDetail = Utils.findRequiredViewAsType(source, R.id.textNewsDetail, "field 'newsDetail'", TextView.class);
    // findRequiredView only checks that the id exists, with no type check; the container is used
    // just as a click target.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.FeatureNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.newsTitle = null;
    target.newsDate = null;
    target.newsCategory = null;
    target.newsDetail = null;
    target.container = null;
  }
}
