/*
 * Lets the user choose a background pattern from asset folders, or a solid color, and sends it to
 * the editor view. The folder menu is built lazily on the first showItems, from the files under
 * thumbs/patterns/menu. Each folder's pattern list is read from assets on first use and cached by
 * folder index. A null pattern means the solid color is drawn.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.EditorView;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;
import textures.TextureEntry;

public class PatternEditor extends SubEditor {
	
	/**
	 * Folder names indexed by menu entry id, so entry 0 opens folder a.
	 */
	private static final String[] patternFolders = new String[]{
		"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"
	};
	
	/**
	 * Null selects solid-color mode. It has no field initializer, so the value set in loadEffects
	 * during the superclass constructor is not overwritten afterward.
	 */
	private BlendInfo pattern;
	private int solidColor;
	private String[] menuNames;
	private Map<Integer, List<BlendInfo>> patternCache;
	
	public PatternEditor(EditorActivity parent, RenderView editor) {
		super(parent, editor);
	}
	
	/**
	 * A failed asset listing caches nothing and returns null, so the next call tries again.
	 */
	private List<BlendInfo> getPatternList(int index) {
		if (patternCache.get(index) == null) {
			try {
				String[] items = activity.getAssets()
						.list("thumbs/patterns/" + patternFolders[index]);
				List<BlendInfo> holder = new ArrayList<BlendInfo>();
				for (String item : items) {
					holder.add(new TextureEntry("thumbs/patterns/"
							+ patternFolders[index] + "/" + item));
				}
				patternCache.put(index, holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return patternCache.get(index);
	}
	
	/**
	 * Called from showItems or randomizePattern while nothing is loaded. The cache is created only
	 * after the listing succeeds.
	 */
	private void loadPatternFolders() {
		try {
			menuNames = activity.getAssets().list("thumbs/patterns/menu");
			patternCache = new HashMap<Integer, List<BlendInfo>>(menuNames.length);
			initItems();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showItems() {
		// A null cache means the folders were never loaded. The menu built during construction is
		// empty because menuNames was still null then.
		if(patternCache == null) {
			loadPatternFolders();
		}
		super.showItems();
	}

	/**
	 * A menu pick: the entry's id is the folder index, whose patterns open in the grid.
	 */
	@Override
	protected void onItemSelected(int position) {
		final LabelItem item = (LabelItem) items.get(position);
		dismissPanel(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				photos = getPatternList(item.getItemId());
				// Preselects the current pattern if it belongs to this folder, otherwise -1.
				selectedIndex = photos.indexOf(pattern);
				toggleGridPanel(item.getItemId());
			}
		});
	}

	@Override
	protected void onOperationSelected(int index) {
		// Out-of-range indices, including -1, are ignored.
		if(index >=0 && index < photos.size()){
			pattern = photos.get(index);
			applyPattern();
			selectedIndex = index;
			refreshThumbStrip(false);
		}		
	}
	
	@Override
	protected void onColorChanged(int color) {
		this.solidColor = color;
		// Clearing the pattern makes applyPattern draw the solid color.
		pattern = null;
		applyPattern();
	}
	
	@Override
	protected void loadEffects() {
		super.loadEffects();
		// No panel is open yet; 0 would be taken for the first folder's grid.
		activeMode = -1;
		// Default pattern used until the user picks one.
		pattern = new TextureEntry("thumbs/patterns/b/1.jpg");		
	}

	@Override
	protected void initItems() {
		if(items == null && menuNames != null) {
			items = new ArrayList<BlendInfo>();
			int count = 0;
			for (String name : menuNames) {
				// The id is the listing position, so menu entry ids match patternFolders indices.
				items.add(new LabelEntry(null, "thumbs/patterns/menu/" + name, count++));
			}
		}
	}

	public void applyPattern(){
		((EditorView) editorView).applyOperation(pattern, solidColor);
	}
	
	public void randomizePattern(){
		// either a random pattern from a random folder or a random solid color
		if((int) (Math.random() * 2) == 1){
			if(menuNames == null) loadPatternFolders();
			// The folder index is floor(random × (n − 1)) + 1, so it ranges from 1 to n − 1 and
			// folder 0 is never drawn. With 14 menu names it is 1 to 13.
			pattern = pickRandomItem(getPatternList((int) (Math.random() * (menuNames.length - 1)) + 1));
		}else {
			Random generator = new Random();
			pattern = null;
			// Alpha is fixed at 255, so the random color is always opaque.
			solidColor = Color.argb(255, generator.nextInt(256), generator.nextInt(256), generator.nextInt(256));
		}
		applyPattern();
	}
}
