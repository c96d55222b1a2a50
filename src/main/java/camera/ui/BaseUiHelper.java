/*
 * Builds and animates the camera screen's sliding controls: a menu strip of photo thumbnails in
 * menuLayout, and operation panels (single or dual slider, colour palette, thumb strip, grid, text
 * label) that slide into operationsLayout or upOperationsLayout. Each toggle method compares the
 * requested operation with activeMode and either dismisses the open panel or builds a new one and
 * passes it to slideInPanel, which records panelView and hiddenOffset so dismissPanel can later
 * slide it back to where it came from. User input leaves through empty protected hooks such as
 * onRangeChanged, onColorChanged, onItemSelected, onOperationSelected, onTextEntered and onToggle.
 * The thumb strip and the grid both read the shared photos list and selectedIndex, and
 * refreshThumbStrip redraws the highlight in whichever of them is attached. The constructor looks
 * views up by id, so it can only run once the activity's content view is in place.
 */
package camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorviren.blendercamera.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;
import dialog.OptionDialog;
import app.store.ImageUtil;
import app.core.BlendInfo;

@SuppressLint("InflateParams")
public class BaseUiHelper {

    /**
     * The screen this helper was built for.
     */
    public BaseActivity activity;
    /**
     * One drawable is shared as the background of every panel, text label and wrapped strip this
     * helper builds.
     */
    protected GradientDrawable frameBackground;
    /**
     * Passed to addView by slideInPanel; toggleGridPanel swaps it out for a moment to give the
     * grid a fixed height.
     */
    protected LinearLayout.LayoutParams matchParams;
    protected LinearLayout.LayoutParams wrapParams;
    protected ViewGroup rootLayout;
    protected Toolbar toolbar;
    protected ViewGroup centerLayout;
    protected ViewGroup previewLayout;
    protected ViewGroup menuLayout;
    protected ViewGroup operationsLayout;
    protected ViewGroup upOperationsLayout;
    protected HorizontalScrollView scrollView;
    protected LinearLayout scrollContent;
    protected GridView gridView;
    protected BaseAdapter gridAdapter;
    /**
     * Shared data source of the menu strip, the thumb strips and the grid adapter; a subtitle,
     * when present, is decoded and shown in place of the thumbnail.
     */
    protected List<BlendInfo> photos;
    /**
     * Operation id of the panel opened last, compared by every toggle method; it is set to -1
     * after that panel is dismissed through a toggle.
     */
    protected int activeMode;
    protected int color;
    /**
     * Position of the highlighted thumb; -1 means no highlight, and showMenuList uses -2 as a
     * marker that the menu content still has to be swapped.
     */
    protected int selectedIndex;
    /**
     * The panel most recently passed to slideInPanel, or null once dismissPanel has finished
     * removing it.
     */
    protected View panelView;
    protected Bitmap colorBitmap;
    protected View extraView;
    protected int padding = 10;
    protected int textSize = 32;
    private ValueAnimator menuAnimator;
    private Drawable selectedBorder;
    /**
     * Distance the menu content travels in showMenuList, taken from menuLayout's height when the
     * animation starts.
     */
    private int menuHeight;
    private int listHeight;
    private int displayWidth;
    /**
     * Start offset of the last panel slid in; dismissPanel animates back to it so the panel leaves
     * the same way it came in.
     */
    private float hiddenOffset;
    protected boolean toggled;
    private int itemSize;
    // When set, the thumb strip of operation 1 is shown with a toggle button in front of it
    protected boolean showToggleButton;
    protected boolean hasBackButton;
    private ImageView backButton;
    private int backButtonWidth;
    private String[] optionNames;

    public BaseUiHelper(BaseActivity activity) {
        this.activity = activity;
        frameBackground = new android.graphics.drawable.GradientDrawable();
        frameBackground.setColor(0xf0003300);
        frameBackground.setStroke(10, activity.getResources().getColor(getStrokeColor()));
        selectedBorder = activity.getResources().getDrawable(R.drawable.multi_photo_border);

        matchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout = (ViewGroup) activity.findViewById(R.id.root_rl);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar_ll);
        centerLayout = (ViewGroup) activity.findViewById(R.id.center_rl);
        previewLayout = (ViewGroup) activity.findViewById(R.id.preview_rl);
        menuLayout = (ViewGroup) activity.findViewById(R.id.menus_ll);
        operationsLayout = (ViewGroup) activity.findViewById(R.id.operations_ll);
        if (activity.findViewById(R.id.up_operations_ll) != null) {
            // Stays null when the screen's layout has no such view.
            upOperationsLayout = (ViewGroup) activity.findViewById(R.id.up_operations_ll);
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        displayWidth = size.x;

        // Fixed strip height in pixels; it is also the item width whenever a strip is not spread
        // across the screen.
        listHeight = activity.getResources().getDimensionPixelSize(R.dimen.part_list_height);
        itemSize = activity.getResources().getDimensionPixelSize(R.dimen.part_item_size);

        hasBackButton = false;
        backButton = new ImageView(activity);
        backButton.setImageResource(R.drawable.btn_back_d);
        backButton.setLayoutParams(wrapParams);
        backButton.setOnClickListener(new BackClickListener());

        // Measured once, before it is ever attached, so buildThumbStrip can subtract its width
        // from the space available to the thumbs.
        backButton.measure(size.x, size.y);
        backButtonWidth = backButton.getMeasuredWidth();

        optionNames = new String[4];
        // Computed once, so the date offered by showOptionsDialog is the day this helper was
        // created, in the default locale's short format.
        optionNames[0] = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
        optionNames[1] = activity.getString(R.string.app_tag);
        optionNames[2] = "Happytime";
        optionNames[3] = "Followme";
    }

    /**
     * Returns 0 here; an override supplies the colour resource that the constructor resolves for
     * the frame stroke.
     */
    protected int getStrokeColor() {
        return 0;
    }

    /**
     * Swaps the menu strip in place: with content already present it animates the old content out
     * and the new content in, and otherwise it installs the new strip at once at full opacity.
     */
    protected void showMenuList() {
        Log.d("BaseUIHelper", "showMenuList()");
        View wrapper = buildThumbStrip(thumbClick, true);
        wrapper.setPadding(10, 1, 20, 0);

        // A running swap is cancelled first, so two animators never drive the same views.
        if (menuAnimator != null && menuAnimator.isRunning()) {
            menuAnimator.cancel();
        }

        if (menuLayout.getChildCount() != 0) {
            final View finalWrapper = wrapper;
            // buildThumbStrip has already replaced scrollContent, so this refresh clears borders
            // on the new strip; with -2, getChildAt returns null and no border is drawn.
            selectedIndex = -2;
            refreshThumbStrip(false);
            // A layout not yet measured reports height 0, so 200 pixels is used as the travel
            // distance instead.
            menuHeight = menuLayout.getHeight() == 0 ? 200 : menuLayout.getHeight();
            // One timeline from -1 to 1: the negative half fades out and lowers the old content,
            // the positive half raises the new content and fades it in.
            menuAnimator = ValueAnimator.ofFloat(-1, 0, 1);
            menuAnimator.setDuration(400);

            menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (value < 0) {
                        // At value -0.5 the alpha is 127 and the old children sit half of
                        // menuHeight lower; at 0 they are fully transparent and a whole menuHeight
                        // down.
                        menuLayout.getBackground().setAlpha((int) (-value * 255));
                        toolbar.getBackground().setAlpha((int) (-value * 255));
                        menuLayout.getChildAt(0).setTranslationY((1 + value) * menuHeight);
                        if (menuLayout.getChildAt(1) != null) {
                            menuLayout.getChildAt(1).setTranslationY((1 + value) * menuHeight);
                        }
                    } else {
                        // Runs on the first frame with a non-negative value only: it swaps in the
                        // new content once, parks it a menuHeight above and clears the marker to
                        // -1.
                        if (selectedIndex == -2) {
                            selectedIndex = -1;
                            menuLayout.removeAllViews();
                            if (hasBackButton) {
                                menuLayout.addView(backButton);
                                backButton.setY(-menuHeight);
                            }
                            menuLayout.addView(finalWrapper);
                            finalWrapper.setY(-menuHeight);
                            // The fresh background resources replace the drawables faded during
                            // the first half.
                            menuLayout.setBackgroundResource(getMenuBackground());
                            toolbar.setBackgroundResource(getToolbarBackground());
                        } else {
                            menuLayout.getBackground().setAlpha((int) (value * 255));
                            toolbar.getBackground().setAlpha((int) (value * 255));
                            // At value 0.5 the new strip sits half of menuHeight below its final
                            // place with alpha 127; at 1 it is in place and opaque.
                            finalWrapper.setTranslationY((1 - value) * menuHeight);
                            if (hasBackButton)
                                backButton.setTranslationY((1 - value) * menuHeight);
                        }
                    }
                }
            });
            // Restores full opacity at the end, including after cancel, since
            // AnimatorListenerAdapter's end callback also follows a cancel.
            menuAnimator.addListener(new MenuAnimationEndListener());
            menuAnimator.start();
        } else {
            menuLayout.removeAllViews();
            if (hasBackButton) {
                menuLayout.addView(backButton);
            }
            menuLayout.addView(wrapper);
            menuLayout.setBackgroundResource(getMenuBackground());
            toolbar.setBackgroundResource(getToolbarBackground());
            menuLayout.getBackground().setAlpha(255);
            toolbar.getBackground().setAlpha(255);
        }
    }

    /**
     * Returns 0 here; an override supplies the drawable resource set on menuLayout when the menu
     * is shown.
     */
    protected int getMenuBackground() {
        return 0;
    }

    /**
     * Returns 0 here; an override supplies the drawable resource set on the toolbar when the menu
     * is shown.
     */
    protected int getToolbarBackground() {
        return 0;
    }

    /**
     * Slides out the current panel with no follow-up; returns false when no panel is recorded.
     */
    public boolean dismissCurrentPanel() {
        return dismissPanel(null);
    }

    /**
     * Posted to the UI thread so worker threads can call it; it shows the progress text and dims
     * the centre area.
     */
    protected void showBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("THREAD", "showBusyLayer:" + Thread.currentThread().getId());
                activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
                centerLayout.setBackgroundColor(0x60000000);
            }
        });
    }

    /**
     * Undoes showBusyLayer on the UI thread, hiding the progress text and clearing the dim.
     */
    protected void hideBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.process_tv).setVisibility(View.GONE);
                centerLayout.setBackgroundColor(0x00ffffff);
            }
        });
    }

    private ImageButton createToggleButton() {
        final ImageButton toggleButton = new ImageButton(activity);
        // 45 density-independent pixels rounded to whole pixels, e.g. a density of 2.0 gives (int)
        // 90.5 = 90.
        final int size = (int) (45 * activity.getResources().getDisplayMetrics().density + 0.5f);
        toggleButton.setBackgroundDrawable(null);
        Resources resources = activity.getResources();
        Bitmap b = toggled ? BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                : BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
        toggleButton.setImageBitmap(Bitmap.createScaledBitmap(b, size, size, true));
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the image and the hook are updated, so onToggle receives
                // the new state.
                toggled = !toggled;
                Resources resources = activity.getResources();
                Bitmap b = toggled ? BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                        : BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
                toggleButton.setImageBitmap(Bitmap.createScaledBitmap(b, size, size, true));
                onToggle(toggled);
            }
        });
        return toggleButton;
    }

    /**
     * Inflates a single-slider panel; value is a fraction scaled by 100 into the seek bar's
     * progress.
     */
    private View buildRangePanel(int promptId, float value) {
        View view = activity.getLayoutInflater().inflate(R.layout.part_operations_range, null);
        TextView promptTV = (TextView) view.findViewById(R.id.operation_tv);
        promptTV.setText(promptId);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.operation_sb);

        // Set before the listener is attached, so the starting value is not reported back through
        // onRangeChanged.
        seekBar.setProgress((int) (value * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes back out as a fraction, e.g. progress 35 gives 0.35.
                onRangeChanged(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press and drag, the panel's container and its parents are asked not to
                // intercept, so a horizontal drag stays with the seek bar; returning false leaves
                // the seek bar's own handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    operationsLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Receives the first slider's position as progress divided by 100.
     */
    protected void onRangeChanged(float value) {

    }

    /**
     * Opens a slider panel for the operation, or closes it when the same operation is already
     * active.
     */
    protected void toggleRangePanel(int operation, int promptId, float initValue) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        View view = buildRangePanel(promptId, initValue);
        view.setBackgroundDrawable(frameBackground);
        // Padding is applied after the background, which carries its own padding.
        view.setPadding(10, 20, 10, 10);
        showInOperationsLayout(view, 300, 200);
    }

    /**
     * Same scheme as buildRangePanel with two seek bars: the first reports to onRangeChanged and
     * the second to onSecondRangeChanged, and both start from positions set before their
     * listeners.
     */
    private View buildDoubleSlider(float leftPos, float rightPos) {
        View view = activity.getLayoutInflater().inflate(R.layout.part_operations_range2, null);

        SeekBar seekBar = (SeekBar) view.findViewById(R.id.operation_sb);
        seekBar.setProgress((int) (leftPos * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onRangeChanged(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    operationsLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        SeekBar seekBar2 = (SeekBar) view.findViewById(R.id.operation_sb2);
        seekBar2.setProgress((int) (rightPos * 100));
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSecondRangeChanged(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar2.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    operationsLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Receives the second slider's position as progress divided by 100.
     */
    protected void onSecondRangeChanged(float v) {
    }

    /**
     * Opens or closes the two-slider panel, with the same toggle rule as the single slider.
     */
    protected void toggleDualRange(int operation, float leftV, float rightV) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        View view = buildDoubleSlider(leftV, rightV);
        view.setBackgroundDrawable(frameBackground);
        view.setPadding(10, 20, 10, 10);
        showInOperationsLayout(view, 300, 200);
    }

    /**
     * Panels here start 'hidden' pixels below their place; a positive value means below.
     */
    private void showInOperationsLayout(View panelView, int duration, float hidden) {
        slideInPanel(operationsLayout, panelView, duration, hidden);
    }

    /**
     * Opens a thumb strip in the upper container, starting 200 pixels above its place; selecting a
     * thumb calls onOperationSelected.
     */
    protected void toggleUpOperations(int operation) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        View wrapper = buildThumbStrip(itemClick, false);
        wrapper = wrapWithToggleButton(wrapper);
        slideInPanel(upOperationsLayout, wrapper, 300, -200);
    }

    /**
     * Adds the panel with matchParams, moves it to the hidden offset and animates it to
     * translation 0; a null panel only clears panelView.
     */
    private void slideInPanel(ViewGroup parent, View panelView, int duration, float hidden) {
        // Recorded even when null, so dismissPanel then finds no panel.
        this.panelView = panelView;
        if (panelView != null) {
            Log.d("BaseUIHelper", "slideshow view height:" + panelView.getHeight());
            parent.addView(panelView, matchParams);
            hiddenOffset = hidden;
            panelView.setTranslationY(hidden);
            panelView.animate()
                    .setDuration(duration)
                    .translationY(0);
        }
    }

    /**
     * Opens or closes a thumb strip in operationsLayout; clicks report the thumb index through
     * onOperationSelected.
     */
    protected void toggleThumbStrip(int operation, boolean dismissOnSelect) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        View wrapper = buildThumbStrip(itemClick, dismissOnSelect);
        wrapper = wrapWithToggleButton(wrapper);
        showInOperationsLayout(wrapper, 300, 200);
    }

    /**
     * Thumb views carry their list index as id, so the id passed on is the photo position.
     */
    protected View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onOperationSelected(v.getId());
        }
    };

    protected void onButtonClick(int id) {
    }

    /**
     * Builds a fresh horizontal scroll strip, replacing scrollView and scrollContent so later
     * refreshes act on the newest strip; offSetCenter spreads the thumbs across the available
     * width.
     */
    private View buildThumbStrip(View.OnClickListener listener, boolean offSetCenter) {
        scrollContent = new LinearLayout(activity);
        scrollContent.setLayoutParams(matchParams);
        scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.addView(scrollContent);
        scrollView.setLayoutParams(wrapParams);
        if (photos != null) {
            int widthHint = listHeight;
            if (offSetCenter) {
                if (photos.size() > 6) {
                    // With more than six photos about six fit on screen: a 1080-pixel display
                    // without back button gives 1080 / 6 + 10 = 190 pixels each.
                    widthHint = (hasBackButton ? displayWidth - backButtonWidth : displayWidth) / 6 + 10;
                } else {
                    // Six or fewer share the width evenly: 1080 pixels and 4 photos give (1080 -
                    // 10) / 4 = 267 pixels each.
                    widthHint = ((hasBackButton ? displayWidth - backButtonWidth : displayWidth) - 10) / photos.size();
                }
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(widthHint, listHeight);
            for (int i = 0; i < photos.size(); i++) {
                if (i < photos.size()) {
                    BlendInfo p = photos.get(i);
                    Bitmap bitmap = p.getSubtitle() != null ? ImageUtil.getInstance().decode(p.getSubtitle()) : p.getThumbnail();
                    ImageView view = new ImageView(activity);
                    view.setPadding(10, 20, 10, 20);
                    view.setImageBitmap(bitmap);
                    view.setLayoutParams(itemParams);
                    // The index doubles as view id, which both click listeners pass on and which
                    // refreshThumbStrip relies on through child order.
                    view.setId(i);
                    view.setOnClickListener(listener);
                    scrollContent.addView(view);
                }
            }
        }
        // Posted so it runs after layout, when child positions are known and the selected thumb
        // can be scrolled into view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                refreshThumbStrip(true);
            }
        });
        return scrollView;
    }

    /**
     * Only for operation 1 with showToggleButton set does the strip get a toggle button in front
     * of it; it then takes the scrollView field, the strip just built, as its second child.
     */
    private View wrapWithToggleButton(View wrapper) {
        if (activeMode == 1 && showToggleButton) {
            wrapper = new LinearLayout(activity);
            ((LinearLayout) wrapper).setGravity(Gravity.CENTER);
            ((LinearLayout) wrapper).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) wrapper).addView(createToggleButton());
            ((LinearLayout) wrapper).addView(scrollView, matchParams);
        }
        // Whichever view is returned gets the shared frame and horizontal padding.
        wrapper.setBackgroundDrawable(frameBackground);
        wrapper.setPadding(10, 0, 10, 0);
        return wrapper;
    }

    protected void onToggle(boolean toggled) {

    }

    /**
     * Slides the current panel back to hiddenOffset over 200 ms and removes it; returns true when
     * a panel was recorded, false otherwise. The listener is called in every case, with a null
     * Animator when no animation ran.
     */
    public boolean dismissPanel(final AnimatorListenerAdapter listener) {
        if (panelView != null) {
            final ViewGroup parent = (ViewGroup) panelView.getParent();
            // A panel already detached is dropped at once and the listener is told straight away.
            if (parent == null) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                panelView = null;
            } else {
                // The end callback acts on this panel, not on one shown while it slides out.
                final View dismissed = panelView;
                panelView.animate()
                        .setDuration(200)
                        .translationY(hiddenOffset)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Children are removed first so a wrapper's inner views, such as
                                // the shared scrollView, no longer have this parent.
                                if (dismissed instanceof ViewGroup) {
                                    ((ViewGroup) dismissed).removeAllViews();
                                }
                                parent.removeView(dismissed);
                                // Cleared only when no newer panel has been recorded since the
                                // slide-out began.
                                if (panelView == dismissed) {
                                    panelView = null;
                                }
                                if (listener != null) {
                                    listener.onAnimationEnd(animation);
                                }

                            }
                        });
            }
            return true;
        } else {
            if (listener == null) {
                return false;
            } else {
                // With no panel the listener still runs, so callers can chain work without
                // checking first.
                listener.onAnimationEnd(null);
                return false;
            }
        }
    }

    /**
     * Palette without the opacity slider.
     */
    protected void toggleColorPalette(int operation, int defValue) {
        toggleAlphaPalette(operation, defValue, false);
    }

    /**
     * Opens a colour palette whose colour comes from sampling a bitmap under the finger; with
     * canChangeAlpha a seek bar also sets the alpha byte. The colour is kept in the color field
     * and reported through onColorChanged.
     */
    protected void toggleAlphaPalette(int operation, int defValue, final boolean canChangeAlpha) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        final View view = activity.getLayoutInflater().inflate(R.layout.part_operations_palette, null);
        view.setBackgroundDrawable(frameBackground);
        view.setPadding(50, 50, 50, 50);
        color = defValue;
        if (canChangeAlpha) {
            view.findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.operation_sb);
            seekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
            // Alpha byte to percent: alpha 128 gives 128 / 255 * 100 = 50.
            seekBar.setProgress((int) ((color >>> 24) / 255.0f * 100));
        } else {
            view.findViewById(R.id.bottom_ll).setVisibility(View.GONE);
        }

        if (colorBitmap == null) {
            // The sample bitmap is decoded once and kept for later palettes.
            colorBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        }
        final View operationView = view.findViewById(R.id.operation_iv);
        final View picker = view.findViewById(R.id.operation_color_picker);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
        final int bitmapWidth = colorBitmap.getWidth();
        operationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                // Centres the picker marker under the finger by offsetting half its width.
                params.leftMargin = (int) x - picker.getWidth() / 2;
                picker.setLayoutParams(params);
                // Maps the touch from view width to bitmap width, e.g. x 300 on a 600-pixel view
                // over a 200-pixel bitmap gives column 100.
                int bitmapX = (int) (bitmapWidth * (x / v.getWidth()));
                // Column 0, the last column and anything outside, such as a drag past the edge,
                // are skipped, so getPixel never gets an index out of range.
                if (bitmapX > 0 && bitmapX < bitmapWidth) {
                    int colorTemp = colorBitmap.getPixel(bitmapX, 10);
                    // Only RGB comes from the bitmap; the alpha byte chosen by the slider is kept.
                    color = (color & 0xff000000) | (colorTemp & 0x00ffffff);
                    onColorChanged(color);
                }
                return true;
            }
        });

        // After the first layout, when the view width is known, the marker is moved to the first
        // column whose sampled RGB equals the current colour; with no match it stays where it is.
        operationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int width = operationView.getWidth();
                for (int i = 0; i < width; i++) {
                    if ((colorBitmap.getPixel((int) (bitmapWidth * ((i * 1.0f) / width)), 10) & 0xffffff) == (color & 0xffffff)) {
                        params.leftMargin = i - picker.getWidth() / 2;
                        picker.setLayoutParams(params);
                        break;
                    }
                }
                // The listener removes itself so this runs once; the older removal method covers
                // versions before Jelly Bean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    operationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    operationView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // Starts 300 pixels below its place.
        showInOperationsLayout(view, 300, 300);
    }

    protected void onColorChanged(int color) {

    }

    /**
     * Shows a dialog with a text field prefilled with 'saved' and a list of preset names; picking
     * a preset dismisses the dialog and reports it, the OK button reports the typed text.
     */
    protected void showOptionsDialog(String saved) {
        final OptionDialog dialog = new OptionDialog.OptionDialogBuilder(activity)
                .title(R.string.dialog_title_text).customView(R.layout.part_operations_text, false)
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .callback(new TextInputCallback()).show();

        final View view = dialog.getCustomView();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, optionNames);

        if (view != null) {
            ((TextView) view.findViewById(R.id.operation_et)).setText(saved);
            ListView optionsLv = (ListView) view.findViewById(R.id.options_lv);
            optionsLv.setAdapter(arrayAdapter);
            optionsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    String name = optionNames[position];
                    // Preset entries that are null or empty are not reported.
                    if (name != null && !"".equals(name)) {
                        onTextEntered(name);
                    }
                }
            });
        }
    }

    protected void onTextEntered(String text) {

    }

    /**
     * On OK, passes the typed text to onTextEntered unless it is empty or only whitespace; the
     * text is passed untrimmed.
     */
    class TextInputCallback extends OptionDialog.OptionDialogCallback {
        @Override
        public void onPositive(OptionDialog dialog) {
            View view = dialog.getCustomView();

            if (view != null) {
                TextView photosNameET = (TextView) view.findViewById(R.id.operation_et);
                CharSequence input = photosNameET.getText();
                if (input != null && !"".equals(input.toString().trim())) {
                    onTextEntered(input.toString());
                }
            }
        }
    }

    /**
     * Shows a white, centred, monospace label in the shared frame, sliding up from 200 pixels
     * below.
     */
    protected void showTextLabel(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setPadding(padding, padding * 2, padding, padding * 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setTextColor(0xffffffff);
        textView.setBackgroundDrawable(frameBackground);
        textView.setPadding(10, 50, 10, 50);
        showInOperationsLayout(textView, 300, 200);
    }

    protected void handleBackPress() {
        activity.onBackPressed();
    }

    /**
     * Redraws the selection: the grid, when attached, is simply re-bound; otherwise every strip
     * thumb loses its border and the one at selectedIndex gets it. An index outside the strip
     * leaves no thumb highlighted.
     */
    protected void refreshThumbStrip(boolean force) {
        if (gridAdapter != null && gridView != null && gridView.getParent() != null) {
            gridAdapter.notifyDataSetChanged();
            return;
        }
        // Index larger than the number of thumb is considered invalid
        if (scrollContent != null && photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                View tempView = scrollContent.getChildAt(i);
                if (tempView != null) {
                    tempView.setBackgroundDrawable(null);
                }
            }

            View view = scrollContent.getChildAt(selectedIndex);
            if (view != null) {
                if (force) {
                    int x = view.getLeft();
                    int y = view.getTop();
                    // Centres the selected thumb: left 600, width 190 and a 1080-pixel display
                    // give scrollTo(600 - 445) = 155.
                    scrollView.scrollTo(x - (displayWidth - view.getWidth()) / 2, y);
                }
                view.setBackgroundDrawable(selectedBorder);
            }
        }
    }

    /**
     * Thumb strip that stays open after a selection.
     */
    protected void toggleThumbStripDefault(int operation) {
        toggleThumbStrip(operation, false);
    }

    class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Percent to alpha byte: progress 50 gives (int) 127.5 = 127.
            int alpha = (int) ((progress / 100.0f) * 255);
            color = (alpha << 24) | (color & 0x00ffffff);
            onColorChanged(color);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Leaves both backgrounds fully opaque whether the menu swap finished or was cancelled.
     */
    class MenuAnimationEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            menuLayout.getBackground().setAlpha(255);
            toolbar.getBackground().setAlpha(255);
        }
    }

    /**
     * Used by the menu strip, whose thumb ids are list positions passed to onItemSelected.
     */
    private View.OnClickListener thumbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemSelected(v.getId());
        }
    };

    /**
     * A pick in the menu strip; the index is the entry's position in the menu list.
     */
    protected void onItemSelected(int index) {

    }

    /**
     * Receives the index of a thumb or grid item picked in an operation panel.
     */
    protected void onOperationSelected(int id) {

    }

    /**
     * Opens or closes a grid of all photos whose height grows with the photo count; the adapter is
     * created once and reused, reading photos and selectedIndex on each bind.
     */
    protected void toggleGridPanel(int operation) {
        if (activeMode == operation) {
            dismissCurrentPanel();
            activeMode = -1;
            return;
        }
        activeMode = operation;
        View view = activity.getLayoutInflater().inflate(R.layout.part_grid_operations, null);
        view.setBackgroundDrawable(frameBackground);
        view.setPadding(10, 20, 10, 10);
        gridView = (GridView) view.findViewById(R.id.ops_gv);
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
        if (gridAdapter == null) {
            gridAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return photos == null ? 0 : photos.size();
                }

                @Override
                public Object getItem(int position) {
                    // Items are looked up by position in photos, so no item object is returned.
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = new ImageView(activity);
                        convertView.setPadding(10, 10, 10, 10);
                    }
                    convertView.setLayoutParams(params);
                    // Guards against a position beyond a photos list that has shrunk since the
                    // grid was bound.
                    if (position < photos.size()) {
                        BlendInfo p = photos.get(position);
                        Bitmap bitmap = p.getSubtitle() != null ? ImageUtil.getInstance().decode(p.getSubtitle()) : p.getThumbnail();
                        ((ImageView) convertView).setImageBitmap(bitmap);
                        ((ImageView) convertView).setBackgroundDrawable(position == selectedIndex ? selectedBorder : null);
                    }
                    return convertView;
                }
            };
        }
        gridView.setAdapter(gridAdapter);
        // Scrolls the grid so the selected photo is in view.
        gridView.setSelection(selectedIndex);
        gridView.setOnItemClickListener(gridItemClick);

        int height;
        // Height steps with the count: 5 photos give 1.5 strip heights, 10 give 2 and 20 give 3.
        if (photos.size() <= 6) {
            height = listHeight * 3 / 2;
        } else if (photos.size() <= 12) {
            height = listHeight * 2;
        } else {
            height = listHeight * 3;
        }
        // slideInPanel adds with matchParams, so they are replaced for this call only to give the
        // grid its height and then restored; the panel also starts a full height below.
        LinearLayout.LayoutParams tp = matchParams;
        matchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        showInOperationsLayout(view, 300, height);
        matchParams = tp;
    }

    private AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onGridItemSelected(position);
        }
    };

    /**
     * Grid picks go to the same hook as thumb strip picks.
     */
    protected void onGridItemSelected(int index) {
        onOperationSelected(index);
    }

    /**
     * The back button forwards to handleBackPress, which by default calls the activity's back
     * handling.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            handleBackPress();
        }
    }
}
