/*
 * Middle step of the remove animation chain: when the zoom-in started by RemoveClickListener ends,
 * a zoom-out plays on the same button and RemoveAnimationEndListener is attached, so removal waits
 * until both animations finish.
 */
package app.ui.lists;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortano.idict.R;

class RemoveAnimationListener implements Animation.AnimationListener {
    final RemoveClickListener removeClickListener;

    RemoveAnimationListener(RemoveClickListener listener) {
        removeClickListener = listener;
    }
    @Override
    public void onAnimationEnd(Animation anim) {
        Animation animZoomOut = AnimationUtils.loadAnimation(removeClickListener.adapter.context, R.anim.zoomout);
        removeClickListener.holder.removeButton.startAnimation(animZoomOut);
        animZoomOut.setAnimationListener(new RemoveAnimationEndListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

}
