/*
 * Binds the activity's fields to views found in a source view, which defaults to the window's
 * decor view, and attaches a debounced click handler to the play button that calls
 * playInKitkatVersionOnly on the activity. unbind reverses this by nulling the fields and
 * detaching the click listener, and it may be called only once.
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

public class ProgramDetailActivity_ViewBinding implements Unbinder {
  private ProgramDetailActivity target;

  private View btnPlayView;

  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target) {
    // The required-view lookups throw when an id is absent, so the layout must already be set on
    // the window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramDetailActivity_ViewBinding(final ProgramDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewProgram, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.youtubeContainer = Utils.findRequiredViewAsType(source, R.id.youtubeContainer, "field 'youtubeContainer'", FrameLayout.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playInKitkatVersionOnly'");
    target.btnPlay = view;
    // The button is also held here because unbind clears target's fields first and still needs the
    // view to remove its listener.
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playInKitkatVersionOnly();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.youtubeContainer = null;
    target.bannerAdContainer = null;
    target.btnPlay = null;

    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
