package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fastscroll.ScrollHandleBase;

/**
 * Stand-in for the fast-scroll library's scroller view (the library is not served), for
 * vertical lists. Laid beside a RecyclerView, it holds the bubble and the handle that its view
 * provider makes: the handle follows the list as it scrolls, dragging the handle scrolls the
 * list and shows the section title of the item there in the bubble, and the provider is told
 * when the handle is pressed and released and when the list starts and stops scrolling.
 */
public class FastScroller extends LinearLayout {
    private final ArrayList<ScrollerListener> listeners = new ArrayList<>();
    private RecyclerView recyclerView;
    private ScrollHandleBase viewProvider;
    private View handle;
    private boolean dragging;

    /**
     * Told of every move of the handle, with its position from 0 (top) to 1 (end).
     */
    public interface ScrollerListener {
        void onScroll(float position);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the scroller is vertical; this stand-in only scrolls vertical lists.
     */
    public boolean isVertical() {
        return true;
    }

    /**
     * Adds a listener of the handle's moves.
     */
    public void addScrollerListener(ScrollerListener listener) {
        listeners.add(listener);
    }

    public void setRecyclerView(RecyclerView list) {
        recyclerView = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewProvider.onScrollFinished();
                } else {
                    viewProvider.onScrollStarted();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                if (!dragging && range > 0) {
                    moveHandle(view.computeVerticalScrollOffset() / (float) range);
                }
            }
        });
    }

    public void setViewProvider(ScrollHandleBase provider) {
        removeAllViews();
        viewProvider = provider;
        provider.setScroller(this);
        addView(provider.createBubble(this));
        handle = provider.createHandle(this);
        addView(handle);
    }

    private void moveHandle(float position) {
        float y = position * (getHeight() - handle.getHeight());
        handle.setY(y);
        viewProvider.getBubble().setY(y + viewProvider.computeOffset());
        for (ScrollerListener listener : listeners) {
            listener.onScroll(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // only a touch on the handle starts a drag; others go on to the list
            if (event.getX() < handle.getX() || event.getY() < handle.getY() || event.getY() > handle.getY() + handle.getHeight()) {
                return false;
            }
            dragging = true;
            viewProvider.onHandleGrabbed();
        } else if (!dragging) {
            return false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            viewProvider.onHandleReleased();
            return true;
        }
        float position = Math.max(0f, Math.min(1f, (event.getY() - handle.getHeight() / 2f) / (getHeight() - handle.getHeight())));
        moveHandle(position);
        int count = recyclerView.getAdapter().getItemCount();
        if (count > 0) {
            int item = Math.min(count - 1, (int) (position * count));
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item, 0);
            if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
                viewProvider.getBubble().setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(item));
            }
        }
        return true;
    }
}
