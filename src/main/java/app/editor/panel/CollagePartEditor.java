/*
 * Edits one collage cell whose overlay is a CropFilter. It follows the same selection, menu, swap
 * and activity-launch sequence as the gallery cell editor, with labelled menu entries and a null
 * check before each action that needs a current cell. setCurrentItem stores the cell index in
 * overlayId and rebuilds the menu from whether the cell has a source. A swap pick arms
 * swapPending, and the next tapped cell is exchanged with the stored one.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

import com.dorviren.blendercamera.R;

import app.editor.view.EditorView;
import app.editor.view.RenderView;
import app.gallery.ShapeEditorActivity;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import stencil.CropFilter;

public class CollagePartEditor extends SubEditor {
	
	/**
	 * Index of the last selected cell. It is the first operand of a swap and names the editor's
	 * output file.
	 */
	private int overlayId;
	private Class<?> editorActivity;
	private Class<?> cameraActivity;
	private boolean swapPending;
	
	/**
	 * The resource class names take precedence over the arguments; an argument is kept only when
	 * its resource name is empty or Class.forName throws, since the assignment then never happens.
	 */
	public CollagePartEditor(ShapeEditorActivity parent, RenderView editor,
			Class<?> cameraActivity, Class<?> editorActivity) {
		super(parent, editor);
		this.cameraActivity = cameraActivity;
		this.editorActivity = editorActivity;
		String editorName = parent.getString(R.string.activity_collage_ediotr);
		if(!"".equals(editorName)) {
			try {
				this.editorActivity = Class.forName(editorName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		String cameraName = parent.getString(R.string.activity_collage_camera);
		if(!"".equals(cameraName)) {
			try {
				this.cameraActivity = Class.forName(cameraName);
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
			// If the picker's class name cannot be resolved, the exception is printed and no
			// activity starts. Results arrive under request code 1002.
			intent = new Intent(activity, Class.forName(activity.getString(R.string.activity_multi_photo_picker)));
			intent.setAction("ACTION_PICK");
			activity.startActivityForResult(intent, 1002);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onItemSelected(int position) {
		// Unknown ids return without rendering. The two gallery ids both open the multi-picker.
		LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 207:
			if(currentItem != null) ((CropFilter) currentItem).toggleFlipH();
			editorView.requestRender();
			break;
		case 208:
			if(currentItem != null) ((CropFilter) currentItem).toggleFlipV();
			editorView.requestRender();
			break;
		case 209:
			if(currentItem != null) ((CropFilter) currentItem).rotate();
			editorView.requestRender();
			break;
		case 203:
		case 202:
			launchMultiPicker();
			break;			
		case 206:
			// Without a current cell the panel stays open and no palette is shown.
			if(currentItem != null) dismissPanel(new ColorPickListener());
			break;
		case 205:
			launchCamera();
			break;
		case 201:
			dismissPanel(new SwapPromptListener());
			break;
		case 204:
			if(currentItem != null) launchEditor();
			break;	
		default:
			return;
		}
		
	}
	
	class SwapPromptListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			swapPending = true;
			showTextLabel(activity.getString(R.string.str_select_to_swap));
		}
	}
	/**
	 * Reads the background color when the animation ends, so it reflects the cell current at that
	 * moment.
	 */
	class ColorPickListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			toggleColorPalette(206, ((CropFilter) currentItem).getBackgroundColor());
		}
	}

	@Override
	public void setCurrentItem(OverlayBase currentItem) {
		// A null item or any other type clears the current item. The cell index serves as the part
		// id for swaps and cache file names.
		if(currentItem != null && currentItem instanceof CropFilter) {
			CropFilter item = (CropFilter) currentItem;
			int index = item.getCellIndex();
			// a pending swap exchanges the previously selected part with this one
			if(swapPending) {
				((EditorView) editorView).swapElements(overlayId, index);
				editorView.requestRender();
				// The tapped cell becomes the stored cell after the exchange; the menu is not
				// rebuilt.
				overlayId = index;
				swapPending = false;
				return;
			}
			this.currentItem = item;
			overlayId = index;
			// The current item count identifies the menu on screen; a mismatch clears it, refills
			// it for this cell's state and shows it.
			if((item.hasSource() && items.size() != 5) || 
				(!item.hasSource() && items.size() != 3)) {
				items.clear();
				if(((CropFilter) this.currentItem).hasSource()) {
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_h), 
							"thumbs/menus/flip_h.png", 207));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_v),
							"thumbs/menus/flip_v.png", 208));
					items.add(new LabelEntry(activity.getString(R.string.editor_action_rright),
							"thumbs/menus/menu_rotate_right.png", 209));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_change),
							"thumbs/menus/part_gallery.png", 203));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_swap),
							"thumbs/menus/menu_swap.png", 201));
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_edit),
							"thumbs/menus/menu_edit.png", 204));
				}else {
					items.add(new LabelEntry(activity.getString(R.string.editor_collage_bgcolor),
							"thumbs/menus/text_color.png", 206));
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
	 * With items emptied, the next selection always rebuilds the menu.
	 */
	@Override
	public boolean closeItem() {
		swapPending = false;
		items.clear();
		return super.closeItem();
	}
	
	/**
	 * The color goes to the cell that is current when the palette reports it.
	 */
	@Override
	protected void onColorChanged(int color) {
		((CropFilter) currentItem).setBackgroundColor(color);
		editorView.requestRender();
	}
	
	/**
	 * The camera result returns under request code 1001.
	 */
	protected void launchCamera() {
		Intent intent = new Intent(activity, cameraActivity);
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1001);
	}
	
	protected void launchEditor() {
		Intent intent = new Intent(activity, editorActivity);
		File file = new File(((CropFilter) currentItem).getSource());
		intent.putExtra("INTENT_FILTERS_EDITOR_MODE", 102);
		intent.putExtra("INTENT_FILES", new File[]{file});
		// Output goes to the cache file named by the stored cell index, for example 3.jpg for cell
		// 3, and returns under request code 2001.
		intent.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), overlayId + ".jpg"));
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		activity.startActivityForResult(intent, 2001);
	}

}
