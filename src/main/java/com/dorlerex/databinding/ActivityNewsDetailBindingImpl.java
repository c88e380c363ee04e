/*
 * Concrete binding for the news detail layout. The constructor maps the inflated tree into a
 * seven-slot array, hands the views to the base class and requests a first rebind. setIsRequesting
 * marks a dirty bit and schedules a rebind, and executeBindings consumes the dirty bits to set the
 * progress bar's visibility. mDirtyFlags is read and written only while synchronized on this.
 */
package com.dorlerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlerex.R;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the
        // progress bar; both are found through binding tags and are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtubeContainer, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.btnPlay, 4);
        sViewsWithIds.put(R.id.recyclerViewNews, 5);
        sViewsWithIds.put(R.id.bannerAdContainer, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots: the root, the progress bar and the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the tagged views once they have been mapped.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings, so the progress bar matches the initial isRequesting
        // value of false and starts out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; bit 0x1 means isRequesting changed.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is isRequesting. The cast unboxes a Boolean, so null throws
        // NullPointerException and any other type throws ClassCastException.
        if (2 == variableId) {
            setIsRequesting((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsRequesting(boolean IsRequesting) {
        this.mIsRequesting = IsRequesting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 as setVariable, so listeners on that property are told of the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are read and cleared under the lock, a change that arrives during
        // binding sets its bit again and is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRequesting = mIsRequesting;
        int isRequestingProgressBarVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= isRequesting ? 0x8L : 0x4L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read isRequesting ? View.VISIBLE : View.GONE
            isRequestingProgressBarVISIBLEViewGONE = (isRequesting) ? View.VISIBLE : View.GONE;
        }
        // Either bit applies the visibility. Example: setIsRequesting(true) sets 0x1; 0x1 & 0x3 is
        // nonzero, so the progress bar becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setVisibility(isRequestingProgressBarVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
