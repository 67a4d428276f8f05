/*
 * ViewGroup that stacks an optional header row above one content view. The header and its
 * indicator are TextViews that the getters create lazily and add as children. The content view is
 * either the first other child found after inflation or one set through setContentView. When no
 * header is visible and dividerHeight is positive, a divider strip takes the header's place at the
 * top. Measure, layout and drawing all check shouldShowDivider, so they reserve and paint the same
 * space.
 */
package com.valraro.framework.menu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.AppStyleables;
import com.quavemex.visitholland.R;

@SuppressWarnings("UnusedDeclaration")
public class HeadedItemView extends ViewGroup {

    private Context context;

    private final Paint dividerPaint = new Paint();
    private int dividerHeight;

    private TextView headerView;
    private int headerStyle;
    private TextView headerIndicatorView;
    private int headerIndicatorStyle;
    private View contentView;

    public HeadedItemView(Context context) {
        this(context, null);
    }

    public HeadedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.headedItemViewStyle);
    }

    public HeadedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initDefaults();

        TypedArray attributes = context.obtainStyledAttributes(attrs, AppStyleables.HeadedItemView, defStyle, 0);

        // Styles are read before the loop because setHeader and setHeaderIndicator there create
        // the TextViews with whatever style is stored at that moment.
        setHeaderStyle(attributes.getResourceId(2, headerStyle));
        setHeaderIndicatorStyle(attributes.getResourceId(3, headerIndicatorStyle));

        // Visits only attributes that are present, so absent ones keep the defaults from
        // initDefaults and the field initializers.
        for (int i = 0, n = attributes.getIndexCount(); i < n; i++) {
            int attr = attributes.getIndex(i);
            switch (attr) {
                case 0:
                    dividerHeight = attributes.getDimensionPixelSize(attr, 0);
                    break;
                case 1:
                    dividerPaint.setColor(attributes.getColor(attr, dividerPaint.getColor()));
                    break;
                case 4:
                    setHeader(attributes.getString(attr));
                    break;
                case 5:
                    setHeaderIndicator(attributes.getString(attr));
                    break;
            }
        }

        attributes.recycle();
    }

    private void initDefaults() {
        dividerPaint.setStyle(Paint.Style.FILL);
        headerStyle = R.attr.headedItemView_HeaderStyle;
        headerIndicatorStyle = R.attr.headedItemView_HeaderIndicatorStyle;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header views added in the constructor are already children and are skipped. Only the
        // first remaining child becomes the content view; any further children are neither
        // measured nor laid out.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (!(child == headerView || child == headerIndicatorView)) {
                contentView = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for no width of its own: under EXACTLY it takes the given width, while AT_MOST and
        // UNSPECIFIED give 0.
        int width = resolveSize(0, widthMeasureSpec);
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int desiredHeight = getPaddingTop() + getPaddingBottom();

        if (shouldShowDivider()) {
            desiredHeight += dividerHeight;
        }

        // Measure visible views
        if (isVisible(headerView)) {
            headerView.measure(
                    MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            desiredHeight += headerView.getMeasuredHeight();
            if (isVisible(headerIndicatorView)) {
                // Only measured when the header is visible. It is capped at the row's width and
                // the header's height, and adds no height because it sits inside the header row.
                headerIndicatorView.measure(
                        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), MeasureSpec.AT_MOST));
            }
        }
        if (isVisible(contentView)) {
            // A fixed layout height is honored exactly; match_parent or wrap_content leaves the
            // content's height unconstrained.
            contentView.measure(
                    MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, 0, contentView.getLayoutParams().height));
            desiredHeight += contentView.getMeasuredHeight();
        }

        // Calculate possible size
        setMeasuredDimension(width, Math.max(desiredHeight, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same offsets as onMeasure, so the two must change together.
        int availableWidth = r - l - getPaddingRight() - getPaddingLeft();
        int top = getPaddingTop();
        int left = getPaddingLeft();

        if (shouldShowDivider()) {
            top += dividerHeight;
        }

        // Layout visible views
        if (isVisible(headerView)) {
            int headerHeight = headerView.getMeasuredHeight();
            headerView.layout(left, top, left + availableWidth, top + headerHeight);
            if (isVisible(headerIndicatorView)) {
                // Centers the indicator in the header row: a 48 px header and a 20 px indicator
                // give indicatorTop = top + 14.
                int indicatorTop = (headerHeight - headerIndicatorView.getMeasuredHeight()) / 2 + top;
                headerIndicatorView.layout(
                        left + availableWidth - headerIndicatorView.getMeasuredWidth(),
                        indicatorTop,
                        left + availableWidth,
                        headerIndicatorView.getMeasuredHeight() + indicatorTop
                );
            }
            top += headerHeight;
        }
        if (isVisible(contentView)) {
            contentView.layout(left, top, left + availableWidth, top + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the divider paints over any child that overlaps the top
        // strip.
        super.dispatchDraw(canvas);
        if (shouldShowDivider()) {
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + dividerHeight, dividerPaint);
        }
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public TextView getHeaderView() {
        // Created with the headerStyle current at this first call; calling setHeaderStyle
        // afterwards doesn't restyle it.
        if (this.headerView == null) {
            this.headerView = new TextView(context, null, headerStyle);
            addView(this.headerView);
        }
        return this.headerView;
    }

    public void setHeader(CharSequence header) {
        // An empty or null header only sets an existing view to GONE; the view and its old text
        // remain.
        if (TextUtils.isEmpty(header)) {
            if (this.headerView != null) {
                this.headerView.setVisibility(GONE);
            }
        } else {
            getHeaderView();
            this.headerView.setText(header);
            this.headerView.setVisibility(VISIBLE);
        }
    }

    public void setHeaderStyle(int headerStyle) {
        this.headerStyle = headerStyle;
    }

    public TextView getHeaderIndicatorView() {
        // Makes sure the header exists and is added before the indicator. A header created this
        // way has no text but is visible, which hides the divider.
        getHeaderView();
        if (this.headerIndicatorView == null) {
            this.headerIndicatorView = new TextView(context, null, headerIndicatorStyle);
            addView(this.headerIndicatorView);
        }
        return this.headerIndicatorView;
    }

    public void setHeaderIndicator(CharSequence headerIndicator) {
        if (TextUtils.isEmpty(headerIndicator)) {
            if (this.headerIndicatorView != null) {
                this.headerIndicatorView.setVisibility(GONE);
            }
        } else {
            getHeaderIndicatorView();
            this.headerIndicatorView.setText(headerIndicator);
            this.headerIndicatorView.setVisibility(VISIBLE);
        }
    }

    public void setHeaderIndicatorStyle(int headerIndicatorStyle) {
        this.headerIndicatorStyle = headerIndicatorStyle;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Replaces the content child with the given view, if that view has no parent yet; null removes
     * it.
     */
    public void setContentView(View view) {
        // A view already attached to a parent is ignored, and the current content stays.
        if (view == null || view.getParent() == null) {
            if (this.contentView != null) {
                removeView(this.contentView);
            }
            this.contentView = view;
            if (view != null) {
                addView(view);
            }
        }
    }

    public void setDividerHeight(int dividerHeight) {
        if (this.dividerHeight != dividerHeight) {
            this.dividerHeight = dividerHeight;
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        if (dividerPaint.getColor() != dividerColor) {
            dividerPaint.setColor(dividerColor);
            // Redraws only while the divider is shown; otherwise the new color takes effect once
            // it appears.
            if (shouldShowDivider()) {
                invalidate();
            }
        }
    }

    private boolean shouldShowDivider() {
        // Any visible header, even an empty one, suppresses the divider.
        return !isVisible(headerView) && dividerHeight > 0;
    }
}
