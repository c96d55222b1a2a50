/*
 * Drives the main photo editing screen. It loads the image files from the launching intent into
 * the render view and lets the user select text and sticker overlays, which two handle views then
 * scale, rotate or delete. Menu entries wait for the menu panel's dismiss animation, then swap the
 * thumbnail list and open a grid, strip or range panel. Saving runs finishEditing, then
 * requestCapture, then onBitmapLoaded, which writes the bitmap to currentFile and then chains the
 * next page, returns the file to the caller, or prepares a fresh file name. currentTool records
 * which sub-editor handles selections and back presses, and it falls back to this editor when that
 * tool is closed.
 */
package camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorviren.blendercamera.R;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.panel.CollageGalleryEditor;
import app.editor.panel.CollageMainEditor;
import app.editor.panel.CollagePartEditor;
import app.editor.panel.PatternEditor;
import app.editor.panel.StickerPart;
import app.editor.panel.SubEditor;
import app.editor.panel.TextPart;
import app.editor.view.EditorView;
import app.store.ImageUtil;
import app.store.ItemFactory;
import app.store.PrefsStore;
import labels.LabelEntry;
import labels.LabelItem;
import overlay.gl.OverlayBase;
import resolutions.ResolutionItem;
import sticker.StickerOverlay;
import text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PhotoEditor extends SubEditor {

    /**
     * Overlay rotations are in radians, as the sin and cos use in showLayerOverlay shows, so the
     * snap works on multiples of π/2.
     */
    private static final double RIGHT_ANGLE = Math.PI / 2;
    /**
     * About 4.6 degrees, in radians: how far past a multiple of π/2 a rotation may be and still
     * snap onto it.
     */
    private static final double SNAP_ANGLE_THRESHOLD = 0.08;
    protected List<File> imageFiles;
    protected boolean saved, finishOnDone, finishAfterSave, layerTouched;
    protected ImageView rotateHandle, removeHandle;
    protected SubEditor currentTool, stickerTool, overlayTool, drawTool;
    protected boolean multiSave = false;
    /**
     * handleWidth is measured once by LayoutListener. pageIndex counts the pages already saved
     * during a multi-page save.
     */
    private int handleWidth, pageIndex;
    /**
     * Gesture state captured on ACTION_DOWN and read on every ACTION_MOVE. Touch and center values
     * are in the editor view's own pixel coordinates.
     */
    private float touchOffsetX, touchOffsetY, startScaleX, startScaleY, centerX, centerY, startRotation, startDistance;
    /**
     * Reused buffer for getLocationOnScreen, so the touch handler allocates nothing per event.
     */
    private int[] location = new int[2];

    public PhotoEditor(EditorActivity activity) {
        super(activity);

        rotateHandle = (ImageView) activity.findViewById(R.id.overlay_handle);
        removeHandle = (ImageView) activity.findViewById(R.id.overlay_handle_remove);
        rotateHandle.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        rotateHandle.setOnTouchListener(new StickerTouchListener());
        removeHandle.setOnTouchListener(new DeleteTouchListener());

        imageFiles = new ArrayList<>();
        // INTENT_FILES is read as an array, and each element is cast to File, so an element of
        // another type throws ClassCastException.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().getSerializable("INTENT_FILES") != null) {
            for (Object file : (Object[]) activity.getIntent().getExtras().getSerializable("INTENT_FILES")) {
                imageFiles.add((File) file);
            }
        }
        // The file the next capture is saved to. It stays null when the intent carries no
        // INTENT_FILE.
        this.currentFile = (File) activity.getIntent().getSerializableExtra("INTENT_FILE");
        finishOnDone = activity.getIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false);
        // onCreateEditor must set editorView before addEditorView adds it to the preview layout.
        onCreateEditor();
        addEditorView();
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // The first layout gives the real handle width. Both handles are then parked
            // off-screen at x = -3000 until an overlay is selected. The listener removes itself,
            // so later layouts neither remeasure nor hide the handles again.
            handleWidth = rotateHandle.getWidth();
            rotateHandle.setX(-3000);
            removeHandle.setX(-3000);
            // The removal method was renamed in API 16, so older devices call the deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rotateHandle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                rotateHandle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    class ShowEditorTask implements Runnable {
        @Override
        public void run() {
            setupToolbar();
            // Passes no overlay to setCurrentItem once the first refresh has shown the editor.
            setCurrentItem(null);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The throwaway LinearLayout only supplies layout params for inflation. With attachToRoot
        // false, the view is added to the toolbar below, with its settings button hidden.
        extraView = activity.getLayoutInflater()
                .inflate(R.layout.toolbar_photo_editor, new LinearLayout(activity), false);
        extraView.findViewById(R.id.action_settings).setVisibility(View.GONE);
        toolbar.addView(extraView);
    }

    class StickerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleStickerTouch(event);
        }
    }

    private boolean handleStickerTouch(MotionEvent event) {
        int action = android.support.v4.view.MotionEventCompat.getActionMasked(event);

        // Without a selected overlay the event is ignored, but true is still returned, which keeps
        // the handle receiving the rest of the gesture.
        if (currentItem != null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN must come first, because it fills location, the center and the
                    // start values that every ACTION_MOVE reads.
                    editorView.getLocationOnScreen(location);
                    float x = event.getRawX() - location[0];
                    float y = event.getRawY() - location[1];
                    // Overlay centers are stored relative to the view's center, so half the view
                    // size is added before comparing them with touch points. For example, center
                    // (0, 0) in a 1080×1440 view is pixel (540, 720).
                    centerX = currentItem.getCenterX() + (editorView.getWidth() / 2);
                    centerY = currentItem.getCenterY() + (editorView.getHeight() / 2);
                    touchOffsetX = x - centerX;
                    touchOffsetY = y - centerY;

                    startScaleX = currentItem.getUserScaleX();
                    startScaleY = currentItem.getUserScaleY();
                    startDistance = (float) Math.sqrt((touchOffsetX) * (touchOffsetX) + (touchOffsetY) * (touchOffsetY));
                    startRotation = currentItem.getRotation();
                    break;

                case MotionEvent.ACTION_MOVE:
                    x = event.getRawX() - location[0];
                    y = event.getRawY() - location[1];
                    float curDistance = (float) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
                    // Scale follows the finger's distance from the center. Pressing 100 px away
                    // and dragging to 150 px gives 1.5, which multiplies the start scale on both
                    // axes.
                    float scale = curDistance / startDistance;
                    // A move that would bring the X scale to 3 or more is dropped entirely,
                    // rotation included, so the overlay keeps its last accepted size and angle.
                    if (startScaleX * scale < 3) {
                        currentItem.setUserScaleX(startScaleX * scale);
                        currentItem.setUserScaleY(startScaleY * scale);
                        double angle = ImageUtil.angleBetween(touchOffsetX, touchOffsetY, x - centerX, y - centerY);
                        // angleBetween gives the turn from the touch-down offset to the current
                        // offset; it is added to the rotation the overlay had at touch-down.
                        angle = startRotation + (float) angle;
                        // snap to the nearest multiple of 90 degrees
                        if (Math.abs(angle % RIGHT_ANGLE) <= SNAP_ANGLE_THRESHOLD) {
                            // Only angles just past a multiple of π/2, on the side away from zero,
                            // reach this line, because % keeps the dividend's sign. For example,
                            // 1.60 leaves 0.029 and becomes π/2 ≈ 1.571, while 1.55 never gets
                            // here. The cast truncates toward zero, so -1.60 becomes -π/2.
                            angle = (int) (angle / RIGHT_ANGLE) * RIGHT_ANGLE;
                        }
                        currentItem.setRotation((float) angle);
                        editorView.requestRender();
                    }
                    break;
            }
        }
        return true;
    }

    class DeleteTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return deleteCurrentItem(event);
        }
    }

    @Override
    protected void onRangeChanged(float progress) {
        // The range panel's progress goes straight to the view's split value; requestRender draws
        // it.
        editorView.setSplitV(progress);
        editorView.requestRender();
    }

    /**
     * action_change and action_add both open the single-photo picker. Ids not handled here go to
     * the superclass.
     */
    @Override
    public void onButtonClick(int index) {
        if (index == R.id.action_cancel) {
            cancelEditing();
        } else if (index == R.id.action_done) {
            finishEditing(true);
        } else if (index == R.id.action_change || index == R.id.action_add) {
            openPhotoPicker();
        } else if (index == R.id.action_random) {
            applyOptions();
        } else if (index == R.id.action_settings) {
            openSettings();
        } else {
            super.onButtonClick(index);
        }
    }

    /**
     * The captured bitmap arrives later in onBitmapLoaded. done is kept in finishAfterSave, which
     * decides whether the step after saving runs; with false the file is saved and nothing more
     * happens.
     */
    public void finishEditing(boolean done) {
        showBusyLayer();
        finishAfterSave = done;
        editorView.requestCapture();
    }

    protected void openMultiPicker(int num) {
        try {
            // The picker's class name comes from a string resource and is loaded by reflection. If
            // the class is not found, the stack trace is printed and no picker opens.
            Intent miniMultiPickerIntent = new Intent(activity,
                    Class.forName(activity.getString(R.string.activity_multi_photo_picker)));
            miniMultiPickerIntent.setAction("ACTION_MULTIPLE_PICK");
            miniMultiPickerIntent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", num);

            // Request code 1003 comes back with this picker's result; openPhotoPicker uses 1002.
            activity.startActivityForResult(miniMultiPickerIntent, 1003);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the list update, every element in the view is cleared, not only the replaced image,
     * and only the new file is added back.
     */
    public void changeOrAddImage(File f) {
        Log.d("PhotoEditorBaseHelper", "changeOrAddImage Start.");
        if (imageFiles == null || f == null) {
            return;
        }
        // This replaces only the first file, or adds it when imageFiles is empty.
        if (imageFiles.isEmpty()) {
            imageFiles.add(f);
        } else {
            imageFiles.set(0, f);
        }
        ((EditorView) editorView).clearElements();
        ((EditorView) editorView).addImageElements(f);
    }

    @Override
    protected void onTextEntered(String text) {
        ((EditorView) editorView).loadOverlayElement(text);
    }

    public void commitEdits() {
        ((EditorView) editorView).cycleMode();
    }

    protected boolean deleteCurrentItem(MotionEvent event) {

        if (currentItem != null) {
            // The removal call depends on the overlay type. The method returns true in every case,
            // so the delete handle consumes the touch.
            if (currentItem instanceof TextOverlay) {
                ((EditorView) editorView).removeOverlayElement(currentItem);
            } else if (currentItem instanceof StickerOverlay) {
                ((EditorView) editorView).removeBaseElement(currentItem);
            } else {
                ((EditorView) editorView).removeElement(currentItem);
            }
            // With no current item, later handle drags do nothing until another overlay is
            // selected.
            currentItem = null;
        }
        return true;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap skips saving but still reaches super.onBitmapLoaded at the end.
        if (bitmap != null) {
            try {
                // Overwrites currentFile. If the save throws IOException, the trace is printed,
                // the rest of this branch is skipped, and super.onBitmapLoaded still runs.
                ImageUtil.getInstance().save(bitmap, currentFile);
                if (multiSave) {
                    // Each captured page is saved, then the next page is selected and captured in
                    // turn. For example, with 3 photos and pageIndex starting at 0: page 0 goes to
                    // currentFile, then 1.jpg, then 2.jpg. After that, the finish step below runs
                    // once.
                    pageIndex++;
                    if (pageIndex < photos.size()) {
                        currentFile = new File(ImageUtil.getInstance().getPictureDir(), pageIndex + ".jpg");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page's operation is applied before finishEditing requests
                                // the next capture, so the capture shows that page.
                                onOperationSelected(pageIndex);
                                finishEditing(true);
                            }
                        });
                        // Intermediate pages return here, before closeActivePanel and
                        // super.onBitmapLoaded.
                        return;
                    }
                }
                closeActivePanel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A capture requested with done false ends here, after the save.
                        if (!finishAfterSave) {
                            return;
                        }
                        // The saved file is handed back to the launching activity as INTENT_FILE
                        // with RESULT_OK.
                        if (finishOnDone) {
                            finishAfterSave = false;
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("INTENT_FILE", currentFile);
                            activity.setResult(Activity.RESULT_OK, resultIntent);
                            activity.finish();
                        } else {
                            saved = true;
                            onPhotoSaved();
                            // A fresh timestamped name keeps the next save from overwriting the
                            // file just written.
                            currentFile = new File(ImageUtil.getInstance().getPictureDir(), ImageUtil.timestampName() + ".jpg");
                        }

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        super.onBitmapLoaded(null);
    }

    /**
     * Panels are touched, so this runs on the UI thread. activeMode -1 marks that no panel is
     * open, which handleBack checks.
     */
    private void closeActivePanel() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activeMode = -1;
                dismissCurrentPanel();
            }
        });
    }

    @Override
    protected void onOperationSelected(final int index) {
        // Indexes past the current photos list are ignored. activeMode decides whether the item is
        // a background, a ratio or an effect.
        if (index < photos.size()) {
            BlendInfo info = photos.get(index);
            selectedIndex = index;
            switch (activeMode) {
                case 2:
                    // A background is not an effect: it is neither stored as one nor saved.
                    currentBackground = info;
                    refreshThumbStrip(false);
                    applyOperation();
                    return;
                case 3:
                    refreshThumbStrip(false);
                    // In mode 3, a ResolutionItem only changes the preview's width/height ratio;
                    // for example, a scale of 0.75 sets the ratio to 0.75 and refits the preview.
                    // Any other item breaks out and is treated as an effect below.
                    if (info instanceof ResolutionItem) {
                        float whr = ((ResolutionItem) info).getScale();
                        editorView.setWhRatio(whr);
                        ItemFactory.fitPreview(activity, editorView, whr);
                        return;
                    }
                    break;
            }
            // The stored index is loadEffects' starting effect next time. It is the position in
            // photos, which matches effects only while photos is the effect list.
            currentEffect = info;
            PrefsStore.getInstance().putInt("PREF_EFFECT_ID", index);

            refreshThumbStrip(false);
            applyOperation();
        }
    }

    class EffectAnimator extends AnimatorListenerAdapter {

        /**
         * Each animator runs when the menu panel's dismiss animation ends. It swaps photos to the
         * list for its entry and selects the current pick's position there (-1 if absent). It then
         * opens the panel with the same number as its menu entry.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            photos = effects;
            selectedIndex = effects.indexOf(currentEffect);

            // With a back button, effects show in the default thumbnail strip; otherwise they show
            // in the grid panel.
            if (hasBackButton) {
                toggleThumbStripDefault(1);
            } else {
                toggleGridPanel(1);
            }
        }
    }

    class BackgroundAnimator extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {

            photos = backgrounds;
            selectedIndex = backgrounds.indexOf(currentBackground);
            toggleGridPanel(2);
        }
    }

    class FirstEffectAnimator extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            photos = extraEffects;
            selectedIndex = extraEffects.indexOf(firstItem);
            toggleThumbStripDefault(3);
        }
    }

    class SplitAnimator extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            // The range panel starts at the view's current split value, and onRangeChanged writes
            // changes back.
            toggleRangePanel(4, R.string.editor_common_value, editorView.getSplitV());
        }
    }

    class ClearTextAnimator extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            // Opens the options dialog with empty starting text.
            showOptionsDialog("");
        }
    }

    public void openPhotoPicker() {
        try {
            Intent intent = new Intent(activity, Class.forName(activity.getString(R.string.activity_multi_photo_picker)));
            intent.setAction("ACTION_PICK");

            activity.startActivityForResult(intent, 1002);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemSelected(final int index) {
        // The value from getItemId selects the action. For 11, the entry's extra becomes the static
        // sliderValue.
        int id = ((LabelItem) items.get(index)).getItemId();
        switch (id) {
            case 11:
                sliderValue = ((LabelEntry) items.get(index)).getExtra();
                applyOptions();
                break;
            // Entries 1 to 5 wait for the menu panel to close and then open their own panel
            // through the matching animator.
            case 1:
                dismissPanel(new EffectAnimator());
                break;
            case 2:
                dismissPanel(new BackgroundAnimator());
                break;
            case 3:
                dismissPanel(new FirstEffectAnimator());
                break;
            case 4:
                dismissPanel(new SplitAnimator());
                break;
            case 5:
                dismissPanel(new ClearTextAnimator());
                break;
            // Switching tools closes the previous tool's item first. drawTool and stickerTool are
            // created in loadEffects, so these entries need it to have run.
            case 8:
                if (currentTool != null) {
                    currentTool.closeItem();
                }
                currentTool = drawTool;
                currentTool.showItems();
                break;
            case 10:
                if (currentTool != null) {
                    currentTool.closeItem();
                }
                currentTool = stickerTool;
                currentTool.showItems();
                break;
        }
    }

    /**
     * Detaches the preview and hides the menu and toolbar with alpha 0. resumeEditor puts the
     * preview back, and onRefresh restores all three alphas to 1.
     */
    public void pauseEditor() {
        dismissCurrentPanel();
        rootLayout.removeView(previewLayout);
        menuLayout.setAlpha(0.0f);
        toolbar.setAlpha(0.0f);
        editorView.onPause();
    }

    public void resumeEditor() {
        editorView.onResume();
        // The preview is re-added only if pauseEditor removed it. It goes back at child index 2,
        // transparent, so it reappears only after the next onRefresh.
        if (rootLayout.indexOfChild(previewLayout) == -1) {
            previewLayout.setAlpha(0.0f);
            rootLayout.addView(previewLayout, 2);
        }
    }

    @Override
    public void onRefresh() {
        // Only the first refresh sets up the toolbar; every refresh restores the visibility of the
        // three layouts.
        if (!loaded) {
            loaded = true;
            activity.runOnUiThread(new ShowEditorTask());
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (previewLayout.getAlpha() != 1) {
                    previewLayout.setAlpha(1.0f);
                }
                if (menuLayout.getAlpha() != 1) {
                    menuLayout.setAlpha(1.0f);
                }
                if (toolbar.getAlpha() != 1) {
                    toolbar.setAlpha(1.0f);
                }
            }
        });

        super.onRefresh();
    }

    @Override
    public void setCurrentItem(OverlayBase overlay) {
        super.setCurrentItem(overlay);
    }

    @Override
    public void onBlendSelected(final OverlayBase overlay) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // findToolFor sets layerTouched for text and sticker overlays, so the flag is
                // cleared first and read right after to show or park the handles.
                layerTouched = false;
                SubEditor tool = findToolFor(overlay);

                if (layerTouched) {
                    showLayerOverlay(overlay);
                } else {
                    rotateHandle.setX(-3000);
                    removeHandle.setX(-3000);
                }

                // tool can be null only while overlayTool or stickerTool has not been created yet.
                if (tool == null) {
                    return;
                } else if (currentTool == tool
                        && !(currentTool instanceof CollageGalleryEditor)
                        && !(currentTool instanceof CollagePartEditor)
                        && !(currentTool instanceof CollageMainEditor)) {
                    // Re-selecting within the same non-collage tool: the text tool takes the
                    // overlay quietly and keeps its panel, while any other tool only closes its
                    // panel.
                    if (currentTool instanceof TextPart) {
                        currentTool.setCurrentItemQuiet(overlay);
                    } else {
                        tool.dismissCurrentPanel();
                        activeMode = -1;
                    }
                } else {
                    // For a different tool, or any collage tool, the panel closes and the previous
                    // tool closes its item and is replaced; the overlay is then handed to the
                    // current tool.
                    tool.dismissCurrentPanel();
                    activeMode = -1;

                    if (currentTool != null && currentTool != tool) {
                        currentTool.closeItem();
                        currentTool = tool;
                    }

                    if (currentTool != null) {
                        currentTool.setCurrentItem(overlay);
                    }
                }
            }
        });
    }

    @Override
    public void onBlendApplied(OverlayBase overlay) {
        if (imageFiles != null) {
            // The applied overlay's source file is dropped from imageFiles. File equality compares
            // paths, so only an entry with the same path string is removed.
            imageFiles.remove(new File(overlay.getImageSource()));
        }
    }

    @Override
    public void onBlendRemoved(OverlayBase overlay) {
        showLayerOverlay(overlay);
    }

    /**
     * Returns true only when no panel is open and this editor is the current tool, which
     * cancelEditing takes as the signal to finish. Otherwise each press backs out one level: first
     * the panel, then the tool's own item if closeItem handled it, then the tool itself.
     */
    public boolean handleBack() {
        if (activeMode != -1) {
            closeActivePanel();
            return false;
        }
        if (currentTool == this) {
            return true;
        }

        if (currentTool.closeItem()) {
            return false;
        }
        resetOverlays();
        currentTool = this;
        currentTool.showItems();
        return false;
    }

    public boolean isSaved() {
        return saved;
    }

    public void cancelEditing() {
        if (handleBack()) {
            activity.finish();
        }
    }

    @Override
    protected void loadEffects() {
        // Order matters. The tools are built with editorView, which onCreateEditor set, and the
        // intent images are added only after the lists and tools exist.
        super.loadEffects();
        activeMode = -1;
        extraEffects = ItemFactory.defaultRatios();
        // FirstEffectAnimator selects this first ratio entry when it opens the ratio strip.
        firstItem = extraEffects.get(0);
        currentTool = this;
        overlayTool = new TextPart((EditorActivity) activity, editorView);
        stickerTool = new StickerPart((EditorActivity) activity, editorView);
        createTools();

        //Element Addition
        ((EditorView) editorView).addImageElements(imageFiles.toArray(new File[imageFiles.size()]));
    }

    protected void showLayerOverlay(final OverlayBase overlay) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layerTouched) {
                    currentItem = overlay;
                    float centerX = overlay.getCenterX();
                    float centerY = overlay.getCenterY();
                    float contentWidth = overlay.getContentWidth() * overlay.getUserScaleX();
                    float contentHeight = overlay.getContentHeight() * overlay.getUserScaleY();

                    // The handles sit on opposite corners of the rotated overlay box, each half
                    // the diagonal from the center, at rotation + atan2(h, w) and at rotation +
                    // atan2(-h, -w). For example, a 300×400 box at rotation 0 gives 250 px, with
                    // offsets (150, 200) for the rotate handle and (-150, -200) for the remove
                    // handle. Subtracting handleWidth/2 centers each handle on its corner.
                    double halfHypotenuse = Math.sqrt(contentWidth * contentWidth / 4 + contentHeight * contentHeight / 4);
                    double tiltX = overlay.getRotation() + Math.atan2(contentHeight, contentWidth);

                    int y = (int) (editorView.getHeight() / 2 + centerY - (handleWidth / 2) + (float) (Math.sin(tiltX) * halfHypotenuse));
                    int x = (int) (editorView.getWidth() / 2 + centerX - (handleWidth / 2) + (float) (Math.cos(tiltX) * halfHypotenuse));
                    rotateHandle.setX(x);
                    rotateHandle.setY(y);

                    tiltX = overlay.getRotation() + (float) Math.atan2(-contentHeight, -contentWidth);
                    y = (int) (editorView.getHeight() / 2 + centerY - (handleWidth / 2) + (float) (Math.sin(tiltX) * halfHypotenuse));
                    x = (int) (editorView.getWidth() / 2 + centerX - (handleWidth / 2) + (float) (Math.cos(tiltX) * halfHypotenuse));
                    removeHandle.setX(x);
                    removeHandle.setY(y);
                } else {
                    rotateHandle.setX(-3000);
                    removeHandle.setX(-3000);
                }
            }
        });
    }

    protected void resetOverlays() {
        // Parks both handles off-screen, clears the view's selection and redraws, so no overlay is
        // left selected.
        layerTouched = false;
        rotateHandle.setX(-3000);
        removeHandle.setX(-3000);
        ((EditorView) editorView).clearSelection();
        editorView.requestRender();
    }

    /**
     * The entries every photo editor shares: ratio, split, text and sticker. A subclass adds its
     * own around them.
     */
    @Override
    protected void initItems() {
        super.initItems();
        // Ratio (3) and split (4) are added by the editors that act on them.
        items.add(new LabelEntry(activity.getString(R.string.dialog_title_text), "thumbs/menus/menu_text.png", 5));
        items.add(new LabelEntry(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_sticker.png", 10));
    }

    @Override
    protected void onColorChanged(int color) {
        super.onColorChanged(color);
    }

    protected void createTools() {
        drawTool = new PatternEditor((EditorActivity) activity, editorView);
    }

    /**
     * Only text and sticker overlays set layerTouched, which makes onBlendSelected show the
     * handles. Null and every other overlay map to this editor.
     */
    protected SubEditor findToolFor(OverlayBase overlay) {
        if (overlay == null) {
            return this;
        } else if (overlay instanceof TextOverlay) {
            layerTouched = true;
            return overlayTool;
        } else if (overlay instanceof StickerOverlay) {
            layerTouched = true;
            return stickerTool;
        } else {
            return this;
        }
    }

    @Override
    protected int getToolbarBackground() {
        return R.drawable.toolbar_top_main_editor;
    }

    @Override
    protected int getMenuBackground() {
        return R.drawable.toolbar_bottom_main_editor;
    }

    @Override
    protected int getStrokeColor() {
        return R.color.default_main_editor_actionbar;
    }

}
