/*
 * Builds its photo list once per view by a recursive walk of both directories, sorted newest
 * first, and shows the subset for one chosen folder. shown is that subset; the adapter and the
 * click handler both index it, offset by one when the camera cell is first. In single mode a tap
 * hands the path straight to the host. In multiple mode taps toggle paths in selected, up to
 * maxCount, and the adapter redraws the check marks.
 */
package picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorviren.blendercamera.R;

import app.store.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Grid of the device's photos (JPEG and PNG files under DCIM and Pictures). Arguments:
 * EXTRA_MAX_COUNT, EXTRA_SELECT_MODE (0 single, 1 multiple) and EXTRA_SHOW_CAMERA. The host
 * activity implements Callback.
 */
public class PhotoGridFragment extends Fragment {

    /**
     * getActivity() is cast to this at each tap and camera result rather than when the fragment is
     * attached.
     */
    public interface Callback {
        void onPhotoSelected(String path);

        void onPhotoDeselected(String path);

        void onPhotoPreview(String path);

        void onFilePicked(File file);

        void onPathPicked(String path);
    }

    private static final int REQUEST_CAMERA = 1001;

    private int maxCount;
    private int selectMode;
    private boolean showCamera;
    private final List<File> photos = new ArrayList<>();
    /**
     * The chosen folder's photos in the same newest-first order; grid positions map into this
     * list.
     */
    private final List<File> shown = new ArrayList<>();
    /**
     * Each parent directory once, in the order of its newest photo; entry i is dialog row i + 1.
     */
    private final List<File> folders = new ArrayList<>();
    /**
     * Paths chosen in multiple mode, never more than maxCount.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;

    public PhotoGridFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        maxCount = args.getInt("EXTRA_MAX_COUNT", 10);
        selectMode = args.getInt("EXTRA_SELECT_MODE", 0);
        showCamera = args.getBoolean("EXTRA_SHOW_CAMERA", false);

        // Clearing first keeps a re-created view from listing every file twice.
        photos.clear();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Newest first.
        Collections.sort(photos, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : photos) {
            // File.equals compares paths, so each directory is added once, at the position of its
            // newest photo.
            if (!folders.contains(f.getParentFile())) {
                folders.add(f.getParentFile());
            }
        }
        // adapter is still null here, so this only fills shown; the adapter made below reads it.
        showFolder(null);

        GridView grid = (GridView) inflater.inflate(R.layout.fragment_photo_grid, container, false);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        return grid;
    }

    private void scan(File dir) {
        // listFiles returns null for a missing or unreadable directory, which ends that branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Lower-casing lets .JPG or .Png match too.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                scan(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(f);
            }
        }
    }

    /** null shows every folder. */
    private void showFolder(File folder) {
        shown.clear();
        for (File f : photos) {
            // Only direct children match: a photo in a subfolder is listed under that subfolder,
            // not under its parent.
            if (folder == null || folder.equals(f.getParentFile())) {
                shown.add(f);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Lets the user narrow the grid to one folder, or show all again. */
    public void onCategoryClick() {
        // Row 0 is the all-photos entry, so with three folders the dialog has four rows and row 2
        // shows folders.get(1).
        String[] names = new String[folders.size() + 1];
        names[0] = getString(R.string.picker_all_photos);
        for (int i = 0; i < folders.size(); i++) {
            names[i + 1] = folders.get(i).getName();
        }
        new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showFolder(which == 0 ? null : folders.get(which - 1));
                    }
                })
                .show();
    }

    private void onCellClick(int position) {
        Callback host = (Callback) getActivity();
        if (showCamera && position == 0) {
            // The app's own camera answers IMAGE_CAPTURE and returns the saved file as INTENT_FILE.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setPackage(getActivity().getPackageName());
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        // With the camera cell shown, grid position 5 reads shown.get(4).
        String path = shown.get(position - (showCamera ? 1 : 0)).getPath();
        if (selectMode == 0) {
            host.onPathPicked(path);
        } else if (selected.contains(path)) {
            selected.remove(path);
            host.onPhotoDeselected(path);
            adapter.notifyDataSetChanged();
        } else if (selected.size() < maxCount) {
            selected.add(path);
            host.onPhotoSelected(path);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or a result without data is ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            File file = (File) data.getSerializableExtra("INTENT_FILE");
            if (file != null) {
                ((Callback) getActivity()).onFilePicked(file);
            }
        }
    }

    class PhotoAdapter extends BaseAdapter {

        public int getCount() {
            return shown.size() + (showCamera ? 1 : 0);
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row keeps the last row's image and check, so every branch below sets
                // both again.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_photo, parent, false);
            }
            ImageView thumb = (ImageView) convertView.findViewById(R.id.picker_photo_iv);
            View check = convertView.findViewById(R.id.picker_check_iv);
            if (showCamera && position == 0) {
                thumb.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                return convertView;
            }
            String path = shown.get(position - (showCamera ? 1 : 0)).getPath();
            // The thumbnail is decoded for a square of the cell's pixel size each time the row is
            // bound.
            int size = getResources().getDimensionPixelSize(R.dimen.picker_cell_size);
            thumb.setImageBitmap(ImageUtil.decodeSampled(path, size, size));
            check.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
