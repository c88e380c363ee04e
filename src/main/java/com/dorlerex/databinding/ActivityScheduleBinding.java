/*
 * Declares the binding type for the schedule layout. Public final fields expose its app bar,
 * backdrop, collapsing toolbar, progress bar, tabs, toolbar and ViewPager, and two @Bindable
 * fields hold a ScheduleActivity handler and a RequestStatus. Subclasses implement the two
 * setters, which must store the value and request a rebind. The static inflate and bind methods
 * all resolve to R.layout.activity_schedule, inflating it or attaching to a view already inflated
 * from it, with the default or a given component, and cast the result to this type.
 */
package com.dorlerex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorlerex.R;

public abstract class ActivityScheduleBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appbar;
    public final AppCompatImageView backdrop;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A bound view whose visibility a subclass may set from the request status on each pass,
     * replacing a value set directly.
     */
    public final ProgressBar progressBar;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    /**
     * Exposed directly, so the activity can attach an adapter and connect it with tabs itself.
     */
    public final ViewPager viewpager;
    // variables
    @Bindable
    protected com.dorlerex.activities.ScheduleActivity mHandlers;
    /**
     * May be null until a setter supplies a status; getRequestStatus then returns null.
     */
    @Bindable
    protected com.dorlerex.RequestStatus mRequestStatus;

    /**
     * Views arrive in the order the subclass reads them from its slot array, so the parameter
     * order must match that mapping.
     */
    protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.appcompat.widget.AppCompatImageView backdrop
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.ProgressBar progressBar
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // The local field count tells the parent how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.backdrop = backdrop;
        this.collapsingToolbar = collapsingToolbar;
        this.progressBar = progressBar;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @Nullable
    public com.dorlerex.activities.ScheduleActivity getHandlers() {
        return mHandlers;
    }
    /**
     * An implementation must store the handler and request a rebind; writing mHandlers directly
     * changes no view.
     */
    public abstract void setHandlers(@Nullable com.dorlerex.activities.ScheduleActivity Handlers);

    @Nullable
    public com.dorlerex.RequestStatus getRequestStatus() {
        return mRequestStatus;
    }
    /**
     * Any status, including null, is accepted; how each maps to visibility is left to the
     * subclass.
     */
    public abstract void setRequestStatus(@Nullable com.dorlerex.RequestStatus RequestStatus);

    @NonNull
    public static ActivityScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityScheduleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityScheduleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityScheduleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id passed on lets the parent select the binding class that matches
        // activity_schedule.
        return (ActivityScheduleBinding)bind(bindingComponent, view, R.layout.activity_schedule);
    }
}
