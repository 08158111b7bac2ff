package io.quarara;

/**
 * Forwards every device update to the QuararaIO instance given at construction.
 */
public final class QuararaDeviceListener implements Device.Listener {
    public final QuararaIO quararaIO;

    public QuararaDeviceListener(QuararaIO quararaIO) {
        this.quararaIO = quararaIO;
    }

    @Override
    public final void onDeviceUpdated() {
        quararaIO.handleDeviceUpdate();
    }
}
