// Stand-in for the calling SDK's camera description (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class VideoDeviceInfo {
    private final String id;
    private final String name;

    public VideoDeviceInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
