/*
 * Single-photo filter editor on a SingleItemGLView, started with intent extras that set the view
 * mode, the flip tools and an aspect ratio. The menu from initItems is rebuilt whenever the
 * full/fit mode changes, so it offers the opposite mode and shows the background entry only in fit
 * mode. Flip and rotate items appear only when the flip extra was set. Options apply the base
 * options and then the current effect, and hiding the editor applies the ratio on the UI thread.
 */
package editor;

import java.util.ArrayList;

import android.view.View;

import com.dorviren.blendercamera.R;

import app.collage.render.SingleItemGLView;
import app.editor.panel.PatternEditor;
import app.store.ItemFactory;
import camera.ui.PhotoEditor;
import labels.LabelEntry;
import labels.LabelItem;
import app.base.EditorActivity;

public class FilterEditor extends PhotoEditor {
	/**
	 * fullScreen selects both the view mode and the menu contents; flipped adds the flip and
	 * rotate items.
	 */
	private boolean fullScreen, flipped;

	/**
	 * The aspect ratio from the intent, defaulting to 1.0, which is applied in onHide.
	 */
	private float ratio;

	public FilterEditor(EditorActivity activity) {
		super(activity);
	}

	/*
	 * Switching between full and fit view, the menu is rebuilt and shown again.
	 */
	private void applyViewMode() {
		((SingleItemGLView) editorView).setFull(fullScreen);
		initItems();
		showItems();
	}

	@Override
	protected void onItemSelected(int idx) {
		LabelItem item = (LabelItem) items.get(idx);
		// Any open panel is dismissed before every item, including items passed on to the parent.
		dismissCurrentPanel();

		int itemId = item.getItemId();
		switch (itemId) {
		case 201:
			fullScreen = true;
			applyViewMode();
			break;

		case 202:
			fullScreen = false;
			applyViewMode();
			break;

		case 207:
			((SingleItemGLView) editorView).toggleFlipH();
			break;

		case 208:
			((SingleItemGLView) editorView).toggleFlipV();
			break;

		case 209:
			((SingleItemGLView) editorView).rotate();
			break;

		default:
			super.onItemSelected(idx);
			break;
		}
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();

		extraView.findViewById(R.id.action_change).setVisibility(View.GONE);
		extraView.findViewById(R.id.action_settings).setVisibility(View.GONE);
		extraView.findViewById(R.id.action_random).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreateEditor() {
		// A missing mode extra defaults to 102, which is the only value that starts in full-screen
		// mode.
		int editorMode = activity.getIntent().getIntExtra("INTENT_FILTERS_EDITOR_MODE", 102);
		flipped = activity.getIntent().getBooleanExtra("INTENT_FILTERS_EDITOR_FLIP", false);
		fullScreen = false;

		if (editorMode == 102)
			fullScreen = true;
		editorView = new SingleItemGLView(activity, this, fullScreen);
	}

	@Override
	protected void loadEffects() {
		super.loadEffects();

		ratio = activity.getIntent().getFloatExtra("INTENT_FILTERS_EDITOR_RATIO", 1.0f);
	}

	@Override
	public void applyOptions() {
		applyBaseOptions();
		applyOperation();
	}

	@Override
	protected void applyOperation() {
		editorView.setOperation(currentEffect);
	}

	@Override
	public void onShow() {
		super.onShow();
		((PatternEditor) drawTool).applyPattern();
	}

	protected void initItems() {
		if (items == null)
			items = new ArrayList<>();
		// Cleared on every call so that applyViewMode can rebuild the menu: full mode lists the
		// fit item (202), and fit mode lists the full item (201).
		items.clear();
		if (fullScreen)
			items.add(
					new LabelEntry(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_image_fit.png", 202));
		else
			items.add(new LabelEntry(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_image_full.png", 201));

		items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", 1));

		// enable picture background for non-full mode
		if (!fullScreen) {
			// photo background
			items.add(new LabelEntry(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_bg.png", 8));
		}

		if (flipped) {
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_h), "thumbs/menus/flip_h.png", 207));
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_v), "thumbs/menus/flip_v.png", 208));
			items.add(new LabelEntry(activity.getString(R.string.editor_action_rright), "thumbs/menus/menu_rotate_right.png", 209));

		}
	}

	@Override
	public void onHide() {
		// Runs RatioRunnable on the UI thread, which sets the ratio on the view and then fits the
		// preview to it.
		activity.runOnUiThread(new RatioRunnable());
	}

	class RatioRunnable implements Runnable {
		@Override
		public void run() {
			editorView.setWhRatio(ratio);
			ItemFactory.fitPreview(activity, editorView, ratio);
		}
	}
}
