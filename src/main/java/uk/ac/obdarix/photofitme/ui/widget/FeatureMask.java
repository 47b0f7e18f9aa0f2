/*
 * Builds and holds, for one feature type, a scaled outline placed around the centre of a given
 * rectangle, plus a rounded button in a top corner for spectacles and facial hair. generatePath
 * must run before getPath, getBounds, contains or getBitmapMatrix, because those methods read the
 * path it stores. contains tests touches against the button outline when one exists, and otherwise
 * against the mask. getBitmapMatrix uses the per-type factors to turn a feature's width, height
 * and vertical-offset percentages into a translate-then-scale matrix that draws its bitmap inside
 * the mask bounds.
 */
package uk.ac.obdarix.photofitme.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import uk.ac.obdarix.photofitme.data.Feature;
import uk.ac.obdarix.photofitme.data.Feature.Type;

/**
 * Fixed size "mask" for feature shapes
 */
public class FeatureMask {
    /**
     * Mask outline in view coordinates, replaced on each generatePath call and null until the
     * first one.
     */
    private Path path;
    /**
     * Built only for SPECS and FACIALHAIR; once set, contains tests this outline instead of the
     * mask.
     */
    private Path buttonPath;
    private Type type;

    public FeatureMask(Type type) {
        this.type = type;
    }

    /**
     * Each shape is drawn at the origin in units multiplied by scale, then moved relative to the
     * bounds centre. For SPECS with scale 2 and centre (240,300), the 320 by 170 rectangle is
     * translated to (80,128), so its bottom edge sits 2 pixels above the centre. Eyes sit above
     * the centre, the nose starts at it, the mouth starts 63 units plus 2 pixels below it, and the
     * chin starts 20 units below it.
     */
    public void generatePath(float scale, Rect bounds) {
        Path retval = null;
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();

        switch (type) {
            case SPECS:
                float specsWidth = 160 * scale;
                float specsHeight = 85 * scale;

                retval = new Path();
                retval.addRect(0, 0, specsWidth, specsHeight, Direction.CW);
                Matrix translateSpecs = new Matrix();
                translateSpecs.setTranslate(centerX - specsWidth / 2, centerY - specsHeight - 2);
                retval.transform(translateSpecs);
                path = retval;
                createButtonPath(scale, bounds, true);
                break;
            case EYES:
                float eyesWidth = 160 * scale;
                float eyesHeight = 85 * scale;
                float eyesX = 25 * scale;
                float eyesY = 35 * scale;

                retval = new Path();
                // Six-sided shape whose top corners are cut inward by 25 units across and 35 units
                // down.
                retval.moveTo(0, eyesY);
                retval.lineTo(eyesX, 0);
                retval.lineTo(eyesWidth - eyesX, 0);
                retval.lineTo(eyesWidth, eyesY);
                retval.lineTo(eyesWidth, eyesHeight);
                retval.lineTo(0, eyesHeight);
                retval.close();
                Matrix translateEyes = new Matrix();
                translateEyes.setTranslate(centerX - eyesWidth / 2, centerY - eyesHeight - 2);
                retval.transform(translateEyes);
                path = retval;
                break;
            case NOSE:
                float noseWidth = 160 * scale;
                float noseHeight = 63 * scale;
                float noseXOffset = 25 * scale;

                retval = new Path();
                // Trapezoid that narrows downward, with each bottom corner pulled in by the x
                // offset; the mouth uses the same outline with smaller numbers.
                retval.moveTo(0, 0);
                retval.lineTo(noseWidth, 0);
                retval.lineTo(noseWidth - noseXOffset, noseHeight);
                retval.lineTo(noseXOffset, noseHeight);
                retval.close();
                Matrix translateNose = new Matrix();
                translateNose.setTranslate(centerX - noseWidth / 2, centerY);
                retval.transform(translateNose);
                path = retval;
                break;
            case MOUTH:
                float mouthWidth = 110 * scale;
                float mouthHeight = 47 * scale;
                float mouthXOffset = 18 * scale;
                float y = centerY + 63 * scale;

                retval = new Path();
                retval.moveTo(0, 0);
                retval.lineTo(mouthWidth, 0);
                retval.lineTo(mouthWidth - mouthXOffset, mouthHeight);
                retval.lineTo(mouthXOffset, mouthHeight);
                retval.close();
                Matrix translateMouth = new Matrix();
                translateMouth.setTranslate(centerX - mouthWidth / 2,
                        y + 2);
                retval.transform(translateMouth);
                path = retval;
                break;
            case FACIALHAIR:
                // Facial hair gets a button and then shares the chin mask
                createButtonPath(scale, bounds, false);
            case CHIN:
                float chinWidth = 200 * scale;
                float chinHeight = 210 * scale;
                retval = new Path();
                retval.addRect(0, 0, chinWidth, chinHeight, Direction.CW);
                Matrix translateChin = new Matrix();
                translateChin.setTranslate(centerX - chinWidth / 2, centerY + 20 * scale);
                retval.transform(translateChin);
                path = retval;
                break;
            case HAIR:
                // Hair covers the full size of the bounds but is anchored at (0,0), not at the
                // left and top of the bounds.
                float hairWidth = bounds.width();
                float hairHeight = bounds.height();
                retval = new Path();
                retval.addRect(0, 0, hairWidth, hairHeight, Direction.CW);
                path = retval;
        }


    }

    /**
     * With scale 1 and bounds 480 wide, the 110 by 46 button sits at x 362 when right-aligned or
     * at x 8 otherwise, and always 8 units from the top.
     */
    private void createButtonPath(float scale, Rect bounds, boolean alignRight) {
        float buttonWidth = 110 * scale;
        float buttonHeight = 46 * scale;
        float margin = 8 * scale;
        float roundRect = 6 * scale;

        buttonPath = new Path();
        buttonPath.addRoundRect(new RectF(0, 0, buttonWidth, buttonHeight), roundRect, roundRect, Direction.CW);
        Matrix translateButton = new Matrix();
        translateButton.setTranslate(alignRight ? bounds.width() - buttonWidth - margin : margin, margin);
        buttonPath.transform(translateButton);
    }

    /**
     * Tests the rectangle that encloses the outline, so points in the cut-off corners of the
     * trapezoid and eye shapes still count as inside.
     */
    public boolean contains(float x, float y) {
        Path path = buttonPath == null ? this.path : buttonPath;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        return bounds.contains(x, y);
    }

    public boolean contains(MotionEvent event) {
        return contains(event.getX(), event.getY());
    }

    public Path getPath() {
        return path;
    }

    public Type getType() {
        return type;
    }

    /**
     * Rounds the outline's float bounding box to whole pixels; getBitmapMatrix places the bitmap
     * around the centre of this box.
     */
    public Rect getBounds() {
        Rect bounds = new Rect();
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        rect.round(bounds);

        return bounds;
    }

    /**
     * Fraction of the bitmap height that a 100 percent vertical offset moves the image; 0.5
     * applies only to a type with no case here.
     */
    public float maxVerticalOffsetFactor() {
        float retval = 0.5f;
        switch (type) {
            case SPECS:
            case EYES:
                retval = 1f / 6;
                break;
            case NOSE:
                retval = 1f / 7;
                break;
            case MOUTH:
                retval = 0.2f;
                break;
            case CHIN:
            case FACIALHAIR:
                retval = 1f / 12;
                break;
            case HAIR:
                retval = 1f / 14;
                break;
        }
        return retval;
    }

    /**
     * Share of the width percentage added to the base scale: 60 percent on a nose adds 20 to 100,
     * which gives 1.2 times.
     */
    public float scaleFactorX() {
        float retval = 0.5f;
        switch (type) {
            case SPECS:
            case EYES:
            case NOSE:
            case MOUTH:
                retval = 1f / 3;
                break;
            case CHIN:
            case FACIALHAIR:
            case HAIR:
                retval = 0.25f;
                break;
        }

        return retval;
    }

    public float scaleFactorY() {
        float retval = 0.25f;
        switch (type) {
            case HAIR:
                retval = 0.2f;
                break;
        }

        return retval;
    }

    /**
     * Base percentage scale before any adjustment; hair starts 10 percent larger.
     */
    public float initialScaleY() {
        return (type == Type.HAIR) ? 110f : 100f;
    }

    public float initialScaleX() {
        return (type == Type.HAIR) ? 110f : 100f;
    }

    /**
     * Centres the bitmap on the mask, nudges it per type, applies the feature's vertical offset, then
     * scales about the mask centre.
     */
    public Matrix getBitmapMatrix(float scale, Feature feature, Bitmap bitmap) {
        Rect bounds = getBounds();
        Matrix matrix = new Matrix();

        // With percentage height 50 on a non-hair type, (100 + 50 * 0.25) / 100 = 1.125, which is
        // then multiplied by the display scale.
        float yFactor = (initialScaleY() + feature.getPercentageHeight() * scaleFactorY()) / 100f;
        float scaleY = yFactor * scale;
        float xFactor = (initialScaleX() + feature.getPercentageWidth() * scaleFactorX()) / 100f;
        float scaleX = xFactor * scale;

        // Integer division: a 100-pixel bitmap gives a 50-pixel half and a 16-pixel nudge for
        // eyes.
        float yCoord = bounds.centerY() - bitmap.getHeight() / 2;
        switch (type) {
            case SPECS:
            case EYES:
                yCoord += (bitmap.getHeight() / 6);
                break;
            case NOSE:
                yCoord -= (bitmap.getHeight() / 16);
                break;
            case MOUTH:
                yCoord += (bitmap.getHeight() / 12);
                break;
            case CHIN:
            case FACIALHAIR:
                yCoord -= (bitmap.getHeight() / 8);
                break;
            case HAIR:
                yCoord += (bitmap.getHeight() / 15);
        }
        matrix.setTranslate(bounds.centerX() - bitmap.getWidth() / 2, yCoord);

        // For a 200-pixel eyes bitmap at offset 50, 200 * (1/6) * 0.5 ≈ 16.7; this is multiplied
        // by scaleY and subtracted, so positive offsets lift the image. Both translations come
        // before the postScale about the mask centre, so that scale also applies to them.
        float yOffset = bitmap.getHeight() * maxVerticalOffsetFactor() * (feature.getOffsetVertical() / 100f);
        matrix.postTranslate(0, -scaleY * yOffset);
        matrix.postScale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
        return matrix;
    }

    public Path getButtonPath() {
        return buttonPath;
    }
}
