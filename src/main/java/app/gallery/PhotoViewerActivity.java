/*
 * Pages through the .jpg files of the picture directory with a ViewPager of PhotoFragments,
 * starting at the index passed in INTENT_POSITION. In after-edit mode getCount reports a single
 * page, the options menu is not built, and the bottom bar is hidden so adv_ll can be pinned to the
 * bottom. Otherwise the menu offers share, set-as, delete and a share to one fixed package that is
 * shown only when that package is installed. Each menu action first resolves currentFile from the
 * pager position. A delete, or an OK result from request 1, sets GalleryActivity.needsRefresh so
 * the gallery relists when it resumes.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorviren.blendercamera.R;
import com.llapps.corephoto.view.ConfirmDialog;
import com.llapps.corephoto.view.PhotoFragment;

import app.launch.EditorLauncher;
import app.store.ImageUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PhotoViewerActivity extends android.support.v7.app.AppCompatActivity {
    protected boolean afterEdit;
    /**
     * Listed once in onCreate with a fixed .jpg suffix; pager positions index into this list.
     */
    protected List<File> files;
    /**
     * Resolved from the pager position just before each action, and read by the share, set-as and
     * delete paths.
     */
    protected File currentFile;
    protected PhotoPagerAdapter pagerAdapter;
    protected ViewPager pager;
    protected int startPosition;

    /**
     * Restricted to one package; the menu offers this only when ImageUtil reports that package as
     * installed.
     */
    protected void shareToInstagram() {
        Uri fileUri = Uri.fromFile(this.currentFile);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
        shareIntent.setPackage("com.instagram.android");
        startActivity(shareIntent);
    }

    /**
     * ATTACH_DATA through a chooser lets the user pick an app that applies the image. If no app
     * can take it, the exception ends in a toast.
     */
    private void setAsImage() {
        Uri fileUri = Uri.fromFile(this.currentFile);
        Intent shareIntent = new Intent("android.intent.action.ATTACH_DATA");
        shareIntent.setDataAndType(fileUri, "image/jpg");
        shareIntent.putExtra("mimeType", "image/jpg");
        try {
            startActivity(Intent.createChooser(shareIntent, "Set As"));
        } catch (Exception e1) {
            e1.printStackTrace();
            ImageUtil.showToast(this, "No app can set this photo.");
        }
    }

    private void shareImage() {
        Uri fileUri = Uri.fromFile(this.currentFile);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Photo"));
        } catch (Exception e1) {
            e1.printStackTrace();
            ImageUtil.showToast(this, "No app can share this photo.");
        }
    }

    @SuppressLint({"HandlerLeak"})
    private void confirmDelete() {
        new ConfirmDialog(this, R.string.title_warning, R.string.str_message_delete, android.R.string.cancel, android.R.string.ok, Message.obtain(new DeleteHandler())).show();
    }

    /**
     * Acts only on the positive button. ImageUtil.deleteImage is called only after the file itself
     * is deleted; then the gallery is flagged and the viewer closes. A failed delete changes
     * nothing.
     */
    class DeleteHandler extends Handler {
        DeleteHandler() {
        }

        public void handleMessage(Message msg) {
            if (msg.arg1 == DialogInterface.BUTTON_POSITIVE) {
                // The path is captured before the delete so it can still be passed to deleteImage.
                String path = PhotoViewerActivity.this.currentFile.getAbsolutePath();
                if (PhotoViewerActivity.this.currentFile.delete()) {
                    ImageUtil.deleteImage(PhotoViewerActivity.this, path);
                    GalleryActivity.needsRefresh = true;
                    PhotoViewerActivity.this.finish();
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ImageUtil.getInstance(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The extras must exist; GalleryActivity.openPhoto always puts INTENT_POSITION and
        // INTENT_IS_AFTER_EDIT.
        this.startPosition = getIntent().getExtras().getInt("INTENT_POSITION");
        this.afterEdit = getIntent().getExtras().getBoolean("INTENT_IS_AFTER_EDIT", false);
        this.files = ImageUtil.listFilesBySuffix(ImageUtil.getInstance().getPictureDir(), ".jpg");
        this.pager = (ViewPager) findViewById(R.id.photos_pager);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager.setAdapter(this.pagerAdapter);
        // Set after the adapter is attached; ViewPager clamps a position past the last page.
        this.pager.setCurrentItem(this.startPosition);
        if (this.afterEdit) {
            // ALIGN_PARENT_BOTTOM pins adv_ll to the bottom.
            findViewById(R.id.bottom_ll).setVisibility(View.GONE);
            LinearLayout layout = (LinearLayout) findViewById(R.id.adv_ll);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.setLayoutParams(params);
        }
        // Pretend there is no hardware menu key so the overflow menu is always shown
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Reflects on a private field; if the field is absent or not writable, the exception
            // is logged and the platform default stays.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.pager.setPageTransformer(true, new DepthPageTransformer());
        onPagerReady();
    }

    protected void onPagerReady() {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated after an edit, so no menu actions are reachable in that mode.
        if (!this.afterEdit) {
            getMenuInflater().inflate(R.menu.activity_photo, menu);
            if (!ImageUtil.getInstance().isInstalled("com.instagram.android")) {
                menu.removeItem(R.id.instagram_btn);
            }
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // An out-of-range pager index keeps the previous currentFile, and a null one ends the
        // handling.
        int current = this.pager.getCurrentItem();
        if (current < this.files.size()) {
            this.currentFile = this.files.get(current);
        }
        if (this.currentFile == null) {
            return true;
        }
        if (id == R.id.instagram_btn) {
            shareToInstagram();
        } else if (id == R.id.btn_delete) {
            confirmDelete();
        } else if (id == R.id.btn_share) {
            shareImage();
        } else if (id == R.id.btn_set_as) {
            setAsImage();
        }
        return true;
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Request 1 is handled as an editor result: the gallery is flagged, and notifying the adapter
     * makes each live page refresh through getItemPosition.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            GalleryActivity.needsRefresh = true;
            GalleryActivity.lastPosition = this.startPosition;
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    public void onBtnClick(View v) {
        // The empty-list guard stops get from being called on a list with no items.
        if (this.files != null && this.files.size() != 0) {
            this.currentFile = this.files.get(this.pager.getCurrentItem());
            if (this.currentFile != null && v.getId() == R.id.btn_edit) {
                EditorLauncher.startImageEditing(this, this.currentFile);
            }
        }
    }

    class PhotoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(PhotoViewerActivity.this.files.get(position));
        }

        public int getCount() {
            int count = PhotoViewerActivity.this.files.size();
            // After an edit only one page is exposed; for example, 12 files still give a count of
            // 1.
            return PhotoViewerActivity.this.afterEdit ? 1 : count;
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Called for each live page when the adapter is notified. refresh reloads the fragment,
         * and the inherited POSITION_UNCHANGED keeps the page where it is.
         */
        public int getItemPosition(Object object) {
            ((PhotoFragment) object).refresh();
            return super.getItemPosition(object);
        }
    }

    /**
     * Pages more than one width away are hidden. Within that range, pages shrink to no less than
     * 85% and fade to half alpha as they move away from the centre.
     */
    class DepthPageTransformer implements ViewPager.PageTransformer {
        DepthPageTransformer() {
        }

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            // Written as !(position <= 1) so that a NaN position is hidden as well.
            if (position < -1.0f || !(position <= 1.0f)) {
                view.setAlpha(0.0f);
                return;
            }
            // For example, position 0.1 gives a scale of 0.9, and position 0.5 gives max(0.85,
            // 0.5) = 0.85.
            float scaleFactor = Math.max(0.85f, 1.0f - Math.abs(position));
            float vertMargin = ((float) pageHeight) * (1.0f - scaleFactor) / 2.0f;
            float horzMargin = ((float) pageWidth) * (1.0f - scaleFactor) / 2.0f;
            // Pulls the shrunk page back towards the centre. With width 600, height 1000 and scale
            // 0.9, the margins are 30 and 50, so the shift is 30 - 25 = 5 px.
            if (position < 0.0f) {
                view.setTranslationX(horzMargin - vertMargin / 2.0f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2.0f);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // 0.14999998 is 1 - 0.85 in float, so alpha runs from 0.5 at scale 0.85 to 1 at scale
            // 1; at scale 0.9 it is about 0.667.
            view.setAlpha((scaleFactor - 0.85f) / 0.14999998f * 0.5f + 0.5f);
        }
    }
}
