// Stand-in for the communication SDK's participant identifier (com.azure.android.communication.common), which no
// registry serves.
package com.azure.android.communication.common;

public abstract class CommunicationIdentifier {
}
