/*
 * Keeps the text size between the XML size and a third of it, refitting after every text change
 * and every size change.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text size, down to a third of the size set in XML, so that the
 * text fits in three lines of its width.
 */
public class AutoFitEditText extends EditText {
    private float maxSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super returns, so it is the size in pixels that the XML or theme set.
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // maxSize is still 0 when the super constructor sets the initial text and calls
        // onTextChanged, and the width is 0 before layout; both cases skip fitting.
        if (width <= 0 || maxSize == 0) {
            return;
        }
        // Measures with a copy so trial sizes leave the view's own paint alone.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        // Three lines are approximated as one line three widths long, stepping down 1 px at a
        // time. Example: maxSize 60 and width 200: text measuring 700 px shrinks until it measures
        // 600 px or less, or stops at 20 px.
        while (size > maxSize / 3 && paint.measureText(getText().toString()) > width * 3) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
