/*
 * Base class for the editor's sub-menus. It holds the selected overlay and a list of menu entries,
 * and shows that list through the inherited menu panel. The constructor that receives a view loads
 * effects and builds the items, so subclasses that override initItems have it called during
 * construction, before their own field initializers run.
 */
package app.editor.panel;

import java.util.ArrayList;
import java.util.List;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import camera.ui.EffectEditor;
import overlay.gl.OverlayBase;

public class SubEditor extends EffectEditor {
	protected OverlayBase currentItem;
	protected List<BlendInfo> items;	
	
	/**
	 * This constructor sets no view, loads no effects and hides the back button.
	 */
	public SubEditor(EditorActivity parent) {
		super(parent);
		hasBackButton = false;
	}
	
	public SubEditor(EditorActivity parent, RenderView editor) {
		super(parent);
		editorView = editor;
		hasBackButton = true;
		loadEffects();
	}
	
	public void showItems() {
		// Clears the selection highlight, then shows the item list as the menu.
		selectedIndex = -1;
		photos = items;
		showMenuList();
	}
	
	@Override
	protected int getMenuBackground() {
		return R.drawable.toolbar_bottom_sub_editor;
	}
	
	@Override
	protected int getToolbarBackground() {
		return R.drawable.toolbar_top_sub_editor;
	}
	
	@Override
	protected int getStrokeColor() {
		return R.color.default_sub_editor_actionbar;
	}
	
	/**
	 * Shows the menu each time an overlay is set; setCurrentItemQuiet skips that step.
	 */
	public void setCurrentItem(OverlayBase currentItem) {
		this.currentItem = currentItem;
		showItems();
	}

	public boolean closeItem() {
		// The mode is reset in both cases; the current item is cleared only when
		// dismissCurrentPanel returns false.
		boolean result = dismissCurrentPanel();
		activeMode = -1;
		if(!result) currentItem = null;
		return result;
	}
	
	@Override
	protected void loadEffects() {
		super.loadEffects();
		initItems();
	}

	protected void initItems() {
		// Subclasses that fill their own list override this method.
		if(items == null){
			items = new ArrayList<BlendInfo>();
		}
	}

	public void setCurrentItemQuiet(OverlayBase currentItem) {
		this.currentItem = currentItem;
	}
}
