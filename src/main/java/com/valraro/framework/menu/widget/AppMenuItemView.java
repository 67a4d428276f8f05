/*
 * Custom view that draws one menu row itself, without child views: an optional icon at the left or
 * right edge, a title with an optional subtitle below it, an optional note at the right edge, and
 * a divider strip along the bottom. At construction, styled attributes are passed to the setters;
 * each setter that can change the size requests a new layout. onMeasure computes the note size,
 * the text block height and the ellipsized title and subtitle, and stores them in fields. onDraw
 * reads those fields, so drawing relies on an earlier measure pass.
 */
package com.valraro.framework.menu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quavemex.visitholland.AppStyleables;

@SuppressWarnings("UnusedDeclaration")
public class AppMenuItemView extends View {
    private Drawable icon;
    private String title;
    private String subtitle;
    private String note;

    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint notePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final Paint dividerPaint = new Paint();
    private int iconPadding;
    private int notePadding;
    private int dividerHeight;

    /**
     * Reused by onMeasure and onDraw to receive the note's text bounds without allocating.
     */
    private final Rect noteBounds = new Rect();
    /**
     * Written in onMeasure and read in onDraw, as are textBlockHeight and the ellipsized strings
     * below.
     */
    private int noteWidth;
    private int noteHeight;
    private int textBlockHeight;
    private CharSequence ellipsizedTitle;
    private CharSequence ellipsizedSubtitle;

    private Boolean iconAlignLeft=true;

    public AppMenuItemView(Context context) {
        this(context, null);
    }

    public AppMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDimensions();

        // Indices are positions in the AppStyleables.AppMenuItemView array; when an attribute is
        // absent, colors default to white and sizes to 0.
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppStyleables.AppMenuItemView, 0, 0);
        setDividerColor(attributes.getColor(1, Color.WHITE));
        setDividerHeight(attributes.getDimensionPixelSize(0, 0));
        setIcon(attributes.getDrawable(2));
        setNote(attributes.getString(3));
        setNoteTextColor(attributes.getColor(4, Color.WHITE));
        setNoteTextSize(attributes.getDimensionPixelSize(5, 0));
        setTitle(attributes.getString(6));
        setTitleTextColor(attributes.getColor(7, Color.WHITE));
        setTitleTextSize(attributes.getDimensionPixelSize(8, 0));
        setSubtitle(attributes.getString(9));
        setSubtitleTextColor(attributes.getColor(10, Color.WHITE));
        setSubtitleTextSize(attributes.getDimensionPixelSize(11, 0));
        attributes.recycle();
    }

    private void initDimensions() {
        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 1.5, 10 * 1.5 + 0.5 = 15.5 truncates to 15
        // px; at density 2, 20.5 gives 20 px.
        iconPadding = (int) (10 * density + 0.5f);
        notePadding = (int) (8 * density + 0.5f);

        // FILL makes drawRect paint the divider as a solid strip.
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Read only in onDraw; measuring doesn't depend on it, since the icon's width counts on either
     * side. This setter requests no redraw by itself.
     */
    public void setIconAlignLeft(Boolean iconAlignLeft){
        this.iconAlignLeft=iconAlignLeft;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        // Bounds are set to the intrinsic size at the origin because onDraw places the icon by
        // translating the canvas; the drawable passed in is itself modified.
        if (icon != null) {
            int iconWidth = icon.getIntrinsicWidth();
            int iconHeight = icon.getIntrinsicHeight();
            if (iconWidth > 0 && iconHeight > 0) {
                icon.setBounds(0, 0, iconWidth, iconHeight);
            } else {
                // A drawable without a positive intrinsic width and height can't be sized here, so
                // it is treated as no icon.
                icon = null;
            }
        }
        this.icon = icon;
        requestLayout();
        invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(int titleResId) {
        setTitle(getResources().getString(titleResId));
    }

    public void setTitle(String title) {
        this.title = title;
        requestLayout();
        invalidate();
    }

    public void setTitleTextSize(float textSize) {
        // Equal values skip the relayout and redraw; the other paint setters use the same guard.
        if (titlePaint.getTextSize() != textSize) {
            titlePaint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setTitleTextColor(int color) {
        if (titlePaint.getColor() != color) {
            titlePaint.setColor(color);
            requestLayout();
            invalidate();
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(int subtitleResId) {
        setSubtitle(getResources().getString(subtitleResId));
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        requestLayout();
        invalidate();
    }

    public void setSubtitleTextSize(float textSize) {
        if (subtitlePaint.getTextSize() != textSize) {
            subtitlePaint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setSubtitleTextColor(int color) {
        if (subtitlePaint.getColor() != color) {
            subtitlePaint.setColor(color);
            requestLayout();
            invalidate();
        }
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        requestLayout();
        invalidate();
    }

    public void setNoteTextSize(float textSize) {
        if (notePaint.getTextSize() != textSize) {
            notePaint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setNoteTextColor(int color) {
        if (notePaint.getColor() != color) {
            notePaint.setColor(color);
            requestLayout();
            invalidate();
        }
    }

    public void setDividerHeight(int dividerHeight) {
        // Negative heights are clamped to 0, which also turns the divider off in onDraw.
        if (dividerHeight < 0) {
            dividerHeight = 0;
        }
        if (this.dividerHeight != dividerHeight) {
            this.dividerHeight = dividerHeight;
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        // Color doesn't affect size, so only a redraw is requested.
        if (dividerPaint.getColor() != dividerColor) {
            dividerPaint.setColor(dividerColor);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the base measure, but its result is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // Width used by everything except the title and subtitle: horizontal padding, plus icon
        // width and iconPadding, plus note width and notePadding when present.
        int nonTextWidth = getPaddingLeft() + getPaddingRight();
        int nonTextHeight = 0;

        if (icon != null) {
            nonTextWidth += icon.getBounds().width() + iconPadding;
            // Heights are not summed: the row is as tall as the tallest of the icon, the note and
            // the text block.
            nonTextHeight = Math.max(nonTextHeight, icon.getBounds().height());
        }

        noteWidth = 0;
        noteHeight = 0;
        if (!TextUtils.isEmpty(note)) {
            notePaint.getTextBounds(note, 0, note.length(), noteBounds);
            noteWidth += noteBounds.width();
            noteHeight += noteBounds.height();
            nonTextWidth += noteWidth + notePadding;
            nonTextHeight = Math.max(nonTextHeight, noteHeight);
        }

        // Title and subtitle may use whatever width is left after padding, icon and note
        int textWidthLimit = Integer.MAX_VALUE;
        // Under UNSPECIFIED the limit stays at Integer.MAX_VALUE, so text is never ellipsized.
        // Example: size 300, padding 16 + 16, a 48 px icon with 20 px iconPadding, and a 40 px
        // note with 16 px notePadding give nonTextWidth 156 and a limit of 144.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            textWidthLimit = size - nonTextWidth;
        }

        int textWidth;
        textBlockHeight = 0;
        if (!TextUtils.isEmpty(title)) {
            ellipsizedTitle = TextUtils.ellipsize(title, titlePaint, textWidthLimit, TextUtils.TruncateAt.END);
            textWidth = (int)Math.ceil(titlePaint.measureText(ellipsizedTitle, 0, ellipsizedTitle.length()));
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
                textWidth = Math.min(textWidth, textWidthLimit);
            }
            // Each line shown adds its paint's font spacing, so the block is zero, one or two
            // lines tall.
            textBlockHeight += titlePaint.getFontSpacing();
        } else {
            // Cleared so that onDraw skips a title removed since the last measure.
            ellipsizedTitle = null;
            textWidth = 0;
        }

        int subtitleTextWidth;
        if (!TextUtils.isEmpty(subtitle)) {
            ellipsizedSubtitle = TextUtils.ellipsize(subtitle, subtitlePaint, textWidthLimit, TextUtils.TruncateAt.END);
            subtitleTextWidth = (int)Math.ceil(subtitlePaint.measureText(ellipsizedSubtitle, 0, ellipsizedSubtitle.length()));
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
                subtitleTextWidth = Math.min(subtitleTextWidth, textWidthLimit);
            }
            textBlockHeight += subtitlePaint.getFontSpacing();
        } else {
            ellipsizedSubtitle = null;
            subtitleTextWidth = 0;
        }

        int maxTextWidth = Math.max(textWidth, subtitleTextWidth);
        int neededWidth = nonTextWidth + maxTextWidth;
        // The divider height is reserved below the content; the wider of the two text lines
        // decides the width.
        int neededHeight = getPaddingTop() + getPaddingBottom() + dividerHeight + Math.max(nonTextHeight, textBlockHeight);
        setMeasuredDimension(
                resolveSize(neededWidth, widthMeasureSpec),
                resolveSize(neededHeight, heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon, the note and the text block are each centered vertically within this height.
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int currentX = getPaddingLeft();
        int currentY = getPaddingTop();
        if (icon != null) {
            canvas.save();
            if(iconAlignLeft){
                // Centers the icon vertically, then moves currentX past it and iconPadding so the
                // text starts to its right.
                canvas.translate(currentX, currentY + (innerHeight - icon.getBounds().height()) / 2);
                icon.draw(canvas);
                currentX += icon.getBounds().width() + iconPadding;
            }else{
                // A right-aligned icon leaves currentX at the left padding, so the text starts at
                // the left edge.
                canvas.translate(getWidth() - getPaddingRight() - icon.getBounds().width(), currentY + (innerHeight - icon.getBounds().height()) / 2);
                icon.draw(canvas);
            }
            canvas.restore();
        }

        if (!TextUtils.isEmpty(note)) {
            int noteX = getWidth() - getPaddingRight() - noteWidth;
            notePaint.getTextBounds(note, 0, note.length(), noteBounds);
            // Subtracting bounds.left and bounds.top puts the glyph box exactly at the target. For
            // example, innerHeight 100, bounds height 20 and top -15 give a baseline at paddingTop
            // + 40 + 15.
            canvas.drawText(note, noteX - noteBounds.left, currentY + (innerHeight - noteBounds.height()) / 2 - noteBounds.top, notePaint);
        }

        // Moves to the top of the centered text block; ascent is negative, so currentY - ascent is
        // the first baseline.
        currentY += (innerHeight - textBlockHeight) / 2;
        if (!TextUtils.isEmpty(ellipsizedTitle)) {
            canvas.drawText(ellipsizedTitle, 0, ellipsizedTitle.length(), currentX, currentY - titlePaint.ascent(), titlePaint);
            currentY += titlePaint.getFontSpacing();
        }

        if (!TextUtils.isEmpty(ellipsizedSubtitle)) {
            canvas.drawText(ellipsizedSubtitle, 0, ellipsizedSubtitle.length(), currentX, currentY - subtitlePaint.ascent(), subtitlePaint);
        }

        if (dividerHeight > 0) {
            // Spans the full width, ignoring padding, over the bottom pixels that onMeasure added
            // for the divider.
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }
}
