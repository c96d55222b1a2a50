/*
 * A two-entry menu that toggles horizontal or vertical flipping on the current RotateFlipFilter
 * and then re-renders.
 */
package app.editor.panel;

import java.util.ArrayList;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;
import filter.RotateFlipFilter;

public class MirrorEditor extends SubEditor {

	public MirrorEditor(EditorActivity parent, RenderView editor) {
		super(parent, editor);
	}
	@Override
	protected void onItemSelected(int position) {
		// Without a current item a toggle is skipped but a render is still requested. Unknown ids
		// return before rendering.
		LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 508:
			if(currentItem != null) ((RotateFlipFilter) currentItem).toggleFlipH();
			break;
		case 509:
			if(currentItem != null) ((RotateFlipFilter) currentItem).toggleFlipV();
			break;
		default:
			return;
		}
		editorView.requestRender();
	}

	/**
	 * Built only once, from the two mirror entries.
	 */
	@Override
	protected void initItems() {
		if(items == null) {
			items = new ArrayList<BlendInfo>();
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_h), "thumbs/menus/flip_h.png", 508));
			items.add(new LabelEntry(activity.getString(R.string.editor_collage_mirror_v), "thumbs/menus/flip_v.png", 509));
		}
	}
}
