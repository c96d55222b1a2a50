/*
 * Static camera helpers: an API-level check, the display width, choosing the preview size closest
 * to a target, opening a Camera with failures turned into null, and releasing a Camera.
 */
package app.store;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.WindowManager;

import java.util.List;

public class CameraUtil {

    public static boolean supportsPreviewTexture() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    public static int screenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static Camera.Size findClosestSize(List<Camera.Size> sizes, int width, int height) {
        int best = 0;
        int dist = Integer.MAX_VALUE;
        int counter = 0;
        for (Camera.Size s : sizes) {
            int newX = s.width - width;
            int newY = s.height - height;
            // Uses the squared distance in width and height. For a 1280x960 target, 1280x720
            // scores 57600 and beats 640x480 at 640000. On a tie the earlier size is kept, and an
            // empty list makes sizes.get(0) throw.
            int newDist = (newX * newX + newY * newY);
            if (newDist < dist) {
                best = counter;
                dist = newDist;
            }
            counter++;
        }
        return sizes.get(best);
    }

    public static Camera openCamera(final int id) {
        Camera c = null;
        try {
            // Any exception from Camera.open is printed, and null is returned.
            c = Camera.open(id);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return c;
    }

    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }
}
