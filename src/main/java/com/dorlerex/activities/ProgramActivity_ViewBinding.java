/*
 * Binds ProgramActivity's toolbar, list and banner container from a source view, failing through
 * Utils.findRequiredViewAsType if a view is missing or of the wrong type. unbind clears the fields
 * and refuses a second call.
 */
package com.dorlerex.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerex.R;

public class ProgramActivity_ViewBinding implements Unbinder {
    private ProgramActivity target;

    public ProgramActivity_ViewBinding(ProgramActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProgramActivity_ViewBinding(ProgramActivity target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ProgramActivity target = this.target;
        // target is nulled right after this check, which is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.bannerAdContainer = null;
    }
}
