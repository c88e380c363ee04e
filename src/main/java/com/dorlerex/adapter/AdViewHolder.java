package com.dorlerex.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.NativeExpressAdView;

/**
 * The row for a NativeExpressAdView item (view type 100) in the list adapters: binding moves the
 * ad view into this row's frame.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(NativeExpressAdView adView) {
        ((FrameLayout) itemView).removeAllViews();
        // A view has one parent, so an ad still held by a recycled row is taken from it first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ((FrameLayout) itemView).addView(adView);
    }
}
