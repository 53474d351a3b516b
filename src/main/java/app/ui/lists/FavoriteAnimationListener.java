/*
 * Second step of the favorite animation chain: when the button's zoom-in ends, a zoom-out plays on
 * the same button and FavoriteSnackbarListener takes over.
 */
package app.ui.lists;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortano.idict.R;

class FavoriteAnimationListener implements Animation.AnimationListener {
    final FavoriteClickListener clickListener;
    /**
     * Row id returned by the database insert; FavoriteSnackbarListener reads it to choose between
     * the added and already-saved messages.
     */
    final long rowId;

    FavoriteAnimationListener(FavoriteClickListener clickListener, long rowId) {
        this.clickListener = clickListener;
        this.rowId = rowId;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        Animation animZoomOut = AnimationUtils.loadAnimation(clickListener.adapter.context, R.anim.zoomout);
        clickListener.holder.favoriteButton.startAnimation(animZoomOut);
        animZoomOut.setAnimationListener(new FavoriteSnackbarListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

}
