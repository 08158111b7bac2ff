// Stand-in for the calling SDK's camera stream (com.azure.android.communication.calling), which no registry serves: it records the
// chosen camera; no camera is opened.
package com.azure.android.communication.calling;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

public class LocalVideoStream {
    private VideoDeviceInfo source;

    public LocalVideoStream(VideoDeviceInfo source, Context context) {
        this.source = source;
    }

    public VideoDeviceInfo getSource() {
        return source;
    }

    public CompletableFuture<Void> switchSource(VideoDeviceInfo source) {
        this.source = source;
        return CompletableFuture.completedFuture(null);
    }
}
