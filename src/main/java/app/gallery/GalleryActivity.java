/*
 * Shows the image files in the picture directory as a grid and opens a tapped one in
 * PhotoViewerActivity by its index. onCreate fills items from the directory and installs the
 * listeners. The adapter from createAdapter is attached only after the first global layout, once
 * the cell width is known and itemLayoutParams is a square of that size; onDataLoaded runs after
 * that. The static needsRefresh flag, set by the viewer after a delete or an edit result, makes
 * onResume relist the directory into the same items list and notify the adapter. The menu item
 * sends the picture directory to an external app, or offers that app's store page when nothing
 * handles the intent.
 */
package app.gallery;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dorviren.blendercamera.R;
import com.llapps.corephoto.view.ConfirmDialog;

import app.store.ImageUtil;
import imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Shared across instances: PhotoViewerActivity sets it after a delete or an OK result from
     * request 1, and onResume checks it.
     */
    public static boolean needsRefresh = false;
    public static int lastPosition = 0;
    /**
     * Set by LayoutListener to half of the grid width left after one spacing gap, and zero until
     * the first layout.
     */
    protected int columnWidth;
    protected GridView gridView;
    protected BaseAdapter adapter;
    /**
     * Starts as MATCH_PARENT both ways and is replaced by a columnWidth square after the first
     * layout.
     */
    protected AbsListView.LayoutParams itemLayoutParams;
    /**
     * Holds File objects in the order listFilesBySuffix returns them. The same list instance is
     * cleared and refilled on refresh, so an adapter that holds it sees the new contents.
     */
    protected List<Object> items;
    private File selectedFile;

    /**
     * Hook that runs once the adapter has been attached after the first layout; empty here.
     */
    protected void onDataLoaded() {
    }

    /**
     * Subclasses supply the grid adapter; this base returns null, and LayoutListener sets whatever
     * is returned on the grid.
     */
    protected BaseAdapter createAdapter() {
        return null;
    }

    /**
     * Only the index crosses over; the viewer relists the directory itself and looks the file up
     * by this index, so it finds the right file only when both listings agree in order.
     */
    protected void openPhoto(int position, boolean isAfterEdit) {
        Intent i = new Intent(this, PhotoViewerActivity.class);
        i.putExtra("INTENT_POSITION", position);
        i.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(i);
    }

    /**
     * Suffix used to filter the picture directory, both here and on refresh.
     */
    protected String getImageExtension() {
        return ".jpg";
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Called with the context before any of the argumentless getInstance() calls below.
        ImageUtil.getInstance(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // At create time each file is listed; onResume lists them again when needsRefresh is set.
        this.items = new ArrayList();
        // A null result is treated the same as an empty directory.
        List<File> picFiles = ImageUtil.listFilesBySuffix(ImageUtil.getInstance().getPictureDir(), getImageExtension());
        if (picFiles != null) {
            for (File f : picFiles) {
                this.items.add(f);
            }
        }
        this.itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        this.gridView = (GridView) findViewById(R.id.photo_gv);
        this.gridView.setOnScrollListener(new ScrollListener());
        // The adapter is not set here; LayoutListener attaches it once the grid has a measured
        // width.
        this.gridView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        this.adapter = createAdapter();
        this.gridView.setOnItemClickListener(new ItemClickListener());
        // With a file extra, the gallery jumps straight to that photo in after-edit mode and
        // closes itself. The index comes from the local listing.
        if (getIntent().getExtras() != null) {
            this.selectedFile = (File) getIntent().getExtras().getSerializable("INTENT_FILE");
            if (this.selectedFile != null && picFiles != null) {
                openPhoto(picFiles.indexOf(this.selectedFile), true);
                finish();
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Checked when the menu is built, so an empty gallery gets no menu items.
        if (this.items != null && this.items.size() > 0) {
            getMenuInflater().inflate(R.menu.activity_gallery, menu);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.photo_slideshow_btn) {
            showDownloadDialog();
        }
        return true;
    }

    /**
     * Any exception from starting the intent, such as ActivityNotFoundException when no app
     * handles the action, falls back to the prompt.
     */
    private void showDownloadDialog() {
        try {
            sendToVideoApp();
        } catch (Exception ex) {
            showDownloadPrompt();
        }
    }

    private void showDownloadPrompt() {
        // The dialog gets a Message aimed at PlayStoreHandler, which acts only when arg1 equals
        // BUTTON_POSITIVE.
        new ConfirmDialog(this, R.string.title_photo2video, R.string.str_download_slideshow, android.R.string.cancel, R.string.btn_download, Message.obtain(new PlayStoreHandler())).show();
    }

    private void sendToVideoApp() {
        Intent intent = new Intent("com.videolib.action.SEND");
        intent.setType("text/plain");
        Bundle bundle = new Bundle();
        // Sends the path of the whole picture directory, not of a single file, inside a nested
        // bundle.
        bundle.putString("INTENT_FILE", ImageUtil.getInstance().getPictureDir().getAbsolutePath());
        intent.putExtra("INTENT_BUNDLE", bundle);
        startActivity(intent);
    }

    protected void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            this.items.clear();
            List<File> picFiles = ImageUtil.listFilesBySuffix(ImageUtil.getInstance().getPictureDir(), getImageExtension());
            if (picFiles != null) {
                for (File f : picFiles) {
                    this.items.add(f);
                }
            }
            // Tells the grid that the refilled items list has changed so it redraws.
            this.adapter.notifyDataSetChanged();
        }
    }

    class ScrollListener implements AbsListView.OnScrollListener {
        ScrollListener() {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The loader comes from the application context, but pause and resume are keyed to
            // this activity.
            ImageLoader imageLoader = ImageLoader.getInstance(GalleryActivity.this.getApplicationContext());
            // Image loading is paused only while flinging.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_IDLE) {
                imageLoader.resumeRequests(GalleryActivity.this);
            } else {
                imageLoader.pauseRequests(GalleryActivity.this);
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    class PlayStoreHandler extends Handler {
        PlayStoreHandler() {
        }

        public void handleMessage(Message msg) {
            // Any other arg1 does nothing.
            if (msg.arg1 == DialogInterface.BUTTON_POSITIVE) {
                openPlayStore();
            }
        }
    }

    /**
     * Tries the store app's market: scheme first; if no activity handles it, the same listing is
     * opened as a web URL.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.llapps.photoslideshow")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.llapps.photoslideshow")));
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GalleryActivity.this.openPhoto(position, false);
        }
    }

    /**
     * Runs once: on the first global layout it removes itself, sizes the cells and only then
     * attaches the adapter, so the cells are sized before any item is bound.
     */
    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        LayoutListener() {
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onGlobalLayout() {
            int spacing = GalleryActivity.this.getResources().getDimensionPixelOffset(R.dimen.space_size);
            // Two cells share the width left after one spacing gap; for example, 1080 px wide with
            // 16 px spacing gives (1080 - 16) / 2 = 532.
            GalleryActivity.this.columnWidth = (GalleryActivity.this.gridView.getWidth() - spacing) / 2;
            // Below API 16 the older removeGlobalOnLayoutListener is used, because the newer
            // method does not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                GalleryActivity.this.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                GalleryActivity.this.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            GalleryActivity.this.itemLayoutParams = new AbsListView.LayoutParams(GalleryActivity.this.columnWidth, GalleryActivity.this.columnWidth);
            GalleryActivity.this.gridView.setAdapter(GalleryActivity.this.adapter);
            GalleryActivity.this.onDataLoaded();
        }
    }
}
