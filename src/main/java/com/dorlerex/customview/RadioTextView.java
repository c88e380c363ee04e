/*
 * A text view that, when inflated from XML with attributes, loads its typeface from the app's
 * assets under fonts/, using the fontName attribute or a default font name taken from string
 * resources.
 */
package com.dorlerex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlerex.R;

public class RadioTextView extends AppCompatTextView {

    public RadioTextView(Context context) {
        super(context);
    }

    public RadioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are resolved against the theme with no default style.
        TypedArray myCustomAttrs = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RadioTextView, 0, 0);

        try {
            String fontName = myCustomAttrs.getString(R.styleable.RadioTextView_fontName);
            if (fontName == null)
                fontName = getContext().getString(R.string.font_poppins_regular);
            // The asset path is "fonts/" followed by the name exactly as given, so the name must
            // match the asset file name.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            setTypeface(myTypeface);
        } finally {
            // Placed in finally so the TypedArray is recycled even if loading the asset throws.
            myCustomAttrs.recycle();
        }
    }

    /**
     * Like the one-argument constructor, this one does not read fontName, so the view keeps its
     * default typeface.
     */
    public RadioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
