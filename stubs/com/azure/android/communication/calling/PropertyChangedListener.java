// Stand-in for the calling SDK's property change listener (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public interface PropertyChangedListener {
    void onPropertyChanged(PropertyChangedEvent event);
}
