/*
 * Drives the grid collage screen, where a BaseEditorView shows the images in a chosen layout, with
 * slider-driven border width and corner radius, a resolution grid and four resize handles. The
 * handles are ImageViews from the activity, positioned from the view's view port while a
 * RotatedImageFilter or BaseCurveView overlay is selected. handlesShown records whether they
 * should be placed or parked far off screen, and findToolFor, onBlendRemoved and resetOverlays
 * keep it in step. handleOffset comes from the first layout pass and centres each handle on its
 * point. loadEffects picks the starting layout and adds a touch listener that forwards shifted
 * events to the view.
 */
package editor2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.collage.render.BaseEditorView;
import app.core.BlendInfo;
import app.curves.BaseCurveView;
import app.editor.panel.CollageGalleryEditor;
import app.editor.panel.PatternEditor;
import app.editor.panel.SubEditor;
import app.gallery.CameraSettingsActivity;
import app.store.ImageUtil;
import app.store.ItemFactory;
import app.store.LevelBuilder;
import camera.ui.PhotoEditor;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import resolutions.ResolutionItem;
import stencil.RotatedImageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridEditorHelper extends PhotoEditor
{
    /**
     * Four handle views reused for every selection, indexed in the order HandlePositionUpdater
     * places them.
     */
    private ImageView resizeHandles[] = new ImageView[4];
    /**
     * Half a handle's height in pixels; HandleSizeListener sets it, and it is subtracted from both
     * coordinates.
     */
    private int handleOffset;
    /**
     * True while a handle-bearing overlay is selected; it decides between repositioning and hiding
     * the handles.
     */
    private boolean handlesShown;
    /**
     * The same BaseEditorView as editorView, kept with its concrete type.
     */
    protected BaseEditorView collageView;
    protected BlendInfo currentLayout;
    protected List<BlendInfo> layouts;
    protected int layoutIndex;

    /**
     * Sub-editor that findToolFor returns for RotatedImageFilter overlays.
     */
    private CollageGalleryEditor resizeController;

    public GridEditorHelper(EditorActivity activity)
    {
        super(activity);
        resizeHandles[0] = (ImageView) activity.findViewById(R.id
                .resize_handle1);
        resizeHandles[1] = (ImageView) activity.findViewById(R.id
                .resize_handle2);
        resizeHandles[2] = (ImageView) activity.findViewById(R.id
                .resize_handle3);

        resizeHandles[3] = (ImageView) activity.findViewById(R.id
                .resize_handle4);
        // Handles stay VISIBLE and are hidden by moving them to x = -3000 instead.
        resizeHandles[0].setVisibility(View.VISIBLE);
        resizeHandles[1].setVisibility(View.VISIBLE);
        resizeHandles[2].setVisibility(View.VISIBLE);
        resizeHandles[3].setVisibility(View.VISIBLE);

        // collageView must already exist at this point; it is created in onCreateEditor. Handle
        // sizes are only known after layout, so the offset is read in a layout listener.
        ViewTreeObserver vto = collageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new HandleSizeListener());


    }

    private void postHandleUpdate()
    {
        // Placement always runs on the UI thread through runOnUiThread, whichever thread calls
        // this.
        activity.runOnUiThread(new HandlePositionUpdater());
    }

    @Override
    protected void onRangeChanged(float range)
    {
        // Width is range / 20, and BorderMenuListener multiplies by 20 when reopening the slider.
        collageView.setBorderWidth(range / 20.0f);
        collageView.requestRender();
    }

    @Override
    public void onButtonClick(int id)
    {
        if (id == R.id.action_add)
        {
            // Picker size equals the number of empty cells.
            int emptyCount = collageView.getNumOfEmptyOverlays();
            if (emptyCount > 0)
            {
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
    public void onBlendSelected(final OverlayBase overlay)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Curve overlays show the handles instead of going through the superclass
                // selection; other overlays use the superclass behaviour, still on the UI thread.
                if (overlay instanceof BaseCurveView)
                {
                    handlesShown = true;
                    postHandleUpdate();
                } else
                    GridEditorHelper.super.onBlendSelected(overlay);
            }
        });
    }

    @Override
    public void changeOrAddImage(File path)
    {
        // A null path is ignored.
        if (path != null)
            collageView.setCurrentImageAndPath(path);
    }

    public void setTemplates(String[] photos)
    {
        collageView.setImagePaths(photos);
    }

    @Override
    protected void onSecondRangeChanged(float range)
    {
        // Radius is range times 0.1, so range 25 gives 2.5; BorderMenuListener divides by 0.1 to
        // reopen the slider at 25.
        float val = 0.0f + range * 0.1f;
        collageView.setBorderRadius(val);
        collageView.requestRender();
    }

    @Override
    protected void onItemSelected(int index)
    {

        LabelItem item = (LabelItem) items.get(index);
        // The panel is closed first; ids 101 to 103 act in the dismiss listener, and other ids go
        // to the superclass without dismissPanel.
        dismissCurrentPanel();
        AnimatorListenerAdapter l;

        switch (item.getItemId())
        {
            case 101:
                l = new LayoutMenuListener();
                break;
            case 102:
                l = new BorderMenuListener();
                break;
            case 103:
                l = new RefreshListener();
                break;
            default:
            {
                super.onItemSelected(index);
                return;
            }
        }
        dismissPanel(l);
    }

    @Override
    public void setCurrentItem(OverlayBase current)
    {
        // A curve overlay leaves the current item and cell index untouched; any other selection
        // clears the cell index to -1 and re-renders.
        if (!(current instanceof BaseCurveView))
        {
            super.setCurrentItem(current);
            collageView.setCurIndex(-1);
            collageView.requestRender();
        }
    }

    public void onImageAdded(File path)
    {
        if (path == null) return;

        // Sets the image on the current cell, whereas changeOrAddImage goes through
        // setCurrentImageAndPath.
        collageView.setCurrentImage(path);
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
        selectedIndex = index;

        refreshThumbStrip(false);
        BlendInfo info = photos.get(index);

        switch (activeMode)
        {
            // Mode 3 is the ratio menu: the entry is a ResolutionItem, and its scale resizes the
            // preview.
            case 3:
            {
                ItemFactory.fitPreview(activity, collageView, ((ResolutionItem)
                        info).getScale());
                break;
            }
            case 101:
            {
                // After the new layout is set, resizeElements and invalidateElements run before
                // the render, the same sequence applyLayout uses.
                currentLayout = photos.get(index);
                collageView.setLayout(currentLayout);
                collageView.resizeElements();
                collageView.invalidateElements();
                collageView.requestRender();

                break;
            }
        }
    }

    @Override
    public void onBlendRemoved(OverlayBase current)
    {
        // While handles are shown, removal only repositions them and skips the superclass call.
        if (handlesShown)
        {
            postHandleUpdate();
            return;
        }
        // Otherwise the handles are parked off screen before the superclass removal.
        resizeHandles[0].setX(-3000);
        resizeHandles[1].setX(-3000);
        resizeHandles[2].setX(-3000);
        resizeHandles[3].setX(-3000);
        super.onBlendRemoved(current);
    }

    @Override
    protected SubEditor findToolFor(OverlayBase current)
    {
        SubEditor controller;
        // handlesShown is reset on each call, so it reflects only the new selection.
        handlesShown = false;

        if (current == null) controller = this;
        else if (current instanceof RotatedImageFilter)
        {
            handlesShown = true;
            controller = resizeController;
        } else controller = super.findToolFor(current);

        // Handles follow the decision above: placed for RotatedImageFilter, and parked for
        // everything else, including null.
        if (handlesShown)
        {
            postHandleUpdate();
        } else
        {
            resizeHandles[0].setX(-3000);
            resizeHandles[1].setX(-3000);
            resizeHandles[2].setX(-3000);
            resizeHandles[3].setX(-3000);
        }
        return controller;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Options are reloaded on every resume, so applyOptions uses the defaults read at the most
        // recent resume.
        options = CameraSettingsActivity.getRandomOpsDefaults(31, activity);
    }

    @Override
    protected void onCreateEditor()
    {
        // Both fields point to one view; collageView keeps the BaseEditorView type for its collage
        // calls.
        collageView = new BaseEditorView(activity, this);
        editorView = collageView;
    }

    @Override
    protected void loadEffects()
    {
        // Start time for the duration logged at the end.
        long time = System.currentTimeMillis();
        resizeController = new CollageGalleryEditor((EditorActivity) activity,
                collageView);

        // The layout set depends on the image count.
        layouts = LevelBuilder.createSetForLevel(imageFiles.size());

        // The initial 0 is always overwritten, by the intent value or by the random draw.
        int layoutIndex = 0;

        if (activity.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX"))
        {
            layoutIndex = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        }
        else
        {
            layoutIndex = (int) (Math.random() * layouts.size());
        }
        this.layoutIndex = layoutIndex;

        if (currentLayout == null)
        {
            // An index at or past the size falls back to 0; for example, index 6 with 6 layouts
            // uses layout 0.
            if (this.layoutIndex >= layouts.size()) this.layoutIndex = 0;

            currentLayout = layouts.get(this.layoutIndex);
            collageView.setLayout(currentLayout);
        }

        // The layout is already on the view when the superclass load runs.
        super.loadEffects();
        //add another touch-listener
        previewLayout.setOnTouchListener(new ViewportTouchListener());
        // Logs the elapsed milliseconds of the whole load; a start of 1000 and an end of 1350 log
        // 350.
        long newTime = System.currentTimeMillis();
        Log.d("PhotoEditorBaseHelper", "total helper time:" + ((newTime - time)));
    }

    @Override
    public void applyOptions()
    {
        if (options != null)
            for (String s : options)
            {
                // Option 10 draws a random layout and option 11 randomizes the pattern; one render
                // request follows.
                if ("10".equals(s)) applyLayout();
                else if ("11".equals(s))
                {
                    PatternEditor cont = (PatternEditor) drawTool;
                    cont.randomizePattern();
                }
            }
        collageView.requestRender();
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // drawTool must be a PatternEditor here, as in applyOptions.
        PatternEditor cont = (PatternEditor) drawTool;
        cont.applyPattern();
    }

    @Override
    protected void initItems()
    {
        // The menu is built once. The order is layout, border, background and ratio, then the
        // superclass entries, with random last.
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

            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_bg), "thumbs/menus/menu_bg.png",
                    8));
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_reso), "thumbs/menus/menu_ratio.png",
                    3));

            super.initItems();
            items.add(new LabelEntry(activity.getString(R.string
                    .editor_common_random), "thumbs/menus/menu_random.png",
                    103));

        }
    }

    @Override
    protected void resetOverlays()
    {
        // Resetting clears handlesShown and hides the handles before the superclass resets the
        // overlays.
        handlesShown = false;
        resizeHandles[0].setX(-3000);
        resizeHandles[1].setX(-3000);
        resizeHandles[2].setX(-3000);
        resizeHandles[3].setX(-3000);
        super.resetOverlays();
    }

    private void applyLayout()
    {
        // Math.random() times the size, truncated, gives an index from 0 to size - 1.
        currentLayout = layouts.get((int) (Math.random() * layouts.size()));
        collageView.setLayout(currentLayout);
        collageView.resizeElements();
        collageView.invalidateElements();
    }

    public boolean isAllEmpty()
    {
        // The result comes straight from the view.
        return collageView.isAllEmpty();
    }

    /**
     * Places the four handles from the view port, read as fractions of the view size with y
     * flipped by 1 - top. Handles 0 and 2 share x = left + right / 2 and differ in y by bottom;
     * handles 1 and 3 share y = 1 - top - bottom / 2, at x = left + right and x = left.
     */
    class HandlePositionUpdater implements Runnable
    {
        @Override
        public void run()
        {
            RectF viewPort = collageView.getViewPort();
            if (viewPort != null)
            {
                int x, y;
                // Example: left 0.1, right 0.8, top 0.05 and bottom 0.9, with a 1000 by 1000 view
                // and offset 20, put handle 0 at (480, 930), handle 1 at (880, 480), handle 2 at
                // (480, 30) and handle 3 at (80, 480).
                y = (int) ((1 - viewPort.top) * collageView.getHeight()) -
                        handleOffset;
                x = (int) ((viewPort.left + viewPort.right / 2f) * collageView
                        .getWidth()) - handleOffset;
                resizeHandles[0].setX(x);
                resizeHandles[0].setY(y);

                y = (int) ((1 - viewPort.top - viewPort.bottom / 2f) *
                        collageView.getHeight()) - handleOffset;
                x = (int) ((viewPort.left + viewPort.right) * collageView
                        .getWidth()) - handleOffset;
                resizeHandles[1].setX(x);
                resizeHandles[1].setY(y);


                y = (int) ((1 - viewPort.top - viewPort.bottom) * collageView
                        .getHeight()) - handleOffset;
                x = (int) ((viewPort.left + viewPort.right / 2f) * collageView
                        .getWidth()) - handleOffset;
                resizeHandles[2].setX(x);
                resizeHandles[2].setY(y);

                y = (int) ((1 - viewPort.top - viewPort.bottom / 2f) *
                        collageView.getHeight()) - handleOffset;
                x = (int) ((viewPort.left) * collageView.getWidth()) -
                        handleOffset;
                resizeHandles[3].setX(x);
                resizeHandles[3].setY(y);
            } else
            {
                // Without a view port, all handles are parked off screen.
                resizeHandles[0].setX(-3000);
                resizeHandles[1].setX(-3000);
                resizeHandles[2].setX(-3000);
                resizeHandles[3].setX(-3000);

            }
        }
    }

    @SuppressLint("NewApi")
    class HandleSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout()
        {
            // Runs on the first layout pass, when the handle height is known, then hides the
            // handles and removes itself so it runs only once.
            handleOffset = resizeHandles[0].getHeight() / 2;
            resizeHandles[0].setX(-3000);
            resizeHandles[1].setX(-3000);
            resizeHandles[2].setX(-3000);
            resizeHandles[3].setX(-3000);
            // removeOnGlobalLayoutListener exists from API 16; older versions use the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                resizeHandles[0].getViewTreeObserver()
                        .removeOnGlobalLayoutListener
                                (this);
            } else
            {
                resizeHandles[0].getViewTreeObserver()
                        .removeGlobalOnLayoutListener
                                (this);
            }
        }
    }

    class ViewportTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Touches arrive in previewLayout coordinates. Removing half the height difference
            // maps them into collageView when it is centred vertically. Example: heights 1200 and
            // 1000 subtract 100 from y.
            MotionEvent shifted = MotionEvent.obtain(event.getDownTime(), event
                    .getEventTime(), event.getAction(), event.getX(), event
                    .getY() - (previewLayout.getHeight() - collageView
                    .getHeight()) / 2, event.getMetaState());
            // The shifted copy is recycled after dispatch, and the view's return value decides
            // whether the touch is consumed.
            boolean handled = collageView.onTouchEvent(shifted);
            shifted.recycle();
            return handled;
        }
    }

    class LayoutMenuListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // The layout grid reads layouts from photos and preselects the current layout, or -1
            // if it is not in the list.
            photos = layouts;
            selectedIndex = layouts.indexOf(currentLayout);
            toggleGridPanel(101);
        }
    }

    class BorderMenuListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // Slider values are converted back from view units, width times 20 and radius divided
            // by 0.1; width 1.5 and radius 2.5 open at 30 and 25.
            float curWidth = collageView.getBorderWidth() * 20.0f;
            float curRadius = (collageView.getBorderRadius() - 0.0f) / 0.1f;
            toggleDualRange(102, curWidth,
                    curRadius);
        }
    }

    class RefreshListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationEnd(Animator animation)
        {
            // Applies the option set loaded at the last onResume.
            applyOptions();
        }
    }
}
