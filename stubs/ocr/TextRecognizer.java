package ocr;

import android.graphics.Bitmap;

/**
 * Stand-in for an on-device text recognizer (no OCR engine that runs on this host is served).
 * It reads no pixels: it returns the text that a run or a test gave it beforehand through
 * setText, or null.
 */
public final class TextRecognizer {
    private static String text;

    private TextRecognizer() {
    }

    public static void setText(String given) {
        text = given;
    }

    public static String recognize(Bitmap photo) {
        return text;
    }
}
