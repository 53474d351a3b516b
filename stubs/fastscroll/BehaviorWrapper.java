package fastscroll;

/**
 * Part of the stand-in for the fast-scroll library (not served): the bubble's behaviour. The
 * bubble shows while the handle is held and hides when it is let go; scrolling the list by
 * itself does not show it.
 */
public class BehaviorWrapper implements TouchBehavior {
    private final ViewHandle bubble;

    public BehaviorWrapper(ViewHandle bubble) {
        this.bubble = bubble;
    }

    @Override
    public void press() {
        bubble.show();
    }

    @Override
    public void release() {
        bubble.hide();
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
