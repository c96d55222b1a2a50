/*
 * Label view that draws bold black 16sp text centered on a white rounded rectangle filling the
 * view. The fill is drawn in onDraw, which only runs because setWillNotDraw(false) is set. The
 * text child is drawn afterward, so it sits on top.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewutils.UiUtils;

public class BadgeView extends RelativeLayout {

    private final Paint fillPaint;
    private final RectF bounds;

    public BadgeView(Context context, String buttonText) {
        super(context);

        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        textView.setText(buttonText);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);

        // The padding is 6dp converted to pixels; at density 2 that is 12 px on each side.
        int spacing = (int) (6 * density);
        textView.setPadding(spacing, spacing, spacing, spacing);
        addView(textView);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        bounds = new RectF();

        UiUtils.setLayer(this, View.LAYER_TYPE_NONE);
        // A layout skips onDraw by default, which would leave out the rounded fill.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getContext().getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        // The corner radius is 10dp in pixels, which is 20 px at density 2. The rectangle is reset
        // to the current width and height on each draw, so it follows layout changes.
        canvas.drawRoundRect(bounds, 10 * density, 10 * density, fillPaint);
        super.onDraw(canvas);
    }
}
