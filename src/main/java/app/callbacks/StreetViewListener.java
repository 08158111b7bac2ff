/*
 * Single listener for four Street View panorama events that forwards each, along with the stored
 * properties node, to a static method of StreetViewPanoramaPropertiesNode, so one instance can be
 * registered for clicks, long clicks, camera changes and location changes.
 */
package app.callbacks;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode;

public final class StreetViewListener
        implements StreetViewPanorama.OnStreetViewPanoramaClickListener,
        StreetViewPanorama.OnStreetViewPanoramaLongClickListener,
        StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener,
        StreetViewPanorama.OnStreetViewPanoramaChangeListener {
    public final StreetViewPanoramaPropertiesNode node;

    public StreetViewListener(StreetViewPanoramaPropertiesNode streetViewPanoramaPropertiesNode) {
        this.node = streetViewPanoramaPropertiesNode;
    }

    /**
     * Camera changes are forwarded to b with the node.
     */
    @Override
    public final void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera) {
        StreetViewPanoramaPropertiesNode.b(this.node, streetViewPanoramaCamera);
    }

    /**
     * Location changes are forwarded to d.
     */
    @Override
    public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
        StreetViewPanoramaPropertiesNode.d(this.node, streetViewPanoramaLocation);
    }

    /**
     * Taps are forwarded to a with the tapped orientation.
     */
    @Override
    public final void onStreetViewPanoramaClick(StreetViewPanoramaOrientation streetViewPanoramaOrientation) {
        StreetViewPanoramaPropertiesNode.a(this.node, streetViewPanoramaOrientation);
    }

    /**
     * Long presses go to c, kept apart from plain taps.
     */
    @Override
    public final void onStreetViewPanoramaLongClick(StreetViewPanoramaOrientation streetViewPanoramaOrientation) {
        StreetViewPanoramaPropertiesNode.c(this.node, streetViewPanoramaOrientation);
    }
}
