/*
 * Shows a drawing on the annotation overlay of the given accessibility instance when run. Kind 0
 * does nothing while annotationOverlay is null; other kinds call showDrawing on it directly.
 */
package io.quarara;

public final class OverlayDrawRunnable implements Runnable {
    public final FullDeviceOverlayAccessibility accessibility;
    public final Drawing drawing;
    public final int kind;

    public OverlayDrawRunnable(FullDeviceOverlayAccessibility fullDeviceOverlayAccessibility, Drawing drawing, int i) {
        kind = i;
        accessibility = fullDeviceOverlayAccessibility;
        this.drawing = drawing;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Read into a local once so the null check and the call see the same overlay.
                BaseAnnotationOverlay fullDeviceOverlay = accessibility.annotationOverlay;
                if (fullDeviceOverlay != null) {
                    fullDeviceOverlay.showDrawing(drawing);
                    break;
                }
                break;
            default:
                accessibility.annotationOverlay.showDrawing(drawing);
                break;
        }
    }
}
