package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Part of the stand-in for the fast-scroll library (not served): its view helper.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Sets the view's background.
     */
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
