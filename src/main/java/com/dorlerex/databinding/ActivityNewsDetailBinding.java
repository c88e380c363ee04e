/*
 * Data-binding base for the news detail layout: it exposes the layout's views as final fields and
 * one bindable flag, isRequesting. The static inflate and bind methods create an instance for
 * R.layout.activity_news_detail through ViewDataBinding. A concrete subclass implements
 * setIsRequesting and applies the flag to the views when bindings run.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerex.R;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * ActivityNewsDetailBindingImpl makes it visible while isRequesting is true and gone otherwise.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final FrameLayout youtubeContainer;

  /**
   * Written by setIsRequesting and read when bindings execute; false until set.
   */
  @Bindable
  protected boolean mIsRequesting;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityNewsDetailBindingImpl passes 0.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerAdContainer, AppCompatImageView btnPlay, AppCompatImageView imageView,
      ProgressBar progressBar, RecyclerView recyclerViewNews, FrameLayout youtubeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdContainer = bannerAdContainer;
    this.btnPlay = btnPlay;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerViewNews = recyclerViewNews;
    this.youtubeContainer = youtubeContainer;
  }

  public abstract void setIsRequesting(boolean isRequesting);

  public boolean getIsRequesting() {
    return mIsRequesting;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated root to root.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that supply their own binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the news detail layout.
    return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
  }
}
