/*
 * Lets the platform image decoder ask a Coil AnimatedTransformation what opacity its frames end up
 * with, without drawing anything on the given Canvas.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PostProcessor;

import coil.transform.AnimatedTransformation;
import coil.transform.PixelOpacity;

import kotlin.NoWhenBranchMatchedException;

/**
 * A {@link PostProcessor} that maps the pixel opacity of an {@link AnimatedTransformation}
 * to a {@link PixelFormat} value.
 */
public final class AnimatedTransformationPostProcessor implements PostProcessor {
    public final AnimatedTransformation transformation;

    public AnimatedTransformationPostProcessor(AnimatedTransformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public final int onPostProcess(Canvas canvas) {
        // Only the transformation's a() result decides the format; the canvas argument is not
        // used.
        switch (transformation.a()) {
            case UNCHANGED:
                // UNCHANGED yields 0, PixelFormat.UNKNOWN, which tells the decoder the opacity is
                // left as decoded.
                return 0;
            case TRANSLUCENT:
                return PixelFormat.TRANSLUCENT;
            case OPAQUE:
                return PixelFormat.OPAQUE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
