/*
 * TextView that picks its typeface from an integer in the HollandFonts styleable attributes. Both
 * constructors store the context and then call applyFont. applyFont maps 1 to arial.ttf, 2 to
 * arial_bold.ttf and 3 to rockwell.ttf. Any other value, including a missing attribute, maps to
 * handsean.ttf, and each font is fetched from the application's typeface cache.
 */
package com.quavemex.visitholland.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavemex.visitholland.AppStyleables;
import com.quavemex.visitholland.config.HollandApplication;

public class CustomTextView extends TextView {

    Context context;

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        applyFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont(attrs);
    }


    private void applyFont(AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.HollandFonts);

        // In edit mode no font is loaded, and the typeface set by the TextView constructor stays
        // in place.
        if (!this.isInEditMode())
        {
            // Reads index 0 of the styleable; the default of 0 when the attribute is unset falls
            // to the handsean branch.
            int fontIndex = a.getInt(0, 0);

            switch(fontIndex)
            {
                case 1:
                    setTypeface(HollandApplication.getInstance().getTypefaceCache().getFont("fonts/arial.ttf"));
                    break;
                case 2:
                    setTypeface(HollandApplication.getInstance().getTypefaceCache().getFont("fonts/arial_bold.ttf"));
                    break;
                case 3:
                    setTypeface(HollandApplication.getInstance().getTypefaceCache().getFont("fonts/rockwell.ttf"));
                    break;
                default:
                    setTypeface(HollandApplication.getInstance().getTypefaceCache().getFont("fonts/handsean.ttf"));
                    break;
            }

        }
        // Recycled on both paths so the TypedArray is released after reading.
        a.recycle();
    }

    /**
     * The override adds no behaviour; it passes the typeface straight to TextView.
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}
