/*
 * Binds the news list layout to two variables, a RequestStatus and a NewsActivity handler. The
 * status sets the visibility of a progress bar and a LinearLayout, and the handler sets that
 * LinearLayout's click listener. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Bit 0x1 marks the status, 0x2 the handler and 0x4 a full
 * refresh, so mask 0x5 selects status work and mask 0x6 selects listener work. The constructor
 * must run invalidateAll so that the first pass applies every binding.
 */
package com.dorlerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlerex.R;

public class ActivityNewsListBindingImpl extends ActivityNewsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 3 to 7 in the array
     * that mapBindings fills; slots 0 to 2 hold the root, the progress bar and the LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.bannerAdContainer, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Created on the first bind with a non-null handler and reused afterwards, so a later handler
     * change retargets this one listener instead of allocating another.
     */
    private OnClickListenerImpl mHandlersGetDataAndroidViewViewOnClickListener;

    /**
     * The 8 passed to mapBindings is the array length, one slot for each index from 0 to 7 that
     * the private constructor reads.
     */
    public ActivityNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the mapped views to the parent's public fields by slot, for example bindings[1]
     * becomes progressBar and bindings[6] the EndlessRecyclerView.
     */
    private ActivityNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.dorlerex.endlessrecycler.EndlessRecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag of each view that receives bound values (root, LinearLayout, progress
        // bar) once mapBindings has placed it in the array.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so that a later lookup by that view returns this
        // same instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; without it the views
        // keep their layout defaults until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x4 alone matches both the 0x5 and 0x6 masks, so this single
                // bit forces every view to refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit has not yet been taken by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for an unknown id; a value of the
     * wrong class fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 3 = requestStatus, 1 = handlers
        if (3 == variableId) {
            setRequestStatus((com.dorlerex.RequestStatus) variable);
        }
        else if (1 == variableId) {
            setHandlers((com.dorlerex.activities.NewsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequestStatus(@Nullable com.dorlerex.RequestStatus RequestStatus) {
        this.mRequestStatus = RequestStatus;
        synchronized(this) {
            // Only the 0x5 blocks test bit 0x1, so a status change on its own leaves the click
            // listener untouched.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that id 3, the request status, changed; the
        // rebind request follows.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.dorlerex.activities.NewsActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Only the 0x6 blocks test bit 0x2, so a handler change on its own leaves both
            // visibilities as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass leaves fresh bits behind that lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorlerex.RequestStatus requestStatus = mRequestStatus;
        com.dorlerex.activities.NewsActivity handlers = mHandlers;
        boolean requestStatusSTATUSREQUESTING = false;
        android.view.View.OnClickListener handlersGetDataAndroidViewViewOnClickListener = null;
        int requestStatusIsRequestingViewVISIBLEViewGONE = 0;
        boolean requestStatusSTATUSFAILURE = false;
        int requestStatusIsFailureViewVISIBLEViewGONE = 0;

        // Example: status STATUS_FAILURE with flags 0x1 gives requesting false and failure true,
        // so the LinearLayout becomes VISIBLE and the progress bar GONE; null or any other status
        // hides both.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read requestStatus == RequestStatus.STATUS_REQUESTING
                    requestStatusSTATUSREQUESTING = (requestStatus == (com.dorlerex.RequestStatus.STATUS_REQUESTING));
                    // read requestStatus == RequestStatus.STATUS_FAILURE
                    requestStatusSTATUSFAILURE = (requestStatus == (com.dorlerex.RequestStatus.STATUS_FAILURE));
                // The 0x8 to 0x40 bits record which branch each comparison took; they are set in
                // the local copy only and never stored back into mDirtyFlags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(requestStatusSTATUSREQUESTING) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(requestStatusSTATUSFAILURE) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                    // read requestStatus == RequestStatus.STATUS_REQUESTING ? View.VISIBLE : View.GONE
                    requestStatusIsRequestingViewVISIBLEViewGONE = ((requestStatusSTATUSREQUESTING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read requestStatus == RequestStatus.STATUS_FAILURE ? View.VISIBLE : View.GONE
                    requestStatusIsFailureViewVISIBLEViewGONE = ((requestStatusSTATUSFAILURE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null handler the listener stays null, so the block below removes any
                // click listener from the LinearLayout.
                if (handlers != null) {
                    // read handlers::getData
                    handlersGetDataAndroidViewViewOnClickListener = (((mHandlersGetDataAndroidViewViewOnClickListener == null) ? (mHandlersGetDataAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersGetDataAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Runs on a handler change or a full refresh and applies the value even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(handlersGetDataAndroidViewViewOnClickListener);
        }
        // Both visibilities come from the same status read, so the progress bar and the
        // LinearLayout change together in one pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(requestStatusIsFailureViewVISIBLEViewGONE);
            this.progressBar.setVisibility(requestStatusIsRequestingViewVISIBLEViewGONE);
        }
    }

    /**
     * Local field count is 0, so no observable field is tracked and there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards each click to the handler's getData, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorlerex.activities.NewsActivity value;
        public OnClickListenerImpl setValue(com.dorlerex.activities.NewsActivity value) {
            this.value = value;
            // Returning null for a null handler lets the caller hand the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getData(arg0); 
        }
    }
}
