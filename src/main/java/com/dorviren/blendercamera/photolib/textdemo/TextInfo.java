/*
 * Holds the plain state of one StickerTextView, which its getTextInfo fills and its applyTextInfo
 * reads back. It does no checking of its own; every range noted on its fields is the one
 * StickerTextView assumes. Defaults match a new StickerTextView: white text at full opacity, no
 * background drawable and an opaque background alpha.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.graphics.Color;

/**
 * Everything a StickerTextView shows: position, size, text and style. bgDrawable is "0" for none
 * or "btxt" followed by the background list position.
 */
public class TextInfo {
    /**
     * Pixel x/y of the view within its parent, as given by View.getX and getY.
     */
    private float posX;
    private float posY;
    /**
     * Layout-param size in pixels, applied as RelativeLayout params when the view is restored.
     */
    private int width;
    private int height;
    private String text = "";
    /**
     * Asset path of the font; empty selects the platform default typeface.
     */
    private String fontName = "";
    private int textColor = Color.WHITE;
    /**
     * Percent from 0 to 100, unlike bgAlpha, which is 0 to 255.
     */
    private int textAlpha = 100;
    private int shadowColor;
    /**
     * Shadow blur radius in pixels; 0 turns the shadow off.
     */
    private int shadowProg;
    private int bgColor;
    private String bgDrawable = "0";
    private int bgAlpha = 255;
    /**
     * Degrees, as used by View.setRotation.
     */
    private float rotation;
    /**
     * Copied to and from the view's tag; getTextInfo casts that tag to String.
     */
    private String tag = "";

    public float getPosX() { return posX; }
    public void setPosX(float posX) { this.posX = posX; }
    public float getPosY() { return posY; }
    public void setPosY(float posY) { this.posY = posY; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getFontName() { return fontName; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getTextAlpha() { return textAlpha; }
    public void setTextAlpha(int textAlpha) { this.textAlpha = textAlpha; }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; }
    public int getShadowProg() { return shadowProg; }
    public void setShadowProg(int shadowProg) { this.shadowProg = shadowProg; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public String getBgDrawable() { return bgDrawable; }
    public void setBgDrawable(String bgDrawable) { this.bgDrawable = bgDrawable; }
    public int getBgAlpha() { return bgAlpha; }
    public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
