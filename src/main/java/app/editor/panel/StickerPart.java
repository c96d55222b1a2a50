/*
 * Sticker editing panel: a menu of sticker folders listed from assets, a grid of the stickers in
 * the chosen folder, and size, rotate and remove actions on the current item. The first showItems
 * call builds the menu and the per-folder cache. Choosing a folder waits for the open panel's
 * closing animation, then loads that folder into photos and opens the grid. Choosing a sticker
 * from the grid hands its first tag to the editor view and goes back.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorviren.blendercamera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.EditorView;
import app.editor.view.RenderView;
import labels.LabelEntry;
import labels.LabelItem;
import patterns.PatternEntry;

public class StickerPart extends SubEditor {

    /**
     * Folder names indexed by menu position, so position 0 maps to folder a and position 13 to n.
     * A key outside 0 to 13 throws inside the try in loadStickers, and that call returns null.
     */
    private final static String[] folderKeys = new String[]{"a", "b", "c", "d", "e", "f",
            "g", "h", "i", "j", "k", "l", "m", "n"};

    private String[] menuNames;

    /**
     * Per-folder sticker lists keyed by menu position. This stays null until loadMenu runs, and
     * showItems uses that null as its test for whether the menu is loaded.
     */
    private Map<Integer, List<BlendInfo>> stickerCache;

    public StickerPart(EditorActivity activity, RenderView view) {
        super(activity, view);
    }

    private List<BlendInfo> loadStickers(final int key) {
        // Each folder is listed once and then reused. If listing throws, nothing is cached, the
        // method returns null, and the next call lists the folder again.
        if (stickerCache.get(key) == null) {
            try {
                String[] sections = activity.getAssets().list("thumbs/stickers/" + folderKeys[key]);
                List<BlendInfo> stickers = new ArrayList<BlendInfo>();
                for (String section : sections) {
                    final String id = "thumbs/stickers/" + folderKeys[key] + "/" + section;
                    stickers.add(new PatternEntry(id));
                }
                stickerCache.put(key, stickers);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return stickerCache.get(key);
    }

    private void loadMenu() {
        try {
            menuNames = activity.getAssets().list("thumbs/stickers/menu");
            stickerCache = new HashMap<Integer, List<BlendInfo>>(menuNames.length);
            initItems();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showItems() {
        if (stickerCache == null) {
            loadMenu();
        }
        super.showItems();
    }

    @Override
    protected void onRangeChanged(float pos) {
        // Slider position 0 gives scale 0.5, 0.5 gives 2.0 and 1 gives 3.5. The size action places
        // the slider with the inverse, (scale - 0.5) / 3.
        final float scale = pos * 3 + 0.5f;
        currentItem.setUserScaleX(scale);
        currentItem.setUserScaleY(scale);
        editorView.requestRender();
    }

    @Override
    protected void onItemSelected(int itemId) {
        final LabelItem item = (LabelItem) items.get(itemId);
        dismissCurrentPanel();
        // 401 and 403-405 are action ids. Any other id is a menu position set in initItems and
        // opens that sticker folder.
        switch (item.getItemId()) {
            case 403:
                toggleRangePanel(403, R.string.editor_action_size, (currentItem.getUserScaleX() - 0.5f) / 3f);
                break;
            case 404:
                // Each tap adds a fixed 0.08 to the rotation, and the 405 case subtracts the same
                // step.
                currentItem.setRotation((float) (currentItem.getRotation() + 0.08));
                editorView.requestRender();
                break;
            case 405:
                currentItem.setRotation((float) (currentItem.getRotation() - 0.08));
                editorView.requestRender();
                break;
            case 401:
                ((EditorView) editorView).removeBaseElement(currentItem);
                editorView.requestRender();
                break;
            default:
                dismissPanel(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // This runs only after the dismiss animation ends, so photos is swapped
                        // while no panel is showing. The menu position serves as both the folder
                        // key and the grid id.
                        photos = loadStickers(item.getItemId());
                        toggleGridPanel(item.getItemId());
                    }
                });
                break;
        }
    }

    @Override
    protected void onOperationSelected(int itemId) {
        BlendInfo item = photos.get(itemId);
        String ident = item.getTags()[0];
        ((EditorView) editorView).loadBaseElement(ident);
        activity.onBackPressed();
    }

    @Override
    public boolean closeItem() {
        boolean isDismissed = dismissCurrentPanel();
        activeMode = -1;
        // A call with a panel open only closes that panel. A call with no panel open also clears
        // currentItem.
        if (!isDismissed) {
            currentItem = null;
        }
        return isDismissed;
    }

    @Override
    protected void loadEffects() {
        super.loadEffects();
        activeMode = -1;
    }

    @Override
    protected void initItems() {
        if (items == null && menuNames != null) {
            items = new ArrayList<BlendInfo>();
            int counter = 0;
            for (String menuName : menuNames) {
                // The running counter makes each entry's item id equal its list position, which
                // later becomes the key given to loadStickers. The label is null.
                final LabelItem li = new LabelEntry(null, "thumbs/stickers/menu/" + menuName, counter++);
                items.add(li);
            }
        }
    }
}
