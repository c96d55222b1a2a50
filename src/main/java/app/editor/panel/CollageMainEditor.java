/*
 * A collage-wide menu for ColoredFrameFilter layers: mirroring the selected layer, picking a
 * border color, choosing an effect from a grid, scaling through the range panel, and opening the
 * selected layer in an external editor. Menu picks that open a panel first close the current
 * panel, then open the next one when the dismiss animation ends. The chosen border color is kept
 * in a field so the palette reopens with it.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.collage.render.CollageEditorView;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import stencil.ColoredFrameFilter;

public class CollageMainEditor extends SubEditor {
	private Class<?> filterActivity;
	private int borderColor;

	/**
	 * A null filterActivity falls back to the class named in resources; if that lookup also fails,
	 * the field stays null.
	 */
	public CollageMainEditor(EditorActivity parent, RenderView editor, Class<?> filterActivity) {
		super(parent, editor);
		this.filterActivity = filterActivity;
		// Without a class, the editor named in the string resources is used.
		if(filterActivity == null) {
			try {
				this.filterActivity = Class.forName(parent.getString(R.string.activity_collage_ediotr));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onRangeChanged(float rangeValue) {
		// Maps the range value linearly: 0 gives a scale of 0.5, 0.5 gives 2.0 and 1 gives 3.5.
		// Both axes receive the same value, so the aspect is kept.
		float scale = rangeValue * 3f + 0.5f;
		if(currentItem != null) {
			currentItem.setUserScaleX(scale);
			currentItem.setUserScaleY(scale);
		}
		if(editorView != null) editorView.requestRender();
	}
	
	@Override
	protected void onItemSelected(int position) {
		// Closes any open panel before handling the pick, so the listeners below open their panel
		// on a clean toolbar.
		dismissCurrentPanel();
		LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 1:
			dismissPanel(new ReturnToMenuListener());
			break;
		case 508:
			if(currentItem != null) ((ColoredFrameFilter) currentItem).toggleFlipH();
			editorView.requestRender();
			break;
		case 509:
			((ColoredFrameFilter) currentItem).toggleFlipV();
			editorView.requestRender();
			break;
		case 6:
			dismissPanel(new BorderApplyListener());
			break;
		case 507:
			launchEditor();
			break;
		default:
			return;
		}
	}


	@Override
	public void setCurrentItem(OverlayBase currentItem) {
		// Other overlay types are ignored and leave the current layer in place. The base call,
		// which shows the menu, runs only for the first layer; later layers replace the item
		// quietly.
		if(currentItem instanceof ColoredFrameFilter) {
			if(this.currentItem == null) {
				super.setCurrentItem(currentItem);
			}
			this.currentItem = currentItem;
		}
	}

	@Override
	protected void onOperationSelected(int index) {
		// Only grid mode 1, the effect grid opened by ReturnToMenuListener, applies a choice. The
		// thumb strip is refreshed for any index inside the list.
		if(index < photos.size()) {			
			BlendInfo photo = photos.get(index);
			switch (activeMode) {
			case 1:
				currentEffect = photo;
				selectedIndex = index;
				editorView.setOperation(currentEffect);
				break;
			}
			refreshThumbStrip(false);
		}
	}

	@Override
	protected void onColorChanged(int color) {
		// Stored so BorderApplyListener can open the palette preset to the last border color.
		borderColor = color;
		((CollageEditorView) editorView).setBorderColor(color);
	}

	@Override
	protected void initItems() {
		// Built once; later calls keep the existing list.
		if(items == null) {
			items = new ArrayList<BlendInfo>();
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_h), "thumbs/menus/flip_h.png", 508));
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_v), "thumbs/menus/flip_v.png", 509));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_border), "thumbs/menus/menu_frame.png", 6));
			items.add(new LabelEntry(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", 1));
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_edit), "thumbs/menus/menu_edit.png", 507));
		}
	}
	
	class BorderApplyListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			toggleColorPalette(6, borderColor);
		}
	}	
	class ReturnToMenuListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			// Points the grid at the effects list and preselects the current effect, or -1 when it
			// is absent.
			photos = effects;
			selectedIndex = effects.indexOf(currentEffect);
			toggleGridPanel(1);
		}
	}
	
	protected void launchEditor() {
		if(currentItem != null) {
			int index = ((ColoredFrameFilter) currentItem).getLayerIndex();
			((CollageEditorView) editorView).setCurOverlayId(index);
			Intent intent = new Intent(activity, filterActivity);
			File file = new File(((ColoredFrameFilter) currentItem).getSource());
			intent.putExtra("INTENT_FILTERS_EDITOR_MODE", 101);
			intent.putExtra("INTENT_FILES", new File[]{file});
			intent.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), index + ".jpg"));
			intent.putExtra("INTENT_DONE_TO_FINISH", true);
			activity.startActivityForResult(intent, 2001);
		}
	}

}
