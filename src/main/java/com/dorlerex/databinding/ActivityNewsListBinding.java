/*
 * Data-binding base for the news list layout: it exposes six views as final fields and two
 * bindable variables, a NewsActivity used as handlers and a RequestStatus. Subclasses implement
 * the two setters. The static inflate and bind methods create an instance for
 * R.layout.activity_news_list through ViewDataBinding, using the default binding component unless
 * one is passed.
 */
package com.dorlerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorlerex.R;
import com.dorlerex.RequestStatus;
import com.dorlerex.activities.NewsActivity;
import com.dorlerex.endlessrecycler.EndlessRecyclerView;

public abstract class ActivityNewsListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backdrop;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as EndlessRecyclerView rather than RecyclerView, so callers get that class's API
   * directly.
   */
  @NonNull
  public final EndlessRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored by setHandlers; getHandlers returns the last value stored, or null before any set.
   */
  @Bindable
  protected NewsActivity mHandlers;

  /**
   * Likewise null until setRequestStatus stores a value.
   */
  @Bindable
  protected RequestStatus mRequestStatus;

  /**
   * The parameters follow the order of the fields; the subclass passes the views it found in the
   * inflated layout.
   */
  protected ActivityNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backdrop, FrameLayout bannerAdContainer,
      CollapsingToolbarLayout collapsingToolbar, ProgressBar progressBar,
      EndlessRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backdrop = backdrop;
    this.bannerAdContainer = bannerAdContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and which views it
   * refreshes.
   */
  public abstract void setHandlers(NewsActivity Handlers);

  public NewsActivity getHandlers() {
    return mHandlers;
  }

  public abstract void setRequestStatus(RequestStatus RequestStatus);

  public RequestStatus getRequestStatus() {
    return mRequestStatus;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated root to root.
   */
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsListBinding>inflateInternal(inflater, R.layout.activity_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller must attach the returned root itself.
   */
  @Deprecated
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsListBinding>inflateInternal(inflater, R.layout.activity_news_list, null, false, component);
  }

  public static ActivityNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the news list layout.
    return (ActivityNewsListBinding)bind(component, view, R.layout.activity_news_list);
  }
}
