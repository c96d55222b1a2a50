/*
 * Keeps the lists of effect and background items for an editor, tracks the current pick from each,
 * and passes that pair to the render view. loadEffects fills the lists and restores the effect
 * index saved under "PREF_EFFECT_ID". The random pickers and subclasses update the same fields and
 * that preference. onShow runs loadEffects once per instance, and applyOptions dismisses any open
 * panel before calling setOperation. onReset shows the busy layer; onBitmapLoaded and onRefresh
 * hide it. Most hooks here are empty so subclasses can fill them.
 */
package camera.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import app.base.BaseActivity;
import app.core.BlendInfo;
import app.editor.view.RenderView;
import app.store.IndexTables;
import app.store.ItemFactory;
import app.store.PrefsStore;
import callback.BlendCallback;
import overlay.gl.OverlayBase;

import java.io.File;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public class EffectEditor extends BaseUiHelper implements BlendCallback {

    /**
     * Static, so every editor instance shares one value; pickRandomItem uses it as the item index
     * when it is given a single list.
     */
    public static int sliderValue = 0;

    protected Set<String> options;
    // The random-operations settings screen this editor opens
    protected int settingsMode;
    protected BlendInfo currentBackground, currentEffect;
    protected boolean loaded, initialized;
    protected File currentFile;
    protected List<BlendInfo> backgrounds, effects, extraEffects;
    protected BlendInfo firstItem;
    protected RenderView editorView;

    public EffectEditor(BaseActivity activity) {
        super(activity);
    }

    /**
     * Opens this editor's settings; the settings buttons call it.
     */
    protected void openSettings() {

    }

    /**
     * Sets editorView. Called from the constructor, before the view is added to the layout.
     */
    protected void onCreateEditor() {

    }

    /**
     * Called after a save that leaves the screen open; the modes open their settings here.
     */
    protected void onPhotoSaved() {

    }

    protected void setupToolbar() {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @Override
    public void onBlendApplied(OverlayBase overlay) {

    }

    @Override
    public void onBlendRemoved(OverlayBase overlay) {

    }

    @Override
    public void onBlendSelected(OverlayBase overlay) {

    }

    public void onButtonClick(int id) {

    }

    /**
     * Index 0 puts the editor view behind the other preview children. editorView must already be
     * set, which is why onCreateEditor runs first.
     */
    protected void addEditorView() {
        editorView.setAlpha(1f);
        previewLayout.addView(editorView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onPause() {

    }

    public void onResume() {

    }

    protected void loadEffects() {
        backgrounds = ItemFactory.frameItems(activity.getResources());
        effects = ItemFactory.effectItems(false);

        // 2 is used when nothing is stored. A stored index past the end of the current list is
        // reset to 2, which still needs the list to hold at least three items.
        int defaultEffectIndex = PrefsStore.getInstance().getInt("PREF_EFFECT_ID", 2);
        if (defaultEffectIndex >= effects.size()) {
            //消えたidが入ってる場合は直す
            PrefsStore.getInstance().putInt("PREF_EFFECT_ID", 2);
            defaultEffectIndex = 2;
        }
        currentEffect = effects.get(defaultEffectIndex);
        // The first frame item is always the starting background; no stored value applies to
        // backgrounds.
        currentBackground = backgrounds.get(0);
    }

    protected void randomizeEffect() {
        if (effects == null) {
            return;
        }
        // Draws 0 to 17. A draw not below effects.size() leaves both the effect and the stored
        // index unchanged, so with 10 effects, 8 of the 18 possible draws do nothing.
        int randomIndex = (int) (Math.random() * 18);
        if (randomIndex < effects.size()) {
            currentEffect = effects.get(randomIndex);
            PrefsStore.getInstance().putInt("PREF_EFFECT_ID", randomIndex);
        }
    }

    protected void randomizeBackground() {
        if (backgrounds == null) {
            return;
        }
        // Only positions listed in IndexTables.backgroundIndexes can be drawn, and a listed
        // position outside backgrounds is skipped. Unlike the effect, the background is not
        // persisted.
        int randomIndex = IndexTables.backgroundIndexes[(int) (Math.random() * IndexTables.backgroundIndexes.length)];
        if (randomIndex < backgrounds.size()) {
            currentBackground = backgrounds.get(randomIndex);
        }
    }

    public void applyOptions() {
        applyBaseOptions();
        applyOperation();
    }

    protected void applyBaseOptions() {
        dismissCurrentPanel();
        if (options != null) {
            for (String op : options) {
                if ("0".equals(op)) {
                    continue;
                } else if ("1".equals(op)) {
                }
            }
        }
    }

    protected void applyOperation() {
        Log.d("log", "logpo0lo0lo0");
        editorView.setOperation(currentEffect, currentBackground);
    }

    @Override
    public void onReset() {
        showBusyLayer();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        hideBusyLayer();
    }

    @Override
    public void onShow() {
        // The flag keeps a second onShow from reloading the lists and resetting the picks from
        // preferences.
        if (!initialized) {
            loadEffects();
            initialized = true;
        }
    }

    @Override
    public void onHide() {
        // Posted to the UI thread because ResetRatioTask changes the view and its layout; it
        // returns the preview to a 1:1 width/height ratio.
        activity.runOnUiThread(new ResetRatioTask());
    }

    @Override
    public void onRefresh() {
        hideBusyLayer();
    }

    /**
     * With one list, the index is sliderValue, so it must lie inside that list. With two or more
     * lists, a random list is chosen and then a random index in it; for example, lists of 4 and 6
     * items each get half the chance. A chosen empty list makes get throw
     * IndexOutOfBoundsException.
     */
    public BlendInfo pickRandomItem(List<BlendInfo>... items) {
        if (items == null) {
            return null;
        }
        List<BlendInfo> list = null;
        int index = 0;
        if (items.length == 1) {
            list = items[0];
            index = sliderValue;
        } else {
            int listIndex = (int) (Math.random() * items.length);
            list = items[listIndex];
            index = (int) (Math.random() * list.size());
        }
        return list.get(index);
    }

    class ResetRatioTask implements Runnable {

        @Override
        public void run() {
            editorView.setWhRatio(1.0f);
            ItemFactory.fitPreview(activity, editorView, 1.0f);
        }
    }
}
