/*
 * Runs the blend editor for two or three photos. loadEffects builds the blend list from the image
 * count, the menu comes from initItems, and one thumbnail item is made per input image.
 * applyOperation then hands the current blend, effect and background to a BlenderEditorView. The
 * toolbar buttons choose which photo the MirrorEditor panel edits, or return to this editor's
 * menu, and taps on layers are routed through onBlendSelected on the UI thread. Menu item 101
 * closes the menu panel, opens a grid of blends when its animation ends, and a grid choice is kept
 * only while activeMode is 101; options loaded in onResume can replace the blend with a random
 * one.
 */
package editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.collage.render.BlenderEditorView;
import app.core.BlendInfo;
import app.editor.panel.CollageGalleryEditor;
import app.editor.panel.CollageMainEditor;
import app.editor.panel.CollagePartEditor;
import app.editor.panel.MirrorEditor;
import app.editor.panel.SubEditor;
import app.editor.panel.TextPart;
import app.gallery.CameraSettingsActivity;
import app.transition.ShaderStepTransition;
import blend.AntiDiagonalSplitBlend;
import blend.AntiDiagonalStepBlend;
import blend.ChebyshevBlend;
import blend.CosineBlend;
import blend.CosineHorizontalBlend;
import blend.CosineSignBlend;
import blend.CosineSineBlend;
import blend.CosineStepBlend;
import blend.CosineStepSwapBlend;
import blend.CrossQuadraticBlend;
import blend.DiagonalSplitBlend;
import blend.DiagonalStepBlend;
import blend.HorizontalBandBlend;
import blend.HorizontalGradientBlend;
import blend.HorizontalStepBlend;
import blend.HyperbolicBlend;
import blend.LinearBandBlend;
import blend.ManhattanBlend;
import blend.MixBlend;
import blend.ParabolicBlend;
import blend.ProductBlend;
import blend.RadialRayBlend;
import blend.RadialStepBlend;
import blend.RadialVignetteBlend;
import blend.RadialWaveBlend;
import blend.SineSignBlend;
import blend.SkewBandBlend;
import blend.VerticalBandBlend;
import blend.VerticalGradientBlend;
import blend.VerticalStepBlend;
import camera.ui.PhotoEditor;
import images.ResourceImageItem;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlenderEditor extends PhotoEditor {
	/**
	 * filters holds the blends from createBlends and also backs the grid through photos;
	 * thumbFiles gets one cache-file item per input image.
	 */
	private List<BlendInfo> filters, thumbFiles;
	/**
	 * The panel shared by both photo buttons; it is compared by identity in onButtonClick and
	 * onBlendSelected to tell whether it is the active tool.
	 */
	private SubEditor blenderHandler;
	/**
	 * The blend that applyOperation passes to the view; it is null when createBlends returned an
	 * empty list.
	 */
	private BlendInfo currentFilter;

	public BlenderEditor(EditorActivity activity) {
		super(activity);
	}

	/**
	 * Chooses blends by image count: two images give 30 blends, three give a single
	 * ShaderStepTransition, and any other count gives an empty list. The order matters because
	 * loadEffects selects index 1 and the grid shows the list in this order.
	 */
	private List<BlendInfo> createBlends() {
		List<BlendInfo> list = new ArrayList<>();

		switch (imageFiles.size()) {
		case 2:
			list.add(new CosineBlend());
			list.add(new CosineHorizontalBlend());

			list.add(new VerticalGradientBlend());
			list.add(new HorizontalGradientBlend());

			list.add(new DiagonalSplitBlend());
			list.add(new AntiDiagonalSplitBlend());

			list.add(new HyperbolicBlend());
			list.add(new ParabolicBlend());

			list.add(new ProductBlend());
			list.add(new CrossQuadraticBlend());

			list.add(new HorizontalBandBlend());
			list.add(new VerticalBandBlend());

			list.add(new RadialRayBlend());
			list.add(new RadialWaveBlend());

			list.add(new RadialVignetteBlend());
			list.add(new ChebyshevBlend());

			list.add(new ManhattanBlend());
			list.add(new MixBlend());

			list.add(new CosineSignBlend());
			list.add(new SineSignBlend());

			list.add(new LinearBandBlend());
			list.add(new SkewBandBlend());

			list.add(new CosineStepBlend());
			list.add(new CosineStepSwapBlend());
			list.add(new CosineSineBlend());

			list.add(new RadialStepBlend());
			list.add(new DiagonalStepBlend());
			list.add(new AntiDiagonalStepBlend());

			list.add(new HorizontalStepBlend());
			list.add(new VerticalStepBlend());

			break;
		case 3:
			list.add(new ShaderStepTransition());

			break;
		}
		return list;
	}

	@Override
	public void onButtonClick(int btnId) {
		OverlayBase currentItem;
		// Both photo buttons follow the same pattern. The first press switches to blenderHandler
		// and calls setCurrentItem, while a later press with it already active only changes the
		// item through setCurrentItemQuiet.
		if (btnId == R.id.blender_photo1) {
			((BlenderEditorView) editorView).setMovingId(0);
			currentItem = ((BlenderEditorView) editorView).getOverlayAt(0);
			if (currentTool != blenderHandler) {
				currentTool = blenderHandler;
				currentTool.setCurrentItem(currentItem);
			} else
				currentTool.setCurrentItemQuiet(currentItem);

		} else if (btnId == R.id.blender_photo2) {
			((BlenderEditorView) editorView).setMovingId(1);
			currentItem = ((BlenderEditorView) editorView).getOverlayAt(1);
			if (currentTool != blenderHandler) {
				currentTool = blenderHandler;
				currentTool.setCurrentItem(currentItem);
			} else
				currentTool.setCurrentItemQuiet(currentItem);

		} else if (btnId == R.id.blender_adjust) {
			((BlenderEditorView) editorView).setMovingId(2);
			// The panel is left only if the photo panel is active, which returns to this editor
			// and shows its menu; otherwise only the moving id changes to 2.
			if (currentTool == blenderHandler) {
				currentTool = this;
				currentTool.showItems();
			}

		} else if (btnId == R.id.action_swap) {
			((BlenderEditorView) editorView).swapImages();

		} else {
			super.onButtonClick(btnId);
		}
	}

	/*
	 * Handling the touch-point gesture, if tap on an existing layer, go
	 * straight to editing layer options, else dismiss the current layer options
	 * picker.
	 */
	@Override
	public void onBlendSelected(final OverlayBase overlay) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before findToolFor so that the check below reflects this tap and not a
				// previous one.
				layerTouched = false;
				SubEditor toolToUse = findToolFor(overlay);

				// A bit of fine tuning to "show layer" heuristics
				if (layerTouched)
					showLayerOverlay(overlay);
				else {
					// Moves both handles far off-screen to hide them when no layer was hit.
					rotateHandle.setX(-3000);
					removeHandle.setX(-3000);
				}

				// With no tool for the overlay, only the handle update above takes effect.
				if (toolToUse == null)
					return;

				// for press on an image layer, switch to its own adjust panel
				if (toolToUse == BlenderEditor.this && currentTool == blenderHandler)
					/* do nothing */;

				// for collage pattern, patch panel and collage main editor
				else if (currentTool == toolToUse && !(currentTool instanceof CollageGalleryEditor)
						&& !(currentTool instanceof CollagePartEditor) && !(currentTool instanceof CollageMainEditor)) {
					// current tool is the same as found, and not one of collage handling panels
					if (currentTool instanceof TextPart) {
						// for text adjustment, switch the item quietly
						currentTool.setCurrentItemQuiet(overlay);
					} else {
						// When the same non-collage, non-text tool is found again, its panel is
						// closed and activeMode is reset to -1 instead of the panel reopening.
						toolToUse.dismissCurrentPanel();
						activeMode = -1;
					}
				} else {
					// When a different tool is found, or a collage panel is found again, the open
					// panel closes first and then the found tool receives the overlay.
					toolToUse.dismissCurrentPanel();
					activeMode = -1;

					// The previous tool's item is closed only when the tool actually changes. A
					// collage panel found again is just given the new overlay.
					if (currentTool != null && currentTool != toolToUse) {
						currentTool.closeItem();
						currentTool = toolToUse;
					}
					if (currentTool != null)
						currentTool.setCurrentItem(overlay);
				}
			}
		});
	}

	@Override
	protected void onItemSelected(int idx) {
		// Item id 101 opens the blend grid, and every other id goes to the parent. The grid opens
		// only after the dismiss animation ends, through AnimationEndListener.
		int fxId = ((LabelItem) items.get(idx)).getItemId();
		switch (fxId) {
		case 101:
			dismissPanel(new AnimationEndListener());
			break;

		default:
			super.onItemSelected(idx);
			break;
		}
	}

	protected void setupToolbar() {
		super.setupToolbar();
		// The swap button is handled in onButtonClick; the random button is hidden for this
		// editor.
		extraView.findViewById(R.id.action_swap).setVisibility(View.VISIBLE);
		extraView.findViewById(R.id.action_random).setVisibility(View.GONE);
	}

	// picking a filter from the grid while the filter list is shown
	@Override
	protected void onGridItemSelected(int idx) {
		// photos is set to filters by AnimationEndListener, so idx indexes the blend list. The
		// pick is stored only in mode 101, and the parent still handles the selection in every
		// mode.
		BlendInfo selected = photos.get(idx);
		if (activeMode == 101)
			currentFilter = selected;
		super.onGridItemSelected(idx);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On resume, options are reloaded from the CameraSettingsActivity defaults for 21, so the
		// next applyOptions uses them.
		options = CameraSettingsActivity.getRandomOpsDefaults(21, activity);
	}

	protected void onCreateEditor() {
		// Built with the same image count that createBlends branches on.
		editorView = new BlenderEditorView(activity, this, imageFiles.size());
	}

	@Override
	protected void loadEffects() {
		// The panel and the blend list are created before the parent's loading, so blenderHandler
		// and filters are already set when super.loadEffects runs.
		blenderHandler = new MirrorEditor((EditorActivity) activity, editorView);
		filters = createBlends();

		// the second filter is selected by default, or the only one; none when the list is empty
		currentFilter = filters.isEmpty() ? null : filters.get(Math.min(1, filters.size() - 1));
		thumbFiles = new ArrayList<>();
		hasBackButton = false;
		toggled = false;
		super.loadEffects();
		// Both get(0) calls require the background and effect lists to be non-empty at this point,
		// otherwise they throw.
		currentBackground = backgrounds.get(0);
		currentEffect = effects.get(0);

		// one thumb per image, for quick access when swapping
		File tempDir = activity.getCacheDir();
		// With two images this adds thumb_blender_0.jpg and thumb_blender_1.jpg in the cache
		// directory.
		for (int i = 0; i < imageFiles.size(); i++)
			thumbFiles.add(new ResourceImageItem(new File(tempDir, "thumb_blender_" + i + ".jpg")));
		activity.runOnUiThread(new EmptyRunnable());
	}

	@Override
	public void applyOptions() {
		// Each "10" entry replaces the blend with a random pick from filters, and the parent's
		// applyOptions runs afterwards.
		if (options != null)
			for (String option : options) {
				if ("10".equals(option))
					currentFilter = pickRandomItem(filters);
			}
		super.applyOptions();
	}

	@Override
	public void applyOperation() {
		Log.d("log", "logpo0lo0lo0");
		// Sends the blend, effect and background together. A null currentFilter reaches the view
		// when the image count produced no blends.
		editorView.setOperation(currentFilter, currentEffect, currentBackground);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Runs after the parent's onShow so the view receives the current selection each time the
		// editor is shown.
		applyOperation();
	}

	/*
	 * Adding the blend effect items into the main menu, around the items of
	 * the parent editor.
	 */
	@Override
	protected void initItems() {
		// Built only once. Twelve blend entries (0 to 11) and the ratio come before the parent's
		// items and eighteen blend entries (12 to 29) after them.
		if (items == null) {
			items = new ArrayList<>();
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderCurve1.jpg",
					11, 0));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderCurve2.jpg",
					11, 1));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRepeatV2.jpg",
					11, 2));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRepeatH2.jpg",
					11, 3));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderDiagonal1.jpg",
					11, 4));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderDiagonal2.jpg",
					11, 5));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderSplit1.jpg",
					11, 6));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderSplit2.jpg",
					11, 7));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderSplit3.jpg",
					11, 8));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderSplit4.jpg",
					11, 9));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRectH.jpg",
					11, 10));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRectV.jpg",
					11, 11));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_ratio.png", 3));
			super.initItems();

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderFlower1.jpg",
					11, 12));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderFlower2.jpg",
					11, 13));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRC2.jpg",
					11, 14));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRR2.jpg",
					11, 15));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderRP2.jpg",
					11, 16));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderMerge.jpg",
					11, 17));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridLR.jpg",
					11, 18));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridUD.jpg",
					11, 19));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderHypotenuse1.jpg",
					11, 20));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderHypotenuse2.jpg",
					11, 21));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridCurve1.jpg",
					11, 22));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridCurve2.jpg",
					11, 23));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridSquare.jpg",
					11, 24));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridCircle.jpg",
					11, 25));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridS1.jpg",
					11, 26));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridS2.jpg",
					11, 27));

			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridH.jpg",
					11, 28));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/blenders/BlenderGridV.jpg",
					11, 29));
		}
	}

	/**
	 * A Runnable with an empty body, posted to the UI thread at the end of loadEffects.
	 */
	class EmptyRunnable implements Runnable {
		@Override
		public void run() {
		}
	}

	/**
	 * Completes item 101. It points the grid at filters and marks the current blend, where indexOf
	 * gives -1 if that blend is null or absent, then opens the grid in mode 101.
	 */
	class AnimationEndListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			photos = filters;
			selectedIndex = filters.indexOf(currentFilter);
			toggleGridPanel(101);
		}
	}
}
