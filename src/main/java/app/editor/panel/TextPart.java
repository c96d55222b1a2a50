/*
 * Text overlay panel with a fixed action menu: background colour, text colour, font, size, edit
 * text and remove, each applied to currentItem as a TextOverlay. The first showItems call lists
 * the font assets into fontList and builds the menu. Most actions dismiss the open panel and open
 * their own palette, grid, slider or dialog from a listener once the animation ends. The fillMode
 * flag, set by the two colour actions, tells onColorChanged whether a chosen colour goes to the
 * background or to the text.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.util.Log;

import com.dorviren.blendercamera.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.EditorActivity;
import app.core.BlendInfo;
import app.editor.view.EditorView;
import app.editor.view.RenderView;
import fonts.FontPreview;
import labels.LabelEntry;
import labels.LabelItem;
import text.TextOverlay;

public class TextPart extends SubEditor {

    private List<BlendInfo> fontList;
    /**
     * Set to true by the background action and to false by the text colour action. onColorChanged
     * reads it to choose which colour to change.
     */
    private boolean fillMode;

    public TextPart(EditorActivity activity, RenderView view) {
        super(activity, view);
    }

    private void loadFonts() {
        // fontList is assigned before listing, so even if listing throws it is no longer null, and
        // showItems does not try to load again.
        fontList = new ArrayList<BlendInfo>();
        try {
            String[] sections = activity.getAssets().list("fonts");
            for (String section : sections) {
                fontList.add(new FontPreview(section, activity));
            }
            // initItems also requires items to be null, so the menu is built only once.
            initItems();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showItems() {
        if (fontList == null) {
            loadFonts();
        }
        super.showItems();
    }

    @Override
    protected void onRangeChanged(float pos) {
        // Slider position 0 gives scale 0.5 and 1 gives 3.5. SizeListener applies the inverse to
        // place the slider.
        final float scale = pos * 3 + 0.5f;
        currentItem.setUserScaleX(scale);
        currentItem.setUserScaleY(scale);
        editorView.requestRender();
    }

    @Override
    protected void onTextEntered(final String text) {
        ((TextOverlay) currentItem).setText(text);
        editorView.requestRender();
    }

    @Override
    protected void onItemSelected(final int itemId) {
        final LabelItem item = (LabelItem) items.get(itemId);
        // Ids not listed here do nothing. The remove case acts at once, while every other case
        // waits for a panel's dismiss animation.
        switch (item.getItemId()) {
            case 202:
                ((EditorView) editorView).removeOverlayElement(currentItem);
                editorView.requestRender();
                break;
            case 203:
                fillMode = true;
                dismissPanel(new FillListener());
                break;
            case 204:
                fillMode = false;
                dismissPanel(new ColorListener());
                break;
            case 205:
                dismissPanel(new FontListener());
                break;
            case 206:
                dismissPanel(new SizeListener());
                break;
            case 201:
                dismissPanel(new EditTextListener());
                break;
        }

    }

    @Override
    protected void onOperationSelected(int itemId) {
        BlendInfo item = photos.get(itemId);
        // Only mode 205, the font grid, applies a font. In any mode the tapped index becomes
        // selectedIndex and the strip is refreshed.
        if (activeMode == 205) {
            applyFontAsync(((FontPreview) item).getFileName());
        }
        selectedIndex = itemId;
        refreshThumbStrip(false);
    }

    protected void applyFontAsync(final String fontName) {
        if (currentItem != null) {
            // The font change is passed to editorView.queueEvent instead of running here.
            // currentItem is read when the runnable runs, not when it is queued.
            editorView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    ((EditorView) editorView).addOverlayItem(((TextOverlay) currentItem), fontName);
                    editorView.requestRender();
                }
            });

        } else {
            Log.e("PartTextHelper", "selectedOverlay is null.");
        }
    }

    @Override
    protected void onColorChanged(int color) {
        if (currentItem != null) {
            // fillMode keeps whatever the last colour action set, so the background palette
            // recolours the fill and the text colour palette recolours the glyphs.
            if (fillMode) {
                ((TextOverlay) currentItem).setBackgroundColor(color);
            } else {
                ((TextOverlay) currentItem).setTextColor(color);
            }
            editorView.requestRender();
        } else {
            Log.e("PartTextHelper", "selectedOverlay is null.");
        }
    }

    @Override
    protected void initItems() {
        if (items == null && fontList != null) {
            items = new ArrayList<BlendInfo>();
            LabelItem li = new LabelEntry(activity.getString(R.string.editor_common_bg), "thumbs/menus/text_fill_color.png", 203);
            items.add(li);
            li = new LabelEntry(activity.getString(R.string.editor_common_color), "thumbs/menus/text_color.png", 204);
            items.add(li);
            li = new LabelEntry(activity.getString(R.string.editor_text_font), "thumbs/menus/text_font.png", 205);
            items.add(li);
            li = new LabelEntry(activity.getString(R.string.editor_action_size), "thumbs/menus/text_size.png", 206);
            items.add(li);
            // 201 opens the text dialog on the current text.
            li = new LabelEntry(activity.getString(R.string.editor_collage_edit), "thumbs/menus/menu_edit.png", 201);
            items.add(li);
            li = new LabelEntry(activity.getString(R.string.editor_action_remove), "thumbs/menus/menu_remove.png", 202);
            items.add(li);
        }
    }

    class FillListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(final Animator animation) {
            toggleAlphaPalette(203, 0, true);
        }
    }

    class ColorListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(final Animator animation) {
            // The text colour palette opens at white.
            toggleColorPalette(204, Color.WHITE);
        }
    }

    class FontListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(final Animator animation) {
            // Pointing photos at fontList makes grid taps in onOperationSelected index into the
            // font previews.
            photos = fontList;
            toggleGridPanel(205);
        }
    }

    class SizeListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(final Animator animation) {
            // Converts the current scale back into a slider position, so a scale of 2.0 gives 0.5.
            toggleRangePanel(206, R.string.editor_action_size, (currentItem.getUserScaleX() - 0.5f) / 3f);
        }
    }

    class EditTextListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(final Animator animation) {
            // The dialog opens prefilled with the overlay's current text.
            final String text = ((TextOverlay) currentItem).getText();
            showOptionsDialog(text);
        }
    }
}
