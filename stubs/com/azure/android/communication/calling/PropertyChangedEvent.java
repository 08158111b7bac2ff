// Stand-in for the calling SDK's property change event (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class PropertyChangedEvent {
}
