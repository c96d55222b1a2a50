package editor;

import java.util.ArrayList;

import android.view.View;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.collage.render.ShapeGLView;
import app.editor.panel.PatternEditor;
import app.editor.panel.SplitPatternEditor;
import app.gallery.CameraSettingsActivity;
import camera.ui.PhotoEditor;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;

/*
 * A shape editor, with shape, background, effect and random items in its menu.
 */
public class ShapeEditor extends PhotoEditor {
	/**
	 * The full name is needed because this class has the same simple name.
	 */
	protected app.editor.panel.ShapeEditor shapeHandler;

	public ShapeEditor(EditorActivity activity) {
		super(activity);
	}

	@Override
	protected void onItemSelected(int idx) {
		dismissCurrentPanel();

		int itemId = ((LabelItem) items.get(idx)).getItemId();
		switch (itemId) {
		case 101:
			/*
			 * Open the shape handler without a selected item.
			 */
			currentTool = shapeHandler;
			currentTool.setCurrentItem(null);
			break;

		default:
			super.onItemSelected(idx);
			break;
		}
	}

	public void setCurrentItem(OverlayBase overlay) {
		super.setCurrentItem(overlay);
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		extraView.findViewById(R.id.action_random).setVisibility(View.GONE);
		extraView.findViewById(R.id.action_change).setVisibility(View.VISIBLE);
	}

	public void onResume() {
		super.onResume();
		// On resume, options are reloaded from the CameraSettingsActivity defaults for 41, so the
		// next applyOptions uses them.
		options = CameraSettingsActivity.getRandomOpsDefaults(41, activity);
	}

	@Override
	protected void onCreateEditor() {
		editorView = new ShapeGLView(activity, this);
	}

	@Override
	protected void loadEffects() {
		// shapeHandler must exist before super.loadEffects, and effects needs at least one entry
		// afterwards.
		shapeHandler = new app.editor.panel.ShapeEditor((EditorActivity) activity, editorView);
		super.loadEffects();
		currentEffect = effects.get(0);
	}

	@Override
	public void applyOptions() {
		// Option "10" randomizes the shape and "11" the background, applied in list order before
		// the parent options.
		if (options != null)
			for (String option : options) {
				if ("10".equals(option))
					shapeHandler.randomizeShape();
				else if ("11".equals(option))
					((PatternEditor) drawTool).randomizePattern();
			}
		super.applyOptions();
	}

	@Override
	protected void applyOperation() {
		editorView.setOperation(currentEffect);
	}

	/*
	 * Adding few items into the main menu, for shapes, background, effects
	 * and random reset.
	 */
	@Override
	protected void initItems() {
		// Built once: shape, background, effect, ratio and split come first, then the parent's
		// items, with random last.
		if (items == null) {
			items = new ArrayList<>();
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_shape.png", 101));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_bg.png", 8));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", 1));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_ratio.png", 3));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_value), "thumbs/menus/menu_split.png", 4));
			super.initItems();
			items.add(new LabelEntry(activity.getString(R.string.editor_common_random), "thumbs/menus/menu_random.png", 11));

		}
	}

	protected void createTools() {
		// The PatternEditor casts in applyOptions and onRefresh rely on this tool type.
		drawTool = new SplitPatternEditor((EditorActivity) activity, editorView);
	}

	@Override
	public void onRefresh() {
		// The shape is applied first, then the pattern, before the parent refresh.
		shapeHandler.applyShape();
		((PatternEditor) drawTool).applyPattern();
		super.onRefresh();
	}
}
