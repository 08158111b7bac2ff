/*
 * Calls e() on the wrapped SafeCloseImageReaderProxy when run; action chooses a branch, but both
 * branches make that same call, so its value does not change behaviour.
 */
package app.callbacks;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ImageReaderCloseTask implements Runnable {
    public final int action;
    public final SafeCloseImageReaderProxy proxy;

    public ImageReaderCloseTask(SafeCloseImageReaderProxy proxy, int action) {
        this.action = action;
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.proxy.e();
                return;
            default:
                this.proxy.e();
                return;
        }
    }
}
