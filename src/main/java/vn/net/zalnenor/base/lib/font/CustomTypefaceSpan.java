/*
 * Renders a text range in a supplied Typeface instead of one looked up by family name; the family
 * string only goes to the parent constructor.
 */
package vn.net.zalnenor.base.lib.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan
{
	private Typeface typeface;
	public CustomTypefaceSpan(String family, Typeface type)
    {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        applyTypeface(ds, typeface);
    }

    /**
     * Measuring uses the same typeface as drawing, so measured widths match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(TextPaint paint)
    {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf)
    {
        paint.setTypeface(tf);
    }
}
