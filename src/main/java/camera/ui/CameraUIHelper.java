/*
 * Runs the camera screen's controls on top of the shared effect editor: tap-to-focus, zoom, flash,
 * resolution, self-timer and the animated toolbars. Button clicks first dismiss the open panel,
 * and a listener then opens the flash, timer or resolution list when that animation ends.
 * onOperationSelected stores the choice in PrefsStore or applies it to the open camera. Camera
 * access always goes through the CameraView's current Camera, which is re-read on each call
 * because switching cameras replaces it. Countdown ticks run on a Timer thread and are posted to
 * the UI thread, where the last tick triggers the capture.
 */
package camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorviren.blendercamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.base.CameraActivity;
import app.core.BlendInfo;
import app.editor.view.CameraView;
import app.store.CameraUtil;
import app.store.ImageUtil;
import app.store.ItemFactory;
import app.store.PrefsStore;
import images.ImageItem;
import images.ResourceImageItem;
import resolutions.ResolutionItem;

public class CameraUIHelper extends EffectEditor {
    protected CameraActivity cameraActivity;
    /**
     * Seconds still to show in the countdown. startCapture sets it from the chosen timer item's
     * level, and CountdownTick decrements it on the UI thread.
     */
    protected int countdownSeconds;
    /**
     * Replaced on each startCountdown after the previous one is cancelled, so only one countdown
     * runs at a time.
     */
    protected Timer countdownTimer;
    protected List<BlendInfo> sizes;
    protected TextView timerText;
    /**
     * Stays null until a resolution is picked, so the first opening of the resolution list
     * highlights nothing (indexOf gives -1).
     */
    private BlendInfo selectedSize;
    /**
     * Built by loadFlashModes from the open camera's supported modes. PREF_FLASH_MODE_ID is an
     * index into this list, so readers check it against the size because another camera may report
     * fewer modes.
     */
    private List<BlendInfo> flashModes;
    private Animation focusAnimation;
    private ImageView focusView;
    /**
     * Focus ring size in pixels, converted from 64dp in loadEffects.
     */
    private int focusSize;
    /**
     * Shared by hideToolbar and showToolbar so either one can cancel the other's slide. It is null
     * when no slide is running.
     */
    private ValueAnimator toolbarAnimator;
    private int screenWidth;
    /**
     * Self-timer choices whose level is the countdown length in seconds. PREF_TIMER_ID indexes
     * into this list.
     */
    private List<BlendInfo> timerItems;
    private SeekBar zoomSeekBar;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new FocusHandler();

    /**
     * A tap while a panel is open only closes that panel and is not consumed. Otherwise only
     * ACTION_DOWN starts focusing, and other actions are consumed without effect.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (dismissCurrentPanel()) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            handleTouchFocus(event);
            return true;
        }
    };

    class FocusCallback implements Camera.AutoFocusCallback {
        FocusCallback() {
        }

        /**
         * The ring is hidden when focusing finishes, whether or not it succeeded.
         */
        public void onAutoFocus(boolean success, Camera camera) {
            focusView.setVisibility(View.GONE);
        }
    }

    class FocusHandler extends Handler {
        FocusHandler() {
        }

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                focusView.setVisibility(View.GONE);
            }
        }
    }

    public CameraUIHelper(CameraActivity cameraActivity) {
        super(cameraActivity);
        // cameraActivity is assigned before onCreateEditor because subclass overrides read it while
        // this constructor is still running.
        this.cameraActivity = cameraActivity;
        // Resolution ratios are loaded before onCreateEditor, and the focus view is looked up
        // before it.
        this.sizes = ItemFactory.defaultRatios();
        this.focusView = (ImageView) cameraActivity.findViewById(R.id.camera_focus);
        // The editor view is created here and must exist before addEditorView and before the touch
        // listener is attached to it.
        onCreateEditor();
        addEditorView();
        this.editorView.setOnTouchListener(this.touchListener);
    }


    private void initZoomControl() {
        // Without an open camera nothing is set up and zoomSeekBar stays null, which switchCamera
        // checks.
        final Camera camera = ((CameraView) this.editorView).getCamera();
        if (camera != null) {
            this.zoomSeekBar = (SeekBar) this.cameraActivity.findViewById(R.id.camera_zoom_vsb);
            this.zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // The camera is read at each change, as a switch opens another one.
                        Camera current = ((CameraView) editorView).getCamera();
                        Camera.Parameters parameters = current.getParameters();
                        // Progress maps directly to the camera's zoom index, from 0 up to the max
                        // set below.
                        parameters.setZoom(progress);
                        current.setParameters(parameters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            Camera.Parameters parameters = camera.getParameters();
            // The flash button is shown only when the hardware reports flash modes.
            if (parameters.getSupportedFlashModes() == null) {
                this.extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                this.extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
            }
            // With fewer than two cameras the switch button is hidden. It is never made visible
            // here.
            if (Camera.getNumberOfCameras() < 2) {
                this.extraView.findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }
            // The slider's range matches the camera's largest zoom index.
            this.zoomSeekBar.setMax(parameters.getMaxZoom());
        }
    }


    /**
     * Maps a flash mode name to the button icon. A null name gets the icon, while any name outside
     * the four known ones gets 0.
     */
    private int getFlashModeIcon(String flashMode) {
        if (flashMode == null) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("auto")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("off")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("on")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("torch")) {
            return R.mipmap.ic_launcher;
        }
        return 0;
    }

    /**
     * Same mapping as getFlashModeIcon, except that unknown modes are also logged. It is used when
     * building the flash list.
     */
    private int getFlashModeIconOrLog(String flashMode) {
        if (flashMode == null) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("auto")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("off")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("on")) {
            return R.mipmap.ic_launcher;
        }
        if (flashMode.equals("torch")) {
            return R.mipmap.ic_launcher;
        }
        Log.e("CameraUIHelper", "flash mode:" + flashMode);
        return 0;
    }

    @Override
    public void onButtonClick(int index) {
        AnimatorListenerAdapter l;
        // The chosen listener opens its list after the current panel's dismissal animation ends.
        // Ids other than these three buttons are ignored.
        if (index == R.id.flash_mode_btn) {
            l = new FlashSelectListener();
        } else if (index == R.id.camera_resolution_btn) {
            l = new ResolutionSelectListener();
        } else if (index != R.id.self_timer_btn) {
            return;
        } else {
            l = new TimerSelectListener();
        }
        dismissPanel(l);
    }

    /**
     * Returns true only when a focus scan was started. It returns false with no camera, null
     * areas, no preview texture support, or when setting parameters throws.
     */
    protected boolean startAutoFocus(Camera.AutoFocusCallback callback, List<Camera.Area> areas) {
        Camera camera = ((CameraView) this.editorView).getCamera();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (areas == null || !CameraUtil.supportsPreviewTexture()) {
                return false;
            }
            try {
                // Any earlier focus cycle is cancelled before the areas are changed.
                camera.cancelAutoFocus();
                // Focus and metering areas are set only when the camera supports at least one of
                // each.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(areas);
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    parameters.setMeteringAreas(areas);
                }
                // The "auto" mode is set so that autoFocus performs a scan and then calls back.
                parameters.setFocusMode("auto");
                camera.setParameters(parameters);
                camera.autoFocus(callback);
                return true;
            } catch (Exception e) {
                Log.e("CameraUIHelper", "autoFocus", e);
            }
        }
        return false;
    }

    class TimerSelectListener extends AnimatorListenerAdapter {
        TimerSelectListener() {
        }

        public void onAnimationEnd(Animator animation) {
            // The saved timer choice becomes the highlighted entry. Mode 22 tells
            // onOperationSelected that the timer list is open.
            selectedIndex = PrefsStore.getInstance().getInt("PREF_TIMER_ID", 0);
            photos = timerItems;
            toggleUpOperations(22);
        }
    }

    protected boolean handleTouchFocus(MotionEvent event) {
        // Any ring from an earlier tap is hidden before the new attempt.
        this.focusView.setVisibility(View.GONE);
        float x = event.getX();
        float y = event.getY();
        // The rectangle covers the touch ellipse. For example, a touch at (500,300) with major 40
        // and minor 20 gives (480,290)-(520,310).
        Rect r = new Rect((int) (x - (event.getTouchMajor() / 2.0f)), (int) (y - (event.getTouchMinor() / 2.0f)), (int) (x + (event.getTouchMajor() / 2.0f)), (int) (y + (event.getTouchMinor() / 2.0f)));
        // Keep the focus area inside the camera's area coordinate limit
        if (r.right > 1000) {
            r.right = 1000;
        }
        if (r.bottom > 1000) {
            r.bottom = 1000;
        }
        if (r.left < 0) {
            r.left = 0;
        }
        if (r.top < 0) {
            r.top = 0;
        }
        // Clamping can leave the rectangle empty. A touch at x=1100 with major 40 gives left 1080
        // but right 1000, so the tap is rejected.
        if (r.left >= r.right || r.top >= r.bottom) {
            return false;
        }
        ArrayList<Camera.Area> areas = new ArrayList<>();
        // A single area at the maximum weight of 1000.
        areas.add(new Camera.Area(r, 1000));
        // The ring is placed and shown below even when focusing could not start. The delayed
        // message still hides it.
        if (!startAutoFocus(new FocusCallback(), areas)) {
            this.focusView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.focusView.getLayoutParams();
        // The ring is offset by half its size from the rectangle's corner. With focusSize 192 and
        // r.left 480, left is 384. It is kept within the screen width horizontally, and top is
        // capped at screenWidth minus focusSize.
        int left = r.left - (this.focusSize / 2);
        int top = r.top - (this.focusSize / 2);
        if (left < 0) {
            left = 0;
        } else if (this.focusSize + left > this.screenWidth) {
            left = this.screenWidth - this.focusSize;
        }
        int top2 = this.focusSize + top > this.screenWidth ? this.screenWidth - this.focusSize : top;
        params.leftMargin = left;
        params.topMargin = top2;
        this.focusView.setLayoutParams(params);
        this.focusView.setVisibility(View.VISIBLE);
        // The animation is loaded once and reused for later taps.
        if (this.focusAnimation == null) {
            this.focusAnimation = AnimationUtils.loadAnimation(this.cameraActivity, R.anim.record_focus);
        }
        this.focusView.startAnimation(this.focusAnimation);
        // The ring is hidden after 3.5 s unless the focus callback hides it sooner.
        this.messageHandler.sendEmptyMessageDelayed(1, 3500);
        return true;
    }

    @Override
    protected int getStrokeColor() {
        return R.color.default_camera_preview_actionbar;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The toolbar starts hidden until showToolbar slides it in. The camera controls layout is
        // inflated with a throwaway LinearLayout so its layout params apply without attaching it
        // there.
        this.toolbar.setVisibility(View.GONE);
        this.extraView = this.cameraActivity.getLayoutInflater().inflate(R.layout.toolbar_camera_preview, new LinearLayout(this.cameraActivity), false);
        this.toolbar.addView(this.extraView);
        this.extraView.findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onOperationSelected(int position) {
        // Modes 21, 22 and 23 are the flash, timer and resolution lists opened by the select
        // listeners. Any other mode is handled as an effect pick.
        switch (this.activeMode) {
            case 21:
                PrefsStore.getInstance().putInt("PREF_FLASH_MODE_ID", position);
                // The new flash mode is pushed to the camera right after it is saved, and the
                // button icon is refreshed.
                applyFlashMode();
                updateToolbarIcons();
                this.activeMode = -1;
                dismissCurrentPanel();
                return;
            case 22:
                PrefsStore.getInstance().putInt("PREF_TIMER_ID", position);
                updateToolbarIcons();
                this.activeMode = -1;
                dismissCurrentPanel();
                return;
            case 23:
                // The resolution choice is only kept in selectedSize and is not written to
                // PrefsStore. The preview is refitted to the item's scale.
                this.selectedSize = this.sizes.get(position);
                ItemFactory.fitPreview(cameraActivity, this.editorView, ((ResolutionItem) this.sizes.get(position)).getScale());
                this.activeMode = -1;
                dismissCurrentPanel();
                return;
            default:
                this.selectedIndex = position;
                refreshThumbStrip(false);
                applyOperation();
                return;
        }
    }

    /**
     * Refreshes the flash and timer button icons from the stored choices.
     */
    public void updateToolbarIcons() {
        Camera camera = ((CameraView) this.editorView).getCamera();
        if (camera != null) {
            if (camera.getParameters().getSupportedFlashModes() == null) {
                this.extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                this.extraView.findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
                ImageButton imageButton = (ImageButton) this.extraView.findViewById(R.id.flash_mode_btn);
                int index = PrefsStore.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
                // After a camera switch the stored index can exceed the new list. In that case the
                // flash icon is left unchanged.
                if (index < this.flashModes.size()) {
                    imageButton.setImageResource(getFlashModeIcon(((ImageItem) this.flashModes.get(index)).getLabel()));
                }
            }
        }
        ImageButton timerButton = (ImageButton) this.extraView.findViewById(R.id.self_timer_btn);
        int level = ((ImageItem) this.timerItems.get(PrefsStore.getInstance().getInt("PREF_TIMER_ID", 0))).getLevel();
        // Levels 0 or below and 3 set one icon, and levels 6 and 10 set another. Any other level
        // leaves the icon unchanged.
        if (level <= 0 || level == 3) {
            timerButton.setImageResource(R.mipmap.ic_launcher);
        } else if (level == 6 || level == 10) {
            timerButton.setImageResource(R.mipmap.ic_launcher);
        }
    }

    class ResolutionSelectListener extends AnimatorListenerAdapter {
        ResolutionSelectListener() {
        }

        public void onAnimationEnd(Animator animation) {
            photos = sizes;
            // Gives -1 until a resolution has been picked.
            selectedIndex = photos.indexOf(selectedSize);
            toggleUpOperations(23);
        }
    }

    class FlashSelectListener extends AnimatorListenerAdapter {
        FlashSelectListener() {
        }

        public void onAnimationEnd(Animator animation) {
            // If opening the flash list throws, the error is printed and no list opens.
            try {
                selectedIndex = PrefsStore.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
                photos = flashModes;
                toggleUpOperations(21);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadEffects() {
        // These fields are filled before super.loadEffects runs.
        this.timerText = (TextView) this.cameraActivity.findViewById(R.id.camera_timer);
        this.screenWidth = CameraUtil.screenWidth(this.cameraActivity);
        this.focusSize = ImageUtil.dpToPx(this.cameraActivity, 64);
        this.timerItems = ItemFactory.logoItems(this.cameraActivity.getResources());
        // Starts empty and is filled by loadFlashModes when the toolbar is shown.
        this.flashModes = new ArrayList<>();
        super.loadEffects();
        // Assumes super.loadEffects has filled effects with at least one entry.
        this.currentEffect = this.effects.get(0);
        // Toolbar and zoom setup run on the UI thread because they touch views.
        this.cameraActivity.runOnUiThread(new LoadPreviewRunnable());
    }

    @Override
    protected int getToolbarBackground() {
        return R.drawable.toolbar_top_camera;
    }

    @Override
    protected int getMenuBackground() {
        return R.drawable.toolbar_bottom_camera;
    }

    class CountdownTimerTask extends TimerTask {
        CountdownTimerTask() {
        }

        public void run() {
            tickCountdown();
        }
    }

    class ShowTimerText implements Runnable {
        ShowTimerText() {
        }

        public void run() {
            timerText.setVisibility(View.VISIBLE);
        }
    }

    protected void startCountdown() {
        // The first tick fires immediately and then once per second.
        this.cameraActivity.runOnUiThread(new ShowTimerText());
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = new Timer();
        this.countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(), 0, 1000);
    }

    class CountdownTick implements Runnable {
        CountdownTick() {
        }

        /**
         * A 3-second timer shows 3, 2 and 1, each fading out over 900 ms. The fourth tick, about 3
         * s in, finds 0, stops the timer and captures.
         */
        public void run() {
            if (countdownSeconds > 0) {
                timerText.setText(countdownSeconds + "");
                countdownSeconds--;
                timerText.setAlpha(1.0f);
                timerText.animate().setDuration(900).alpha(0.0f);
                return;
            }
            countdownTimer.cancel();
            timerText.setVisibility(View.INVISIBLE);
            captureNow();
        }
    }

    class LoadPreviewRunnable implements Runnable {
        LoadPreviewRunnable() {
        }

        public void run() {
            try {
                focusView.setImageResource(R.mipmap.ic_launcher);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            setupToolbar();
            initZoomControl();
        }
    }

    protected void tickCountdown() {
        this.cameraActivity.runOnUiThread(new CountdownTick());
    }

    public void startCapture() {
        dismissCurrentPanel();
        // The chosen timer level sets the delay. A level of 0 or less captures at once.
        this.countdownSeconds = ((ImageItem) this.timerItems.get(PrefsStore.getInstance().getInt("PREF_TIMER_ID", 0))).getLevel();
        if (this.countdownSeconds > 0) {
            startCountdown();
        } else {
            captureNow();
        }
    }

    protected void captureNow() {
        doCapture();
    }

    protected void doCapture() {
        showBusyLayer();
        this.editorView.requestCapture();
    }

    protected void switchCamera() {
        hideToolbar();
        // Creates the store with this activity's context when none exists yet.
        if (PrefsStore.getInstance() == null) {
            PrefsStore.getInstance(this.cameraActivity);
        }
        if (this.editorView != null) {
            // The view is paused before the camera id flips between 0 and 1 and resumed after it,
            // so the other camera is opened.
            this.editorView.onPause();
            PrefsStore.getInstance().setCameraId(PrefsStore.getInstance().getCameraId() == 0 ? 1 : 0);
            this.editorView.onResume();
        }
        if (this.zoomSeekBar != null) {
            // Zoom is reset because the newly opened camera starts unzoomed and may have a
            // different range.
            this.zoomSeekBar.setProgress(0);
        }
        dismissCurrentPanel();
    }

    protected void applyFlashMode() {
        Camera camera = ((CameraView) this.editorView).getCamera();
        // Nothing is applied with no camera, an empty list, an out-of-range stored index, or no
        // hardware flash support. A failed setParameters is printed.
        if (camera != null && this.flashModes.size() > 0) {
            Camera.Parameters params = camera.getParameters();
            int index = PrefsStore.getInstance().getInt("PREF_FLASH_MODE_ID", 0);
            if (index < this.flashModes.size()) {
                String flashMode = ((ImageItem) this.flashModes.get(index)).getLabel();
                if (params.getSupportedFlashModes() != null && flashMode != null) {
                    try {
                        params.setFlashMode(flashMode);
                        camera.setParameters(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void loadFlashModes() {
        // The list is rebuilt from scratch, so stored indices follow the order in which the
        // hardware reports its modes.
        this.flashModes.clear();
        Camera camera = ((CameraView) this.editorView).getCamera();
        if (camera != null) {
            List<String> hwFlashModes = camera.getParameters().getSupportedFlashModes();
            if (hwFlashModes != null) {
                for(String flashMode: hwFlashModes) {
                    this.flashModes.add(new ResourceImageItem(getFlashModeIconOrLog(flashMode), flashMode, this.cameraActivity.getResources()));
                }
            }
        }
    }

    protected void hideToolbar() {
        // Hiding only starts from the visible state.
        if (this.toolbar.getVisibility() == View.VISIBLE) {
            this.cameraActivity.runOnUiThread(new Runnable() {
                public void run() {
                    CameraUIHelper.this.dismissCurrentPanel();
                    if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                        toolbarAnimator.cancel();
                        toolbarAnimator = null;
                    }
                    // Heights are read once. The value runs from 0 to 1 over 300 ms, moving the
                    // toolbar up by its own height and the menu down by its own height.
                    final int toolbarHeight = toolbar.getHeight();
                    final int menuHeight = menuLayout.getHeight();
                    toolbarAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    toolbarAnimator.setDuration(300);
                    toolbarAnimator.setInterpolator(new AccelerateInterpolator());
                    toolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float val = (Float) animation.getAnimatedValue();
                            toolbar.setTranslationY(-(toolbarHeight * val));
                            menuLayout.setTranslationY(menuHeight * val);
                        }
                    });
                    toolbarAnimator.addListener(new HideAnimationListener());
                    toolbarAnimator.start();
                }

                class HideAnimationListener extends AnimatorListenerAdapter {
                    HideAnimationListener() {
                    }

                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE keeps both views' layout space, so showToolbar can read their
                        // heights.
                        toolbar.setVisibility(View.INVISIBLE);
                        menuLayout.setVisibility(View.INVISIBLE);
                        toolbarAnimator = null;
                    }
                }
            });
        }
    }

    /**
     * Unlike hideToolbar, this does not check visibility, so calling it again restarts the slide
     * from off-screen.
     */
    protected void showToolbar() {
        this.cameraActivity.runOnUiThread(new Runnable() {
            public void run() {
                updateToolbarIcons();
                if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                    toolbarAnimator.cancel();
                    toolbarAnimator = null;
                }
                final int toolbarHeight = toolbar.getHeight();
                final int menuHeight = menuLayout.getHeight();
                // Both bars are moved fully off-screen before being made visible, so they do not
                // flash in place, and then slide back to 0.
                toolbar.setTranslationY((float) (-toolbarHeight));
                menuLayout.setTranslationY((float) menuHeight);
                toolbar.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.VISIBLE);
                toolbarAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                toolbarAnimator.setDuration(300);
                toolbarAnimator.setInterpolator(new AccelerateInterpolator());
                toolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float currentValue = (Float) animation.getAnimatedValue();
                        toolbar.setTranslationY(-(currentValue * toolbarHeight));
                        menuLayout.setTranslationY(menuHeight * currentValue);
                    }
                });
                toolbarAnimator.addListener(new ShowAnimationListener());
                toolbarAnimator.start();
            }

            class ShowAnimationListener extends AnimatorListenerAdapter {
                ShowAnimationListener() {
                }

                public void onAnimationEnd(Animator animation) {
                    // Clearing the field marks the slide as done, so a later hide or show finds no
                    // animator to cancel.
                    toolbarAnimator = null;
                }
            }
        });
    }
}
