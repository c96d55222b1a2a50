/*
 * Drives the frame editing screen over a CollageEditorView, where images are added as overlays up
 * to a cap of ten and a background and pattern are applied. loadEffects creates the frame
 * controller and takes the first effect and background, and onShow pushes the pattern, background
 * and effect to the view. Menu ids 2 and 103 act after the current panel's dismiss animation,
 * while 104 opens the picker at once. Selecting a ColoredFrameFilter makes findToolFor return
 * frameController.
 */
package editor2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.panel.CollageMainEditor;
import app.editor.panel.PatternEditor;
import app.editor.panel.SubEditor;
import app.collage.render.CollageEditorView;
import app.gallery.CameraSettingsActivity;
import app.store.ImageUtil;
import camera.ui.PhotoEditor;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import stencil.ColoredFrameFilter;

import java.io.File;
import java.util.ArrayList;

public class FrameEditorHelper extends PhotoEditor
{
    /**
     * Sub-editor returned by findToolFor for ColoredFrameFilter overlays.
     */
    protected CollageMainEditor frameController;

    public FrameEditorHelper(EditorActivity activity)
    {
        super(activity);
    }

    @Override
    public void changeOrAddImage(File path)
    {
        Log.d("PhotoEditorBaseHelper", "changeImage");
        // Nothing happens when either the file list or the path is null; otherwise the path is
        // recorded in imageFiles before the view shows it.
        if (imageFiles == null || path == null) return;
        imageFiles.add(path);
        CollageEditorView editor = (CollageEditorView) editorView;
        editor.setCurrentOverlayImage(path);
    }

    public void setTemplates(String[] photos)
    {
        CollageEditorView editor = (CollageEditorView) editorView;
        editor.addImagePaths(photos);
    }

    @Override
    public void onButtonClick(int id)
    {
        if (id == R.id.action_add)
        {
            CollageEditorView editor = (CollageEditorView) editorView;
            // The current overlay id is reset to -1 before picking, and the free count is ten
            // minus the overlays already present; with 7 overlays the picker allows 3.
            editor.setCurOverlayId(-1);
            int freeSlots = 10 - editor.getOverlayCount();
            if (freeSlots > 0)
            {
                openMultiPicker(freeSlots);
            } else
            {
                ImageUtil.showToast(activity, activity.getString(R.string
                        .str_all_grids_filled));
            }
        } else
            super.onButtonClick(id);
    }

    @Override
    protected void onItemSelected(int index)
    {
        LabelItem item = (LabelItem) items.get(index);
        // Unlike the other helpers, this does not dismiss the open panel up front; only ids 2 and
        // 103 go through dismissPanel.
        switch (item.getItemId())
        {
            case 103:  //Random options
            {
                dismissPanel(new RandomMenuListener());
                break;
            }
            case 104:  //Add new overlay item
            {
                // Same free-slot check as the add button in onButtonClick.
                CollageEditorView editor = (CollageEditorView) editorView;
                editor.setCurOverlayId(-1);
                int freeSlots = 10 - editor.getOverlayCount();
                if (freeSlots > 0)
                {
                    openMultiPicker(freeSlots);
                } else
                {
                    ImageUtil.showToast(activity, activity.getString(R.string
                            .str_all_grids_filled));
                }
                break;
            }
            case 2: //frames
            {
                dismissPanel(new FrameMenuListener());
                break;
            }
            default:
            {
                super.onItemSelected(index);
            }
        }
    }

    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        extraView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
        extraView.findViewById(R.id.action_random).setVisibility(View.GONE);
    }

    @Override
    protected void onOperationSelected(int index)
    {

        // An index past the end of photos is ignored, and the thumb strip is then not refreshed
        // either.
        if (index < photos.size())
        {
            BlendInfo info = photos.get(index);
            // Only mode 2 changes anything; FrameMenuListener fills photos with backgrounds before
            // opening that grid.
            if (activeMode == 2)
            {
                currentBackground = info;
                selectedIndex = index;
                CollageEditorView editor = (CollageEditorView) editorView;
                editor.setBgOperation(currentBackground);
            }
            refreshThumbStrip(false);
        }

    }

    protected void createController()
    {
        frameController = new CollageMainEditor((EditorActivity)
                activity, editorView, null);
    }

    @Override
    protected SubEditor findToolFor(OverlayBase current)
    {
        SubEditor controller;
        if (current == null) controller = this;
        else if (current instanceof ColoredFrameFilter)
        {
            // layerTouched is set only on this branch, when a frame overlay is chosen.
            layerTouched = true;
            controller = frameController;
        } else controller = super.findToolFor(current);

        return controller;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Options are reloaded on every resume and read by applyOptions.
        options = CameraSettingsActivity.getRandomOpsDefaults(33, activity);
    }

    @Override
    protected void onCreateEditor()
    {
        editorView = new CollageEditorView(activity, this);
    }

    @Override
    protected void loadEffects()
    {
        createController();
        super.loadEffects();

        // The first effect and background are taken after the superclass load step, and onShow
        // later pushes them to the view.
        currentEffect = effects.get(0);

        currentBackground = backgrounds.get(0);
    }

    @Override
    public void applyOptions()
    {
        if (options != null)
            for (String s : options)
            {
                // Option 1 draws a new background and sends it to the view; option 11 randomizes
                // the pattern on drawTool, which must be a PatternEditor.
                if ("1".equals(s))
                {
                    randomizeBackground();
                    CollageEditorView cView = (CollageEditorView) editorView;
                    cView.setBgOperation(currentBackground);
                } else if ("11".equals(s))
                {
                    PatternEditor cont = (PatternEditor) drawTool;
                    cont.randomizePattern();
                }
            }
    }

    @Override
    protected void applyOperation()
    {
        // The effect is sent to the view here; onShow calls this after setting the background.
        editorView.setOperation(currentEffect);
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // drawTool is cast to PatternEditor here, as in applyOptions.
        PatternEditor cont = (PatternEditor) drawTool;
        cont.applyPattern();
        CollageEditorView cView = (CollageEditorView) editorView;
        cView.setBgOperation(currentBackground);
        applyOperation();
    }

    @Override
    protected void initItems()
    {
        if (items == null)
        {
            items = new ArrayList<>();

            // Menu order is background, frames, the superclass entries, add, then random.
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_bg), "thumbs/menus/menu_bg.png",
                    8));
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_frame), "thumbs/menus/menu_frame.png",
                    2));
            super.initItems();
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_add), "thumbs/menus/menu_add.png",
                    104));
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_random), "thumbs/menus/menu_random.png",
                    103));
        }
    }

    class RandomMenuListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // Applies the option set loaded at the last onResume.
            applyOptions();
        }
    }

    class FrameMenuListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // The frame grid lists the backgrounds and preselects the current one, or -1 if it is
            // not in the list.
            photos = backgrounds;
            selectedIndex = backgrounds.indexOf(currentBackground);
            toggleGridPanel(2);
        }
    }

}
