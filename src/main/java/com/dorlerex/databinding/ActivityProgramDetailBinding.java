/*
 * Declares the binding type for the program detail layout, exposing its banner container, play
 * button, image, RecyclerView and video container as public final fields, plus a single @Bindable
 * boolean isRequesting. The static inflate and bind methods route to
 * R.layout.activity_program_detail, with the default or a given component, and cast the result to
 * this type. A subclass supplies setIsRequesting, which must request a rebind for the flag to
 * reach any view.
 */
package com.dorlerex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlerex.R;

public abstract class ActivityProgramDetailBinding extends ViewDataBinding {

    // views
    public final FrameLayout bannerAdContainer;
    public final AppCompatImageView btnPlay;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerViewProgram;
    public final FrameLayout youtubeContainer;
    // variables
    @Bindable
    protected boolean mIsRequesting;

    protected ActivityProgramDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bannerAdContainer
        , androidx.appcompat.widget.AppCompatImageView btnPlay
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.recyclerview.widget.RecyclerView recyclerViewProgram
        , android.widget.FrameLayout youtubeContainer
    ) {
        // Keeps the five views passed in by slot; the root view itself stays with the parent.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.btnPlay = btnPlay;
        this.imageView = imageView;
        this.recyclerViewProgram = recyclerViewProgram;
        this.youtubeContainer = youtubeContainer;
    }

    public boolean getIsRequesting() {
        return mIsRequesting;
    }
    /**
     * An implementation must set the field and request a rebind; the field alone does not change
     * any view.
     */
    public abstract void setIsRequesting(boolean isRequesting);

    @NonNull
    public static ActivityProgramDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityProgramDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_program_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProgramDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityProgramDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_program_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityProgramDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityProgramDetailBinding)bind(bindingComponent, view, R.layout.activity_program_detail);
    }
}
