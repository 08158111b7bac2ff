/*
 * Collects one-line static wrappers over RenderNode and WebSettings calls, both from API level 29,
 * so callers can reach them behind their own version checks. Apart from the factory method, each
 * forwards to a single platform setter on the object passed in, and none keeps state.
 */
package app.callbacks;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.webkit.WebSettings;

public abstract class RenderNodeUtils {
    public static void disableCompositingLayer(RenderNode renderNode) {
        // false with a null Paint stops forcing the node onto its own offscreen layer.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static RenderNode createComposeRenderNode() {
        // The name only labels the node in debugging output.
        return new RenderNode("Compose");
    }

    public static void setRotationY(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static void offsetHorizontally(RenderNode renderNode, int offset) {
        // Shifts the node's left and right bounds by offset pixels; the boolean telling whether
        // the bounds changed is dropped.
        renderNode.offsetLeftAndRight(offset);
    }

    public static void applyOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void setClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    public static void enableForceDark(WebSettings settings) {
        // setForceDark is deprecated from API level 33, where apps targeting that level see no
        // effect from it.
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
    }

    public static boolean enableOverlapRenderingFlag(RenderNode node) {
        // Unlike enableOverlappingRendering, returns whether the property actually changed,
        // letting callers detect a redundant set.
        return node.setHasOverlappingRendering(true);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        // true with a null Paint forces the node onto its own offscreen layer composited with
        // default paint settings.
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void disableForceDark(WebSettings view) {
        view.setForceDark(WebSettings.FORCE_DARK_OFF);
    }

    public static void enableOverlappingRendering(RenderNode mRenderNode) {
        mRenderNode.setHasOverlappingRendering(true);
    }

    /**
     * The value is the vertical scale factor; 1 leaves the node unscaled.
     */
    public static void setScaleY(RenderNode renderNode, float pivotY) {
        renderNode.setScaleY(pivotY);
    }
}
