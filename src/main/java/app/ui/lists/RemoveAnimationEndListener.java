/*
 * Last step of the remove animation chain: when the button's zoom-out ends, the word detail
 * fragment removes the card at the position captured when the remove button was bound.
 */
package app.ui.lists;

import android.view.animation.Animation;

class RemoveAnimationEndListener implements Animation.AnimationListener {
    final RemoveAnimationListener removeAnimationListener;

    RemoveAnimationEndListener(RemoveAnimationListener listener) {
        removeAnimationListener = listener;
    }
    @Override
    public void onAnimationEnd(Animation anim) {
        RemoveClickListener clickListener = removeAnimationListener.removeClickListener;
        clickListener.adapter.wordHost.removeItem(clickListener.position);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

}
