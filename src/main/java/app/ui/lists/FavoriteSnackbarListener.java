/*
 * Final step of the favorite animation chain: when the zoom-out ends, a short snackbar anchored on
 * the card's word view reports the outcome of the insert.
 */
package app.ui.lists;

import android.view.animation.Animation;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

class FavoriteSnackbarListener implements Animation.AnimationListener {
    final FavoriteAnimationListener animationListener;

    FavoriteSnackbarListener(FavoriteAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        TextView wordView = animationListener.clickListener.holder.wordView;
        // A row id above zero reads as newly added, while 0 or -1 gives the already-saved message;
        // either way the text uses the capitalized word shown on the card.
        String message = (animationListener.rowId > 0) ?
                wordView.getText().toString() + " added to favorites list." :
                wordView.getText().toString() + " is already in favorites list.";
        Snackbar.make(wordView, message,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

}
