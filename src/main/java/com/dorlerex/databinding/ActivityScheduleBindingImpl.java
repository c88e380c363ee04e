/*
 * Binds the schedule screen's views to a RequestStatus and a ScheduleActivity handler. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears those bits under the object lock and updates only the views the set bits cover. The
 * status decides whether the progress bar or the LinearLayout in slot 2 is shown. A click on that
 * LinearLayout is forwarded to the handler's getData through one reused OnClickListenerImpl.
 */
package com.dorlerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlerex.R;
import com.dorlerex.RequestStatus;

public class ActivityScheduleBindingImpl extends ActivityScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id but carries no binding expression to its slot in the
        // nine-entry array that mapBindings fills; slots 0 to 2 hold the root, the progress bar
        // and the LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.backdrop, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private com.dorlerex.databinding.ActivityScheduleBindingImpl.OnClickListenerImpl mHandlersOnClickListener;

    public ActivityScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Once mapBindings has used the tags on these bound views to find them, the tags are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit, but invalidateAll replaces that with 0x4. Both the
        // status mask (0x5) and the handler mask (0x6) in executeBindings include 0x4, so the
        // first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x4 alone already satisfies every
                // check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 3 goes to setRequestStatus and 1 to setHandlers, and any other id
        // returns false. A value of the wrong type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setRequestStatus((RequestStatus) variable);
        }
        else if (1 == variableId) {
            setHandlers((com.dorlerex.activities.ScheduleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequestStatus(@Nullable RequestStatus RequestStatus) {
        this.mRequestStatus = RequestStatus;
        synchronized(this) {
            // Bit 0x1 marks the status as changed. OR keeps any other pending bits, so a status
            // change and a handler change made before one pass are both applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.dorlerex.activities.ScheduleActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 marks the handler as changed; executeBindings checks it through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock. A setter that runs during this pass
        // then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestStatus requestStatus = mRequestStatus;
        com.dorlerex.activities.ScheduleActivity handlers = mHandlers;

        boolean requestStatusStatusRequesting = false;
        int requestStatusViewVISIBLEViewGONE = 0;
        com.dorlerex.databinding.ActivityScheduleBindingImpl.OnClickListenerImpl handlersOnClickListener = null;
        int requestStatusViewVISIBLEViewGONE1 = 0;
        boolean requestStatusStatusFailure = false;

        // For example, STATUS_FAILURE shows the LinearLayout and hides the progress bar, and
        // STATUS_REQUESTING does the reverse. Any other value, null included, sets both views to
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                // read requestStatus == RequestStatus.STATUS_REQUESTING
                requestStatusStatusRequesting = requestStatus == RequestStatus.STATUS_REQUESTING;
                // read requestStatus == RequestStatus.STATUS_FAILURE
                requestStatusStatusFailure = requestStatus == RequestStatus.STATUS_FAILURE;
            if((dirtyFlags & 0x5L) != 0) {
                if(requestStatusStatusRequesting) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(requestStatusStatusFailure) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read requestStatus == STATUS_REQUESTING ? View.VISIBLE : View.GONE
                requestStatusViewVISIBLEViewGONE = ((requestStatusStatusRequesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read requestStatus == STATUS_FAILURE ? View.VISIBLE : View.GONE
                requestStatusViewVISIBLEViewGONE1 = ((requestStatusStatusFailure) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (handlers != null) {
                    // read handlers::getData
                    handlersOnClickListener = (((mHandlersOnClickListener == null) ? (mHandlersOnClickListener = new OnClickListenerImpl()) : mHandlersOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(handlersOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setVisibility(requestStatusViewVISIBLEViewGONE1);
            this.progressBar.setVisibility(requestStatusViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorlerex.activities.ScheduleActivity value;
        public OnClickListenerImpl setValue(com.dorlerex.activities.ScheduleActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all, rather
            // than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's getData; value must have been set through
            // setValue first.
            this.value.getData(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
