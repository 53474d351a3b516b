/*
 * Prints the main screen's state instead of asserting it: the title, the class of the fragment in
 * the frame, the drawer header's name and version, each drawer item with any submenu items, and
 * how many suggestions typing "ap" gives.
 */
package com.dortano.idict;

import android.view.Menu;
import android.widget.TextView;

import com.dortano.idict.activities.NavMain;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not part of the test run (README): starts the app at ActivitySplash, lets it open NavMain and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void start() {
        NavMain main = AppRun.start();
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.tv_title)).getText());
        // getClass() on the result throws a NullPointerException when nothing is in the frame, so
        // an empty frame stops the example rather than printing.
        System.out.println("Screen: " + main.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());
        NavigationView nav = main.findViewById(R.id.nav_view);
        System.out.println("Drawer header: " + ((TextView) nav.getHeaderView(0).findViewById(R.id.draw_name)).getText()
                + " " + ((TextView) nav.getHeaderView(0).findViewById(R.id.draw_version)).getText());
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer item: " + menu.getItem(i).getTitle());
            Menu more = menu.getItem(i).getSubMenu();
            // The null check comes first in the loop test, so an item without a submenu prints
            // only its own line.
            for (int s = 0; more != null && s < more.size(); s++) {
                System.out.println("Drawer item: " + menu.getItem(i).getTitle() + " > " + more.getItem(s).getTitle());
            }
        }
        System.out.println("Typing \"ap\" lists " + AppRun.type(main, "ap").getAdapter().getItemCount() + " words");
    }
}
