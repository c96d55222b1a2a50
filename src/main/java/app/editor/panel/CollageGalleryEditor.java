/*
 * Edits one collage cell whose overlay is a RotatedImageFilter, with a menu that depends on
 * whether the cell already has a source image. setCurrentItem stores the selected cell's index in
 * overlayId and rebuilds the menu. Menu picks then flip, rotate or recolor that cell, or start the
 * picker, camera or editor activity for a result. Swapping takes two steps: the swap entry sets
 * swapPending once the panel has closed, and the next cell selection exchanges the stored cell
 * with the tapped one instead of selecting it.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.RectF;
import android.provider.MediaStore;

import java.io.File;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.editor.view.BorderView;
import app.editor.view.EditorView;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import stencil.RotatedImageFilter;

public class CollageGalleryEditor extends SubEditor {
	
	/**
	 * Cell index of the last selected cell. It is the first operand of a swap and names the cache
	 * file handed to the editor.
	 */
	private int overlayId;
	private Class<?> editorActivity;
	private Class<?> cameraActivity;
	/**
	 * Set by the swap prompt and consumed by the next setCurrentItem call. closeItem resets it.
	 */
	private boolean swapPending;
	
	/**
	 * Both activity classes are resolved by reflection from string resources. An empty name or a
	 * ClassNotFoundException leaves the field null and only prints the stack trace.
	 */
	public CollageGalleryEditor(EditorActivity parent, EditorView editor) {
		super(parent, editor);
		String editorName = parent.getString(R.string.activity_collage_ediotr);
		if(editorName != null && !"".equals(editorName)){
			try {
				editorActivity = Class.forName(editorName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		String cameraName = parent.getString(R.string.activity_collage_camera);
		if(cameraName != null && !"".equals(cameraName)){
			try {
				cameraActivity = Class.forName(cameraName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		textSize = 20;
		padding = 10;
	}
	
	private void launchMultiPicker(){
		Intent intent;
		try {
			// The picker class name also comes from a string resource; if it cannot be resolved,
			// nothing is launched. The result returns to the activity under request code 1002.
			intent = new Intent(activity, Class.forName(activity.getString(R.string.activity_multi_photo_picker)));
			intent.setAction("ACTION_PICK");
			activity.startActivityForResult(intent, 1002);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ids that match no case return without rendering. The two gallery ids share one action
	 * because both open the multi-picker.
	 */
	@Override
	protected void onItemSelected(int position) {
		LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 207:
			if(currentItem != null) ((RotatedImageFilter) currentItem).toggleFlipH();
			editorView.requestRender();
			break;
		case 208:
			((RotatedImageFilter) currentItem).toggleFlipV();
			editorView.requestRender();
			break;
		case 209:
			((RotatedImageFilter) currentItem).rotate();
			editorView.requestRender();
			break;
		case 203:
		case 202:
			launchMultiPicker();
			break;			
		case 206:
			// The color is read before the dismiss animation starts, so the palette opens with the
			// background the cell had when the entry was tapped.
			final int color = ((RotatedImageFilter) currentItem).getBackgroundColor();
			dismissPanel(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					toggleColorPalette(206, color);
				}
			});
			break;
		case 205:
			launchCamera();
			break;
		case 201:
			dismissPanel(new SwapPromptListener());
			break;		
		case 204:
			launchEditorWithRatio();
			break;	
		default:
			return;
		}
		
	}
	/**
	 * Runs only after the panel has finished hiding, so the prompt text replaces the menu rather
	 * than overlapping it.
	 */
	class SwapPromptListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			swapPending = true;
			showTextLabel(activity.getString(R.string.str_select_to_swap));
		}
	}

	@Override
	public void setCurrentItem(OverlayBase currentItem) {
		// A null item or any other type clears the current item. The cell index serves as the part
		// id for swaps and cache file names.
		if(currentItem != null && currentItem instanceof RotatedImageFilter) {
			RotatedImageFilter item = (RotatedImageFilter) currentItem;
			int index = item.getCellIndex();
			// a pending swap exchanges the previously selected part with this one
			if(swapPending) {
				((EditorView) editorView).swapElements(overlayId, index);
				editorView.requestRender();
				// After a swap, the tapped cell becomes the stored cell, so a later edit or swap
				// starts from it. The menu is left as it was.
				overlayId = index;
				swapPending = false;
				return;
			}
			this.currentItem = item;
			overlayId = index;
			// The item count is how the code tells which menu is showing; on a mismatch the list
			// is cleared, refilled and shown again.
			if((item.hasSource() && items.size() != 5) || 
				(!item.hasSource() && items.size() != 3)) {
				items.clear();
				if(((RotatedImageFilter) this.currentItem).hasSource()) {
					items.add(new LabelEntry(null, "thumbs/menus/flip_h.png", 207));
					items.add(new LabelEntry(null, "thumbs/menus/flip_v.png", 208));
					items.add(new LabelEntry(null, "thumbs/menus/menu_rotate_right.png", 209));
					items.add(new LabelEntry(null, "thumbs/menus/part_gallery.png", 203));
					items.add(new LabelEntry(null, "thumbs/menus/menu_swap.png", 201));
					items.add(new LabelEntry(null, "thumbs/menus/menu_edit.png", 204));
				}else {
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_bgcolor),
							"thumbs/menus/menu_color.png", 206));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_gallery),
							"thumbs/menus/part_gallery.png", 202));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_camera),
							"thumbs/menus/part_camera.png", 205));
				}
				showItems();			
			}
		}else {
			this.currentItem = null;
		}
	}

	/**
	 * Emptying items means the next selection never matches a menu size, so the menu is always
	 * rebuilt after closing.
	 */
	@Override
	public boolean closeItem() {
		swapPending = false;
		items.clear();
		return super.closeItem();
	}
	
	/**
	 * Applies the palette color to whichever cell is current when the color arrives.
	 */
	@Override
	protected void onColorChanged(int color) {
		((RotatedImageFilter) currentItem).setBackgroundColor(color);
		editorView.requestRender();
	}
	
	protected void launchCamera() {
		Intent intent = new Intent(activity, cameraActivity);
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1001);
	}
	
	protected void launchEditorWithRatio() {
		Intent intent = new Intent(activity, editorActivity);
		File file = new File(((RotatedImageFilter) currentItem).getSource());
		RectF viewport = ((BorderView) editorView).getViewPort();
		if(viewport != null){
			// The aspect is viewport width times view width over viewport height times view
			// height. For example, right 1, bottom 0.5 and a 1080×1080 view give 1080 / 540 = 2.
			float ratio = viewport.right * editorView.getWidth() / (viewport.bottom * editorView.getHeight());
			intent.putExtra("INTENT_FILTERS_EDITOR_RATIO", ratio);
		}
		intent.putExtra("INTENT_FILES", new File[]{file});
		// The output file is named after the cell, so cell 2 writes 2.jpg in the external cache
		// directory.
		intent.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), overlayId + ".jpg"));
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		activity.startActivityForResult(intent, 2001);
	}

}
