/*
 * Lays out the menu at the view width less the peek strip and the content at full width, both at
 * the origin, and slides the content by setting its translationX to fraction times menu width.
 * Three sources move the fraction: slideAnimator for open and close, hintAnimator for the one-off
 * peek, and drags from touch. All go through setFraction, which also hides the menu at 0 and
 * redraws. menuOpen holds the target state and is set when a slide starts, so listeners and touch
 * routing see the side being moved to.
 */
package com.valraro.framework.menu.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quavemex.visitholland.R;
import com.valraro.framework.menu.animation.interpolator.DecelerateBounceInterpolator;
import com.valraro.framework.menu.animation.interpolator.EaseOutQuartInterpolator;

/**
 * Fly-in menu host. Child 0 is the menu, child 1 the content, which slides to the right to reveal
 * the menu and keeps a strip of itself in view. While the menu shows, an arrow on the content's
 * edge points at the active view.
 */
public class RootView extends ViewGroup
        implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Milliseconds for an open or close slide, whatever distance is left to cover.
     */
    private static final int SLIDE_DURATION = 300;
    /**
     * The hint runs for 1200 ms after a 500 ms start delay.
     */
    private static final int HINT_DURATION = 1200;
    private static final int HINT_DELAY = 500;
    /** Part of the menu width that the hint reveals before bouncing back. */
    private static final float HINT_FRACTION = 0.25f;

    private final int contentPeek;
    private final int dragEdge;
    /**
     * Distance in pixels a finger must move sideways before a drag starts, so a tap is not read as
     * a drag.
     */
    private final int touchSlop;
    private final Drawable arrow;
    /**
     * Reused on every draw for the active view's bounds, so dispatchDraw allocates nothing.
     */
    private final Rect activeRect = new Rect();

    /** How far the menu is revealed: 0 closed, 1 open. */
    private float fraction;
    /**
     * Target state, not position: it becomes true at the start of an opening slide, while the
     * content is still moving.
     */
    private boolean menuOpen;
    /**
     * Non-null only while a slide runs; it is cleared on end or stop, and setMenuHintEnabled snaps
     * the position only while it is null.
     */
    private ValueAnimator slideAnimator;
    private ValueAnimator hintAnimator;
    private View activeView;
    private OnRootViewMenuListener menuListener;
    private ActiveViewArrowRangeComputer arrowRangeComputer;

    /**
     * The x and fraction at the down event, re-based when a drag starts; dragging stays true from
     * then until up or cancel.
     */
    private float downX;
    private float downFraction;
    private boolean dragging;

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Width of the content left in view beside the open menu, and of the left strip from
        // which the closed menu can be dragged open.
        contentPeek = (int) (60 * density + 0.5f);
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 1.33, 20 * 1.33 =
        // 26.6 gives 27.
        dragEdge = (int) (20 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        arrow = getResources().getDrawable(R.drawable.app_menu_arrow);
    }

    /**
     * Child order is fixed, index 0 the menu and 1 the content; nothing checks that both exist.
     */
    public View getMenu() {
        return getChildAt(0);
    }

    private View getContent() {
        return getChildAt(1);
    }

    /**
     * Floored at 0, so a view narrower than the strip gives no travel; width 720 with a 120-pixel
     * peek gives 600, the content's full slide distance.
     */
    private int getMenuWidth() {
        return Math.max(0, getWidth() - contentPeek);
    }

    public void setOnRootViewMenuListener(OnRootViewMenuListener listener) {
        menuListener = listener;
    }

    public void setActiveViewArrowRangeComputer(ActiveViewArrowRangeComputer computer) {
        arrowRangeComputer = computer;
    }

    /** The view the arrow points at; null draws no arrow. */
    public void setActiveView(View view) {
        activeView = view;
        invalidate();
    }

    /** True while the menu is open or opening. */
    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void openMenu() {
        slide(true);
    }

    public void closeMenu() {
        slide(false);
    }

    /**
     * Toggles on the target state, so a second call during an opening slide reverses it from the
     * current fraction.
     */
    public void toggleMenu() {
        slide(!menuOpen);
    }

    /**
     * Jumps to open with no listener calls; stopping the slide first removes its listener, so the
     * old slide cannot report a finish.
     */
    public void openMenuImmediately() {
        stopSlide();
        stopHint();
        menuOpen = true;
        setFraction(1);
    }

    /** Closes the menu at once, without callbacks; a running hint goes on. */
    public void resetMenu() {
        // Because a running hint is left alone, its next frame sets the fraction again and moves
        // the content off 0.
        stopSlide();
        menuOpen = false;
        setFraction(0);
    }

    /** Redraws the menu, after its rows have changed their look. */
    public void refreshMenu() {
        // Both views are invalidated, since the arrow is drawn by this view and not by the menu.
        getMenu().invalidate();
        invalidate();
    }

    /**
     * When enabled, the closed menu peeks out once and bounces back, to show that it is there.
     * Disabling stops a hint that has not ended.
     */
    public void setMenuHintEnabled(boolean enabled) {
        // Stopping the hint can leave the content partly out; unless a slide or a drag owns the
        // position, the fraction snaps back to the resting value for menuOpen.
        stopHint();
        if (slideAnimator == null && !dragging) {
            setFraction(menuOpen ? 1 : 0);
        }
        if (enabled && !menuOpen) {
            // DecelerateBounceInterpolator rises to 1 and ends back at 0.
            hintAnimator = ValueAnimator.ofFloat(0, HINT_FRACTION);
            hintAnimator.setDuration(HINT_DURATION);
            hintAnimator.setStartDelay(HINT_DELAY);
            hintAnimator.setInterpolator(new DecelerateBounceInterpolator());
            hintAnimator.addUpdateListener(this);
            hintAnimator.start();
        }
    }

    /**
     * Stops any slide and hint, sets the target, tells the listener, then animates from the
     * current fraction, so a slide from 0.4 to 1 still takes the full 300 ms.
     */
    private void slide(boolean open) {
        stopSlide();
        stopHint();
        menuOpen = open;
        if (menuListener != null) {
            if (open) {
                menuListener.onMenuOpenStarted();
            } else {
                menuListener.onMenuCloseStarted();
            }
        }
        slideAnimator = ValueAnimator.ofFloat(fraction, open ? 1 : 0);
        slideAnimator.setDuration(SLIDE_DURATION);
        slideAnimator.setInterpolator(new EaseOutQuartInterpolator());
        slideAnimator.addUpdateListener(this);
        slideAnimator.addListener(this);
        slideAnimator.start();
    }

    /**
     * Once this runs, the replaced slide sends no end callback, so listeners see a start without a
     * finish when one slide replaces another.
     */
    private void stopSlide() {
        if (slideAnimator != null) {
            // Listeners go first, so a cancelled slide reports no end.
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    /**
     * The hint has no AnimatorListener, so cancel alone stops its updates.
     */
    private void stopHint() {
        if (hintAnimator != null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }
    }

    /**
     * The only place the fraction changes; fraction 0.5 with a 600-pixel menu moves the content
     * 300 pixels right.
     */
    private void setFraction(float value) {
        fraction = value;
        // The menu width is read at call time, so before layout the translation is 0 until
        // onLayout applies it again.
        getContent().setTranslationX(value * getMenuWidth());
        // A hidden menu takes no touches that the content leaves unhandled.
        getMenu().setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The bounce of the hint ends a hair below 0.
        setFraction(Math.max(0, (Float) animation.getAnimatedValue()));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideAnimator = null;
        if (menuListener != null) {
            if (menuOpen) {
                menuListener.onMenuOpenFinished();
            } else {
                menuListener.onMenuCloseFinished();
            }
        }
    }

    @Override public void onAnimationStart(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}

    @Override
    protected void onDetachedFromWindow() {
        // Stops both animators so they no longer drive a detached view; the slide ends without a
        // callback because its listeners are removed.
        stopSlide();
        stopHint();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, the size comes from the spec for AT_MOST and EXACTLY, and an
        // UNSPECIFIED spec gives 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Same width as getMenuWidth, so the fully open content starts exactly where the menu
        // ends.
        getMenu().measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - contentPeek), MeasureSpec.EXACTLY), heightSpec);
        getContent().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children start at the origin; the content, as child 1, draws over the menu until
        // its translation moves it aside.
        getMenu().layout(0, 0, getMenu().getMeasuredWidth(), b - t);
        getContent().layout(0, 0, r - l, b - t);
        // The content's offset follows the new width.
        setFraction(fraction);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The arrow is drawn after the children, so it sits on top of both.
        super.dispatchDraw(canvas);
        if (fraction <= 0 || activeView == null || arrow == null) {
            return;
        }
        // Centred on the active view, kept between the computer's top and bottom offsets.
        activeRect.set(0, 0, activeView.getWidth(), activeView.getHeight());
        // Converts the active view's bounds into this view's coordinates, so the active view must
        // be a descendant of this view, or the call throws.
        offsetDescendantRectToMyCoords(activeView, activeRect);
        int arrowWidth = arrow.getIntrinsicWidth();
        int arrowHeight = arrow.getIntrinsicHeight();
        int minTop = arrowRangeComputer != null ? arrowRangeComputer.getArrowRangeTopOffset() : 0;
        int maxTop = getHeight() - arrowHeight - (arrowRangeComputer != null ? arrowRangeComputer.getArrowRangeBottomOffset() : 0);
        // Example: height 1000, arrow 40, offsets 100 and 50 let the top range from 100 to 910; an
        // active view centred at y 60 gives 40, which is clamped to 100.
        int top = Math.max(minTop, Math.min(maxTop, activeRect.centerY() - arrowHeight / 2));
        // Uses the content's x including its translation, so the arrow moves with the content's
        // left edge.
        int left = (int) getContent().getX();
        arrow.setBounds(left, top, left + arrowWidth, top + arrowHeight);
        arrow.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down, since onTouchEvent also reads downX when no child takes
                // the down.
                downX = event.getX();
                downFraction = fraction;
                dragging = false;
                // While the menu is open, the strip of content in view only closes it.
                return menuOpen && downX >= getContent().getX();
            case MotionEvent.ACTION_MOVE:
                // A move past the slop takes the gesture from the child, and later moves then
                // arrive in onTouchEvent.
                return startDrag(event.getX());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Also reached after onInterceptTouchEvent claims the down; returning true keeps the
            // rest of the gesture here.
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch.
                return menuOpen || downX < dragEdge;
            case MotionEvent.ACTION_MOVE:
                // Checked here as well, because a gesture this view owns from the down has no
                // intercept step for its moves.
                if (startDrag(event.getX())) {
                    // A drag from fraction 0 moving 150 pixels right over a 600-pixel menu gives
                    // 0.25; the result is clamped to 0..1, and Math.max(1, ...) avoids dividing by
                    // zero before layout.
                    setFraction(Math.max(0, Math.min(1, downFraction + (event.getX() - downX) / Math.max(1, getMenuWidth()))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (menuListener != null) {
                        menuListener.onMenuDragFinished();
                    }
                    // Settles on the side that the drag ended nearer to.
                    slide(fraction > 0.5f);
                } else if (menuOpen) {
                    closeMenu();
                }
                break;
        }
        // Returns true for every event, so later events of the gesture keep coming here.
        return true;
    }

    /**
     * Starts a drag once the finger has moved sideways past the touch slop, if the menu is open
     * or the touch began at the left edge.
     */
    private boolean startDrag(float x) {
        // Once dragging, this returns true for every later move. Re-basing downX and downFraction
        // at the start drops the slop distance, so the content does not jump.
        if (!dragging && Math.abs(x - downX) > touchSlop && (menuOpen || downX < dragEdge)) {
            dragging = true;
            stopSlide();
            stopHint();
            downFraction = fraction;
            downX = x;
            if (menuListener != null) {
                menuListener.onMenuDragStarted();
            }
        }
        return dragging;
    }
}
