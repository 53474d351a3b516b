package fastscroll;

import android.view.View;

/**
 * Part of the stand-in for the fast-scroll library (not served): shows a view at once and hides
 * it after its hide delay, unless it is shown again before.
 */
public class ViewHandle {
    private final View view;
    private final int hideDelay;
    private final Runnable hider;

    ViewHandle(View view, int hideDelay) {
        this.view = view;
        this.hideDelay = hideDelay;
        hider = () -> view.setVisibility(View.INVISIBLE);
    }

    public void show() {
        view.removeCallbacks(hider);
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.removeCallbacks(hider);
        view.postDelayed(hider, hideDelay);
    }

    public static class ViewHandleBuilder {
        private final View view;
        private int hideDelay;

        public ViewHandleBuilder(View view) {
            this.view = view;
        }

        public ViewHandleBuilder setHideDelay(int hideDelay) {
            this.hideDelay = hideDelay;
            return this;
        }

        public ViewHandle build() {
            return new ViewHandle(view, hideDelay);
        }
    }
}
