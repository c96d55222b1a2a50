/*
 * Lets the user pick one or several photos through an embedded PhotoGridFragment, and routes the
 * result by the intent action. onCreate reads the minimum and maximum counts, chooses which button
 * row and title to show and the grid's select mode, then adds the fragment. The fragment's select
 * and deselect callbacks keep selectedPaths and the count title in step. Single picks arrive
 * through onFilePicked, onPathPicked or the system content chooser and all end in returnFile. The
 * collage and OK buttons check the minimum before passing paths to subclass hooks or returning
 * them as a result, and an interstitial ad is loaded at start and reloaded after each close.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviren.blendercamera.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.store.ImageUtil;
import app.store.UriUtils;
import picker.PhotoGridFragment;

import java.io.File;
import java.util.ArrayList;

public class MultiPickerActivity extends AppCompatActivity implements PhotoGridFragment.Callback {
    private ImageView categoryButton;
    private PhotoGridFragment gridFragment;
    /**
     * Time of the last accepted onBtnClick, used to drop clicks that come less than 1000 ms later.
     */
    private long lastClickTime;
    /**
     * Keeps insertion order and holds no duplicates, because of the checks in the select and
     * deselect callbacks; submitted arrays follow this order.
     */
    private ArrayList<String> selectedPaths;
    private InterstitialAd interstitialAd;
    private TextView titleView;
    private ImageView backButton;
    /**
     * With no extras the limits are 0 and 10, and with extras any missing key falls back to the
     * same values.
     */
    protected int minCount;
    protected int maxCount;
    protected int selectedCount;
    /**
     * Set only for ACTION_PICK_FOR_EDIT (default 1) or from saved state, and passed on to
     * onPickForEdit.
     */
    protected int editMode;
    protected String action;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);
        ImageUtil.getInstance(this);
        // Created and loading at start, so that a later showInterstitial can find an ad already
        // loaded.
        this.interstitialAd = createInterstitial();
        loadAdRequest();
        this.selectedCount = 0;
        this.selectedPaths = new ArrayList();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.titleView = (TextView) findViewById(R.id.multi_title_tv);
        this.categoryButton = (ImageView) findViewById(R.id.category_btn);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MultiPickerActivity.this.finish();
            }
        });
        this.categoryButton.setOnClickListener(new CategoryClickListener());
        Intent i = getIntent();
        if (i.getExtras() != null) {
            this.minCount = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MIN_NUM", 0);
            this.maxCount = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
        } else {
            this.minCount = 0;
            this.maxCount = 10;
        }
        this.action = i.getAction();
        Bundle bundle = new Bundle();
        // 1 for the three multiple-pick actions, otherwise 0; an unmatched action also keeps 0 and
        // shows neither button row.
        int selectMode = 0;
        View row;
        if (this.action.equalsIgnoreCase("ACTION_MULTIPLE_PICK_FOR_COLLAGE")) {
            selectMode = 1;
            row = findViewById(R.id.row1_ll);
            row.setVisibility(View.VISIBLE);
            updateTitle();
        } else if (this.action.equalsIgnoreCase("ACTION_MULTIPLE_PICK_FOR_BLENDER") || this.action.equalsIgnoreCase("ACTION_MULTIPLE_PICK")) {
            selectMode = 1;
            row = findViewById(R.id.row2_ll);
            row.setVisibility(View.VISIBLE);
            updateTitle();
        } else if (this.action.equalsIgnoreCase("ACTION_PICK")) {
            findViewById(R.id.row2_ll).setVisibility(View.GONE);
            bundle.putBoolean("EXTRA_SHOW_CAMERA", true);
            this.titleView.setVisibility(View.GONE);
            findViewById(R.id.multi_more_ll).setVisibility(View.VISIBLE);
        } else if (this.action.equalsIgnoreCase("ACTION_PICK_FOR_EDIT")) {
            findViewById(R.id.row2_ll).setVisibility(View.GONE);
            bundle.putBoolean("EXTRA_SHOW_CAMERA", true);
            this.editMode = i.getIntExtra("INTENT_EDIT_MODE", 1);
            this.titleView.setVisibility(View.GONE);
            findViewById(R.id.multi_more_ll).setVisibility(View.VISIBLE);
        }
        bundle.putInt("EXTRA_MAX_COUNT", this.maxCount);
        bundle.putInt("EXTRA_SELECT_MODE", selectMode);
        // The bundle becomes the fragment's arguments and carries the max count and the select
        // mode.
        this.gridFragment = (PhotoGridFragment) Fragment.instantiate(this, PhotoGridFragment.class.getName(), bundle);
        // commit() is asynchronous, so the fragment may not be attached yet when onPickerReady
        // runs below.
        getSupportFragmentManager().beginTransaction().add(R.id.grid_fl, this.gridFragment).commit();
        // Read after the intent value, so on recreation the saved edit mode replaces
        // INTENT_EDIT_MODE.
        if (savedInstanceState != null) {
            this.editMode = savedInstanceState.getInt("curEditorType", 1);
        }
        onPickerReady();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    protected void onPause() {
        // process_tv is visible while the activity is paused and is hidden again in onResume.
        findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        findViewById(R.id.process_tv).setVisibility(View.GONE);
    }

    protected void onPickerReady() {
    }

    protected void updateTitle() {
        // For example, 3 picks with a maximum of 10 shows "3 / 10".
        this.titleView.setText(this.selectedCount + " / " + this.maxCount);
    }

    @Override
    public void onPhotoSelected(String path) {
        // A path already present is ignored, so the count equals the number of distinct paths.
        if (!this.selectedPaths.contains(path)) {
            this.selectedPaths.add(path);
        }
        this.selectedCount = this.selectedPaths.size();
        updateTitle();
    }

    @Override
    public void onPhotoDeselected(String path) {
        if (this.selectedPaths.contains(path)) {
            this.selectedPaths.remove(path);
        }
        this.selectedCount = this.selectedPaths.size();
        updateTitle();
    }

    @Override
    public void onPhotoPreview(String path) {
    }

    protected void onPathsSelected(String[] paths, int selectedMode) {
    }

    /**
     * Used by the three collage buttons with mode 1 (grid), 0 (curve) or 2 (free). Below minCount
     * it only shows a toast; for example, a minimum of 2 with 1 pick passes nothing.
     */
    private void submitSelection(int selectedMode) {
        if (this.selectedPaths.size() >= this.minCount) {
            String[] paths = new String[this.selectedPaths.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = this.selectedPaths.get(i);
            }
            onPathsSelected(paths, selectedMode);
            return;
        }
        ImageUtil.showToast(this, getString(R.string.str_min_selected_photos, new Object[]{Integer.valueOf(this.minCount)}));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 102:
                case 103:
                    // For requests 101 to 103, the returning activity can close this picker too by
                    // setting INTENT_DONE_TO_FINISH.
                    if (intent != null && intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
                        finish();
                    }
                    break;
                // Request 104 is the content chooser from onBtnClick. The returned Uri is turned
                // into a file path: a null path ends quietly, and a null Uri shows a toast.
                case 104:
                    Uri selectedImageUri = intent.getData();
                    if (selectedImageUri != null) {
                        String path = UriUtils.getPath(this, selectedImageUri);
                        if (path != null) {
                            returnFile(new File(path));
                            return;
                        }
                        return;
                    }
                    ImageUtil.showToast(this, "Error: Uri is empty, Please email us to fix it");
                default:
            }
        }
    }

    @Override
    public void onFilePicked(File f) {
        returnFile(f);
    }

    @Override
    public void onPathPicked(String path) {
        returnFile(new File(path));
    }

    /**
     * Null or missing files are ignored. ACTION_PICK returns a file Uri to the caller and
     * finishes, ACTION_PICK_FOR_EDIT hands the file and editMode to the subclass hook, and any
     * other action does nothing here.
     */
    private void returnFile(File f) {
        if (f != null && f.exists()) {
            if ("ACTION_PICK".equals(this.action)) {
                Intent resultIntent = new Intent();
                resultIntent.setData(Uri.fromFile(f));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if ("ACTION_PICK_FOR_EDIT".equals(this.action)) {
                onPickForEdit(f, this.editMode);
            }
        }
    }

    protected void onPickForEdit(File file, int curEditorType) {
    }

    public void onBtnClick(View v) {
        long thisTime = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one
        if (thisTime - this.lastClickTime >= 1000) {
            this.lastClickTime = thisTime;
            int id = v.getId();
            if (id == R.id.multi_more_btn) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The system chooser's result comes back through onActivityResult as request 104.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.multi_choose_photo)), 104);
            } else if (id == R.id.btn_grid_collage) {
                submitSelection(1);
            } else if (id == R.id.btn_curve_collage) {
                submitSelection(0);
            } else if (id == R.id.btn_free_collage) {
                submitSelection(2);
            } else if (id == R.id.btn_galley_ok) {
                submitMultiple();
            }
        }
    }

    /**
     * The blender action gives the paths to onMultiplePicked and then tries the interstitial. The
     * plain multiple action returns them as INTENT_PATHS and finishes. Other actions, including
     * the collage one, do nothing here. Below minCount, the interstitial is tried along with the
     * toast.
     */
    private void submitMultiple() {
        if (this.selectedPaths.size() >= this.minCount) {
            String[] paths = new String[this.selectedPaths.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = this.selectedPaths.get(i);
            }
            if (this.action.equals("ACTION_MULTIPLE_PICK_FOR_BLENDER")) {
                onMultiplePicked(paths);
                showInterstitial();
                return;
            } else if (this.action.equals("ACTION_MULTIPLE_PICK")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("INTENT_PATHS", paths);
                setResult(RESULT_OK, returnIntent);
                finish();
                return;
            } else {
                return;
            }
        }
        showInterstitial();
        ImageUtil.showToast(this, getString(R.string.str_min_selected_photos, new Object[]{Integer.valueOf(this.minCount)}));
    }

    protected void onMultiplePicked(String[] paths) {
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("curEditorType", this.editMode);
    }

    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // On close the listener requests a new ad, so a fresh one can be ready for the next
        // showInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                MultiPickerActivity.this.loadAdRequest();
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }
        });
        return interstitial;
    }

    private void loadAdRequest() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitial() {
        // Shows only an ad that has finished loading; otherwise nothing happens.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    class CategoryClickListener implements View.OnClickListener {
        CategoryClickListener() {
        }

        public void onClick(View v) {
            // Category switching is handled entirely by the fragment.
            MultiPickerActivity.this.gridFragment.onCategoryClick();
        }
    }
}
