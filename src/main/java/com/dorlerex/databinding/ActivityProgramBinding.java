/*
 * Declares the binding type for the program list layout. Public final fields give direct access to
 * its backdrop, banner container, collapsing toolbar, progress bar, RecyclerView and toolbar, and
 * two @Bindable fields hold a ProgramActivity handler and a RequestStatus. Subclasses supply the
 * setters, which must mark the binding dirty before the views update. The static inflate and bind
 * methods all resolve to R.layout.activity_program, either inflating it or attaching to a view
 * already inflated from it, and cast the result to this type.
 */
package com.dorlerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorlerex.R;

public abstract class ActivityProgramBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView backdrop;
    public final FrameLayout bannerAdContainer;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Its visibility follows the bound request status, so code that sets it directly can be
     * overridden on the next pass.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected com.dorlerex.activities.ProgramActivity mHandlers;
    @Bindable
    protected com.dorlerex.RequestStatus mRequestStatus;

    protected ActivityProgramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backdrop
        , android.widget.FrameLayout bannerAdContainer
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The local field count tells the parent how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backdrop = backdrop;
        this.bannerAdContainer = bannerAdContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Nullable
    public com.dorlerex.activities.ProgramActivity getHandlers() {
        return mHandlers;
    }
    /**
     * An implementation must store the value and request a rebind; writing mHandlers alone leaves
     * the views unchanged.
     */
    public abstract void setHandlers(@Nullable com.dorlerex.activities.ProgramActivity Handlers);

    @Nullable
    public com.dorlerex.RequestStatus getRequestStatus() {
        return mRequestStatus;
    }
    public abstract void setRequestStatus(@Nullable com.dorlerex.RequestStatus RequestStatus);

    @NonNull
    public static ActivityProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityProgramBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_program, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProgramBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityProgramBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_program, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityProgramBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProgramBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityProgramBinding)bind(bindingComponent, view, R.layout.activity_program);
    }
}
