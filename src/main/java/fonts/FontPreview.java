/*
 * Font choice that only supplies a thumbnail, a white square with "Aa" drawn in the font asset
 * named by fileName. The bitmap is made on first request and then cached; every other BlendInfo
 * getter returns null or 0.
 */
package fonts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

//just preview
public class FontPreview implements  FontItem
{
    private String fileName;
    private Bitmap bitmap;
    private Context context;

    public FontPreview(String fileName, Context context) {
        this.fileName= fileName;
        this.context = context;
    }

    @Override
    public String getShaderBody() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public String[] getTags() {
        return null;
    }

    @Override
    public Bitmap getThumbnail() {
        if (this.bitmap==null) {
            // 120x120 pixels, twice the 60-pixel text size; RGB_565 has no alpha channel, so the
            // square is opaque.
            this.bitmap = Bitmap.createBitmap(2 * /*2x*/ 60, 2 * 60, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bitmap);


            TextPaint paint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Loads the typeface from assets under fonts/, so the context passed to the
            // constructor must be non-null.
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/"+ fileName));
            paint.setTextSize(60);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // drawPaint floods the whole canvas with white before the colour switches to black for
            // the text.
            c.drawPaint(paint);
            paint.setColor(Color.BLACK);
        // The baseline sits at y=60 and x=20, so the 60-pixel glyphs fill the upper half of the
        // square.
        c.drawText("Aa", 20,60, paint);

        }
        return bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    public String getFileName() {
        return this.fileName;
    }
}
