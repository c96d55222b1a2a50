/*
 * Edits one photo on screen. It decodes the image file passed in the starting intent, lets the
 * user swap colour filters and brightness on it, place image stickers on the canvas and add
 * styled, movable text. On save it captures the canvas, trims the transparent border, writes a
 * JPEG and opens ShareActivity. Text styling follows the selection: every style command loops over
 * textContainer and changes only the StickerTextView (and sometimes ShapeView) children whose
 * border is visible, so a command issued right after clearSelection changes nothing. The current
 * style lives in shared fields that the pickers and seek bars update, that onViewDown reloads from
 * the view just pressed, and that showAddTextDialog copies into each new or edited text. Touch
 * callbacks from text and shape views pass through the listener methods into onViewDown,
 * onViewMove and onViewUp.
 */
package com.dorviren.blendercamera.photolib;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import filter.FilterFactory;
import filter.FilterProcessor;
import app.store.ImageUtil;
import utils.StickerView;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.colorpick.LineColorPicker;
import com.dorviren.blendercamera.photolib.colorpick.OnColorChangedListener;
import com.dorviren.blendercamera.photolib.textdemo.AutoFitEditText;
import com.dorviren.blendercamera.photolib.textdemo.BgAdapter;
import com.dorviren.blendercamera.photolib.textdemo.BgItemTouchListener;
import com.dorviren.blendercamera.photolib.textdemo.DimenUtils;
import com.dorviren.blendercamera.photolib.textdemo.FontAdapter;
import com.dorviren.blendercamera.photolib.textdemo.ImageTouchListener;
import com.dorviren.blendercamera.photolib.textdemo.RepeatTouchListener;
import com.dorviren.blendercamera.photolib.textdemo.ShapeView;
import com.dorviren.blendercamera.photolib.textdemo.StickerTextView;
import com.dorviren.blendercamera.photolib.textdemo.TextDemoUtils;
import com.dorviren.blendercamera.photolib.textdemo.TextInfo;
import com.dorviren.blendercamera.photolib.textdemo.ViewIds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerTextView.TextViewListener, ShapeView.OnShapeTransformListener {

    /**
     * Last text or shape view pressed, set by onViewDown. It is static, so it outlives this
     * activity instance. showTextPanel and hideTextPanel scroll it into view, and the up/down
     * toggle copies it into activeView.
     */
    static View selectedView;
    /**
     * Public and static. Besides its own listener, applyFilter hands it to
     * TextDemoUtils.createEffectBitmap. onCreate gives it a maximum of 290 and a starting progress
     * of 90.
     */
    public static SeekBar tailSeekBar;
    /**
     * Absolute path of the most recent JPEG save. saveBitmapToStorage assigns it before the write
     * starts, so after a failed write it names a file that may not exist.
     */
    public static String savedImagePath;
    /**
     * The trimmed canvas capture made by the last save click, assigned before saveBitmapToStorage
     * runs and before ShareActivity is started.
     */
    public static Bitmap trimmedBitmap;

    /**
     * Drawable id of the sticker most recently picked in the sticker dialog.
     */
    int stickerResId;
    LinearLayout addTextLayout;
    RelativeLayout scrollLayout;
    RelativeLayout textContainer;
    /**
     * Text from the add-text dialog with every line break replaced by a space.
     */
    String textContent;
    FrameLayout containerLayout;
    RelativeLayout textMainLayout;
    Animation slideInAnimation;
    ShapeView currentShape;
    AutoFitEditText textEditor;
    /**
     * Text colour read from the last text pressed or set by applyTextColor. When onCreate hands it
     * to textColorPicker it still holds the int default 0.
     */
    int textColor;
    LineColorPicker shadowColorPicker;
    LineColorPicker bgColorPicker;
    SeekBar curveSeekBar;
    SeekBar shadowBlurSeekBar;
    ImageView transparentImage;
    /**
     * Loop bound, loop variable and last value for the text-alpha handlers; each call overwrites
     * them.
     */
    int alphaChildCount;
    /**
     * Never assigned in this class, so it keeps the int default 0 when onCreate uses it as the
     * image alpha of transparentImage.
     */
    int transAlpha;
    /**
     * Last value reported by the text alpha seek bar. onViewUp writes it back to the bar when it
     * is not 0.
     */
    int textAlphaProgress;
    /**
     * Last non-zero blur seek bar value. It stays 0 until the bar is first moved, and
     * onStopTrackingTouch uses it to decide whether backgroundBlurView is shown.
     */
    int blurAlpha;
    ImageView backgroundBlurView;
    LinearLayout backgroundLayout;
    BgAdapter bgAdapter;
    ImageView boldButton;
    ImageView capitalButton;
    ImageView underlineButton;
    ImageView italicButton;
    ImageView alignmentButton;
    ImageButton toggleButton;
    LinearLayout textEditLayout;
    SeekBar shadowSeekBar;
    LineColorPicker textColorPicker;
    SeekBar bgAlphaSeekBar;
    LinearLayout fontsLayout;
    LinearLayout fontsStyleLayout;
    LinearLayout spacingLayout;
    LinearLayout curveLayout;
    LinearLayout colorLayout;
    LinearLayout shadowLayout;
    LinearLayout bgLayout;
    LinearLayout controlsLayout;
    /**
     * Screen Y of scrollLayout as measured by the last textScrollView call.
     */
    float scrollTop;
    /**
     * scrollTop minus DimenUtils.toPixels(70). textScrollView moves the layout only while the
     * overlap stays below this value.
     */
    float scrollLimit;
    /**
     * Screen Y of the bottom edge of the view being kept visible, clamped to the bottom of
     * scrollLayout.
     */
    float viewBottom;
    /**
     * Carried from one textScrollView call to the next, because its new value is computed from its
     * old one in the resize branch.
     */
    int scrollOffset;
    /**
     * Overlap in pixels between the view's bottom and the top of the edit panel, as computed by
     * textScrollView.
     */
    int scrollDelta;
    int lastScrollDelta;
    Animation slideOutAnimation;
    /**
     * Number of textContainer children at the start of a duplicate click. Bounding the loop by it
     * keeps the copies added during the loop out of that loop.
     */
    int textChildCount;
    StickerTextView newTextView;
    LinearLayout mainLayout;
    ImageButton duplicateButton;
    /**
     * Newest copy made by the duplicate button. The curve handlers also use this field as their
     * loop variable, so after a curve change it holds the last StickerTextView that loop visited.
     */
    public StickerTextView duplicatedText;
    View duplicateChildView;
    GridView fontGridView;
    /**
     * Id of the seek bar that last reported to onProgressChanged; the switch there dispatches on
     * it.
     */
    int changedViewId;
    View shapeChildView;
    int shapeChildCount;
    int hueChildCount;
    View hueChildView;
    int curveChildCount;
    View curveChildView;
    /**
     * Curve amount derived from the curve seek bar as progress minus 360, with values from -8
     * through 0 replaced by -8.
     */
    int curveValue;
    int shadowBlurChildCount;
    View shadowBlurChildView;
    int shadowChildCount;
    View shadowChildView;
    int bgChildCount;
    View bgChildView;
    /**
     * Loop scratch fields shared by many handlers. Each loop overwrites them, so their values
     * after a call are only what the last iteration left.
     */
    View alphaTargetView;
    public StickerTextView currentTextView;
    public View loopChildView;
    TextView textControlsTab;
    TextView fontsControlTab;
    TextView fontsStyleTab;
    TextView fontsCurveTab;
    TextView colorsControlTab;
    ImageView centerButton;
    ImageView rightAlignButton;
    ImageView shadowLeftButton;
    ImageView shadowRightButton;
    ImageView shadowTopButton;
    ImageView shadowBottomButton;
    ImageView bgControlImage;
    ImageView colorControlImage;
    ImageView fontControlImage;
    ImageView curveControlImage;
    ImageView spacingControlImage;
    ImageView styleControlImage;
    ImageView shadowControlImage;
    ImageView textControlImage;
    SeekBar blurSeekBar;
    Typeface primaryTypeface;
    Typeface secondaryTypeface;
    SeekBar letterSpacingSeekBar;
    SeekBar lineSpacingSeekBar;
    ImageView guidelinesImage;
    ImageView shadowTabToggle;
    RelativeLayout shadowLayout1;
    RelativeLayout shadowLayout2;
    RelativeLayout shadowContainer;
    ImageView shadowTabSelected;
    ImageView shadowTabNormal;
    TextView shadowControlTab;
    TextView bgControlTab;
    TextView fontsSpacingTab;
    RelativeLayout removeLayout;
    LinearLayout linLayout;
    LinearLayout textDemoLayout;
    HorizontalScrollView colorScrollView;
    ImageView photoImage;
    LinearLayout brightnessLayout;
    SeekBar opacitySeekBar;
    /**
     * Public, and never reassigned after onCreate decodes it.
     */
    public Bitmap originalBitmap;
    /**
     * Registry built in onCreate. The filter buttons in onClick read
     * FilterFactory.FilterRegistry.filters by position instead of through this field.
     */
    private FilterFactory.FilterRegistry filterSet;
    private FilterProcessor filterProcessor;
    /**
     * The File received under "INTENT_FILE". onCreate decodes its path into originalBitmap.
     */
    private File inputFile;
    private RelativeLayout adProgressLayout;
    private InterstitialAd interstitialAd;
    ArrayList<View> viewList;
    /**
     * Stickers in the order they were added. onMoveToTop moves an entry to the end of the list,
     * and onDelete removes it.
     */
    ArrayList<View> stickerList;
    ImageView saveButton;
    ImageView backButton;
    ImageView effectButton;
    LinearLayout toolbarLayout;
    LinearLayout effectLayout;
    LinearLayout stickerLayout;
    FrameLayout canvasLayout;
    /**
     * The one sticker in edit mode. onSelect and setSelectedSticker switch the old one out of edit
     * mode before switching the new one in.
     */
    StickerView selectedSticker;
    /**
     * Together with isFontPanel and fontPanelFlag, this tracks which bottom strip the effect and
     * brightness buttons show. See the traces at those click listeners.
     */
    boolean isTextPanel = false;
    boolean isFontPanel = false;
    /**
     * Filled by loadStickerResources during onCreate, before the sticker dialog can read it. The
     * position of a grid item is its index here.
     */
    ArrayList<Integer> stickerResIds = new ArrayList<>();
    /**
     * Stays -1 until the runnable posted in onCreate runs after the first layout. From then on it
     * is the layout's original Y plus DimenUtils.toPixels(70).
     */
    float scrollOriginY = -1.0F;
    /**
     * Font asset name given to new text. It stays "" until a font is picked or a text with a font
     * is pressed.
     */
    String fontName = "";
    /**
     * The selectedView copied by the up/down toggle. onViewUp scrolls a released text into view
     * only while this still equals selectedView.
     */
    View activeView = null;
    /**
     * Colour given to or read from the selected shape. applyTextColor and onViewDown write it.
     */
    int shapeColor = Color.parseColor("#ffffff");
    /**
     * Text alpha copied into each new text. onViewDown sets it from the text just pressed.
     */
    int textAlpha = 100;
    /**
     * The color used for new text until one is picked.
     */
    int textColorValue = Color.WHITE;
    /**
     * Background drawable name for new text. "0" means none, and any other value has the form
     * "btxt" plus an index, such as "btxt3". applyBgColor resets it to "0".
     */
    String bgDrawableName = "0";
    /**
     * Shadow strength copied into new text. It is recorded by the shadow seek bar only while a
     * text is selected.
     */
    int shadowProgress = 0;
    SeekBar alphaSeekBar = null;
    /**
     * Background alpha copied into new text. It is recorded only while a text is selected, and is
     * read back in onViewDown to choose the adapter item.
     */
    int bgAlphaValue = 0;
    /**
     * Horizontal shadow offset. Each arrow press changes it by 4, and onViewDown resets it to 0,
     * so the first right press after touching a text sends 4 and the second sends 8.
     */
    int horizontalShadow = 0;
    /**
     * True only between editSelectedText opening the dialog and that dialog's Add or Cancel. While
     * true, Add rewrites editedText instead of creating a view.
     */
    boolean isEditingExisting = false;
    /**
     * The text that editSelectedText opened the dialog for.
     */
    StickerTextView editedText;
    /**
     * Rotation copied into new or edited text. It is taken from the view's rotation in onViewDown.
     */
    float textRotation = 0.0F;
    /**
     * Opaque black, which is also the starting value of shadowColor below.
     */
    int bgColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    /**
     * 0 shows shadowLayout1 and 1 shows shadowLayout2. shadowTabToggle flips between the two.
     */
    int shadowTabState = 0;
    int verticalShadow = 0;
    /**
     * Spacing values sent to selected text. Both come from integer division of seek bar progress,
     * so they only take whole-number values.
     */
    float letterSpacing = 0.0F;
    float lineSpacing = 0.0F;
    /**
     * 29-colour palette shared by the text, shadow and background pickers. Index 5 is "#000000",
     * the starting pick for shadow and background.
     */
    String[] presetColors = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * Progress of tailSeekBar, stored by its handlers before applyFilter runs.
     */
    int tailAngle = 90;
    /**
     * Index passed to applyFilter. It starts at 0, and applyFilter does nothing for 0.
     */
    int backgroundIndex = 0;
    /**
     * Last bitmap shown by setDisplayedBitmap. applyFilter feeds it back into the next effect, so
     * effects there build on the previous result.
     */
    Bitmap displayBitmap = null;
    ImageView mainImage = null;
    /**
     * 22 font asset names. A grid position indexes the same entry for FontAdapter and for
     * applyFont.
     */
    String[] fontFiles = {"font1.ttf", "font2.otf", "font3.otf", "font4.ttf", "font5.otf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.otf", "font10.otf", "font11.otf", "font12.otf", "font13.otf", "font14.TTF", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf", "font23.ttf", "font24.TTF", "font27.otf"};
    /**
     * Shared by the effect and brightness buttons, so a tap on one changes what the next tap on
     * the other shows.
     */
    private boolean fontPanelFlag = false;

    /**
     * Wires every control. In order it starts the ad overlay, reads the input file, registers
     * filters, decodes and shows the photo, and sets up the sticker dialog, save, back and strip
     * toggles. Then it binds the text-panel views, seeds the colour pickers, and attaches every
     * seek bar and button handler. Several bars are given values before their listeners are
     * attached, so those first values run no handler.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_editing);

        // The overlay goes away after 5 seconds by this timer, or earlier when onAdLoaded shows
        // the ad, or 2 seconds after onError, whichever comes first.
        adProgressLayout = (RelativeLayout) findViewById(R.id.ll_Ad_Progress);
        adProgressLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000L);
        loadInterstitialAd();

        // Expects the starting intent to carry a Serializable File under the key "INTENT_FILE".
        inputFile = (File) getIntent().getSerializableExtra("INTENT_FILE");

        // Seventeen names, one for each filter button pcpe_hsv_img_1 through pcpe_hsv_img_17.
        filterSet = new FilterFactory.FilterRegistry();
        filterSet.register("1977", FilterFactory.FilterType.I_1977);
        filterSet.register("Amaro", FilterFactory.FilterType.I_AMARO);
        filterSet.register("Brannan", FilterFactory.FilterType.I_BRANNAN);
        filterSet.register("Earlybird", FilterFactory.FilterType.I_EARLYBIRD);
        filterSet.register("Hefe", FilterFactory.FilterType.I_HEFE);
        filterSet.register("Hudson", FilterFactory.FilterType.I_HUDSON);
        filterSet.register("Inkwell", FilterFactory.FilterType.I_INKWELL);
        filterSet.register("Lomo", FilterFactory.FilterType.I_LOMO);
        filterSet.register("LordKelvin", FilterFactory.FilterType.I_LORDKELVIN);
        filterSet.register("Nashville", FilterFactory.FilterType.I_NASHVILLE);
        filterSet.register("Rise", FilterFactory.FilterType.I_RISE);
        filterSet.register("Sierra", FilterFactory.FilterType.I_SIERRA);
        filterSet.register("sutro", FilterFactory.FilterType.I_SUTRO);
        filterSet.register("Toaster", FilterFactory.FilterType.I_TOASTER);
        filterSet.register("Valencia", FilterFactory.FilterType.I_VALENCIA);
        filterSet.register("Walden", FilterFactory.FilterType.I_WALDEN);
        filterSet.register("Xproll", FilterFactory.FilterType.I_XPROII);

        // The filter strip buttons and "normal" all go to onClick, which maps button n to
        // FilterRegistry.filters index n - 1.
        findViewById(R.id.pcpe_hsv_img_1).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_2).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_3).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_4).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_5).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_6).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_7).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_8).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_9).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_10).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_11).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_12).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_13).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_14).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_15).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_16).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_17).setOnClickListener(this);
        findViewById(R.id.normal).setOnClickListener(this);
        filterProcessor = new FilterProcessor(this);

        colorScrollView = (HorizontalScrollView) findViewById(R.id.pcpe_hsv);
        // The brightness bar. Its handler applies the colour filter live as the thumb moves.
        opacitySeekBar = (SeekBar) findViewById(R.id.sbOpacity);
        photoImage = (ImageView) findViewById(R.id.view_car);
        // originalBitmap stays unfiltered for the whole session; the "normal" button and every
        // filter start from it. BitmapFactory.decodeFile returns null for a file it cannot decode,
        // and photoImage then shows nothing.
        originalBitmap = BitmapFactory.decodeFile(inputFile.getPath());
        photoImage.setImageBitmap(originalBitmap);
        photoImage.setOnTouchListener(new ImageTouchListener());
        brightnessLayout = (LinearLayout) findViewById(R.id.brighness);

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset that applyBrightness uses is brightness - 255, so it works out to
                // progress - 155. Progress 155 leaves the photo unchanged, progress 55 darkens
                // each channel by 100, and progress 255 brightens it by 100.
                applyBrightness(photoImage, progress + 100);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        stickerList = new ArrayList<>();
        viewList = new ArrayList<>();
        effectButton = (ImageView) findViewById(R.id.effect);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        backButton = (ImageView) findViewById(R.id.iv_back);
        effectLayout = (LinearLayout) findViewById(R.id.ll_effect);
        stickerLayout = (LinearLayout) findViewById(R.id.img_sticker);

        canvasLayout = (FrameLayout) findViewById(R.id.framelayout);
        toolbarLayout = (LinearLayout) findViewById(R.id.linerlayout);
        // Must run before the sticker dialog can open, because the dialog's grid adapter and the
        // item click both read stickerResIds.
        loadStickerResources();
        // Hides the text panel, brightness bar and filter strip, then opens a transparent,
        // title-less dialog with a grid of the 30 sticker drawables. Picking one adds a new
        // StickerView to canvasLayout and selects it.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDemoLayout.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                colorScrollView.setVisibility(View.GONE);
                final Dialog dialog = new Dialog(ImageEditingActivity.this);
                // No title bar; it must be requested before setContentView, or the window rejects it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.frames);
                GridView gridView = (GridView) dialog.findViewById(R.id.gridview);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                gridView.setAdapter(new StickerAdapter(ImageEditingActivity.this, stickerResIds));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View stickerView, int pos, long id) {
                        // A new view for each pick, so the same drawable can be placed more than
                        // once.
                        final StickerView sticker = new StickerView(ImageEditingActivity.this);
                        stickerResId = stickerResIds.get(pos);
                        sticker.setImageResource(stickerResId);
                        sticker.setOperationListener(new StickerView.OperationListener() {
                            @Override
                            public void onDelete() {
                                stickerList.remove(sticker);
                                canvasLayout.removeView(sticker);
                            }

                            @Override
                            public void onSelect(StickerView view) {
                                if (selectedSticker != null) {
                                    selectedSticker.setInEdit(false);
                                }
                                selectedSticker = view;
                                selectedSticker.setInEdit(true);
                            }

                            @Override
                            public void onMoveToTop(StickerView view) {
                                int idx = stickerList.indexOf(view);
                                if (idx == stickerList.size() - 1) {
                                    return;
                                }
                                StickerView topSticker = (StickerView) stickerList.remove(idx);
                                stickerList.add(stickerList.size(), topSticker);
                            }
                        });
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        canvasLayout.addView(sticker, layoutParams);
                        // Tracked in stickerList and made the edited sticker right away, so it
                        // shows its handles as soon as it is placed.
                        stickerList.add(sticker);
                        setSelectedSticker(sticker);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        linLayout = (LinearLayout) findViewById(R.id.lin);
        textDemoLayout = (LinearLayout) findViewById(R.id.text_demo);
        // Takes the sticker out of edit mode and clears the text borders so neither is drawn into
        // the capture. It then captures and trims the canvas, brings the toolbar back, writes the
        // JPEG, and only after a successful write sets RESULT_OK and opens ShareActivity.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                clearSelection();
                // captureTrimmedBitmap hides toolbarLayout and textDemoLayout. The next line shows
                // the toolbar again, while textDemoLayout stays hidden.
                trimmedBitmap = captureTrimmedBitmap();
                toolbarLayout.setVisibility(View.VISIBLE);
                // A failed write opens no share screen, which would show a missing file.
                if (!saveBitmapToStorage(trimmedBitmap)) {
                    Toast.makeText(ImageEditingActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK);
                startActivity(new Intent(ImageEditingActivity.this, ShareActivity.class));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starting from isTextPanel false, the first tap hides every strip and sets isTextPanel.
        // The second tap shows the filter strip and sets fontPanelFlag, and further taps keep
        // alternating between the two.
        effectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTextPanel) {
                    colorScrollView.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    textDemoLayout.setVisibility(View.GONE);
                    isTextPanel = true;
                    isFontPanel = false;
                    fontPanelFlag = false;
                } else {
                    textDemoLayout.setVisibility(View.GONE);
                    colorScrollView.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.GONE);
                    isTextPanel = false;
                    isFontPanel = true;
                    fontPanelFlag = true;
                }
            }
        });
        // Starting from fontPanelFlag false, the first tap hides every strip and sets
        // fontPanelFlag. The second tap shows the brightness bar and clears the flag. Right after
        // the effect button has shown the filter strip, fontPanelFlag is already true, so one
        // brightness tap shows the bar at once.
        brightnessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (fontPanelFlag) {
                    textDemoLayout.setVisibility(View.GONE);
                    colorScrollView.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    isTextPanel = true;
                    isFontPanel = true;
                    fontPanelFlag = false;
                } else {
                    textDemoLayout.setVisibility(View.GONE);
                    colorScrollView.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    isTextPanel = false;
                    isFontPanel = false;
                    fontPanelFlag = true;
                }
            }
        });
        textControlImage = (ImageView) findViewById(R.id.imgTextControl);
        fontControlImage = (ImageView) findViewById(R.id.imgFontControl);
        styleControlImage = (ImageView) findViewById(R.id.imgFontStyle);
        spacingControlImage = (ImageView) findViewById(R.id.imgFontSpacing);
        curveControlImage = (ImageView) findViewById(R.id.imgFontCurve);
        colorControlImage = (ImageView) findViewById(R.id.imgColorControl);
        shadowControlImage = (ImageView) findViewById(R.id.imgShadowControl);
        bgControlImage = (ImageView) findViewById(R.id.imgBackgroundControl);
        fontsSpacingTab = (TextView) findViewById(R.id.txt_fonts_Spacing);
        removeLayout = (RelativeLayout) findViewById(R.id.lay_remove);
        textControlsTab = (TextView) findViewById(R.id.txt_text_controls);
        fontsControlTab = (TextView) findViewById(R.id.txt_fonts_control);
        fontsStyleTab = (TextView) findViewById(R.id.txt_fonts_Style);
        fontsCurveTab = (TextView) findViewById(R.id.txt_fonts_curve);
        colorsControlTab = (TextView) findViewById(R.id.txt_colors_control);
        shadowControlTab = (TextView) findViewById(R.id.txt_shadow_control);
        bgControlTab = (TextView) findViewById(R.id.txt_bg_control);
        primaryTypeface = TextDemoUtils.loadPrimaryTypeface(this);
        secondaryTypeface = TextDemoUtils.loadSecondaryTypeface(this);
        scrollLayout = (RelativeLayout) findViewById(R.id.lay_scroll);
        // Posted so it runs after the first layout, when getY holds the laid-out position.
        // resetScrollLayout subtracts the same DimenUtils.toPixels(70) to get back to that
        // position.
        scrollLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollOriginY = scrollLayout.getY() + DimenUtils.toPixels(ImageEditingActivity.this, 70);
            }
        });
        textContainer = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        addTextLayout = (LinearLayout) findViewById(R.id.add_text);
        // Routed to onClick's add_text case, which opens the add-text dialog with empty text.
        addTextLayout.setOnClickListener(this);
        alphaSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        textMainLayout = (RelativeLayout) findViewById(R.id.lay_TextMain);
        containerLayout = (FrameLayout) findViewById(R.id.lay_container);
        toggleButton = (ImageButton) findViewById(R.id.btn_up_down1);
        textEditLayout = (LinearLayout) findViewById(R.id.lay_textEdit);
        shadowSeekBar = (SeekBar) findViewById(R.id.seekBar_shadow);
        bgAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar3);
        blurSeekBar = (SeekBar) findViewById(R.id.seek_blur);
        shadowLayout = (LinearLayout) findViewById(R.id.sadowShow);
        tailSeekBar = (SeekBar) findViewById(R.id.seek_tailys);
        letterSpacingSeekBar = (SeekBar) findViewById(R.id.seekLetterSpacing);
        lineSpacingSeekBar = (SeekBar) findViewById(R.id.seekLineSpacing);
        fontsLayout = (LinearLayout) findViewById(R.id.fontsShow);
        fontsStyleLayout = (LinearLayout) findViewById(R.id.fontsStyle);
        spacingLayout = (LinearLayout) findViewById(R.id.fontsSpacing);
        curveLayout = (LinearLayout) findViewById(R.id.fontsCurve);
        colorLayout = (LinearLayout) findViewById(R.id.colorShow);
        bgLayout = (LinearLayout) findViewById(R.id.bgShow);
        controlsLayout = (LinearLayout) findViewById(R.id.controlsShow);
        shadowTabToggle = (ImageView) findViewById(R.id.btnShadowTabChange);
        backgroundLayout = (LinearLayout) findViewById(R.id.lay_background);
        curveSeekBar = (SeekBar) findViewById(R.id.seekTextCurve);
        shadowBlurSeekBar = (SeekBar) findViewById(R.id.seekShadowBlur);
        transparentImage = (ImageView) findViewById(R.id.trans_img);
        mainLayout = (LinearLayout) findViewById(R.id.main_rel);
        textColorPicker = (LineColorPicker) findViewById(R.id.picker);
        shadowColorPicker = (LineColorPicker) findViewById(R.id.pickerShadow);
        bgColorPicker = (LineColorPicker) findViewById(R.id.pickerBg);
        backgroundBlurView = (ImageView) findViewById(R.id.background_blur);
        boldButton = (ImageView) findViewById(R.id.btnBoldFont);
        capitalButton = (ImageView) findViewById(R.id.btnCapitalFont);
        underlineButton = (ImageView) findViewById(R.id.btnUnderlineFont);
        italicButton = (ImageView) findViewById(R.id.btnItalicFont);
        alignmentButton = (ImageView) findViewById(R.id.btnAlignMentFont);
        centerButton = (ImageView) findViewById(R.id.btnCenterFont);
        rightAlignButton = (ImageView) findViewById(R.id.btnRightFont);
        shadowLeftButton = (ImageView) findViewById(R.id.btnShadowLeft);
        shadowRightButton = (ImageView) findViewById(R.id.btnShadowRight);
        shadowTopButton = (ImageView) findViewById(R.id.btnShadowTop);
        shadowBottomButton = (ImageView) findViewById(R.id.btnShadowBottom);
        guidelinesImage = (ImageView) findViewById(R.id.guidelines);
        shadowLayout1 = (RelativeLayout) findViewById(R.id.layoutShadow1);
        shadowLayout2 = (RelativeLayout) findViewById(R.id.layoutShadow2);
        shadowTabNormal = (ImageView) findViewById(R.id.shadowtab_normal);
        shadowTabSelected = (ImageView) findViewById(R.id.shadowtab_selected);
        shadowContainer = (RelativeLayout) findViewById(R.id.layoutShadow);

        removeLayout.setOnClickListener(this);
        // Converts the hex palette once so all three pickers get the same int colours in the same
        // order.
        int[] colors = new int[presetColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(presetColors[i]);
        }
        textColorPicker.setColors(colors);
        textColorPicker.setSelectedColor(colors[0]);
        shadowColorPicker.setColors(colors);
        bgColorPicker.setColors(colors);
        // This overrides the colours[0] selection two lines up with the current value of
        // textColor.
        textColorPicker.setSelectedColor(textColor);
        shadowColorPicker.setSelectedColor(colors[5]);
        bgColorPicker.setSelectedColor(colors[5]);
        // The apply calls below change anything only when a bordered text already exists in
        // textContainer. Otherwise textColorValue, shadowColor and bgColor keep their initial
        // values.
        int selectedShadowColor = shadowColorPicker.getColor();
        int selectedBgColor = bgColorPicker.getColor();
        applyTextColor(textColorPicker.getColor());
        applyShadowColor(selectedShadowColor);
        applyBgColor(selectedBgColor);
        // A tap at item position p sends "btxt" + p to applyBackgroundDrawable. For example,
        // position 3 becomes "btxt3", which onViewDown later parses back to 3.
        bgAdapter = new BgAdapter(this, TextDemoUtils.bgItems);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.txtBg_recylr);
        duplicateButton = (ImageButton) findViewById(R.id.lay_dupliText);
        duplicateButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bgAdapter);
        recyclerView.addOnItemTouchListener(new BgItemTouchListener(this, new BgItemTouchListener.OnBgItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                applyBackgroundDrawable("btxt" + position);
            }
        }));
        // transAlpha is still 0 here, so the btxt0 image is drawn fully transparent.
        transparentImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btxt0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            transparentImage.setImageAlpha(transAlpha);
        } else {
            transparentImage.setAlpha(transAlpha);
        }
        // Each picker forwards the chosen colour to its apply method. Each of those changes only
        // bordered text, and records the colour in its shared field only when such a text exists.
        bgColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyBgColor(color);
            }
        });
        shadowColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyShadowColor(color);
            }
        });
        textColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyTextColor(color);
            }
        });
        fontGridView = (GridView) findViewById(R.id.font_gridview);
        fontGridView.setAdapter(new FontAdapter(this, fontFiles));
        // A tap hands fontFiles[position] to applyFont, which records it as fontName for new text
        // and sets it on selected text.
        fontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public Typeface typeface;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                typeface = Typeface.createFromAsset(ImageEditingActivity.this.getAssets(), fontFiles[position]);
                applyFont(fontFiles[position]);
            }
        });

        // 255 matches the 0..255 range of setImageAlpha, so the bar maps straight to the blur
        // image's alpha.
        blurSeekBar.setMax(255);
        // These three values are set before their listeners are attached below, so none of them
        // touches any text.
        shadowSeekBar.setProgress(0);
        bgAlphaSeekBar.setProgress(255);
        blurSeekBar.setProgress(blurAlpha);
        // Any non-zero progress shows backgroundBlurView with that value as its image alpha and
        // remembers it in blurAlpha. Progress 0 hides the view instead and leaves blurAlpha at its
        // last non-zero value.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress != 0) {
                    backgroundBlurView.setVisibility(View.VISIBLE);
                    blurAlpha = progress;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        backgroundBlurView.setImageAlpha(progress);
                    } else {
                        backgroundBlurView.setAlpha(progress);
                    }
                } else {
                    backgroundBlurView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        slideInAnimation = TextDemoUtils.loadSlideInAnimation(this);
        slideOutAnimation = TextDemoUtils.loadSlideOutAnimation(this);
        // Stores the progress in textAlphaProgress even when no text is selected, then sets it as
        // the alpha of every bordered text.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textAlphaProgress = progress;
                alphaChildCount = textContainer.getChildCount();
                for (int i = 0; i < alphaChildCount; i++) {
                    alphaTargetView = textContainer.getChildAt(i);
                    if (alphaTargetView instanceof StickerTextView) {
                        currentTextView = (StickerTextView) alphaTargetView;
                        if (currentTextView.getBorderVisibility()) {
                            currentTextView.setTextAlpha(progress);
                        }
                    }
                }
            }
        });
        letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division before the float store: progress 10 gives 3.0, and progresses
                // 9, 10 and 11 all give 3.0.
                letterSpacing = progress / 3;
                applyLetterSpacing();
            }
        });
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division: progress 7 gives 3.0, and progress 1 gives 0.0.
                lineSpacing = progress / 2;
                applyLineSpacing();
            }
        });
        curveSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The thumb is centred at 360. Progress 100 gives -260 and progress 361 gives 1,
                // while progress 352 through 360 (results -8 through 0) all become -8, so 0 itself
                // is never sent.
                curveValue = seekBar.getProgress() - 360;
                if (curveValue <= 0 && curveValue >= -8) {
                    curveValue = -8;
                }
                curveChildCount = textContainer.getChildCount();
                for (int i = 0; i < curveChildCount; i++) {
                    curveChildView = textContainer.getChildAt(i);
                    if (curveChildView instanceof StickerTextView) {
                        duplicatedText = (StickerTextView) curveChildView;
                        if (duplicatedText.getBorderVisibility()) {
                            duplicatedText.applyCurve(curveValue);
                        }
                    }
                }
            }
        });
        shadowBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sends the raw progress as shadow opacity to each bordered text. No shared field
                // records it, so new text does not inherit it.
                shadowBlurChildCount = textContainer.getChildCount();
                for (int i = 0; i < shadowBlurChildCount; i++) {
                    shadowBlurChildView = textContainer.getChildAt(i);
                    if (shadowBlurChildView instanceof StickerTextView) {
                        currentTextView = (StickerTextView) shadowBlurChildView;
                        if (currentTextView.getBorderVisibility()) {
                            currentTextView.setTextShadowOpacity(progress);
                        }
                    }
                }
            }
        });
        bgAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // bgAlphaValue is updated only inside the border check, so moving this bar with
                // nothing selected leaves the value that new text will get unchanged.
                bgChildCount = textContainer.getChildCount();
                for (int i = 0; i < bgChildCount; i++) {
                    bgChildView = textContainer.getChildAt(i);
                    if (bgChildView instanceof StickerTextView) {
                        currentTextView = (StickerTextView) bgChildView;
                        if (currentTextView.getBorderVisibility()) {
                            currentTextView.setBgAlpha(progress);
                            bgAlphaValue = progress;
                        }
                    }
                }
            }
        });
        // Set before the listener at the bottom of this block is attached, so the starting 90 does
        // not run applyFilter.
        tailSeekBar.setMax(290);
        tailSeekBar.setProgress(90);
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like the background alpha bar, it records shadowProgress only when a bordered
                // text takes the value.
                shadowChildCount = textContainer.getChildCount();
                for (int i = 0; i < shadowChildCount; i++) {
                    shadowChildView = textContainer.getChildAt(i);
                    if (shadowChildView instanceof StickerTextView) {
                        currentTextView = (StickerTextView) shadowChildView;
                        if (currentTextView.getBorderVisibility()) {
                            currentTextView.setTextShadowProg(progress);
                            shadowProgress = progress;
                        }
                    }
                }
            }
        });
        // Hides the blur overlay, stores the angle and reapplies the effect for backgroundIndex.
        // With backgroundIndex at 0, applyFilter does nothing.
        tailSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint({"WrongConstant"})
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                backgroundBlurView.setVisibility(View.GONE);
                tailAngle = progress;
                applyFilter(backgroundIndex);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The four shadow arrows step the shared offsets by 4 pixels and push them to each
        // bordered text.
        shadowBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseVerticalShadow();
            }
        });
        shadowLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseHorizontalShadow();
            }
        });
        shadowTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseVerticalShadow();
            }
        });
        shadowRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseHorizontalShadow();
            }
        });
        // The arrow buttons map to moveSelected as follows: btnLeft to "decX", btnUp to "decY",
        // btnRight to "incrX" and btnDown to "incrY".
        ImageButton rightButton = (ImageButton) findViewById(R.id.btnRight);
        ImageButton upButton = (ImageButton) findViewById(R.id.btnUp);
        ImageButton downButton = (ImageButton) findViewById(R.id.btnDown);

        ((ImageButton) findViewById(R.id.btnLeft)).setOnTouchListener(new RepeatTouchListener(200, 100, guidelinesImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSelected("decX");
            }
        }));
        upButton.setOnTouchListener(new RepeatTouchListener(200, 100, guidelinesImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSelected("decY");
            }
        }));
        rightButton.setOnTouchListener(new RepeatTouchListener(200, 100, guidelinesImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSelected("incrX");
            }
        }));
        downButton.setOnTouchListener(new RepeatTouchListener(200, 100, guidelinesImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSelected("incrY");
            }
        }));
        // State 0 goes to 1: layout 2 is shown and the tab icons are swapped. State 1 goes to 0:
        // the icons are swapped back, the toggle gets btn_shadow_right and layout 1 is shown. Only
        // the second branch changes the toggle's own image.
        shadowTabToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (shadowTabState == 0) {
                    shadowTabState = 1;
                    shadowLayout2.setVisibility(View.VISIBLE);
                    shadowLayout1.setVisibility(View.GONE);
                    shadowTabSelected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                    shadowTabNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                } else if (shadowTabState == 1) {
                    shadowTabState = 0;
                    shadowTabSelected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                    shadowTabNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                    shadowTabToggle.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_right));
                    shadowLayout1.setVisibility(View.VISIBLE);
                    shadowLayout2.setVisibility(View.GONE);
                }
            }
        });
        setupEmptyClickListeners();
        findSelectedIndex();
    }

    /**
     * Resizes mainLayout to the bitmap's pixel size, shows the bitmap in mainImage, and keeps it
     * as displayBitmap for the next applyFilter call.
     */
    private void setDisplayedBitmap(Bitmap bitmap) {
        this.mainLayout.getLayoutParams().width = bitmap.getWidth();
        this.mainLayout.getLayoutParams().height = bitmap.getHeight();
        this.mainLayout.postInvalidate();
        this.mainLayout.requestLayout();
        this.mainImage.setImageBitmap(bitmap);
        this.displayBitmap = bitmap;
    }

    // Shifts the red, green and blue channels of the image by (brightness - 255).
    private void applyBrightness(ImageView imageView, int brightness) {
        // A 4 by 5 row-major colour matrix starting as identity. Indices 4, 9 and 14 are the
        // constant terms of the red, green and blue rows, and the alpha row is left unchanged.
        float[] matrix = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F};
        float offset = brightness - 255;
        matrix[4] = offset;
        matrix[9] = offset;
        matrix[14] = offset;
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Captures the canvas and crops away the fully transparent border.
    private Bitmap captureTrimmedBitmap() {

        // These two panels are hidden first so they do not appear in the capture. The save click
        // brings back only the toolbar.
        toolbarLayout.setVisibility(View.GONE);
        textDemoLayout.setVisibility(View.GONE);

        // The drawing cache is switched on only around the capture and switched off again right
        // after.
        this.canvasLayout.setDrawingCacheEnabled(true);
        Bitmap captured = Bitmap.createBitmap(this.canvasLayout.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            captured.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.canvasLayout.setDrawingCacheEnabled(false);
        // Each bound starts at the full width or height and only shrinks as opaque pixels are
        // found. left and top hold the smallest x and y, while right and bottom hold the distance
        // from the far edge.
        int height = captured.getHeight();
        int width = captured.getWidth();
        int bottom = height;
        int right = width;
        int left = right;
        int top = bottom;
        // Visits every pixel, column by column. Any pixel whose ARGB value is not 0 counts as
        // content, including a fully transparent pixel with non-zero colour bits.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (captured.getPixel(x, y) != 0) {
                    int fromLeft = x;
                    if (fromLeft < left) {
                        left = fromLeft;
                    }
                    // Distance from the right edge, so the smallest value belongs to the rightmost
                    // content pixel: width - maxX.
                    int fromRight = width - x;
                    if (fromRight < right) {
                        right = fromRight;
                    }
                    int fromTop = y;
                    if (fromTop < top) {
                        top = fromTop;
                    }
                    int fromBottom = height - y;
                    if (fromBottom < bottom) {
                        bottom = fromBottom;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop width (width - left) - right + 1 reduces to maxX - minX + 1. With width 100 and
        // content in columns 10 to 89, left is 10 and right is 11, so the width is 100 - 10 - 11 +
        // 1 = 80.
        return Bitmap.createBitmap(captured, left, top, (width - left) - right + 1, (height - top) - bottom + 1);
    }

    /**
     * Handles every view that registers this activity as its click listener. The cases cover the
     * add-text entry, style toggles, panel tabs, duplicate, edit, close, the 17 filter buttons and
     * "normal".
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                // Hides the other strips, resets the scroll layout and clears all borders before
                // the dialog opens. Because of this, the seek bar resets in the dialog's Add
                // branch reach no text.
                opacitySeekBar.setVisibility(View.GONE);
                colorScrollView.setVisibility(View.GONE);
                isTextPanel = true;
                isFontPanel = false;
                resetScrollLayout();
                clearSelection();
                hideContainer();
                showAddTextDialog("");
                break;
            case R.id.btnAlignMentFont:
                toggleAlignment();
                break;
            case R.id.btnBoldFont:
                toggleBold();
                break;
            case R.id.btnCapitalFont:
                toggleCapital();
                break;
            case R.id.btnCenterFont:
                toggleCenter();
                break;
            case R.id.btnItalicFont:
                toggleItalic();
                break;
            case R.id.btnRightFont:
                toggleRight();
                break;
            case R.id.btnShadowLeft:
                decreaseHorizontalShadow();
                break;
            case R.id.btnShadowRight:
                increaseHorizontalShadow();
                break;
            case R.id.btnShadowTop:
                decreaseVerticalShadow();
                break;
            case R.id.btnUnderlineFont:
                toggleUnderline();
                break;
            // activeView is recorded so that onViewUp scrolls only while the same view is still selected.
            case R.id.btn_up_down1:
                activeView = selectedView;
                resetScrollLayout();
                textMainLayout.requestLayout();
                textMainLayout.postInvalidate();
                // Uses the edit layout's visibility as the open or closed state of the panel.
                if (textEditLayout.getVisibility() == View.VISIBLE) {
                    hideTextPanel();
                } else {
                    showTextPanel();
                }
                break;
            // Each tab case hides the other seven panels, shows its own, and calls the matching
            // select method to highlight its icon and label.
            case R.id.lay_backgnd_control:
                fontsLayout.setVisibility(View.GONE);
                fontsStyleLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                selectBackgroundTab();
                break;
            case R.id.lay_colors_control:
                fontsLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                fontsStyleLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectColorTab();
                break;
            case R.id.lay_shadow_control:
                fontsLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                fontsStyleLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectShadowTab();
                break;
            case R.id.lay_controls_control:
                fontsLayout.setVisibility(View.GONE);
                fontsStyleLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.VISIBLE);
                selectControlTab();
                break;
            // Copies the first bordered text. clearSelection then removes every border and only
            // the copy gets one, so later originals in the loop fail the border check. Each press
            // therefore makes exactly one copy, and the copy becomes the selection.
            case R.id.lay_dupliText:
                textChildCount = textContainer.getChildCount();
                for (int i = 0; i < textChildCount; i++) {
                    duplicateChildView = textContainer.getChildAt(i);
                    if (duplicateChildView instanceof StickerTextView) {
                        StickerTextView stickerTextView = (StickerTextView) duplicateChildView;
                        if (stickerTextView.getBorderVisibility()) {
                            duplicatedText = new StickerTextView(this);
                            textContainer.addView(duplicatedText);
                            clearSelection();
                            duplicatedText.applyTextInfo(stickerTextView.getTextInfo(), false);
                            duplicatedText.setId(ViewIds.newId());
                            duplicatedText.setTextViewListener(this);
                            duplicatedText.setBorderVisibility(true);
                        }
                    }
                }
                break;
            case R.id.lay_edit:
                editSelectedText();
                break;
            case R.id.lay_fonts_Curve:
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.VISIBLE);
                fontsStyleLayout.setVisibility(View.GONE);
                fontsLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectCurveTab();
                break;
            case R.id.lay_fonts_Spacing:
                spacingLayout.setVisibility(View.VISIBLE);
                curveLayout.setVisibility(View.GONE);
                fontsStyleLayout.setVisibility(View.GONE);
                fontsLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectSpacingTab();
                break;
            case R.id.lay_fonts_control:
                fontsLayout.setVisibility(View.VISIBLE);
                fontsStyleLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectFontTab();
                break;
            case R.id.lay_fonts_style:
                fontsStyleLayout.setVisibility(View.VISIBLE);
                spacingLayout.setVisibility(View.GONE);
                curveLayout.setVisibility(View.GONE);
                fontsLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                selectFontStyleTab();
                break;
            // Takes the sticker out of edit mode, hides the guides and background panel, then
            // closes the text panel, which also clears all borders.
            case R.id.lay_remove:
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                guidelinesImage.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                closeTextPanel();
                break;
            // Every filter is applied to originalBitmap, never to the image currently shown, so
            // filters replace each other instead of stacking. Any exception from creating or
            // running the filter is swallowed, and photoImage keeps its previous image.
            case R.id.pcpe_hsv_img_1:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(0))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_2:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(1))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_3:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(2))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_4:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(3))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_5:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(4))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_6:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(5))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_7:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(6))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_8:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(7))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_9:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(8))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_10:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(9))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_11:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(10))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_12:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(11))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_13:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(12))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_14:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(13))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_15:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(14))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_16:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(15))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_17:
                try {
                    photoImage.setImageBitmap(filterProcessor.process(originalBitmap, FilterFactory.create(this, FilterFactory.FilterRegistry.filters.get(16))));
                } catch (Exception e) {
                }
                break;
            // Shows the unfiltered originalBitmap again, dropping whichever filter was on screen.
            case R.id.normal:
                try {
                    photoImage.setImageBitmap(originalBitmap);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the controls tab and resets the icons and label colours of the other seven. Each
     * select method sets all eight icons and all eight labels, so the order of tab taps does not
     * matter.
     */
    public void selectControlTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Same full reset as selectControlTab, with the font icon and label selected.
     */
    public void selectFontTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font_selected));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Marks the style tab as selected and the other seven as normal.
     */
    public void selectFontStyleTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style_selected));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Marks the spacing tab as selected and the other seven as normal.
     */
    public void selectSpacingTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space_selected));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * The curve tab uses the ic_curve_ drawables instead of the ic_control_ ones used by the
     * others.
     */
    public void selectCurveTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_selected));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Marks the colour tab as selected and the other seven as normal.
     */
    public void selectColorTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Marks the shadow tab as selected. The label order differs from the other methods, but all
     * eight labels are still set.
     */
    public void selectShadowTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow_selected));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Marks the background tab as selected and the other seven as normal.
     */
    public void selectBackgroundTab() {
        textControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        fontControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        styleControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        spacingControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        curveControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        colorControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        shadowControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        bgControlImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background_selected));
        textControlsTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsStyleTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        colorsControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsCurveTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        fontsSpacingTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        shadowControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        bgControlTab.setTextColor(getResources().getColor(R.color.tabtextcolor_selected));
    }

    // Moves or shrinks the scroll layout so that the given view stays above the text edit panel.
    public void textScrollView(View view) {
        // Null view means nothing has been pressed yet, and then the layout is left alone.
        if (view != null) {
            view.getWidth();
            int height = view.getHeight();
            int[] scrollLocation = new int[2];
            this.scrollLayout.getLocationOnScreen(scrollLocation);
            // All three positions are screen coordinates from getLocationOnScreen, so they can be
            // compared directly.
            this.scrollTop = scrollLocation[1];
            this.scrollLimit = this.scrollTop - DimenUtils.toPixels(this, 70);
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            this.viewBottom = viewLocation[1] + height;
            int[] editLocation = new int[2];
            this.textEditLayout.getLocationOnScreen(editLocation);
            float editTop = editLocation[1];
            // Clamps the view's bottom to the bottom of scrollLayout. For example, with scrollTop
            // 300, layout height 1000 and a view bottom at 1500, viewBottom becomes 1300.
            if (this.scrollTop + this.scrollLayout.getHeight() < this.viewBottom) {
                this.viewBottom = this.scrollTop + this.scrollLayout.getHeight();
            }
            float bottom = this.viewBottom;
            // When the view's bottom is below the top of the edit panel, the layout is moved up by
            // the overlap. For example, with scrollTop 300, toPixels(70) returning 210 and an overlap
            // of 150, setY receives 300 - 210 - 150 = -60.
            if (bottom > editTop) {
                this.scrollDelta = (int) (bottom - editTop);
                this.lastScrollDelta = this.scrollDelta;
                // Small overlaps are handled by moving the layout. Once the overlap reaches
                // scrollLimit, the layout is resized instead.
                if (this.lastScrollDelta < this.scrollLimit) {
                    this.scrollLayout.setY((this.scrollTop - DimenUtils.toPixels(this, 70)) - this.scrollDelta);
                } else {
                    // Resets the layout to match-parent by wrap-content, then lowers its height by
                    // the offset (scrollOffset - scrollLimit) - editTop, computed from the
                    // previous scrollOffset.
                    this.scrollLayout.getHeight();
                    int scrollY = this.scrollLayout.getScrollY();
                    this.scrollLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    this.scrollLayout.postInvalidate();
                    this.scrollLayout.requestLayout();
                    this.scrollOffset = (int) ((this.scrollOffset - this.scrollLimit) - editTop);
                    int layoutHeight = this.scrollLayout.getHeight();
                    int offset = this.scrollOffset;
                    this.scrollDelta = scrollY + offset;
                    this.scrollLayout.getLayoutParams().height = layoutHeight - offset;
                    this.scrollLayout.postInvalidate();
                    this.scrollLayout.requestLayout();
                }
                this.scrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    /**
     * Called when a text view asks to be edited, and forwarded to the same path as the edit
     * button.
     */
    @Override
    public void onTextEditRequested() {
        editSelectedText();
    }

    /**
     * Resets the scroll layout, slides the text panel out only if it is showing, and hides the
     * guides.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onTextPanelHide() {
        resetScrollLayout();
        if (this.textMainLayout.getVisibility() == View.VISIBLE) {
            this.textMainLayout.startAnimation(this.slideOutAnimation);
            this.textMainLayout.setVisibility(View.GONE);
        }
        this.guidelinesImage.setVisibility(View.GONE);
    }

    /**
     * Sends the centre toggle to each bordered text. With no text bordered nothing changes, and
     * the toggle buttons keep no state of their own.
     */
    private void toggleCenter() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleCenter();
                }
            }
        }
    }

    /**
     * Right-alignment toggle for each bordered text. It uses the shared loopChildView field as its
     * loop variable.
     */
    private void toggleRight() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleRight();
                }
            }
        }
    }

    /**
     * Alignment toggle for each bordered text.
     */
    private void toggleAlignment() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleAlignment();
                }
            }
        }
    }

    /**
     * Italic toggle for each bordered text. Pressing twice with the same selection toggles it
     * back.
     */
    private void toggleItalic() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleItalic();
                }
            }
        }
    }

    /**
     * Underline toggle for each bordered text.
     */
    private void toggleUnderline() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleUnderline();
                }
            }
        }
    }

    /**
     * Capital-letter toggle for each bordered text.
     */
    private void toggleCapital() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleCapital();
                }
            }
        }
    }

    /**
     * Bold toggle for each bordered text.
     */
    private void toggleBold() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.toggleBold();
                }
            }
        }
    }

    /**
     * Pushes the lineSpacing field, already stored by the seek bar handler, to each bordered text.
     */
    private void applyLineSpacing() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setLineSpacing(this.lineSpacing);
                }
            }
        }
    }

    /**
     * Pushes the letterSpacing field to each bordered text. The handlers store the field before
     * calling this.
     */
    private void applyLetterSpacing() {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setLetterSpacing(this.letterSpacing);
                }
            }
        }
    }

    /**
     * Opens the edit panel and switches the toggle to its down icon. The scroll to selectedView is
     * posted so it runs after layout, when the panel's screen position is final.
     */
    @SuppressLint({"WrongConstant"})
    private void showTextPanel() {
        this.toggleButton.animate().setDuration(500L).start();
        this.toggleButton.setBackgroundResource(R.drawable.textlib_down);
        this.textEditLayout.setVisibility(View.VISIBLE);
        this.textMainLayout.startAnimation(this.slideInAnimation);
        this.textMainLayout.requestLayout();
        this.textMainLayout.postInvalidate();
        this.textMainLayout.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(selectedView);
            }
        });
    }

    /**
     * Closes the edit panel and switches the toggle to its up icon. It posts textScrollView the
     * same way, so the layout is measured after the panel is gone.
     */
    @SuppressLint({"WrongConstant"})
    private void hideTextPanel() {
        this.toggleButton.animate().setDuration(500L).start();
        this.toggleButton.setBackgroundResource(R.drawable.textlib_up);
        this.textMainLayout.startAnimation(this.slideOutAnimation);
        this.textEditLayout.setVisibility(View.GONE);
        this.textMainLayout.requestLayout();
        this.textMainLayout.postInvalidate();
        this.textMainLayout.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(selectedView);
            }
        });
    }

    // Consumes clicks on the panel and its seek bars so they do not reach the views below.
    private void setupEmptyClickListeners() {
        this.textEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.alphaSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.shadowSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.shadowBlurSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.bgAlphaSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.blurSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Shows a non-cancellable dialog preloaded with the given text. Add builds a TextInfo from the
     * shared style fields, then either rewrites editedText or adds a new selected StickerTextView.
     * Empty or whitespace-only input shows a toast and leaves the dialog open.
     */
    public void showAddTextDialog(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.addtext_dialog);
        dialog.setCancelable(false);
        TextView addtext = (TextView) dialog.findViewById(R.id.txtTitle);
        // Stored in a field so the Add handler reads the text that is current when Add is tapped.
        this.textEditor = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancelDialog);
        Button btnAdd = (Button) dialog.findViewById(R.id.btnAddTextSDialog);
        this.textEditor.setText(text);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cancelled edit must not turn the next Add into an edit.
                isEditingExisting = false;
                dialog.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void onClick(View view) {
                // Shown before the text check, so it also becomes visible when the input is
                // rejected.
                textDemoLayout.setVisibility(View.VISIBLE);
                // Trimmed only for this check, so "  hi  " passes and keeps its spaces in the
                // stored text, while "   " is rejected.
                if (textEditor.getText().toString().trim().length() > 0) {
                    textContent = textEditor.getText().toString().replace("\n", " ");
                    TextInfo textInfo = new TextInfo();
                    // Places the view at two thirds of the container minus
                    // DimenUtils.toPixels(70). With width 900 that is 600 minus the converted
                    // value. Height uses the same formula on the container height.
                    textInfo.setPosX((float) ((textContainer.getWidth() / 1.5) - DimenUtils.toPixels(ImageEditingActivity.this, 70)));
                    textInfo.setPosY((float) ((textContainer.getHeight() / 1.5) - DimenUtils.toPixels(ImageEditingActivity.this, 70)));
                    textInfo.setWidth(DimenUtils.toPixels(ImageEditingActivity.this, 200));
                    textInfo.setHeight(DimenUtils.toPixels(ImageEditingActivity.this, 200));
                    textInfo.setText(textContent);
                    // Every style value comes from the shared fields, so a new text matches the
                    // last text pressed or the last picker and bar changes.
                    textInfo.setFontName(fontName);
                    textInfo.setTextColor(textColorValue);
                    textInfo.setTextAlpha(textAlpha);
                    textInfo.setShadowColor(shadowColor);
                    textInfo.setShadowProg(shadowProgress);
                    textInfo.setBgColor(bgColor);
                    textInfo.setBgDrawable(bgDrawableName);
                    textInfo.setBgAlpha(bgAlphaValue);
                    textInfo.setRotation(textRotation);
                    textInfo.setTag("");
                    // Editing writes into editedText, the text editSelectedText read the text from.
                    // isEditingExisting is cleared so the next Add creates a new view.
                    if (isEditingExisting) {
                        editedText.applyTextInfo(textInfo, false);
                        editedText.setBorderVisibility(true);
                        isEditingExisting = false;
                    } else {
                        // Each setProgress runs that bar's listener only if the value changes. On
                        // the add path no text is bordered, so the loops change nothing, but the
                        // alpha listener still stores 100 in textAlphaProgress.
                        alphaSeekBar.setProgress(100);
                        shadowSeekBar.setProgress(0);
                        bgAlphaSeekBar.setProgress(255);

                        // Added to textContainer before applyTextInfo, then given a fresh id, this
                        // activity as its listener, and a visible border so that it is the
                        // selection.
                        newTextView = new StickerTextView(ImageEditingActivity.this);
                        textContainer.addView(newTextView);
                        newTextView.applyTextInfo(textInfo, false);
                        newTextView.setId(ViewIds.newId());
                        newTextView.setTextViewListener(ImageEditingActivity.this);
                        newTextView.setBorderVisibility(true);
                    }
                    // Slides the text panel in only when it is hidden, so repeated adds do not
                    // restart the animation.
                    if (textMainLayout.getVisibility() == View.GONE) {
                        textMainLayout.setVisibility(View.VISIBLE);
                        textMainLayout.startAnimation(slideInAnimation);
                    }
                    dialog.dismiss();
                    return;
                }
                Toast.makeText(ImageEditingActivity.this, "Text must be required", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Removes the border from every text and shape in textContainer and hides the guides. After
     * this the selection-based commands have no target.
     */
    @SuppressLint({"WrongConstant"})
    public void clearSelection() {
        this.guidelinesImage.setVisibility(View.GONE);
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                ((StickerTextView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof ShapeView) {
                ((ShapeView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Returns the index of the last bordered StickerTextView. It returns 0 both when nothing is
     * selected and when child 0 is the one selected.
     */
    public int findSelectedIndex() {
        int childCount = this.textContainer.getChildCount();
        int selectedIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if ((childAt instanceof StickerTextView) && ((StickerTextView) childAt).getBorderVisibility()) {
                selectedIndex = i;
            }
            if ((childAt instanceof StickerView) && ((ShapeView) childAt).getBorderVisibility()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows backgroundBlurView again after the tail bar is released when a blur value is set,
     * since moving the tail bar hides it.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seek_tailys) {
            if (blurAlpha != 0) {
                backgroundBlurView.setVisibility(View.VISIBLE);
            } else {
                backgroundBlurView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same exclusive edit switch as onSelect in the sticker dialog: the previous sticker leaves
     * edit mode first.
     */
    private void setSelectedSticker(StickerView view) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = view;
        selectedSticker.setInEdit(true);
    }

    /**
     * Runs when a press ends. For a text it reopens a hidden panel, makes that text the only
     * selection, and scrolls it into view after layout if activeView matches selectedView. It also
     * restores the alpha bar from textAlphaProgress.
     */
    @SuppressLint({"WrongConstant"})
    private void onViewUp(View view) {
        if (view instanceof StickerTextView) {
            if (textMainLayout.getVisibility() == View.GONE) {
                textMainLayout.setVisibility(View.VISIBLE);
                clearSelection();
                ((StickerTextView) view).setBorderVisibility(true);
                if (activeView == selectedView) {
                    textMainLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView(view);
                        }
                    });
                }
            }
            // A stored value of 0 is skipped, so the bar keeps what onViewDown set from the text.
            if (textAlphaProgress != 0) {
                alphaSeekBar.setProgress(textAlphaProgress);
            }
        }
        if (view instanceof StickerView) {
            StringBuilder builder = new StringBuilder().append("");
            ShapeView shapeView = (ShapeView) view;
            builder.append(shapeView.getColorType());
            clearSelection();
            shapeView.setBorderVisibility(true);
        }
    }

    /**
     * Slides containerLayout off to the left over 200 ms and marks it GONE after the same 200 ms,
     * so it disappears once it is off-screen. A hidden container is left alone.
     */
    @SuppressLint({"WrongConstant"})
    private void hideContainer() {
        if (containerLayout.getVisibility() == View.VISIBLE) {
            containerLayout.animate().translationX(-containerLayout.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void run() {
                    containerLayout.setVisibility(View.GONE);
                }
            }, 200L);
        }
    }

    /**
     * Puts scrollLayout back after textScrollView has moved or resized it. It restores the
     * original Y from scrollOriginY and centred match-parent by wrap-content layout params.
     */
    private void resetScrollLayout() {
        int[] location = new int[2];
        this.scrollLayout.getLocationOnScreen(location);
        // With scrollOriginY set after the first layout, scrollOriginY - toPixels(70) is exactly
        // the layout's original getY.
        if ((float) location[1] != DimenUtils.toPixels(this, 70)) {
            this.scrollLayout.setY(this.scrollOriginY - DimenUtils.toPixels(this, 70));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.scrollLayout.setLayoutParams(layoutParams);
        this.scrollLayout.postInvalidate();
        this.scrollLayout.requestLayout();
    }

    /**
     * Resets scrolling, slides the panel out if it is open, hides the container and clears every
     * border, in that order.
     */
    @SuppressLint({"WrongConstant"})
    private void closeTextPanel() {
        resetScrollLayout();
        if (textMainLayout.getVisibility() == View.VISIBLE) {
            textMainLayout.startAnimation(this.slideOutAnimation);
            textMainLayout.setVisibility(View.GONE);
        }
        hideContainer();
        clearSelection();
    }

    @SuppressLint({"WrongConstant"})
    private void editSelectedText() {
        // The text to edit is the bordered one, as for the style commands; with none, nothing is
        // edited. isEditingExisting is set so the dialog's Add button updates that text instead of
        // adding a new one.
        editedText = null;
        for (int i = 0; i < this.textContainer.getChildCount(); i++) {
            View child = this.textContainer.getChildAt(i);
            if (editedText == null && child instanceof StickerTextView && ((StickerTextView) child).getBorderVisibility()) {
                editedText = (StickerTextView) child;
            }
        }
        if (editedText == null) {
            return;
        }
        isEditingExisting = true;
        // Read before clearSelection, which only hides borders, so the text and the editedText
        // reference stay valid for the dialog.
        TextInfo textInfo = editedText.getTextInfo();
        resetScrollLayout();
        clearSelection();
        this.textMainLayout.setVisibility(View.GONE);
        showAddTextDialog(textInfo.getText());
    }

    /**
     * Adds 4 to the shared horizontal offset and sends the new total to each bordered text. Every
     * selected text gets the same absolute offset, not each its own step.
     */
    private void increaseHorizontalShadow() {
        this.horizontalShadow += 4;
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setLeftRightShadow(this.horizontalShadow);
                }
            }
        }
    }

    /**
     * Subtracts 4, so after onViewDown reset it to 0, one press gives -4 and two give -8.
     */
    private void decreaseHorizontalShadow() {
        this.horizontalShadow -= 4;
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setLeftRightShadow(this.horizontalShadow);
                }
            }
        }
    }

    /**
     * Adds 4 to the vertical offset and sends the total to each bordered text.
     */
    private void increaseVerticalShadow() {
        this.verticalShadow += 4;
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setTopBottomShadow(this.verticalShadow);
                }
            }
        }
    }

    /**
     * Subtracts 4 from the vertical offset and sends the total to each bordered text.
     */
    private void decreaseVerticalShadow() {
        this.verticalShadow -= 4;
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setTopBottomShadow(this.verticalShadow);
                }
            }
        }
    }

    /**
     * Moves every bordered text and every bordered shape one step. The direction must be exactly
     * "incrX", "decX", "incrY" or "decY", and any other string moves nothing.
     */
    private void moveSelected(String direction) {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    if (direction.equals("incrX")) {
                        this.currentTextView.incrX();
                    }
                    if (direction.equals("decX")) {
                        this.currentTextView.decX();
                    }
                    if (direction.equals("incrY")) {
                        this.currentTextView.incrY();
                    }
                    if (direction.equals("decY")) {
                        this.currentTextView.decY();
                    }
                }
            }
            if (this.loopChildView instanceof ShapeView) {
                this.currentShape = (ShapeView) this.loopChildView;
                if (this.currentShape.getBorderVisibility()) {
                    if (direction.equals("incrX")) {
                        this.currentShape.incrX();
                    }
                    if (direction.equals("decX")) {
                        this.currentShape.decX();
                    }
                    if (direction.equals("incrY")) {
                        this.currentShape.incrY();
                    }
                    if (direction.equals("decY")) {
                        this.currentShape.decY();
                    }
                }
            }
        }
    }

    /**
     * Sets background alpha from the bar and the picked colour on each bordered text. Recording
     * bgColor and resetting bgDrawableName to "0" makes a colour replace any drawable background
     * for new text.
     */
    private void applyBgColor(int color) {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setBgAlpha(this.bgAlphaSeekBar.getProgress());
                    this.currentTextView.setBgColor(color);
                    this.bgColor = color;
                    this.bgDrawableName = "0";
                }
            }
        }
    }

    /**
     * Sets the shadow colour on each bordered text and records it for new text only when such a
     * text exists.
     */
    private void applyShadowColor(int color) {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setTextShadowColor(color);
                    this.shadowColor = color;
                }
            }
        }
    }

    /**
     * Unlike the colour setters, it records fontName before the loop. A font picked with nothing
     * selected still applies to the next new text.
     */
    private void applyFont(String fontFile) {
        this.fontName = fontFile;
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.textContainer.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) childAt;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setTextFont(fontFile);
                }
            }
        }
    }

    /**
     * Sets the drawable and current bar alpha on each bordered text. It also stores the name in
     * that text's TextInfo, then records it and the alpha for new text. Setting bgColor to 0 makes
     * a drawable replace a colour background.
     */
    private void applyBackgroundDrawable(String drawableName) {
        getResources().getIdentifier(drawableName, "drawable", getPackageName());
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setBgDrawable(drawableName);
                    this.currentTextView.setBgAlpha(this.bgAlphaSeekBar.getProgress());
                    this.bgColor = 0;
                    ((StickerTextView) this.textContainer.getChildAt(i)).getTextInfo().setBgDrawable(drawableName);
                    this.bgDrawableName = this.currentTextView.getBgDrawable();
                    this.bgAlphaValue = this.bgAlphaSeekBar.getProgress();
                }
            }
        }
    }

    /**
     * Shared seek bar callback. A user drag changes the alpha of bordered shapes. A programmatic
     * change is dispatched by bar id to the same per-bar logic the anonymous listeners in onCreate
     * use.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.changedViewId = seekBar.getId();
        if (fromUser) {
            this.shapeChildCount = this.textContainer.getChildCount();
            for (int i = 0; i < this.shapeChildCount; i++) {
                this.shapeChildView = this.textContainer.getChildAt(i);
                if (this.shapeChildView instanceof ShapeView) {
                    ShapeView shapeView = (ShapeView) this.shapeChildView;
                    if (shapeView.getBorderVisibility()) {
                        shapeView.setAlphaProg(progress);
                    }
                }
            }
        } else {
            if (!fromUser) {
                switch (this.changedViewId) {
                    case R.id.seekBar2:
                        this.textAlphaProgress = progress;
                        this.alphaChildCount = this.textContainer.getChildCount();
                        for (int i = 0; i < this.alphaChildCount; i++) {
                            this.alphaTargetView = this.textContainer.getChildAt(i);
                            if (this.alphaTargetView instanceof StickerTextView) {
                                this.currentTextView = (StickerTextView) this.alphaTargetView;
                                if (this.currentTextView.getBorderVisibility()) {
                                    this.currentTextView.setTextAlpha(progress);
                                }
                            }
                        }
                        return;
                    case R.id.seekBar3:
                        this.bgChildCount = this.textContainer.getChildCount();
                        for (int i = 0; i < this.bgChildCount; i++) {
                            this.bgChildView = this.textContainer.getChildAt(i);
                            if (this.bgChildView instanceof StickerTextView) {
                                this.currentTextView = (StickerTextView) this.bgChildView;
                                if (this.currentTextView.getBorderVisibility()) {
                                    this.currentTextView.setBgAlpha(progress);
                                    this.bgAlphaValue = progress;
                                }
                            }
                        }
                        return;
                    case R.id.seekBar_shadow:
                        this.shadowChildCount = this.textContainer.getChildCount();
                        for (int i = 0; i < this.shadowChildCount; i++) {
                            this.shadowChildView = this.textContainer.getChildAt(i);
                            if (this.shadowChildView instanceof StickerTextView) {
                                this.currentTextView = (StickerTextView) this.shadowChildView;
                                if (this.currentTextView.getBorderVisibility()) {
                                    this.currentTextView.setTextShadowProg(progress);
                                    this.shadowProgress = progress;
                                }
                            }
                        }
                        return;
                    case R.id.seekLetterSpacing:
                        this.letterSpacing = progress / 3;
                        applyLetterSpacing();
                        return;
                    case R.id.seekLineSpacing:
                        this.lineSpacing = progress / 2;
                        applyLineSpacing();
                        return;
                    case R.id.seekShadowBlur:
                        this.shadowBlurChildCount = this.textContainer.getChildCount();
                        for (int i = 0; i < this.shadowBlurChildCount; i++) {
                            this.shadowBlurChildView = this.textContainer.getChildAt(i);
                            if (this.shadowBlurChildView instanceof StickerTextView) {
                                this.currentTextView = (StickerTextView) this.shadowBlurChildView;
                                if (this.currentTextView.getBorderVisibility()) {
                                    this.currentTextView.setTextShadowOpacity(progress);
                                }
                            }
                        }
                        return;
                    case R.id.seekTextCurve:
                        // Same mapping as the curve listener: progress minus 360, with -8 through
                        // 0 becoming -8.
                        this.curveValue = seekBar.getProgress() - 360;
                        if (this.curveValue <= 0 && this.curveValue >= -8) {
                            this.curveValue = -8;
                        }
                        this.curveChildCount = this.textContainer.getChildCount();
                        for (int i = 0; i < this.curveChildCount; i++) {
                            this.curveChildView = this.textContainer.getChildAt(i);
                            if (this.curveChildView instanceof StickerTextView) {
                                this.duplicatedText = (StickerTextView) this.curveChildView;
                                if (this.duplicatedText.getBorderVisibility()) {
                                    this.duplicatedText.applyCurve(this.curveValue);
                                }
                            }
                        }
                        return;
                    case R.id.seek_blur:
                        // A value of 0 hides the blur image instead of drawing it fully
                        // transparent, and leaves blurAlpha unchanged.
                        if (progress != 0) {
                            this.backgroundBlurView.setVisibility(View.VISIBLE);
                            this.blurAlpha = progress;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                this.backgroundBlurView.setImageAlpha(progress);
                                return;
                            } else {
                                this.backgroundBlurView.setAlpha(progress);
                                return;
                            }
                        } else {
                            this.backgroundBlurView.setVisibility(View.GONE);
                            return;
                        }
                    case R.id.seek_tailys:
                        this.backgroundBlurView.setVisibility(View.GONE);
                        this.tailAngle = progress;
                        applyFilter(this.backgroundIndex);
                        return;
                    default:
                        return;
                }
            }
            this.hueChildCount = this.textContainer.getChildCount();
            for (int i = 0; i < this.hueChildCount; i++) {
                this.hueChildView = this.textContainer.getChildAt(i);
                if (this.hueChildView instanceof ShapeView) {
                    ShapeView shapeView = (ShapeView) this.hueChildView;
                    if (shapeView.getBorderVisibility()) {
                        shapeView.setHueProg(progress);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the colour on each bordered text, recording it in textColor, textColorValue and the
     * picker. It also sets the colour on each bordered shape and records shapeColor, so texts and
     * shapes selected together change at once.
     */
    private void applyTextColor(int color) {
        int childCount = this.textContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.loopChildView = this.textContainer.getChildAt(i);
            if (this.loopChildView instanceof StickerTextView) {
                this.currentTextView = (StickerTextView) this.loopChildView;
                if (this.currentTextView.getBorderVisibility()) {
                    this.currentTextView.setTextColor(color);
                    this.textColorValue = color;
                    this.textColor = color;
                    this.textColorPicker.setSelectedColor(color);
                }
            }
            if (this.loopChildView instanceof ShapeView) {
                ShapeView shapeView = (ShapeView) this.loopChildView;
                if (shapeView.getBorderVisibility()) {
                    shapeView.setColor(color);
                    this.shapeColor = color;
                }
            }
        }
    }

    /**
     * Runs when a press starts on a text or shape. It zeroes both shadow offsets, records the view
     * as selectedView, and hides the container. For a text it loads that text's style into the
     * shared fields and the bars, and it then shows the guides.
     */
    @SuppressLint({"WrongConstant"})
    private void onViewDown(View view, String borderMode) {
        this.horizontalShadow = 0;
        this.verticalShadow = 0;
        selectedView = view;
        // Only the exact string "hideboder" clears other selections first; "viewboder" leaves them
        // as they are.
        if (borderMode.equals("hideboder")) {
            clearSelection();
        }
        hideContainer();
        if (view instanceof ShapeView) {
            this.textMainLayout.setVisibility(View.GONE);
            this.shapeColor = ((ShapeView) view).getColor();
        }
        if (view instanceof StickerTextView) {
            this.textMainLayout.setVisibility(View.GONE);
            StickerTextView textView = (StickerTextView) view;
            this.textColor = textView.getTextColor();
            this.textColorPicker.setSelectedColor(this.textColor);
            this.fontName = textView.getFontName();
            this.textColorValue = textView.getTextColor();
            this.shadowColor = textView.getTextShadowColor();
            this.shadowProgress = textView.getTextShadowProg();
            this.textAlpha = textView.getTextAlpha();
            this.bgDrawableName = textView.getBgDrawable();
            this.bgAlphaValue = textView.getBgAlpha();
            this.textRotation = view.getRotation();
            this.bgColor = textView.getBgColor();
            // With a drawable name like "btxt12" and a non-zero alpha, the adapter selects item
            // 12. With "0" or alpha 0, it is given 500 instead of a parsed index.
            if (!this.bgDrawableName.equals("0") && this.bgAlphaValue != 0) {
                this.bgAdapter.selectItem(Integer.parseInt(this.bgDrawableName.replace("btxt", "")));
                this.alphaSeekBar.setProgress(this.textAlpha);
                this.shadowSeekBar.setProgress(this.shadowProgress);
                this.bgAlphaSeekBar.setProgress(this.bgAlphaValue);
            } else {
                this.bgAdapter.selectItem(500);
                this.alphaSeekBar.setProgress(this.textAlpha);
                this.shadowSeekBar.setProgress(this.shadowProgress);
                this.bgAlphaSeekBar.setProgress(this.bgAlphaValue);
            }
        }
        if (this.guidelinesImage.getVisibility() == View.GONE) {
            this.guidelinesImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scale, rotate and plain touch gestures share one down, move and up handling, so each
     * callback forwards to the same helper.
     */
    @Override
    public void onScaleDown(View view) {
        onViewDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        onViewMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        onViewUp(view);
    }

    @Override
    public void onRotateDown(View view) {
        onViewDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        onViewMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        onViewUp(view);
    }

    @Override
    public void onTouchDown(View view) {
        onViewDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View view) {
        onViewMove(view);
    }

    /**
     * Hides the edit and background panels while a text or shape is dragged and resets the scroll
     * layout. For any other view only the background panel is hidden.
     */
    @SuppressLint({"WrongConstant"})
    private void onViewMove(View view) {
        boolean isShapeView = view instanceof ShapeView;
        if (isShapeView) {
            this.currentShape = (ShapeView) view;
        } else {
            this.backgroundLayout.setVisibility(View.GONE);
        }
        if (isShapeView) {
            this.textMainLayout.setVisibility(View.GONE);
            this.backgroundLayout.setVisibility(View.GONE);
            resetScrollLayout();
        }
        if (view instanceof StickerTextView) {
            this.textMainLayout.setVisibility(View.GONE);
            this.backgroundLayout.setVisibility(View.GONE);
            resetScrollLayout();
        }
    }

    @Override
    public void onTouchUp(View view) {
        onViewUp(view);
    }

    /**
     * Does nothing for index 0. Otherwise it shows an effect bitmap made from displayBitmap, the
     * index and tailSeekBar, and that result becomes the next displayBitmap.
     */
    private void applyFilter(int index) {
        if (index != 0) {
            setDisplayedBitmap(TextDemoUtils.createEffectBitmap(this, index, this.displayBitmap, tailSeekBar));
        }
    }

    /**
     * Writes the image to the picture folder as yyyyMMdd_HHmmss.jpg. Two saves within the
     * same second reuse the same name and overwrite it. JPEG has no alpha channel, so transparent
     * areas of the trimmed bitmap are not kept as transparency. Returns whether the write succeeded.
     */
    private boolean saveBitmapToStorage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The result of mkdirs is not checked. If the folder cannot be created, opening the stream
        // throws, and the catch returns false.
        File dir = ImageUtil.getInstance(this).getPictureDir();
        dir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        fileName += ".jpg";
        File file = new File(dir, fileName);
        file.renameTo(file);
        String imageUri = "file://" + file.getAbsolutePath();
        savedImagePath = file.getAbsolutePath();
        Log.d("cache uri=", imageUri);
        FileOutputStream output;
        try {
            output = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting. The stream is flushed and closed
            // before the media scan broadcast is sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Thirty sticker drawables in grid order, s1 through s30.
     */
    private void loadStickerResources() {
        stickerResIds.add(R.drawable.s1);
        stickerResIds.add(R.drawable.s2);
        stickerResIds.add(R.drawable.s3);
        stickerResIds.add(R.drawable.s4);
        stickerResIds.add(R.drawable.s5);
        stickerResIds.add(R.drawable.s6);
        stickerResIds.add(R.drawable.s7);
        stickerResIds.add(R.drawable.s8);
        stickerResIds.add(R.drawable.s9);
        stickerResIds.add(R.drawable.s10);
        stickerResIds.add(R.drawable.s11);
        stickerResIds.add(R.drawable.s12);
        stickerResIds.add(R.drawable.s13);
        stickerResIds.add(R.drawable.s14);
        stickerResIds.add(R.drawable.s15);
        stickerResIds.add(R.drawable.s16);
        stickerResIds.add(R.drawable.s17);
        stickerResIds.add(R.drawable.s18);
        stickerResIds.add(R.drawable.s19);
        stickerResIds.add(R.drawable.s20);
        stickerResIds.add(R.drawable.s21);
        stickerResIds.add(R.drawable.s22);
        stickerResIds.add(R.drawable.s23);
        stickerResIds.add(R.drawable.s24);
        stickerResIds.add(R.drawable.s25);
        stickerResIds.add(R.drawable.s26);
        stickerResIds.add(R.drawable.s27);
        stickerResIds.add(R.drawable.s28);
        stickerResIds.add(R.drawable.s29);
        stickerResIds.add(R.drawable.s30);
    }

    /**
     * Requests one interstitial ad using the id from the fb_interstitial string resource. It is
     * shown as soon as it loads and also hides the progress overlay then. On error the overlay is
     * hidden after 2 seconds.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    adProgressLayout.setVisibility(View.GONE);
                    interstitialAd.show();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adProgressLayout.setVisibility(View.GONE);
                    }
                }, 2000L);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }
}
