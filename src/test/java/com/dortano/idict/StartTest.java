/*
 * Checks app start-up through ActivitySplash, and the main screen's chrome. A first start copies
 * en.db into the database path while rl_progress shows progress. Later starts hide the progress
 * and hand over to NavMain after a delay, in the saved theme. The tests drive the main looper and
 * the AsyncTask executor by hand to check that NavMain opens once, and only after the copy. The
 * rest check NavMain's toolbar, drawer, outside links, and that the ad banner loads only when a
 * network is present.
 */
package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.dortano.idict.activities.ActivitySplash;
import com.dortano.idict.activities.NavMain;
import com.dortano.idict.utils.ApplicationClass;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.dictionary.FontStyleSpan;
import app.fragments.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeActivities() {
        AppRun.closeAll();
    }
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartCopiesTheDictionaryWithProgressThenOpensTheMainScreen() {
        File db = app.getDatabasePath("en.db");
        // Each Robolectric test starts with empty app storage, so the dictionary must be missing
        // before the splash runs.
        assertFalse(db.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivitySplash splash = AppRun.launch(ActivitySplash.class, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_progress).getVisibility());
        AppRun.settle();
        // Once settled, the copy has finished, and the label reads "100 %" with a space before the
        // sign.
        assertEquals("100 %", ((TextView) splash.findViewById(R.id.tv_prog)).getText().toString());
        assertTrue(db.length() > 0);
        AppRun.open(splash, NavMain.class);
    }

    @Test
    public void laterStartOpensTheMainScreenAfterTheDelayInTheChosenTheme() {
        // A full start first creates en.db, so the splash launched next takes the later-start
        // path, which the GONE progress confirms.
        AppRun.start();
        // The theme is read from the default preferences. "dark" is saved before launch and must
        // already apply when the splash is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cur_theme", "dark").commit();
        ActivitySplash splash = AppRun.launch(ActivitySplash.class, null);
        assertEquals(View.GONE, splash.findViewById(R.id.rl_progress).getVisibility());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // No activity has started after 1000 ms, so the handover to NavMain waits longer than
        // that. Only settle lets it happen.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRun.settle();
        AppRun.open(splash, NavMain.class);
        // Restores the static night mode so later tests start in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void leavingAndReturningToTheSplashOpensTheMainScreenOnceAndOnlyOnTheWholeDictionary() {
        ArrayList<Runnable> copy = new ArrayList<>();
        // AsyncTasks are queued in copy instead of running, so the test decides when the
        // dictionary copy runs.
        ShadowPausedAsyncTask.overrideExecutor(copy::add);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<ActivitySplash> first = Robolectric.buildActivity(ActivitySplash.class).setup();
        // Pausing and resuming while the copy is still pending must not start NavMain early.
        first.pause().resume();
        AppRun.settle();
        // still copying: the main screen waits for the copy
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        // Runs the held task on this thread. settle then lets its completion reach the splash.
        copy.get(0).run();
        AppRun.settle();
        AppRun.open(first.get(), NavMain.class);
        // A second getNextStartedActivity is null, so no further start was queued for the one
        // copy.
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        first.destroy();

        // en.db now exists, so this splash takes the delayed path, and a pause and resume after
        // 1000 ms must still give one NavMain.
        ActivityController<ActivitySplash> later = Robolectric.buildActivity(ActivitySplash.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        later.pause().resume();
        AppRun.settle();
        AppRun.open(later.get(), NavMain.class);
        assertNull(shadowOf(later.get()).getNextStartedActivity());
        later.destroy();
    }

    @Test
    public void mainScreenShowsTitleSearchAndDrawerAndBackClosesTheDrawerFirst() {
        NavMain main = AppRun.start();
        assertEquals("iDict", ScreensTest.title(main));
        // one title only, white on a solid colour
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(TextUtils.isEmpty(toolbar.getTitle()));
        // The toolbar background must be a ColorDrawable in the primary colour; any other drawable
        // fails the cast.
        assertEquals(main.getColor(R.color.primary), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SearchFragment);
        assertEquals("Hello from JNI", ApplicationClass.jniMessage);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("1.3", ((TextView) nav.getHeaderView(0).findViewById(R.id.draw_version)).getText().toString());
        Menu menu = nav.getMenu();
        // The settings, privacy policy and feedback titles must stay SpannableStrings with exactly
        // one FontStyleSpan each. A plain String title fails the cast.
        for (int id : new int[]{R.id.nav_settigs, R.id.nav_privacy_policy, R.id.nav_feedback}) {
            SpannableString title = (SpannableString) menu.findItem(id).getTitle();
            assertEquals(1, title.getSpans(0, title.length(), FontStyleSpan.class).length);
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.settle();
        main.onBackPressed();
        // 50 steps of 20 ms give the closing slide one second of looper time.
        for (int frame = 0; frame < 50; frame++) {
            // Robolectric draws no frames: step the drawer's slide by hand
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void drawerLinksRateMoreAppsAndFeedback() {
        NavMain main = AppRun.start();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        // Rate starts an ACTION_VIEW for the store page of the app's own package.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dortano.idict", rate.getDataString());

        // With checkActivities on, startActivity throws for an intent that nothing resolves. More
        // apps must then start nothing and not crash, so the app has to handle that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.onNavigationItemSelected(menu.findItem(R.id.nav_more_apps));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Turned off again so the feedback chooser below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        main.onNavigationItemSelected(menu.findItem(R.id.nav_feedback));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Feedback wraps an ACTION_SENDTO mail in a chooser. The subject is the app name with the
        // version "1.3" appended directly, with no space.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("iDict Dictionary1.3", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void adsLoadOnlyWhenOnline() {
        NavMain online = AppRun.start();
        assertEquals(View.VISIBLE, online.findViewById(R.id.adView).getVisibility());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next start treats the device as offline and leaves its
        // banner GONE, while the first start loaded its banner with a network present.
        shadowOf(cm).setActiveNetworkInfo(null);
        NavMain offline = AppRun.start();
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }
}
