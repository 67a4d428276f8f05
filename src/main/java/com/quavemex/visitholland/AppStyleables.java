package com.quavemex.visitholland;

/**
 * The attribute arrays that the custom views pass to obtainStyledAttributes and read by index.
 * res/values/attrs.xml declares each in the index order its view reads, which aapt keeps.
 */
public final class AppStyleables {
    /** 0 font: handsean (default), arial, arial_bold, rockwell. */
    public static final int[] HollandFonts = R.styleable.HollandFonts;
    /** 0 caption, 1 displayMenuButton, 2 displayWorldButton. */
    public static final int[] TitleBarView = R.styleable.TitleBarView;
    /** 0-1 divider height, colour; 2 icon; then text, colour, size of note, title, subtitle. */
    public static final int[] AppMenuItemView = R.styleable.AppMenuItemView;
    /** 0-1 divider height and colour, 2-3 header and indicator styles, 4-5 header and indicator. */
    public static final int[] HeadedItemView = R.styleable.HeadedItemView;
}
