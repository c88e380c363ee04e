/*
 * Connects the program list layout to a RequestStatus and a ProgramActivity handler: the status
 * shows or hides a progress bar and a LinearLayout, and the handler becomes that LinearLayout's
 * click target. Each setter records one dirty bit and requests a rebind, and executeBindings
 * consumes the bits and refreshes only the affected views. Bit 0x1 stands for the status, 0x2 for
 * the handler and 0x4 for a full refresh, which is why the status work is guarded by 0x5 and the
 * listener work by 0x6. invalidateAll in the constructor makes the first pass apply both.
 */
package com.dorlerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlerex.R;

public class ActivityProgramBindingImpl extends ActivityProgramBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 3 to 7 for views bound by id only; the root, progress bar and LinearLayout fill
     * slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
     * Allocated once, on the first pass that sees a non-null handler, and then reused with its
     * target replaced on every later handler change.
     */
    private OnClickListenerImpl mHandlersGetDataAndroidViewViewOnClickListener;

    public ActivityProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the view array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the parent by slot, for example bindings[4] as the backdrop
        // and bindings[7] as the banner container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the layout tag from each view that takes bound values, now that the array holds
        // them.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        // Records this binding on the root so a lookup by that view finds it.
        setRootTag(root);
        // Without this first full refresh the progress bar and LinearLayout would keep their
        // layout defaults until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x4, which satisfies both the 0x5 and 0x6 masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any unconsumed bit means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 goes to the status setter and id 1 to the handler setter; any other id returns
        // false, and a value of the wrong class throws ClassCastException at its cast.
        boolean variableSet = true;
        // variable ids: 3 = requestStatus, 1 = handlers
        if (3 == variableId) {
            setRequestStatus((com.dorlerex.RequestStatus) variable);
        }
        else if (1 == variableId) {
            setHandlers((com.dorlerex.activities.ProgramActivity) variable);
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
            // Bit 0x1 falls only under mask 0x5, so a status change alone skips the listener
            // update.
            mDirtyFlags |= 0x1L;
        }
        // Fires a property change for id 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.dorlerex.activities.ProgramActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0x6, so a handler change alone skips both visibility
            // updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock keeps a concurrent setter's bit from
            // being wiped before it is seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorlerex.RequestStatus requestStatus = mRequestStatus;
        com.dorlerex.activities.ProgramActivity handlers = mHandlers;
        boolean requestStatusSTATUSREQUESTING = false;
        android.view.View.OnClickListener handlersGetDataAndroidViewViewOnClickListener = null;
        int requestStatusIsRequestingViewVISIBLEViewGONE = 0;
        boolean requestStatusSTATUSFAILURE = false;
        int requestStatusIsFailureViewVISIBLEViewGONE = 0;

        // Example: STATUS_REQUESTING with flags 0x1 yields progress bar VISIBLE and LinearLayout
        // GONE; STATUS_FAILURE reverses them; null or any other status sets both GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read requestStatus == RequestStatus.STATUS_REQUESTING
                    requestStatusSTATUSREQUESTING = (requestStatus == (com.dorlerex.RequestStatus.STATUS_REQUESTING));
                    // read requestStatus == RequestStatus.STATUS_FAILURE
                    requestStatusSTATUSFAILURE = (requestStatus == (com.dorlerex.RequestStatus.STATUS_FAILURE));
                // Bits 0x8 to 0x40 mark the branch taken and stay in the local copy; mDirtyFlags
                // never receives them.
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



                // A null handler leaves the listener null, which the next block applies, removing
                // any click listener.
                if (handlers != null) {
                    // read handlers::getData
                    handlersGetDataAndroidViewViewOnClickListener = (((mHandlersGetDataAndroidViewViewOnClickListener == null) ? (mHandlersGetDataAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersGetDataAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Applied on a handler change or full refresh, whether or not the value is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(handlersGetDataAndroidViewViewOnClickListener);
        }
        // Both views read the same status, so they always switch in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(requestStatusIsFailureViewVISIBLEViewGONE);
            this.progressBar.setVisibility(requestStatusIsRequestingViewVISIBLEViewGONE);
        }
    }

    /**
     * With no observable fields tracked, no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Passes each click to the handler's getData together with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorlerex.activities.ProgramActivity value;
        public OnClickListenerImpl setValue(com.dorlerex.activities.ProgramActivity value) {
            this.value = value;
            // Null input yields null so the caller can pass the result directly to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getData(arg0); 
        }
    }
}
