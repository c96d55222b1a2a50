/*
 * Drives the collage editing screen on top of PhotoEditor, passing every cell, border and layout
 * change to the CollageGLView that serves as editorView. loadEffects builds the layout list for
 * the number of images and picks a starting layout from the intent or at random. Menu items 101,
 * 102 and 103 open the layout grid, the border-width slider or a random pass, each once the
 * panel's dismiss animation ends. The collage field holds the current layout; onOperationSelected,
 * applyOptions, onRefresh and the listeners read and replace it.
 */
package editor2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.panel.CollagePartEditor;
import app.editor.panel.PatternEditor;
import app.editor.panel.SubEditor;
import app.collage.render.CollageGLView;
import app.gallery.CameraSettingsActivity;
import app.gallery.ShapeEditorActivity;
import app.shapes.PathShape;
import app.store.ImageUtil;
import app.store.LevelBuilder;
import app.store.PrefsStore;
import camera.ui.PhotoEditor;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import stencil.CropFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollageEditorHelper extends PhotoEditor
{
    /**
     * Sub-editor that findToolFor returns when a CropFilter overlay is selected; it is created in
     * createController.
     */
    protected CollagePartEditor bgController;
    /**
     * Pattern editor whose applyPattern runs on each onShow and whose randomizePattern runs for
     * option 11.
     */
    protected PatternEditor collageController;
    /**
     * Current layout shape; loadEffects sets it only while it is still null, and grid picks and
     * option 10 replace it later.
     */
    protected PathShape collage;
    /**
     * Layouts sized for the number of loaded images; the layout menu shows them in the grid.
     */
    protected List<BlendInfo> layouts;
    protected int layoutIndex;

    public CollageEditorHelper(EditorActivity activity)
    {
        super(activity);
    }

    @Override
    protected void onRangeChanged(float range)
    {
        PrefsStore prefs = PrefsStore.getInstance();
        // The slider value is divided by 20 to get the stored width, and CollageBorderListener
        // multiplies by 20 to reopen the slider at the same spot. Example: range 40 gives width
        // 2.0.
        float value = range / 20.0f;
        // The width is saved to preferences as well as applied to the view.
        prefs.putFloat("PREF_COLLAGE_BG_BORDER_WIDTH", value);

        CollageGLView collageView = (CollageGLView) editorView;
        collageView.setBorderWidth(value);
    }

    @Override
    public void onButtonClick(int id)
    {
        if (id == R.id.action_add)
        {
            // getNumOfEmptyOverlays returns the number of empty cells; 0 means every cell is filled.
            int emptyCount = getNumOfEmptyOverlays();
            if (emptyCount > 0)
            {
                // The picker is limited to the number of empty cells, so 3 empty cells allow up to
                // 3 images.
                openMultiPicker(emptyCount);
            } else
            {
                ImageUtil.showToast(activity, activity.getString(R.string
                        .str_all_grids_filled));
            }
        } else
            super.onButtonClick(id);
    }

    @Override
    public void changeOrAddImage(File path)
    {
        if (path != null)
        {
            CollageGLView collageView = (CollageGLView) editorView;
            // A null path is ignored; otherwise the file goes to the currently selected cell.
            collageView.applyFileToSelected(path);
        }
    }

    @Override
    public void finishEditing(boolean apply)
    {
        CollageGLView collageView = (CollageGLView) editorView;
        // The cell selection is cleared before the superclass finishes editing.
        collageView.clearCellSelection();
        super.finishEditing(apply);
    }

    public void setTemplates(String[] photos)
    {
        CollageGLView collageView = (CollageGLView) editorView;
        // Hands the whole path array to the view in one call.
        collageView.assignPaths(photos);
    }

    @Override
    protected void onItemSelected(int index)
    {

        LabelItem item = (LabelItem) items.get(index);

        // The open panel is dismissed first, and the chosen action runs in the dismiss listener
        // once the animation ends.
        dismissCurrentPanel();

        AnimatorListenerAdapter l;
        switch (item.getItemId())
        {
            case 101:
                l = new CollageLayoutListener();
                break;
            case 102:
                l = new CollageBorderListener();
                break;
            case 103:
                l = new CollageRandomListener();
                break;
            default:
            {
                // Other ids go to the superclass, and the return skips the dismissPanel call
                // below.
                super.onItemSelected(index);
                return;
            }
        }
        dismissPanel(l);
    }

    @Override
    public void setCurrentItem(OverlayBase current)
    {
        // Every selection also clears the selected cell and re-renders.
        super.setCurrentItem(current);
        CollageGLView collageView = (CollageGLView) editorView;
        collageView.clearCellSelection();
        editorView.requestRender();
    }

    public void onImageAdded(File path)
    {
        if (path == null) return;

        CollageGLView collageView = (CollageGLView) editorView;
        // Unlike changeOrAddImage, this goes through setSelectedPath on the view.
        collageView.setSelectedPath(path);
    }

    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        // The add button is shown and the random button hidden; random is offered as menu item 103
        // instead.
        extraView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
        extraView.findViewById(R.id.action_random).setVisibility(View.GONE);
    }

    @Override
    protected void onOperationSelected(int index)
    {
        // The selection is stored and the thumb strip refreshed before the mode switch, whatever
        // the mode.
        selectedIndex = index;
        refreshThumbStrip(false);
        BlendInfo info = photos.get(index);

        switch (activeMode)
        {

            // Only the layout mode is handled here; CollageLayoutListener has pointed photos at
            // layouts, so the cast to PathShape holds.
            case 101:
            {
                collage = (PathShape) info;
                CollageGLView collageView = (CollageGLView) editorView;
                collageView.setCollage(collage);
                editorView.requestRender();
                break;
            }
        }
    }

    protected void createController()
    {
        // The activity is cast to ShapeEditorActivity, so this helper must run inside one.
        bgController = new CollagePartEditor((ShapeEditorActivity)
                activity, editorView, null, null);
    }

    @Override
    protected SubEditor findToolFor(OverlayBase current)
    {
        SubEditor controller;
        // No selection routes to this helper itself, CropFilter overlays to bgController, and
        // anything else to the superclass.
        if (current == null) controller = this;
        else if (current instanceof CropFilter) controller = bgController;
        else controller = super.findToolFor(current);


        return controller;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Options are reloaded on every resume and read by applyOptions.
        options = CameraSettingsActivity.getRandomOpsDefaults(32, activity);
    }

    @Override
    protected void onCreateEditor()
    {
        editorView = new CollageGLView(activity, this);
    }

    @Override
    protected void loadEffects()
    {
        // Both controllers are built before super.loadEffects, so they exist when the superclass
        // load runs.
        createController();
        collageController = new PatternEditor((EditorActivity) activity,
                editorView);

        // Layouts depend on the image count, so three images give layouts for three cells.
        layouts = LevelBuilder.createGroupForLevel(imageFiles.size());

        int layoutIndex;

        // A template index passed in the intent takes precedence; otherwise a random index from 0
        // to size - 1 is drawn.
        if (activity.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX"))
        {
            layoutIndex = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        }
        else
        {
            layoutIndex = (int) (Math.random() * layouts.size());
        }
        this.layoutIndex = layoutIndex;

        if (collage == null)
        {
            // An index past the end falls back to the first layout; for example, 5 with 4 layouts
            // uses layout 0.
            if (this.layoutIndex >= layouts.size()) this.layoutIndex = 0;

            collage = (PathShape) layouts.get(this.layoutIndex);
        }

        super.loadEffects();

    }

    @Override
    public void applyOptions()
    {
        if (options != null)
            for (String s : options)
            {
                // Option 10 picks a random layout and option 11 a random pattern; both can apply
                // in one pass, in list order.
                if ("10".equals(s))
                {
                    collage = (PathShape) layouts.get((int) (Math.random() * layouts.size()));
                    CollageGLView collageView = (CollageGLView) editorView;
                    collageView.setCollage(collage);
                } else if ("11".equals(s))
                {
                    collageController.randomizePattern();
                }
            }
        // One render request covers all applied options, and it runs even when options is null.
        editorView.requestRender();
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // The pattern is reapplied after the superclass has shown the editor.
        collageController.applyPattern();
    }

    @Override
    protected void initItems()
    {
        // Items are built once; later calls keep the existing list.
        if (items == null)
        {
            items = new ArrayList<>();
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_collage_layout), "thumbs/menus/menu_layout.png",
                    101));
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_border), "thumbs/menus/menu_border_adjust" +
                    ".png",
                    102));

            // Id 8 has no case here, so selecting it goes to super.onItemSelected.
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_bg), "thumbs/menus/menu_bg.png",
                    8));

            // Superclass entries sit between background and the random item, which stays last.
            super.initItems();
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_random), "thumbs/menus/menu_random.png",
                    103));
        }

    }

    @Override
    public void onRefresh()
    {
        CollageGLView collageView = (CollageGLView) editorView;
        // The current collage is pushed to the view before the superclass refresh runs.
        collageView.setCollage(collage);
        super.onRefresh();
    }

    public int getNumOfEmptyOverlays()
    {
        CollageGLView collageView = (CollageGLView) editorView;
        return collageView.getNumOfEmptyOverlays();
    }

    public boolean isAllEmpty()
    {
        CollageGLView collageView = (CollageGLView) editorView;
        return collageView.isAllEmpty();
    }

    class CollageLayoutListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // Pointing photos at layouts makes the grid panel list layouts and makes
            // onOperationSelected read them in mode 101.
            photos = layouts;
            // indexOf gives -1 when the current collage is not in the list.
            selectedIndex = layouts.indexOf(collage);
            toggleGridPanel(101);
        }
    }

    class CollageBorderListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            CollageGLView collageView = (CollageGLView) editorView;
            // The slider opens at the current width times 20, the inverse of onRangeChanged; width
            // 1.5 opens at 30.
            toggleRangePanel(102, R.string
                    .editor_common_width, collageView.getBorderWidth() * 20.0f);
        }
    }

    class CollageRandomListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // The random menu applies the option set loaded at the last onResume.
            applyOptions();
        }
    }

}
