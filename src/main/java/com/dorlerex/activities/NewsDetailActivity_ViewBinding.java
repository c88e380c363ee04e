/*
 * Finds NewsDetailActivity's five views by id under a root view and attaches click handlers for
 * the image and the play button. Each click calls onNewsImageClicked or playInKitkatVersionOnly
 * through a DebouncingOnClickListener, which ignores a second click arriving in quick succession.
 * unbind sets the fields to null, removes both listeners and throws if it is called a second time.
 */
package com.dorlerex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View imageViewClickView;

  private View btnPlayClickView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewNews, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onNewsImageClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener later.
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewsImageClicked();
      }
    });
    target.youtubeContainer = Utils.findRequiredViewAsType(source, R.id.youtubeContainer, "field 'youtubeContainer'", FrameLayout.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playInKitkatVersionOnly'");
    target.btnPlay = view;
    btnPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playInKitkatVersionOnly();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.youtubeContainer = null;
    target.bannerAdContainer = null;
    target.btnPlay = null;

    // Removing the listeners releases the anonymous classes that hold the target activity.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    btnPlayClickView.setOnClickListener(null);
    btnPlayClickView = null;
  }
}
