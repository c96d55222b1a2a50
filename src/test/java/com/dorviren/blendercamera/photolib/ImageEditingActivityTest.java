/*
 * Exercises ImageEditingActivity with native graphics, using a small blue JPEG passed as
 * INTENT_FILE. The tests cover adding, colouring, editing, moving and deleting text stickers,
 * placing image stickers, applying filters and saving. Text goes in through a dialog that addText
 * fills and confirms, and each accepted text becomes a StickerTextView child of txt_stkr_rel. A
 * save writes a JPEG into the picture folder, records its path in the static savedImagePath and
 * opens ShareActivity. A failed write shows save_failed and opens nothing.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.textdemo.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import utils.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingActivityTest {

    private ImageEditingActivity start() throws Exception {
        // A 40 by 30 solid blue bitmap is written as a JPEG to the cache folder and handed over as
        // a File extra.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditingActivity.class);
        intent.putExtra("INTENT_FILE", photo);
        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get();
        // The photo must already be loaded into view_car once setup returns.
        assertNotNull(((ImageView) activity.findViewById(R.id.view_car)).getDrawable());
        return activity;
    }

    private Dialog addText(ImageEditingActivity activity, String text) {
        activity.findViewById(R.id.add_text).performClick();
        // The dialog opened by add_text is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        // Returns the dialog so a caller can check whether it stayed open after a refused entry.
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        return dialog;
    }

    @Test
    public void addedTextTakesColourAndIsSavedWithThePhoto() throws Exception {
        ImageEditingActivity activity = start();
        addText(activity, "Hello");
        RelativeLayout texts = activity.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, texts.getChildCount());
        StickerTextView text = (StickerTextView) texts.getChildAt(0);
        assertEquals("Hello", text.getTextInfo().getText());

        // The colour applies to the text just added, which is still selected.
        activity.textColorPicker.setSelectedColor(Color.parseColor("#ff0033"));
        assertEquals(Color.parseColor("#ff0033"), text.getTextColor());

        // Runs work still queued on the main looper before the save is pressed.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_save).performClick();
        // The linerlayout panel is visible after a successful save.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linerlayout).getVisibility());
        File saved = new File(ImageEditingActivity.savedImagePath);
        assertTrue(saved.getName().endsWith(".jpg"));
        // The file lands directly in ImageUtil's picture folder.
        assertEquals(app.store.ImageUtil.getInstance(activity).getPictureDir(), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // Starting ShareActivity with the forwarded intent must load the saved image.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
    }

    @Test
    public void failedSaveOpensNoShareScreen() throws Exception {
        ImageEditingActivity activity = start();
        File dir = app.store.ImageUtil.getInstance(activity).getPictureDir();
        // folders under the names the next seconds' pictures take make the write fail
        for (int i = 0; i < 5; i++) {
            // Covers the current second and the next four in yyyyMMdd_HHmmss.jpg form, so
            // whichever of those seconds the save runs in, its file name is already taken by a
            // folder.
            new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis() + i * 1000)) + ".jpg").mkdir();
        }
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_save).performClick();
        // No activity starts at all, including the share screen.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChangesTheSelectedTextAndACancelledEditAddsNoText() throws Exception {
        ImageEditingActivity activity = start();
        addText(activity, "One");
        addText(activity, "Two");
        RelativeLayout texts = activity.findViewById(R.id.txt_stkr_rel);
        StickerTextView first = (StickerTextView) texts.getChildAt(0);
        // Touch down then up selects the first text, so the edit request targets it rather than
        // the latest one.
        activity.onTouchDown(first);
        activity.onTouchUp(first);
        activity.onTextEditRequested();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.auto_fit_edit_text);
        // The edit dialog is prefilled with the selected text.
        assertEquals("One", field.getText().toString());
        field.setText("Uno");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals("Uno", first.getTextInfo().getText());
        // The second text is left unchanged.
        assertEquals("Two", ((StickerTextView) texts.getChildAt(1)).getTextInfo().getText());

        activity.onTextEditRequested();
        // A cancelled edit must end editing, so the next add creates a third text instead of
        // overwriting the first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelDialog).performClick();
        addText(activity, "Three");
        assertEquals(3, texts.getChildCount());
        assertEquals("Uno", first.getTextInfo().getText());
    }

    @Test
    public void arrowsNudgeTheTextAndDeletingItHidesThePanel() throws Exception {
        ImageEditingActivity activity = start();
        addText(activity, "Hello");
        StickerTextView text = (StickerTextView) ((RelativeLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildAt(0);
        // Records the position before the nudges. Only the direction of each move is checked, not
        // its size.
        float x = text.getX(), y = text.getY();
        press(activity.findViewById(R.id.btnUp));
        assertTrue(text.getY() < y);
        // Up moves the text only vertically.
        assertEquals(x, text.getX(), 0);
        press(activity.findViewById(R.id.btnRight));
        assertTrue(text.getX() > x);

        // The text panel is shown while a text exists.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_TextMain).getVisibility());
        // the red corner handle deletes the text
        ((ViewGroup) text).getChildAt(1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lay_TextMain).getVisibility());
    }

    private static void press(View button) {
        // A down event then an up event at (1, 1) make one short press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void blankTextIsRefused() throws Exception {
        ImageEditingActivity activity = start();
        Dialog dialog = addText(activity, "   ");
        // Three spaces count as blank: a toast appears, no text view is added, and the dialog
        // stays open.
        assertEquals("Text must be required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickedStickerIsLaidOnTheCanvas() throws Exception {
        ImageEditingActivity activity = start();
        activity.findViewById(R.id.img_sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // Item 2 of the sticker grid is picked.
        grid.performItemClick(null, 2, 2);
        FrameLayout canvas = activity.findViewById(R.id.framelayout);
        // The new sticker is the topmost child of the framelayout canvas.
        View last = canvas.getChildAt(canvas.getChildCount() - 1);
        assertTrue(last instanceof StickerView);
        assertEquals(1, activity.stickerList.size());
        // Picking a sticker closes the sticker dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void filterTapShowsTheFilteredPhotoAndNormalTheOriginal() throws Exception {
        ImageEditingActivity activity = start();
        ImageView view = activity.findViewById(R.id.view_car);
        Bitmap original = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Pixel (5, 5) of the loaded photo is kept for comparison after filtering.
        int before = original.getPixel(5, 5);

        activity.findViewById(R.id.pcpe_hsv_img_1).performClick();
        Bitmap filtered = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The filter shows a new bitmap with a changed pixel and leaves the original's pixel as it
        // was.
        assertTrue(filtered != original);
        assertTrue(filtered.getPixel(5, 5) != before);
        assertEquals(before, original.getPixel(5, 5));

        activity.findViewById(R.id.normal).performClick();
        // Normal puts back the very same original bitmap object, not a copy.
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap() == original);
    }
}
