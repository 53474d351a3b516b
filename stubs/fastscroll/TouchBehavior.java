package fastscroll;

/**
 * Part of the stand-in for the fast-scroll library (not served): what a handle or bubble does
 * when the handle is pressed and released, and when the list starts (show) and stops (hide)
 * scrolling.
 */
public interface TouchBehavior {
    void press();

    void release();

    void show();

    void hide();
}
