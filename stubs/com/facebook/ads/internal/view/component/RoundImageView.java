// Stand-in for the Facebook ad SDK's round image view (an icon clipped to a circle).
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    private final Path clip = new Path();
    private boolean fullCircle;

    public RoundImageView(Context context) {
        super(context);
    }

    public void setFullCircleCorners(boolean fullCircle) {
        this.fullCircle = fullCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fullCircle) {
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
