package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.activities.ActivitySplash;
import com.dortano.idict.activities.NavMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

import app.fragments.WordDetailFragment;

/**
 * Drives the app the way a user does, from its own start.
 */
public final class AppRun {

    /**
     * Every activity a test started, to be destroyed after it: AppCompat would otherwise recreate
     * them all, long after their test, when a later one switches the night mode.
     */
    private static final ArrayList<ActivityController<?>> started = new ArrayList<>();

    private AppRun() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }

    /**
     * Starts ActivitySplash on a fresh install, lets it copy en.db and returns the NavMain it opens.
     */
    public static NavMain start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the user has let the camera be used, so NavMain asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivitySplash splash = launch(ActivitySplash.class, null);
        settle();
        return open(splash, NavMain.class);
    }

    /**
     * Builds the activity that the given one started last, checking its class.
     */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = launch(type, intent);
        settle();
        return activity;
    }

    /**
     * Runs what is due on the main thread in the next few seconds: layouts, animations, delays.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static RecyclerView type(NavMain main, String text) {
        ((EditText) main.findViewById(R.id.et_search)).setText(text);
        settle();
        return main.findViewById(R.id.rv_words);
    }

    public static void tap(View view) {
        view.performClick();
        settle();
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the word and taps it in the list, which opens its details.
     */
    public static WordDetailFragment lookUp(NavMain main, String word) {
        tap(row(type(main, word), 0));
        return (WordDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
