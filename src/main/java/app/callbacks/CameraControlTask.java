/*
 * Runnable that runs one of two actions on a camera control implementation, chosen by the kind
 * passed at construction.
 */
package app.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraControlTask implements Runnable {
    public final int kind;
    public final Camera2CameraControlImpl impl;

    public CameraControlTask(Camera2CameraControlImpl camera2CameraControlImpl, int kind) {
        this.kind = kind;
        this.impl = camera2CameraControlImpl;
    }

    @Override
    public final void run() {
        // Kind 0 calls s(); any other kind reads the impl's own m.h value and passes it back into
        // the impl's i method.
        switch (this.kind) {
            case 0:
                this.impl.s();
                return;
            default:
                Camera2CameraControlImpl camera2CameraControlImpl = this.impl;
                camera2CameraControlImpl.i(camera2CameraControlImpl.m.h);
                return;
        }
    }
}
