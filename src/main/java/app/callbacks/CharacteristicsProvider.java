/*
 * Lets CameraX workaround code look up a camera characteristic through a
 * CameraCharacteristicsCompat instead of the raw platform object.
 */
package app.callbacks;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider;

public final class CharacteristicsProvider implements CameraCharacteristicsProvider {
    public final int kind;
    public final CameraCharacteristicsCompat compat;

    public CharacteristicsProvider(CameraCharacteristicsCompat cameraCharacteristicsCompat, int i) {
        this.kind = i;
        this.compat = cameraCharacteristicsCompat;
    }

    /**
     * Both kinds reach the same compat.a call with the key, so the result does not depend on kind.
     * The stored kind only selects between two branches that return the same value.
     */
    public final Object a(CameraCharacteristics.Key key) {
        int i = this.kind;
        CameraCharacteristicsCompat cameraCharacteristicsCompat = this.compat;
        switch (i) {
            case 0:
                return cameraCharacteristicsCompat.a(key);
            default:
                return cameraCharacteristicsCompat.a(key);
        }
    }
}
