/*
 * Lets the user pick a shape from five categories shown as grid panels, and applies it through the
 * render view's setOperation. The category lists are built when the object is created. A random
 * shape is chosen at construction and also by randomizeShape, which records the pick in
 * preferences.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;
import app.store.ItemFactory;
import app.store.PrefsStore;

public class ShapeEditor extends SubEditor {
	
	/**
	 * Field initializers run after the superclass constructor, so these lists are still null while
	 * it executes. They are ready by the time the constructor body calls randomShape.
	 */
	protected List<BlendInfo> basic = ItemFactory.stepItems("basic/", 27, 1, false);
	protected List<BlendInfo> hearts = ItemFactory.stepItems("hearts/", 24, 1, false);
	protected List<BlendInfo> cool = ItemFactory.stepItems("cool/", 32, 1, false);
	protected List<BlendInfo> animals = ItemFactory.stepItems("animals/", 21, 1, false);
	protected List<BlendInfo> flowers = ItemFactory.stepItems("flowers/", 21, 1, false);	
	private BlendInfo shape;	

	public ShapeEditor(EditorActivity parent, RenderView editor) {
		super(parent, editor);
		if(shape == null) {
			shape = randomShape();
		}
	}

	@Override
	protected void onItemSelected(int position) {
		// An id outside 201–205 keeps the previous photos list but still opens a grid with that
		// id.
		final LabelItem item = (LabelItem) items.get(position);
		switch (item.getItemId()) {
		case 201:
			photos = basic;
			break;
		case 202:
			photos = hearts;
			break;
		case 203:
			photos = flowers;
			break;
		case 204:
			photos = cool;
			break;
		case 205:
			photos = animals;
			break;
		}
		dismissPanel(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				toggleGridPanel(item.getItemId());
			}
		});
	}
	
	@Override
	protected void onOperationSelected(int index) {
		BlendInfo photo = photos.get(index);
		selectedIndex = index;
		refreshThumbStrip(false);
		// Only the five category grids apply the chosen thumbnail. In any other mode only the
		// selection highlight changes.
		switch (activeMode) {
		case 201:
		case 202:
		case 203:
		case 204:
		case 205:
			shape = photo;
			applyShape();
			return;
		}
	}

	@Override
	protected void initItems() {
		if (items == null) {
			items = new ArrayList<BlendInfo>();
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_basic), "thumbs/menus/menu_shape.png", 201));
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_heart), "thumbs/menus/menu_shape.png", 202));
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_flower), "thumbs/menus/menu_shape.png", 203));
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_cool), "thumbs/menus/menu_shape.png", 204));
			items.add(new LabelEntry(activity.getString(R.string.editor_shape_animal), "thumbs/menus/menu_shape.png", 205));
		}
	}
	
	public void applyShape() {
		editorView.setOperation(shape);
	}
	
	public void randomizeShape(){
		shape = randomShape();
		applyShape();
	}
	
	public BlendInfo randomShape() {
		// The mode ranges from 0 to 4; 4 falls to the default branch and selects flowers. This
		// order differs from the menu id order.
		int mode = (int) (Math.random() * 5);
		List<BlendInfo> list;
		switch (mode) {
		case 0:
			list = basic;
			break;
		case 1:
			list = hearts;
			break;
		case 2:
			list = cool;
			break;
		case 3:
			list = animals;
			break;
		default:
			list = flowers;
			break;
		}
		BlendInfo shape = null;
		if (list != null && list.size() > 0){
			int index = (int) (Math.random() * list.size());
			shape = list.get(index);
			// remembers the picked shape as category * 1000 + index
			PrefsStore.getInstance().putInt("PREF_SHAPE_ID", mode * 1000 + index);
		}
		// Falls back to the first basic shape when the chosen list is null or empty.
		if(shape == null) return basic.get(0);
		return shape;
	}
}
