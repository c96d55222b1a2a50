/*
 * Image and app utilities. Static helpers decode files with a power-of-two sample size and
 * EXIF-based rotation, snap or flip bitmaps, format dates, list files, delete MediaStore rows and
 * read package data. A lazily created singleton keeps the application context for the instance
 * methods that read assets, write JPEG files, check for packages and locate the picture folder.
 * getInstance(context) creates it and also initializes PrefsStore; the no-argument getInstance
 * returns null until that has run. decodeSampled picks a sample size from the image bounds and
 * passes it to decodeRotated, which applies the EXIF orientation through the private rotate
 * helper.
 */
package app.store;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.dorviren.blendercamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageUtil {

    private static ImageUtil instance;
    private Context context;

    private ImageUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the difference of the two vectors' atan2 angles in radians, not normalized, so the
     * result lies between -2π and 2π. For example, (1,0) to (0,1) gives π/2.
     */
    public static double angleBetween(float dx, float dy, float dx2, float dy2) {
        final double ang1 = Math.atan2(dy, dx);
        final double ang2 = Math.atan2(dy2, dx2);
        return ang2 - ang1;
    }

    public static int dpToPx(Context context, int dp) {
        final Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        final int angle;

        // Snaps to a quarter turn: 100 gives 90 and 200 gives 180. The values 45, 315, 359 and any
        // negative value give 0, because the first band excludes 45.
        if (degrees > 45 && degrees < 135) {
            angle = 90;
        } else if ((degrees >= 135) && (degrees < 225)) {
            angle = 180;
        } else if ((degrees >= 225) && (degrees < 315)) {
            angle = 270;
        } else {
            angle = 0;
        }

        return rotate(bitmap, angle);
    }

    public static Bitmap decodeSampled(String path, int width, int height) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode only reads the dimensions into opts and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int i = opts.outHeight;
        int j = opts.outWidth;

        int n = 1;

        // Halves both sides until the pixel count is at most twice the target area. For a
        // 4000x3000 image and a 1000x750 target, the count goes from 12,000,000 to 3,000,000 to
        // 750,000, so n ends at 4.
        while (i * j > 2 * width * height) {
            i /= 2;
            j /= 2;
            n *= 2;
        }

        return decodeRotated(path, n);
    }

    public static ImageUtil getInstance() {
        return instance;
    }

    public static ImageUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageUtil.class) {
                if (instance == null) {
                    // Creation is double-checked, and the application context is stored rather
                    // than the caller's context.
                    instance = new ImageUtil(context.getApplicationContext());
                }
            }
        }
        // This runs on every call, so PrefsStore is ready once any caller has used this method.
        PrefsStore.getInstance(context);
        return instance;
    }

    public static String formatDate(long time) {
        final String pattern = "yyyy-MM-dd";
        return formatDate(time, pattern);
    }

    public static String formatDate(long time, String pattern) {
        // Formats with Locale.CHINA and the default time zone that SimpleDateFormat picks up.
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static List<File> listFilesBySuffix(File file, final String suffix) {
        // A missing directory returns null rather than an empty list. The suffix match is
        // case-sensitive.
        if (!file.exists()) return null;
        final List<File> files = new ArrayList<File>();
        final FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(suffix);
            }
        };
        files.addAll(Arrays.asList(file.listFiles(filter)));
        // Reverse natural File order compares path names, so the files come out sorted by name in
        // descending order.
        Collections.sort(files, Collections.reverseOrder());
        return files;
    }

    public static void showToast(Context context, String msg) {
        final Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    public static Bitmap flipBitmap(Bitmap bitmap, int flip) {
        final Matrix matrix = new Matrix();
        // A value of 1 mirrors top to bottom and 2 mirrors left to right. Any other value returns
        // the same bitmap object, not a copy.
        switch (flip) {
            case 1:
                matrix.preScale(1, -1);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            case 2:
                matrix.preScale(-1, 1);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            default:
                return bitmap;
        }
    }

    /**
     * Sampled by sampleSize. The EXIF orientation is then applied so the result is upright;
     * mirrored orientations give no rotation.
     */
    public static Bitmap decodeRotated(String path, int sampleSize) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inSampleSize = sampleSize;

        Bitmap res = BitmapFactory.decodeFile(path, opts);

        // This stays 0 when EXIF cannot be read or when it holds no quarter-turn orientation, and
        // the decoded bitmap is then returned as it is.
        int rotate = 0;

        if (path != null) {
            try {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return rotate(res, rotate);
    }

    public static String getAppName(Context context) {
        final Resources resources = context.getResources();
        final int id =
                resources.getIdentifier("app_name", "string", context.getPackageName());
        return resources.getText(id).toString();
    }

    public static void deleteImage(Context context, String imgPath) {
        String[] projection = new String[]{MediaStore.Images.Media._ID};
        String[] selectionArgs = new String[]{imgPath};

        ContentResolver resolver = context.getContentResolver();

        // Finds the MediaStore row whose DATA column equals the path. Only the first match is
        // deleted, and no match changes nothing.
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // 获取要删除的图片的id值
                final int IdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                long id = cursor.getLong(IdIndex);
                Uri deleteUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                resolver.delete(deleteUri, null, null);
            }
            cursor.close();
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            // For a missing package, a fresh PackageInfo with only packageName set is returned
            // instead of null.
            pi = new PackageInfo();
            pi.packageName = "";

            return pi;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int rotate) {
        Bitmap res = bitmap;

        // A null bitmap or a zero angle returns the input itself.
        if (res != null && rotate != 0) {
            // 下面的方法主要作用是把图片转一个角度，也可以放大缩小等
            Matrix m = new Matrix();
            m.postRotate(rotate); // 旋转rotate度
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            res = Bitmap.createBitmap(res, 0, 0, res.getWidth(), res.getHeight(), m, true);
        }
        return res;
    }

    /**
     * Name by timestamp.
     */
    public static String timestampName() {
        // The pattern is fixed-width and ordered from year down to second, so names sort in time
        // order as plain strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String fileDate(String path) {
        File file = new File(path);
        String date = "1970-01-01";
        // A missing file gives the fixed default set above instead of its modification time.
        if (file.exists()) {
            long time = file.lastModified();
            date = formatDate(time);
        }
        return date;
    }

    public Bitmap decodeAsset(String assetName, int sampleSize) {
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size above 1 decodes a reduced image; decode passes 1 to get full size.
        options.inSampleSize = sampleSize;
        // The stream is closed once decoded; a null stream is not closed.
        try (InputStream in = is) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void save(Bitmap bitmap, File file) throws IOException {
        saveAndScan(bitmap, file, true);
    }

    public void saveAndScan(Bitmap bitmap, File imgfile, boolean scan) throws IOException {
        if (bitmap != null) {
            OutputStream out = new FileOutputStream(imgfile);
            try {
                // Writes JPEG at quality 100 whatever the file's extension. The finally block
                // closes the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            if (scan) {
                // Broadcasting the scan request lets the media scanner index the new file.
                Intent scanIntent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri picUri = Uri.fromFile(imgfile);
                scanIntent.setData(picUri);
                context.sendBroadcast(scanIntent);
            }
            // The bitmap is recycled after a successful write, so the caller must not draw or
            // reuse it. A null bitmap writes nothing.
            bitmap.recycle();
        }
    }

    public boolean isInstalled(final String packagePath) {
        try {
            final PackageManager pm = context.getPackageManager();
            // A successful lookup means the package is installed; NameNotFoundException gives
            // false.
            pm.getPackageInfo(packagePath, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {

        }
        return false;
    }

    /*** decode original image from path to bitmap */
    public Bitmap decode(String samplePath) {
        // samplePath is opened as an asset name, not a file path, and is decoded at full
        // resolution.
        return decodeAsset(samplePath, 1);
    }

    public File getPictureDir() {
        // mkdirs also creates missing parent levels; its result is not checked.
        final File file = Environment.getExternalStoragePublicDirectory(context.getString(R.string.root_folder));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
