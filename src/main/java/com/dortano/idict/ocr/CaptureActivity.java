/*
 * Takes a photo with the camera app, has TextRecognizer read its text and opens
 * ActivityOutsideSearch with that text as selected text; the activity shows nothing of its own and
 * finishes after its one result.
 */
package com.dortano.idict.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortano.idict.activities.ActivityOutsideSearch;

import ocr.TextRecognizer;

/**
 * Camera word capture: asks the camera app for a photo, has its text recognized and looks that
 * text up as selected text, through ActivityOutsideSearch.
 */
public class CaptureActivity extends Activity {
    static final int TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The camera's thumbnail comes back in the "data" extra.
            text = TextRecognizer.recognize((Bitmap) data.getExtras().get("data"));
        }
        if (TextUtils.isEmpty(text)) {
            // Null or empty text ends here: "No text found." after a photo, "No photo taken."
            // after a cancel.
            Toast.makeText(getApplicationContext(), resultCode == RESULT_OK ? "No text found." : "No photo taken.", Toast.LENGTH_SHORT).show();
        } else {
            // Trimmed, so e.g. "cold\n" is looked up as "cold".
            startActivity(new Intent(this, ActivityOutsideSearch.class).putExtra(Intent.EXTRA_PROCESS_TEXT, text.trim()));
        }
        finish();
    }
}
