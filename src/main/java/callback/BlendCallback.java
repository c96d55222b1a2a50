/*
 * Receives blend events: a reset, a loaded bitmap, an overlay being selected, applied or removed,
 * and show, hide and refresh notices.
 */
package callback;

import android.graphics.Bitmap;

import overlay.gl.OverlayBase;

public interface BlendCallback {

    void onReset();

    void onBitmapLoaded(final Bitmap finalBitmap);

    void onBlendSelected(final OverlayBase trans);

    void onBlendApplied(final OverlayBase trans);

    void onBlendRemoved(final OverlayBase trans);

    void onShow();

    void onHide();

    void onRefresh();
}
