/*
 * Drives NavMain through its drawer to check the favorites, recent words, settings and privacy
 * policy screens. Each test starts the app through AppRun, switches screens with choose(), then
 * reads the fragment in R.id.frame and the title in R.id.tv_title; closeAll() runs after every
 * test. List rows are read through AppRun.row and DetailsTest.text, and settings change through
 * pick().
 */
package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.activities.NavMain;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fragments.SettingsFragment;
import app.fragments.WordDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void closeActivities() {
        AppRun.closeAll();
    }

    /**
     * Calls the activity's drawer handler directly with the item found by id, so no drawer is
     * opened or tapped. It returns whatever fragment is in R.id.frame after settle, and callers
     * cast it to the screen they expect, so a wrong screen fails with a ClassCastException.
     */
    static Fragment choose(NavMain main, int item) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        AppRun.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static String title(NavMain main) {
        return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
    }

    static void pick(SettingsFragment settings, String key, String value) {
        // findPreference gives null for a key that is not in the settings screen, which fails on
        // the next line with a NullPointerException.
        ListPreference choice = settings.findPreference(key);
        // what the choice's dialog does with the value picked
        if (choice.callChangeListener(value)) {
            // callChangeListener returns false when the preference's listener rejects the value,
            // and then setValue, which stores the choice, is skipped.
            choice.setValue(value);
        }
    }

    @Test
    public void favoritesListsSavedWordsOpensThemAndRemovesThem() {
        NavMain main = AppRun.start();
        // Adds apple to favorites from the add_favorite button on its first result card, so apple
        // is the first row when Favorites opens.
        AppRun.tap(AppRun.row(DetailsTest.results(AppRun.lookUp(main, "apple")), 0).findViewById(R.id.add_favorite));
        RecyclerView list = (RecyclerView) choose(main, R.id.nav_fav_words).getView();
        assertEquals("Favorites", title(main));
        assertEquals("apple", DetailsTest.text(AppRun.row(list, 0), R.id.tv_favorite));
        AppRun.tap(AppRun.row(list, 0).findViewById(R.id.tv_favorite));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof WordDetailFragment);
        main.onBackPressed();
        AppRun.settle();
        // The list is fetched from the frame again rather than reusing the earlier reference,
        // because going back can restore the fragment with a new view.
        list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        assertEquals("Favorites", title(main));
        AppRun.tap(AppRun.row(list, 0).findViewById(R.id.fav_remove));
        // The remove tap must empty the adapter at once, with no settle in between.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void recentWordsListsLookedUpWordsAndOpensThem() {
        NavMain main = AppRun.start();
        AppRun.lookUp(main, "cold");
        RecyclerView list = (RecyclerView) choose(main, R.id.nav_recent_words).getView();
        assertEquals("Recent words", title(main));
        View row = AppRun.row(list, 0);
        assertEquals("cold", DetailsTest.text(row, R.id.tv_favorite));
        // Recent rows use the favorites row layout but hide fav_remove as INVISIBLE, which keeps
        // its space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.fav_remove).getVisibility());
        AppRun.tap(row.findViewById(R.id.tv_favorite));
        WordDetailFragment details = (WordDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The details card shows the capitalized "Cold", while the recent list shows the word as
        // it was looked up.
        assertEquals("Cold", DetailsTest.text(AppRun.row(DetailsTest.results(details), 0), R.id.word_name));
    }

    @Test
    public void settingsChooseSizesDefinitionCountAndTheme() {
        NavMain main = AppRun.start();
        SettingsFragment settings = (SettingsFragment) choose(main, R.id.nav_settigs);
        assertEquals("Settings", title(main));
        // The picked values are the entries' stored strings. 26 and 10 are the text sizes checked
        // on the result card below, and "0" for no_of_defs shows as the summary "1", so the stored
        // value is one less than the count it stands for.
        pick(settings, "pref_eng_word_size", "26");
        pick(settings, "pref_def_size", "10");
        pick(settings, "no_of_defs", "0");
        assertEquals("Extra Large", settings.findPreference("pref_eng_word_size").getSummary());
        assertEquals("1", settings.findPreference("no_of_defs").getSummary());
        // The choice must also reach the "engdict" preferences as the int 0. The default 2 makes a
        // missing value fail the check.
        assertEquals(0, main.getSharedPreferences("engdict", 0).getInt("no_of_defs", 2));
        main.onBackPressed();
        AppRun.settle();
        assertEquals("iDict", title(main));

        View card = AppRun.row(DetailsTest.results(AppRun.lookUp(main, "run")), 0);
        // getTextSize is in pixels. Matching 26 and 10 within 0.1 relies on Robolectric's default
        // screen, where one sp is one pixel.
        assertEquals(26f, ((TextView) card.findViewById(R.id.word_name)).getTextSize(), 0.1f);
        View definition = ((ViewGroup) card.findViewById(R.id.container_defs)).getChildAt(0);
        assertEquals(10f, ((TextView) definition.findViewById(R.id.word_def)).getTextSize(), 0.1f);
        // one definition, then the ANT and SYN rows
        assertEquals(3, ((ViewGroup) card.findViewById(R.id.container_defs)).getChildCount());

        // Choosing dark changes the process-wide default night mode at once. The next line sets it
        // back because that mode is static and would otherwise carry into later tests.
        pick((SettingsFragment) choose(main, R.id.nav_settigs), "cur_theme", "dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void privacyPolicyShowsItsText() {
        NavMain main = AppRun.start();
        View policy = choose(main, R.id.nav_privacy_policy).getView();
        assertEquals("Privacy policy", title(main));
        // The policy text is read from the first child of the fragment's root view, so that
        // TextView has to stay first in the layout.
        String text = ((TextView) ((ViewGroup) policy).getChildAt(0)).getText().toString();
        assertTrue(text.contains("favorite words and your recent words on this device"));
    }
}
