package com.valsaro.tuesdays.components.games.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {

    /**
     * Divides a bitmap to vertical parts of equal height. Pixels left over by
     * rounding are not included in any part.
     *
     * @param bitmap           bitmap to be sliced
     * @param numberOfElements vertical parts count
     * @return vertical list of bitmaps corresponding to each slice
     */
    public static List<Bitmap> sliceVertically(Bitmap bitmap, int numberOfElements) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // A single part returns the source bitmap itself, not a copy; recycling that part recycles
        // the original.
        if (numberOfElements == 1) {
            bitmaps.add(bitmap);
        } else {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float eachElementHeight = height / numberOfElements;
            for (int i = 0; i < numberOfElements; i++) {
                // Tops are truncated from float. Example: height 100 and 3 parts give tops 0, 33,
                // 66, each 33 high, so row 99 is dropped. With 0 or fewer parts the loop never
                // runs and the list is empty.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, (int) (i * height / numberOfElements), (int) width, (int) eachElementHeight);
                bitmaps.add(newBitmap);
            }
        }
        return bitmaps;
    }

    /**
     * Divides a bitmap to a grid of slices of equal size. Pixels left over by
     * rounding are not included in any slice.
     *
     * @param bitmap  bitmap to be sliced
     * @param rows    grid rows count
     * @param columns grid columns count
     * @return list of bitmaps corresponding to each slice, row by row
     */
    public static List<Bitmap> sliceGrid(Bitmap bitmap, int rows, int columns) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // A 1x1 grid likewise returns the source bitmap itself.
        if (rows == 1 && columns == 1) {
            bitmaps.add(bitmap);
        } else {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float eachElementHeight = height / rows;
            float eachElementWidth = width / columns;
            for (int i = 0; i < rows; i++) {
                float rowHeight = i * height / rows;
                for (int j = 0; j < columns; j++) {
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap,
                            (int) (j * width / columns), (int) rowHeight, (int) eachElementWidth, (int) eachElementHeight);
                    bitmaps.add(newBitmap);
                }
            }
        }
        return bitmaps;
    }

    /**
     * Scale a bitmap by certain width or height providing and proportion-relative and
     * valid scale for the other dimension.
     *
     * @param bitmap       target bitmap
     * @param width        requested width
     * @param height       requested height
     * @param scaleByWidth scale proportionally by the requested width rather than height
     * @return proportionally scaled bitmap
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, float width, float height,
                                         boolean scaleByWidth) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float sx;
        float sy;
        if (scaleByWidth) {
            // Here sy always works out equal to sx, so the aspect ratio holds and the height
            // argument is ignored. Example: 200x100 scaled to width 50 gives sx = sy = 0.25, a
            // 50x25 result.
            sx = width / w; // find the ratio between the next width and the old one
            float newW = w * sx; // find the new width according to the ratio
            float newH = h * newW / w; // keep the aspect ratio according to the new calculated width
            sy = newH / h; // find the new ratio for height
        } else {
            sy = height / h; // find the ratio between the next height and the old one
            float newH = h * sy; // find the new height according to the ratio
            float newW = w * newH / h; // keep the aspect ratio according to the new calculated height
            sx = newW / w; // find the new ratio for width
        }
        Matrix resizeMatrix = new Matrix();
        resizeMatrix.postScale(sx, sy);
        // The source rectangle is the whole bitmap and the matrix does the scaling; filter false
        // means no bilinear smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) bitmap.getWidth(), (int) bitmap.getHeight(), resizeMatrix, false);
    }

    public static Bitmap changeColorNonTransparent(Bitmap scaledBitmap, int color){
        // Create a mutable bitmap
        final Bitmap b = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // New Canvas to draw bitmap correctly
        final Canvas canvas = new Canvas(b);

        // Paint for drawing
        final Paint paint = new Paint();

        // Filter instance
        final LightingColorFilter lightingColorFilter = new LightingColorFilter(0, color);

        // Set the filter
        paint.setColorFilter(lightingColorFilter);

        // Make the mask (just redraw the bitmap overriding the paint)
        canvas.drawBitmap(b, 0, 0, paint);
        return b;
    }
}
