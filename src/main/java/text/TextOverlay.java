/*
 * Re-renders lazily: the setters only store the value and raise changed. On the GL thread, draw
 * re-renders the bitmap, uploads it and places the quad again when changed is set or the texture
 * was released. onSizeChanged builds the bitmap from the text alone, so the content size follows
 * the text, not the view.
 */
package text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;

import app.gl.TextureUtils;
import overlay.gl.GlProgramFilter;
import sticker.StickerOverlay;

/**
 * A text drawn into a bitmap (font from assets/fonts, text and background colours) and shown as
 * a texture. Changes made on the UI thread take effect at the next draw on the GL thread.
 */
public class TextOverlay extends GlProgramFilter {

    private final Context context;
    private final float textSize;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * volatile, so a set on the UI thread is seen by the next draw on the GL thread.
     */
    private volatile boolean changed;

    public TextOverlay(Context context, String text, int viewWidth, int viewHeight, int textureUnit, float textSize) {
        // no image source: the texture is the rendered text; fitMode 2 keeps its pixel size
        super(null, -1, viewWidth, viewHeight, textureUnit, 2);
        this.context = context;
        this.text = text;
        this.textSize = textSize;
    }

    public void setFontName(String fontName) {
        // The font is read from assets on the calling thread; the next draw renders with it.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        changed = true;
    }

    public void setText(String text) {
        this.text = text;
        changed = true;
    }

    public String getText() {
        return text;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        changed = true;
    }

    public void setTextColor(int color) {
        textColor = color;
        changed = true;
    }

    /**
     * Renders the text and uploads it; the content size becomes the bitmap's.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        // Clearing the flag before rendering means a setter running meanwhile raises it again and
        // earns one more render.
        changed = false;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // A null text renders as one empty line, still padded.
        String[] lines = (text == null ? "" : text).split("\n");
        float lineWidth = 0;
        for (String line : lines) lineWidth = Math.max(lineWidth, paint.measureText(line));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        int pad = (int) (textSize / 4);
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(lineWidth) + 2 * pad,
                (int) Math.ceil(lineHeight * lines.length) + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        for (int i = 0; i < lines.length; i++)
            canvas.drawText(lines[i], pad, pad - metrics.ascent + i * lineHeight, paint);
        contentWidth = bitmap.getWidth();
        contentHeight = bitmap.getHeight();
        // The old texture is deleted before the new one is loaded, so repeated renders do not pile
        // up textures.
        releaseTexture();
        textureId = TextureUtils.loadTexture(bitmap);
        bitmap.recycle();
    }

    @Override
    public void draw() {
        if (changed || textureId == -1) {
            onSizeChanged((int) viewWidth, (int) viewHeight);
            // the size may have changed: place the quad and its bounds again
            updateLayout();
            updateTransform();
        }
        super.draw();
    }

    public void releaseTexture() {
        if (textureId != -1) GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }

    @Override
    protected String getTemplateSource() {
        return StickerOverlay.FRAGMENT_SHADER;
    }
}
