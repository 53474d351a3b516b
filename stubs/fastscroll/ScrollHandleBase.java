package fastscroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Part of the stand-in for the fast-scroll library (not served): makes the handle and the bubble
 * of a FastScroller and their TouchBehaviors, and passes the scroller's events on to them.
 */
public abstract class ScrollHandleBase {
    private FastScroller scroller;
    private TouchBehavior handleBehavior;
    private TouchBehavior bubbleBehavior;

    public abstract View createHandle(ViewGroup container);

    public abstract View createBubble(ViewGroup container);

    public abstract TextView getBubble();

    /**
     * Where the bubble stands against the handle along the scroll axis, in pixels.
     */
    public abstract int computeOffset();

    protected abstract TouchBehavior createHandleBehavior();

    protected abstract TouchBehavior createBubbleBehavior();

    public void setScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    public void onHandleGrabbed() {
        handleBehavior().press();
        bubbleBehavior().press();
    }

    public void onHandleReleased() {
        handleBehavior().release();
        bubbleBehavior().release();
    }

    public void onScrollStarted() {
        handleBehavior().show();
        bubbleBehavior().show();
    }

    public void onScrollFinished() {
        handleBehavior().hide();
        bubbleBehavior().hide();
    }

    private TouchBehavior handleBehavior() {
        if (handleBehavior == null) {
            handleBehavior = createHandleBehavior();
        }
        return handleBehavior;
    }

    private TouchBehavior bubbleBehavior() {
        if (bubbleBehavior == null) {
            bubbleBehavior = createBubbleBehavior();
        }
        return bubbleBehavior;
    }
}
