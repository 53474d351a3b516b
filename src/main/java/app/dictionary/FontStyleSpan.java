/*
 * A TypefaceSpan that draws and measures text with a given Typeface object. The family name goes
 * only to the parent, since both paint updates set the stored typeface. Bold or italic that the
 * surrounding text had, but the new typeface lacks, is faked on the paint. Drawing and measuring
 * share the same code, so measured widths match what is drawn.
 */
package app.dictionary;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontStyleSpan extends TypefaceSpan {

    private final Typeface typeface;

    public FontStyleSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        int style;
        Typeface textTypeface = paint.getTypeface();
        // A paint with no typeface counts as normal style.
        if (textTypeface == null) {
            style = Typeface.NORMAL;
        } else {
            style = textTypeface.getStyle();
        }
        // Only the style bits the new typeface does not already provide are faked.
        style &= ~typeface.getStyle();
        // Example: bold italic text with a bold-only typeface leaves only ITALIC set, so only the
        // skew is applied.
        if ((style & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & Typeface.ITALIC) != 0) {
            // A negative skew leans the glyphs right to fake italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
