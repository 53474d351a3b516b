/*
 * Runs camera capture from the navigation drawer: a photo whose recognized text is a word must
 * open that word's details in ActivityOutsideSearch, and a cancelled photo must end with a toast
 * and no lookup. TextRecognizer.setText gives the text that recognition is to return.
 */
package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dortano.idict.activities.ActivityOutsideSearch;
import com.dortano.idict.activities.NavMain;
import com.dortano.idict.ocr.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.fragments.WordDetailFragment;
import ocr.TextRecognizer;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @After
    public void closeActivities() {
        AppRun.closeAll();
    }

    /**
     * Returns the CaptureActivity and puts in photoRequest[0] the camera intent it started, which
     * receiveResult needs to answer it.
     */
    static CaptureActivity openCamera(Intent[] photoRequest) {
        NavMain main = AppRun.start();
        ScreensTest.choose(main, R.id.nav_ocr);
        CaptureActivity capture = AppRun.open(main, CaptureActivity.class);
        photoRequest[0] = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photoRequest[0].getAction());
        return capture;
    }

    @Test
    public void photoTextIsLookedUpAsSelectedText() {
        Intent[] photoRequest = new Intent[1];
        CaptureActivity capture = openCamera(photoRequest);
        TextRecognizer.setText("cold\n");
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(capture).receiveResult(photoRequest[0], Activity.RESULT_OK, photo);
        // Reset right after use, so later tests see recognition unchanged.
        TextRecognizer.setText(null);
        assertTrue(capture.isFinishing());
        ActivityOutsideSearch lookup = AppRun.open(capture, ActivityOutsideSearch.class);
        WordDetailFragment details = (WordDetailFragment) lookup.getSupportFragmentManager().findFragmentById(R.id.frame_outside);
        // "cold\n" was trimmed and looked up; the card shows the word capitalized.
        assertEquals("Cold", DetailsTest.text(AppRun.row(DetailsTest.results(details), 0), R.id.word_name));
    }

    @Test
    public void cancelledPhotoFinishesWithoutLookup() {
        Intent[] photoRequest = new Intent[1];
        CaptureActivity capture = openCamera(photoRequest);
        shadowOf(capture).receiveResult(photoRequest[0], Activity.RESULT_CANCELED, null);
        assertTrue(capture.isFinishing());
        // No activity follows, and the toast tells the cancel apart from a photo without text.
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertEquals("No photo taken.", ShadowToast.getTextOfLatestToast());
    }
}
