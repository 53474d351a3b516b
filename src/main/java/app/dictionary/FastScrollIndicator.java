/*
 * Supplies the bubble and handle views for a RecyclerView fast scroller, plus the touch behaviours
 * that show, hide and animate them. createBubble and createHandle build the views and store them
 * in fields. computeOffset and the two behaviour factories read those fields, so the views must
 * exist before these are used. The handle uses TouchAnimationController with grab and release
 * animators and a hide delay of 2000, while the bubble's hide delay is 0.
 */
package app.dictionary;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.dortano.idict.R;

import fastscroll.BehaviorWrapper;
import fastscroll.ScrollHandleBase;
import fastscroll.TouchBehavior;
import fastscroll.ViewHandle;

public class FastScrollIndicator extends ScrollHandleBase {
    /**
     * Set by createBubble; the field stays null until then.
     */
    private TextView bubble;
    /**
     * Set by createHandle, and read by computeOffset and createHandleBehavior.
     */
    private View handle;


    // Centres the bubble on the handle along the scroll axis.
    @Override
    public int computeOffset() {
        float handleCenter;
        float bubbleCenter;
        // When isVertical() is true heights are used, otherwise widths. Example: a 40 px handle and a
        // 100 px bubble give 20 - 50 = -30.
        if (getScroller().isVertical()) {
            handleCenter = handle.getHeight() / 2.0f;
            bubbleCenter = bubble.getHeight() / 2.0f;
        }
        else {
            handleCenter = handle.getWidth() / 2.0f;
            bubbleCenter = bubble.getWidth() / 2.0f;
        }
        return (int) (handleCenter - bubbleCenter);
    }

    @Override
    protected TouchBehavior createBubbleBehavior() {
        // The bubble gets no grab or release animation; the wrapper only shows and hides it.
        return new BehaviorWrapper(new ViewHandle.ViewHandleBuilder(bubble).setHideDelay(0).build());
    }

    @Override
    public TextView getBubble() {
        return bubble;
    }


    @Override
    public View createBubble(ViewGroup layout) {

        bubble = new TextView(getContext());
        // The resource gives the same padding in pixels for all four sides.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.custom_padding);
        // The bubble sizes to its text plus the padding.
        bubble.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bubble.setPadding(padding, padding, padding, padding);
        com.futuremind.recyclerviewfastscroll.Utils.setBackground(bubble,getContext().getResources().getDrawable(R.drawable.ic_bubble));
        // The bubble starts hidden; its behaviour shows it later.
        bubble.setVisibility(View.INVISIBLE);
        // The text size of 30 is in sp, the default unit of setTextSize(float).
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        bubble.setTextSize(30.0f);
        addScrollerListener();
        return bubble;
    }

    private void addScrollerListener() {
        getScroller().addScrollerListener(new FastScroller.ScrollerListener() {
            @Override
            public void onScroll(float value) {
            }
        });
    }

    @Override
    protected TouchBehavior createHandleBehavior() {
        // Pressing shows the handle and runs the grab animator. Releasing hides it and runs the
        // release animator.
        return new TouchAnimationController(new ViewHandle.ViewHandleBuilder(handle).setHideDelay(2000).build(),
                new TouchAnimationController.AnimatorPair.AnimatorPairBuilder(handle)
                        .setGrabAnimator(R.animator.custom_grab)
                        .setReleaseAnimator(R.animator.custom_release)
                        .build());
    }

    @Override
    public View createHandle(ViewGroup layout) {

        handle = new View(getContext());
        // The handle's width and height come from dimension resources in pixels.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.custom_handle_w);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.custom_handle_h);
        handle.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        com.futuremind.recyclerviewfastscroll.Utils.setBackground(handle,getContext().getResources().getDrawable(R.drawable.bg_word_type));
        // The handle starts hidden until its behaviour shows it.
        handle.setVisibility(View.INVISIBLE);
        return handle;
    }
}
