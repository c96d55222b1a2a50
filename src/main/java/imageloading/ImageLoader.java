/*
 * Builds one decode request per with() call: the setters fill fields, and into() forms a cache key
 * from path, target size and crop flag, then tags the view with that key. into() then either shows
 * a cached bitmap at once or queues decode() on the shared imageloader pool. The worker's result
 * is posted to the main looper, where it is cached and shown only if the view still carries the
 * same key. The cache is static, so every request shares it.
 */
package imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;

/**
 * One request: with(ctx).load(file)...into(view) decodes the file, scaled to the requested size,
 * off the UI thread and shows it in the view, unless the view has since been given another request.
 */
public class ImageLoader {
    /**
     * The limit is in bytes because sizeOf counts each bitmap's byte count: 8 * 1024 * 1024 holds
     * two 1024x1024 ARGB_8888 bitmaps of 4 MiB each.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Context context;
    private File file;
    private CacheStrategy cacheStrategy;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    /**
     * 0 means no placeholder is set.
     */
    private int placeholderRes;
    /**
     * Zero or negative width or height means no scaling: decode() returns the full-size bitmap.
     */
    private int width;
    private int height;
    private boolean centerCrop;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(File file) {
        this.file = file;
        return this;
    }

    public ImageLoader diskCache(CacheStrategy strategy) {
        this.cacheStrategy = strategy;
        return this;
    }

    public ImageLoader format(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public void into(final ImageView view) {
        // Example: photo.jpg at 200x200 with centerCrop gives ".../photo.jpg@200x200c", so the
        // same file at another size or crop is a separate entry.
        final String key = file.getPath() + "@" + width + "x" + height + (centerCrop ? "c" : "");
        // A null strategy counts as caching on.
        final boolean useCache = cacheStrategy != CacheStrategy.NO_CACHE;
        // Tagging comes before the cache check, so an older request still running for this view
        // fails the key test below.
        view.setTag(key);
        Bitmap cached = useCache ? cache.get(key) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        imageloader.ImageLoader.getInstance(context).submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            return;
                        }
                        // The bitmap is cached even when the view has moved on, so a later request
                        // for the same key reuses it.
                        if (useCache) {
                            cache.put(key, bitmap);
                        }
                        if (key.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Decodes with the largest power-of-two sampling that keeps both sides at least the target size. */
    private Bitmap decode() {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = config;
        opts.inSampleSize = 1;
        // Example: a 4000x3000 file for 500x500. Halved it is 2000x1500, so the sample size
        // becomes 2; quartered it is 1000x750, so it becomes 4. An eighth is 500x375, and 375 <
        // 500 stops the loop at 4.
        while (width > 0 && height > 0 && bounds.outWidth / (opts.inSampleSize * 2) >= width
                && bounds.outHeight / (opts.inSampleSize * 2) >= height) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A null from an unreadable file passes straight through.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Continuing the example: the 1000x750 decode for 500x500 with centerCrop gives max(0.5,
        // 0.667) = 0.667, so the short side reaches 500; without centerCrop, min gives 0.5 and a
        // 500x375 fit.
        float scale = centerCrop ? Math.max((float) width / w, (float) height / h)
                : Math.min((float) width / w, (float) height / h);
        // centerCrop keeps the middle part that, scaled, fills width x height exactly.
        int cropW = centerCrop ? Math.min(w, Math.round(width / scale)) : w;
        // With scale 0.667, cropW = min(1000, 750) and cropH = min(750, 750), so the middle
        // 750x750 scales to 500x500.
        int cropH = centerCrop ? Math.min(h, Math.round(height / scale)) : h;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The offsets centre the crop: (1000 - 750) / 2 = 125 from the left and 0 from the top.
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, matrix, true);
    }
}
