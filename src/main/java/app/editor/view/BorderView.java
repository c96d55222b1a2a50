/*
 * Editor view that adds a border radius and a border width, stored as plain fields behind getters
 * and setters.
 */
package app.editor.view;

import android.content.Context;
import android.graphics.RectF;

import callback.BlendCallback;

public class BorderView extends EditorView {
	protected float borderRadius;
	protected float borderWidth;

	public BorderView(Context context, BlendCallback callback) {
		super(context, callback);
	}

	public float getBorderRadius() {
		return this.borderRadius;
	}

	public float getBorderWidth() {
		return this.borderWidth;
	}

	/**
	 * Returns null in every case, so callers must cope with having no viewport.
	 */
	public RectF getViewPort() {
		return null;
	}

	public void setBorderRadius(float radius) {
		this.borderRadius = radius;
	}

	public void setBorderWidth(float width) {
		this.borderWidth = width;
	}
}
