package com.dorlerex.utils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorlerex.R;

/**
 * Shared Glide request options.
 */
public class GlideImageLoader {

    /**
     * Shows bg_default while loading and when the image cannot be loaded.
     */
    public static RequestOptions getDefaultRequestOption() {
        return new RequestOptions()
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default);
    }

    /**
     * The default options with the image centre-cropped and its corners rounded by radius px.
     */
    public static RequestOptions getDefaultRequestOptionRoundedCorner(int radius) {
        return getDefaultRequestOption().transform(new CenterCrop(), new RoundedCorners(radius));
    }
}
