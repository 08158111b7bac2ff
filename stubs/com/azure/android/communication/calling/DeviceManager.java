// Stand-in for the calling SDK's device manager (com.azure.android.communication.calling), which no registry serves: it lists the
// device's cameras (a front and a back camera) and opens none of them.
package com.azure.android.communication.calling;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceManager {
    private final List<VideoDeviceInfo> cameras = Collections.unmodifiableList(Arrays.asList(
            new VideoDeviceInfo("front", "Front camera"), new VideoDeviceInfo("back", "Back camera")));

    public List<VideoDeviceInfo> getCameras() {
        return cameras;
    }
}
