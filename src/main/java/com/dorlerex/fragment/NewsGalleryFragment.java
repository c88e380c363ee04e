/*
 * Shows one gallery image. createInstance stores the URL in the argument bundle, onCreateView
 * inflates the page layout, and onViewCreated binds the ImageView and has Glide load that URL with
 * the app's default request options. Because the URL lives in the arguments, a recreated fragment
 * can read it again.
 */
package com.dorlerex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorlerex.R;
import com.dorlerex.utils.GlideImageLoader;

/**
 * One page of the news gallery: a single image loaded from its URL. Create it through
 * createInstance so the URL argument is present.
 */
public class NewsGalleryFragment extends Fragment {

    /**
     * The key under which createInstance writes the URL and onViewCreated reads it; both must use
     * the same string.
     */
    private static final String IMAGE_URL = "imageUrl";

    @BindView(R.id.ivNewsImage)
    ImageView ivNewsImage;

    public static NewsGalleryFragment createInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, imageUrl);
        NewsGalleryFragment fragment = new NewsGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding needs the inflated view and must come before Glide targets ivNewsImage.
        ButterKnife.bind(this, view);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString(IMAGE_URL))
                .apply(GlideImageLoader.getDefaultRequestOption())
                .into(ivNewsImage);
    }
}
