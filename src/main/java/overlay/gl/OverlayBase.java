/*
 * Keeps an overlay's placement in a view of viewWidth by viewHeight pixels, with the origin at the
 * view center and y growing downward. setViewSize runs updateLayout, which uses fitMode and
 * cropToFill to compute either fit scales or texture margins, and then updateTransform, which
 * resets or reapplies the placement through placeAt. placeAt snaps to edges, rejects placements
 * that leave less than 80px in view, stores the accepted values by action mode and recomputes the
 * bounds that containsPoint tests. applyTransform turns this state into a clip-space matrix for
 * subclasses to upload.
 */
package overlay.gl;

import android.opengl.Matrix;

import app.touch.TouchHandler.Transform;

public abstract class OverlayBase {

    // a matrix to store our model data in
    protected float[] rotationMatrix = new float[16];
    protected float[] transformMatrix = new float[16];
    protected float[] tempMatrix = new float[16];

    protected float viewWidth;
    protected float viewHeight;
    protected float centerX;
    protected float centerY;
    /**
     * Bounds of the last accepted placeAt call, with bottom = center - extent and top = center +
     * extent, so bottom < top for a positive scale.
     */
    protected float left;
    protected float right;
    protected float top;
    protected float bottom;

    protected int fitMode;
    /**
     * When true, updateLayout takes the margin-computing variants instead of the fit-scale ones.
     */
    protected boolean cropToFill;
    protected boolean translateEnabled;
    protected boolean rotateEnabled;
    protected boolean scaleEnabled;
    protected boolean snapEnabled;

    /**
     * Texture-space margins and fill scales sent to the shader as sX, sY, fW and fH; only the two
     * crop variants change them.
     */
    protected float marginX;
    protected float marginY;
    protected float fillScaleX;
    protected float fillScaleY;

    protected String imageSource;
    protected int sourceType;

    /**
     * Starts true, so the first updateTransform resets the placement to centered, unit scale and
     * no rotation.
     */
    protected boolean dirty;

    /**
     * Pixel size of the content; the fit-inside and fit-outside variants overwrite it with the
     * fitted size, which snapping and bounds then use.
     */
    protected float contentWidth;
    protected float contentHeight;

    /**
     * Ratio of the fitted size to the view size, applied in the transform's scale step.
     */
    protected float fitScaleX;
    protected float fitScaleY;

    protected float userScaleX;
    protected float userScaleY;
    protected float rotation;

    public OverlayBase(String imageSource, int sourceType, int viewWidth, int viewHeight, int fitMode) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        this.imageSource = imageSource;
        this.sourceType = sourceType;
        this.fitMode = fitMode;
        translateEnabled = true;
        rotateEnabled = true;
        scaleEnabled = true;
        snapEnabled = true;

        marginX = marginY = 0f;
        fillScaleX = fillScaleY = 1f;
        fitScaleX = fitScaleY = 1f;
        userScaleX = userScaleY = 1f;
        dirty = true;
    }

    // content scaled to cover the view; the overflow is expressed as texture margins
    private void computeCenterCropMargins() {
        float panelw, panelh;
        if (viewHeight >= viewWidth && viewHeight / viewWidth >= contentHeight / contentWidth) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else if (viewHeight >= viewWidth) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else if (viewWidth / viewHeight >= contentWidth / contentHeight) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        }
        fillScaleX = viewWidth / panelw;
        fillScaleY = viewHeight / panelh;
        marginX = (1 - fillScaleX) / 2;
        marginY = (1 - fillScaleY) / 2;
    }

    /**
     * With view 1000x2000 and content 500x500 the panel is 1000x1000, so fitScaleX = 1 and
     * fitScaleY = 0.5, and the content size becomes 1000x1000. Each branch picks the scaling that
     * keeps the content inside the view.
     */
    private void scaleToFitInside() {
        float panelw, panelh;
        if (viewHeight >= viewWidth && viewHeight / viewWidth >= contentHeight / contentWidth) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else if (viewHeight >= viewWidth) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else if (viewWidth / viewHeight >= contentWidth / contentHeight) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        }
        fitScaleX = panelw / viewWidth;
        fitScaleY = panelh / viewHeight;
        contentWidth = panelw;
        contentHeight = panelh;
    }

    /**
     * Same branches as computeCenterCropMargins but writes fit scales: view 1000x2000 with content
     * 500x500 gives a 2000x2000 panel, fitScaleX = 2 and fitScaleY = 1.
     */
    private void scaleToFitOutside() {
        float panelw, panelh;
        if (viewHeight >= viewWidth && viewHeight / viewWidth >= contentHeight / contentWidth) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else if (viewHeight >= viewWidth) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else if (viewWidth / viewHeight >= contentWidth / contentHeight) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        }
        fitScaleX = panelw / viewWidth;
        fitScaleY = panelh / viewHeight;
        contentWidth = panelw;
        contentHeight = panelh;
    }

    // content scaled to fit inside the view; the remainder is expressed as texture margins
    private void computeCropMargins() {
        float panelw, panelh;
        if (viewHeight >= viewWidth && viewHeight / viewWidth >= contentHeight / contentWidth) {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        } else if (viewHeight >= viewWidth) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else if (viewWidth / viewHeight >= contentWidth / contentHeight) {
            panelw = contentWidth * viewHeight / contentHeight;
            panelh = viewHeight;
        } else {
            panelw = viewWidth;
            panelh = contentHeight * viewWidth / contentWidth;
        }
        fillScaleX = viewWidth / panelw;
        fillScaleY = viewHeight / panelh;
        marginX = (1 - fillScaleX) / 2;
        marginY = (1 - fillScaleY) / 2;
    }

    /**
     * Pixel center maps to clip units by 2*c/size, so centerX 250 in a 1000-wide view moves by
     * 0.5. y is negated because placement y grows downward. Rotation is converted from radians to
     * degrees about -z, and the composite is T·R·S.
     */
    protected void applyTransform() {
        Matrix.setIdentityM(transformMatrix, 0);

        if (translateEnabled)
            Matrix.translateM(transformMatrix, 0, 2 * centerX / viewWidth, -2 * centerY / viewHeight, 0.0f);
        if (rotateEnabled) {
            Matrix.setRotateM(rotationMatrix, 0, (float) (180.0f * rotation / Math.PI), 0, 0, -1.0f);
            tempMatrix = transformMatrix.clone();
            Matrix.multiplyMM(transformMatrix, 0, tempMatrix, 0, rotationMatrix, 0);
        }
        if (scaleEnabled)
            Matrix.scaleM(transformMatrix, 0, userScaleX * fitScaleX, userScaleY * fitScaleY, 1);
    }


    public abstract void draw();

    /**
     * Non-positive sizes are ignored, leaving layout and placement unchanged.
     */
    public void setViewSize(int width, int height) {
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
            updateLayout();
            updateTransform();
        }
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    /**
     * Inclusive test in the same centered coordinates as the stored bounds.
     */
    public boolean containsPoint(float x, float y) {
        return (x >= left && x <= right && y >= bottom && y <= top);
    }

    /**
     * Edges within 20px of a view edge snap onto it. With viewWidth 1000, content 400 and scale 1,
     * center -290 puts the left edge at -490, which is 10px off, so the center becomes -300.
     * Placements leaving less than 80px of content in view on an axis are rejected and nothing
     * changes. actionMode 1 stores the center, 2 stores the scale and, with snapping, the
     * rotation, and any other value stores both center and scale. Returns whether the placement
     * was accepted.
     */
    protected boolean placeAt(float newCenterX, float newCenterY, float newScaleX, float newScaleY, float newRotation, int actionMode) {
        // snap to the view edges
        if (snapEnabled) {
            // get edges
            float right = newCenterX + contentWidth * newScaleX / 2;
            float top = newCenterY - contentHeight * newScaleY / 2;
            float bottom = newCenterY + contentHeight * newScaleY / 2;

            // horizontal edges
            if (Math.abs(newCenterX - contentWidth * newScaleX / 2 + viewWidth / 2) < 20) {
                newCenterX = -viewWidth / 2f + contentWidth * newScaleX / 2;
            } else if (Math.abs(right - viewWidth / 2) < 20) {
                newCenterX = +viewWidth / 2f - contentWidth * newScaleX / 2;
            }
            // vertical edges
            if (Math.abs(top + viewHeight / 2) < 20) {
                newCenterY = -viewHeight / 2f + contentHeight * newScaleY / 2;
            } else if (Math.abs(bottom - viewHeight / 2) < 20) {
                newCenterY = viewHeight / 2f - contentHeight * newScaleY / 2;
            }
            // snap scale to the view size and rotation to right angles
            if (actionMode == 2) {
                // In scale mode, a size within 30px of the view width or height sets both scales
                // uniformly to match it.
                if (Math.abs(contentWidth * newScaleX - viewWidth) < 30) {
                    newScaleX = newScaleY = viewWidth / contentWidth;
                } else if (Math.abs(contentHeight * newScaleY - viewHeight) < 30) {
                    newScaleX = newScaleY = viewHeight / contentHeight;
                }
                // Because % keeps the dividend's sign, only angles just past a right angle, away
                // from zero, are caught: 1.6 leaves 0.029 and becomes π/2, while 1.55 leaves 1.55
                // and is kept.
                if (Math.abs(newRotation % (Math.PI / 2)) <= 0.08) {
                    newRotation = (float) (((int) (newRotation / (Math.PI / 2)) * Math.PI) / 2);
                }
            }
        }

        float extentX = (contentWidth / 2) * newScaleX;
        float extentY = (contentHeight / 2) * newScaleY;

        float newTop = newCenterY - extentY;
        float newBottom = newCenterY + extentY;

        boolean ok = true;

        // Bounds check, 80px for X and Y
        if (newCenterX - extentX > viewWidth / 2 - 80 || newCenterX + extentX < 80 - viewWidth / 2)
            ok = false;
        if (newTop > viewHeight / 2 - 80 || newBottom < 80 - viewHeight / 2)
            ok = false;

        if (ok) {
            if (actionMode == 1) {
                centerX = newCenterX;
                centerY = newCenterY;
            } else if (actionMode == 2) {
                userScaleX = newScaleX;
                userScaleY = newScaleY;
                // Rotation is written here only, in mode 2 with snapping on and the bounds kept.
                // Other paths use setRotation or the reset in updateTransform.
                if (snapEnabled) rotation = newRotation;
            } else {
                centerX = newCenterX;
                centerY = newCenterY;
                userScaleX = newScaleX;
                userScaleY = newScaleY;

            }
            // the bounds follow the placement just made
            left = centerX - extentX;
            bottom = centerY - extentY;
            right = centerX + extentX;
            top = centerY + extentY;

            return true;
        }
        return false;
    }

    /**
     * Bit 2 of actionMode chooses separate x and y scales over the single uniform scale.
     * actionMask is passed on as placeAt's action mode.
     */
    public boolean handleTouch(Transform e, int actionMode, int actionMask) {
        float x = e.getX();
        float y = e.getY();
        boolean ok;
        // position, rotation, and scale
        if ((actionMode & 2) != 0) {
            ok = placeAt(x, y, e.getScaleX(), e.getScaleY(), e.getAngle(), actionMask);
        } else {
            ok = placeAt(x, y, e.getScale(), e.getScale(), e.getAngle(), actionMask);
        }
        return ok;
    }

    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void onSizeChanged(int width, int height) {
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setContentHeight(float contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setUserScaleX(float userScaleX) {
        this.userScaleX = userScaleX;
    }

    public void setUserScaleY(float userScaleY) {
        this.userScaleY = userScaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void releaseTextures() {
    }

    public void setFitScaleX(float fitScaleX) {
        this.fitScaleX = fitScaleX;
    }

    public void setFitScaleY(float fitScaleY) {
        this.fitScaleY = fitScaleY;
    }

    protected void updateLayout() {
        // Zero sizes would divide by zero in the fit code, so the fit scale falls back to 1.
        if (contentWidth == 0 || contentHeight == 0 || viewHeight == 0 || viewWidth == 0) {
            fitScaleY = fitScaleX = 1f;
            return;
        }
        // fitMode 1 covers the view, 0 fits inside it, and any other value stretches.
        switch (fitMode) {
            case 1:
                if (cropToFill)
                    computeCenterCropMargins();
                else
                    scaleToFitOutside();
                break;
            case 0:
                if (cropToFill)
                    computeCropMargins();
                else
                    scaleToFitInside();
                break;
            default:
                layoutStretch();
                break;
        }
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * The quad spans the whole view, so content 500 in a view 1000 gives scale 0.5, drawing the
     * content at its pixel size.
     */
    protected void layoutStretch() {
        fitScaleX = contentWidth / viewWidth;
        fitScaleY = contentHeight / viewHeight;
    }

    /**
     * Forces the next placement back to the reset state.
     */
    public void invalidate() {
        dirty = true;
        updateTransform();
    }

    /**
     * Mode 0 writes both center and scale. If that placement fails the bounds check nothing is
     * stored, though a dirty reset has already zeroed the rotation.
     */
    protected void updateTransform() {
        float angle, centerX, centerY, scaleX, scaleY;
        if (dirty) {
            dirty = false;
            rotation = 0;
            angle = 0;
            centerX = 0;
            centerY = 0;
            scaleX = 1f;
            scaleY = 1f;
        } else {
            angle = rotation;
            centerX = this.centerX;
            centerY = this.centerY;
            scaleX = userScaleX;
            scaleY = userScaleY;
        }
        placeAt(centerX, centerY, scaleX, scaleY, angle, 0);
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public String getImageSource() {
        return imageSource;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getUserScaleX() {
        return userScaleX;
    }

    public float getUserScaleY() {
        return userScaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getFitScaleX() {
        return fitScaleX;
    }

    public float getFitScaleY() {
        return fitScaleY;
    }

}
