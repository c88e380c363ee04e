/*
 * Drives one view, the progress bar at slot 1, from the isRequesting flag. The setter records bit
 * 0x1 and requests a rebind, and executeBindings then shows the bar when the flag is true and sets
 * it GONE otherwise. Bit 0x2 stands for a full refresh, set by invalidateAll in the constructor so
 * the first pass applies the initial false. The remaining views are mapped by id only and receive
 * no bound values.
 */
package com.dorlerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlerex.R;

public class ActivityProgramDetailBindingImpl extends ActivityProgramDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 6 hold views without expressions; the array length 7 passed to mapBindings also
     * covers the root at 0 and the progress bar at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.youtubeContainer, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.btnPlay, 4);
        sViewsWithIds.put(R.id.recyclerViewProgram, 5);
        sViewsWithIds.put(R.id.bannerAdContainer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityProgramDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProgramDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        // Clears the layout tag now that the progress bar is held in mboundView1.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask, so the next pass sets the progress bar
                // visibility even if the setter never ran.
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
        // variable id 2 = isRequesting
        if (2 == variableId) {
            // Casting to Boolean then unboxing means a null value throws NullPointerException and
            // a non-Boolean throws ClassCastException.
            setIsRequesting((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRequesting(boolean IsRequesting) {
        this.mIsRequesting = IsRequesting;
        synchronized(this) {
            // Setting bit 0x1 even when the value is unchanged still causes a pass that rewrites
            // the visibility.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 2 before requesting the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together so a setter racing this pass leaves its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRequesting = mIsRequesting;
        int isRequestingViewVISIBLEViewGONE = 0;

        // Example: setIsRequesting(true) leaves flags 0x1, which matches 0x3, so the bar becomes
        // VISIBLE; a later false makes it GONE, so it takes no layout space.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(isRequesting) {
                        // 0x8 and 0x4 mark the chosen branch in the local copy only and never
                        // reach mDirtyFlags.
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                    // read isRequesting ? View.VISIBLE : View.GONE
                    isRequestingViewVISIBLEViewGONE = ((isRequesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(isRequestingViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no tracked field can report a change.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
