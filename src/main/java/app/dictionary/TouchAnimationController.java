/*
 * Drives a fast-scroll handle. press shows it and starts the grab animation; release hides it and
 * starts the release animation. The pressed flag makes show do nothing during a press, since press
 * has already shown the handle. AnimatorPair holds the two inflated animator sets, and its builder
 * collects the view and the resource ids.
 */
package app.dictionary;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import fastscroll.TouchBehavior;
import fastscroll.ViewHandle;

public class TouchAnimationController implements TouchBehavior {
    private final ViewHandle handle;
    private final AnimatorPair animators;
    /**
     * True from press until release.
     */
    private boolean pressed;

    public TouchAnimationController(ViewHandle handle, AnimatorPair animators) {
        this.handle = handle;
        this.animators = animators;
    }

    @Override
    public void release() {
        pressed = false;
        this.handle.hide();
        // Cancels the grab animator before starting the release one.
        animators.hide();
    }

    @Override
    public void hide() {
        handle.hide();
    }

    @Override
    public void show() {
        if (!pressed) {
            handle.show();
        }
    }

    @Override
    public void press() {
        pressed = true;
        handle.show();
        animators.show();
    }

    static class AnimatorPair {
        private AnimatorSet grabAnimator;
        private AnimatorSet releaseAnimator;

        protected AnimatorPair(View view, int grabId, int releaseId) {
            // An id of -1 skips that animator. show and hide check for the resulting null field.
            if (grabId != -1) {
                // The resource must inflate to an AnimatorSet, or the cast throws.
                grabAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), grabId);
                grabAnimator.setTarget(view);
            }
            if (releaseId != -1) {
                releaseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), releaseId);
                releaseAnimator.setTarget(view);
            }
        }

        public void show() {
            // Cancelling the opposite animator first keeps the two from running on the view at the
            // same time.
            if (this.releaseAnimator != null) {
                this.releaseAnimator.cancel();
            }
            if (this.grabAnimator != null) {
                this.grabAnimator.start();
            }
        }

        public void hide() {
            if (this.grabAnimator != null) {
                this.grabAnimator.cancel();
            }
            if (this.releaseAnimator != null) {
                this.releaseAnimator.start();
            }
        }

        public static class AnimatorPairBuilder {
            private View view;
            private int grabAnimatorId;
            private int releaseAnimatorId;

            public AnimatorPairBuilder(View view) {
                this.view = view;
            }

            public AnimatorPairBuilder setGrabAnimator(int grabAnimatorId) {
                this.grabAnimatorId = grabAnimatorId;
                return this;
            }

            public AnimatorPairBuilder setReleaseAnimator(int releaseAnimatorId) {
                this.releaseAnimatorId = releaseAnimatorId;
                return this;
            }

            public AnimatorPair build() {
                return new AnimatorPair(view, grabAnimatorId, releaseAnimatorId);
            }
        }
    }

}
