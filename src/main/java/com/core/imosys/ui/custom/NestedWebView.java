/*
 * A WebView that takes part in nested scrolling as a child, so an enclosing scrolling parent can
 * take a share of each vertical drag. onTouchEvent copies each event and offers the drag to the
 * parent before and after the WebView scrolls. It also shifts the event coordinates by how far the
 * view itself moved in the window. The other nested-scrolling methods forward to one
 * NestedScrollingChildHelper.
 */
package com.core.imosys.ui.custom;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {
    /**
     * Y of the previous touch event in view coordinates, read before any offset is applied; deltaY
     * is measured from it.
     */
    private int lastMotionY;
    /**
     * Output arrays reused across the helper calls; index 1 holds the vertical value.
     */
    private final int[] scrollOffset;
    private final int[] scrollConsumed;
    /**
     * Total vertical shift of the view in its window since ACTION_DOWN. It is added to every later
     * event so the WebView sees coordinates that do not jump when the parent moves it.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper nestedHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scrollOffset = new int[2];
        scrollConsumed = new int[2];

        nestedHelper = new NestedScrollingChildHelper(this);
        // Called in the constructor only after nestedHelper is assigned, because this override
        // forwards to the helper.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // Work on a copy so the nested scroll offsets don't alter the caller's event
        MotionEvent e = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(e);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int eventY = (int) e.getY();
        e.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(e);
                lastMotionY = eventY;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastMotionY 100 and eventY 80 give
                // deltaY 20. If the parent consumes 12 and moves the view up so that
                // scrollOffset[1] is -12, deltaY becomes 8 and lastMotionY becomes 92. The event
                // then moves by +12 and nestedOffsetY by -12.
                int deltaY = lastMotionY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    e.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(e);
                // After the WebView handles the event, the remaining deltaY is offered to the
                // parent as unconsumed. Any further window move is folded into the event,
                // nestedOffsetY and lastMotionY in the same way.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    e.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(e);
                // Ends the nested scroll started on ACTION_DOWN so the parent sees the gesture
                // finish.
                stopNestedScroll();
                break;
        }
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }
}
