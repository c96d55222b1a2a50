/*
 * Extends the pattern menu with a leading entry that opens a range panel for the view's split
 * value. Every other entry is forwarded to the pattern editor.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;

public class SplitPatternEditor extends PatternEditor {

	public SplitPatternEditor(EditorActivity parent, RenderView editor) {
		super(parent, editor);
	}
	
	@Override
	protected void onRangeChanged(float rangeValue) {
		// The range value is passed straight to the view as the split value.
		editorView.setSplitV(rangeValue);
		editorView.requestRender();
	}

	@Override
	protected void onItemSelected(int position) {
		dismissCurrentPanel();
		LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 501:
			dismissPanel(new SplitValueListener());
			break;
		default:
			// The base reads the same position from items, so it gets the folder id even though
			// the list is shifted by the inserted entry.
			super.onItemSelected(position);
			break;
		}
	}
	@Override
	protected void initItems() {
		super.initItems();
		if(items != null) {
			// Inserted only once the folder menu exists. Folder entries move down one position but
			// keep their ids.
			items.add(0, new LabelEntry(null, "thumbs/menus/menu_adjust.png", 501));
		}
	}
	
	class SplitValueListener extends AnimatorListenerAdapter {
		@Override
		public void onAnimationEnd(Animator animation) {
			// Opens the range panel preset to the view's current split value.
			toggleRangePanel(501, R.string.editor_common_value, editorView.getSplitV());
		}
	}
}
