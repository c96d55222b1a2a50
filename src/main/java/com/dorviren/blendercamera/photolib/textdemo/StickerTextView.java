/*
 * Builds a movable text item from a ShapeView holding a CurvedTextView that fills it inside a
 * margin. Every style setter stores its value in a field and then calls one of three refreshers:
 * updateTypeface, updateColors or updateBackground. Each refresher rebuilds its part of the
 * TextView from the fields alone, so the order of setter calls does not matter. getTextInfo copies
 * the fields out into a TextInfo, and applyTextInfo writes them back in before running all three
 * refreshers. Bold, italic, shadow opacity, shadow offsets, underline, caps, alignment, spacing
 * and curve are not carried in TextInfo.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A text item: a ShapeView holding one line of styled text. All its style lives in the view and
 * is read back through getTextInfo.
 */
public class StickerTextView extends ShapeView {

    /**
     * Adds two callbacks to the transform listener: one fired when ShapeView asks to edit the item
     * and one fired when the item is deleted.
     */
    public interface TextViewListener extends OnShapeTransformListener {
        void onTextEditRequested();

        void onTextPanelHide();
    }

    /**
     * Drawn child holding the text; it is added at index 0 so that it lies beneath any other
     * children of the ShapeView.
     */
    private final CurvedTextView textView;
    /**
     * A single instance that getTextInfo overwrites and returns on every call, so callers that
     * hold an earlier result see it change.
     */
    private final TextInfo textInfo = new TextInfo();
    private TextViewListener textViewListener;
    private String fontName = "";
    private int textColor = Color.WHITE;
    /**
     * Percent from 0 to 100, not 0 to 255; updateColors scales it.
     */
    private int textAlpha = 100;
    private int shadowColor = Color.BLACK;
    private int shadowProg;
    private int shadowOpacity = 255;
    private int shadowDx;
    private int shadowDy;
    private int bgColor;
    /**
     * "0" selects a plain ColorDrawable of bgColor; any other value is looked up as a drawable
     * resource name.
     */
    private String bgDrawable = "0";
    private int bgAlpha = 255;
    private boolean bold;
    private boolean italic;

    public StickerTextView(Context context) {
        super(context);
        fillShape = false;
        textView = new CurvedTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insets the text by half of handleSize on every side of the item.
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(textView, 0, params);
    }

    public void setTextViewListener(TextViewListener listener) {
        textViewListener = listener;
        // The same object is registered with ShapeView as its transform listener too.
        setOnShapeTransformListener(listener);
    }

    @Override
    protected void onDeleted() {
        if (textViewListener != null) {
            textViewListener.onTextPanelHide();
        }
    }

    @Override
    protected void onEditRequested() {
        if (textViewListener != null) {
            textViewListener.onTextEditRequested();
        }
    }

    public TextInfo getTextInfo() {
        // Position and size come from the live view, so the returned values match where the item
        // is now.
        textInfo.setPosX(getX());
        textInfo.setPosY(getY());
        textInfo.setWidth(getLayoutParams().width);
        textInfo.setHeight(getLayoutParams().height);
        textInfo.setText(textView.getText().toString());
        textInfo.setFontName(fontName);
        textInfo.setTextColor(textColor);
        textInfo.setTextAlpha(textAlpha);
        textInfo.setShadowColor(shadowColor);
        textInfo.setShadowProg(shadowProg);
        textInfo.setBgColor(bgColor);
        textInfo.setBgDrawable(bgDrawable);
        textInfo.setBgAlpha(bgAlpha);
        textInfo.setRotation(getRotation());
        textInfo.setTag((String) getTag());
        return textInfo;
    }

    // The view keeps its own copy of the values, so one TextInfo can be applied to several views.
    public void applyTextInfo(TextInfo info, boolean keepPosition) {
        // With keepPosition true, the current layout params and x/y stay; rotation and tag are
        // still applied.
        if (!keepPosition) {
            setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
            setX(info.getPosX());
            setY(info.getPosY());
        }
        textView.setText(info.getText());
        fontName = info.getFontName();
        textColor = info.getTextColor();
        textAlpha = info.getTextAlpha();
        shadowColor = info.getShadowColor();
        shadowProg = info.getShadowProg();
        bgColor = info.getBgColor();
        bgDrawable = info.getBgDrawable();
        bgAlpha = info.getBgAlpha();
        setRotation(info.getRotation());
        setTag(info.getTag());
        // The refreshers run after every field is set because they read only the fields; bold and
        // italic keep their current values here.
        updateTypeface();
        updateColors();
        updateBackground();
    }

    private void updateTypeface() {
        // An empty fontName selects the platform default face; otherwise the font is loaded from
        // assets again on every call.
        Typeface base = fontName.equals("") ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), fontName);
        textView.setTypeface(base, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }

    /**
     * Replaces the top byte of an ARGB colour, e.g. 0xFF336699 with alpha 128 gives 0x80336699;
     * alpha must lie in 0..255 or it spills past bit 31.
     */
    private static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    private void updateColors() {
        // Percent becomes a byte by integer division, e.g. textAlpha 50 gives 50*255/100 = 127.
        textView.setTextColor(withAlpha(textColor, textAlpha * 255 / 100));
        // With a blur radius of 0 the TextView draws no shadow, whatever the offsets and colour
        // are.
        textView.setShadowLayer(shadowProg, shadowDx, shadowDy, withAlpha(shadowColor, shadowOpacity));
    }

    private void updateBackground() {
        Drawable drawable;
        if (bgDrawable.equals("0")) {
            drawable = new ColorDrawable(bgColor);
        } else {
            int id = getResources().getIdentifier(bgDrawable, "drawable", getContext().getPackageName());
            // mutate lets setAlpha change this copy without touching other users of the same
            // resource drawable.
            drawable = getResources().getDrawable(id).mutate();
        }
        drawable.setAlpha(bgAlpha);
        textView.setBackground(drawable);
    }

    public void setTextFont(String assetFileName) {
        fontName = assetFileName;
        updateTypeface();
    }

    public String getFontName() {
        return fontName;
    }

    public void setTextColor(int color) {
        textColor = color;
        updateColors();
    }

    public int getTextColor() {
        return textColor;
    }

    // 0..100, from the opacity bar.
    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        updateColors();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextShadowColor(int color) {
        shadowColor = color;
        updateColors();
    }

    public int getTextShadowColor() {
        return shadowColor;
    }

    // The shadow's blur radius in pixels; 0 means no shadow.
    public void setTextShadowProg(int prog) {
        shadowProg = prog;
        updateColors();
    }

    public int getTextShadowProg() {
        return shadowProg;
    }

    // 0..255
    public void setTextShadowOpacity(int opacity) {
        shadowOpacity = opacity;
        updateColors();
    }

    public void setLeftRightShadow(int dx) {
        shadowDx = dx;
        updateColors();
    }

    public void setTopBottomShadow(int dy) {
        shadowDy = dy;
        updateColors();
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Choosing a colour clears any drawable background, so a colour and a drawable are never
        // in use at once.
        bgDrawable = "0";
        updateBackground();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgDrawable(String name) {
        bgDrawable = name;
        updateBackground();
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    // 0..255
    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        updateBackground();
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void toggleBold() {
        bold = !bold;
        updateTypeface();
    }

    public void toggleItalic() {
        italic = !italic;
        updateTypeface();
    }

    public void toggleUnderline() {
        textView.setPaintFlags(textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    public void toggleCapital() {
        textView.setAllCaps(!textView.isAllCaps());
    }

    public void toggleAlignment() {
        // Sets a fixed gravity instead of cycling, so calling it again changes nothing.
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void toggleCenter() {
        textView.setGravity(Gravity.CENTER);
    }

    public void toggleRight() {
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    // Tenths of an em.
    public void setLetterSpacing(float spacing) {
        // Converts tenths to ems, e.g. 5 becomes 0.5 em.
        textView.setLetterSpacing(spacing / 10f);
    }

    // Extra dp between lines.
    public void setLineSpacing(float spacing) {
        // Converts dp to pixels with the screen density, e.g. 4 at density 2.0 adds 8 px; the
        // multiplier stays at 1.
        textView.setLineSpacing(spacing * getResources().getDisplayMetrics().density, 1f);
    }

    // Bends the line by curve pixels at its middle: up for positive values, down for negative.
    public void applyCurve(int curve) {
        textView.curve = curve;
        // invalidate is needed because the field is read only in onDraw.
        textView.invalidate();
    }

    /**
     * A TextView that, while curve is not 0, draws its text along a bow instead of straight.
     */
    static class CurvedTextView extends TextView {
        /**
         * Pixels that the middle of the line moves up; 0 keeps the normal TextView drawing.
         */
        int curve;

        CurvedTextView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (curve == 0) {
                super.onDraw(canvas);
                return;
            }
            TextPaint paint = getPaint();
            // drawTextOnPath uses the paint directly, so the current text colour must be copied
            // into it first.
            paint.setColor(getCurrentTextColor());
            // Runs the transformation method so that all-caps still applies when the text is
            // curved.
            String text = getTransformationMethod() != null ? getTransformationMethod().getTransformation(getText(), this).toString() : getText().toString();
            float mid = getHeight() / 2f;
            Path path = new Path();
            path.moveTo(0, mid);
            // A quadratic curve whose control point lies 2*curve above the end points peaks at
            // curve. For example, with height 100 and curve 20, mid is 50, the control y is 10,
            // and the midpoint y is (50+2*10+50)/4 = 30, which is 20 above mid.
            path.quadTo(getWidth() / 2f, mid - 2 * curve, getWidth(), mid);
            // Half of the path length left after the text is measured, so the text is centred
            // along the curve; gravity plays no part here.
            float offset = (new PathMeasure(path, false).getLength() - paint.measureText(text)) / 2;
            canvas.drawTextOnPath(text, path, offset, 0, paint);
        }
    }
}
