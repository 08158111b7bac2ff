// Stand-in for the calling SDK's entry point (com.azure.android.communication.calling), which no registry serves: it makes call
// agents and the device manager of the calling stand-in; no native library is loaded.
package com.azure.android.communication.calling;

import android.content.Context;
import com.azure.android.communication.common.CommunicationTokenCredential;
import java.util.concurrent.CompletableFuture;

public class CallClient {
    private final DeviceManager deviceManager = new DeviceManager();

    public CompletableFuture<CallAgent> createCallAgent(
            Context context, CommunicationTokenCredential credential, CallAgentOptions options) {
        CompletableFuture<CallAgent> result = new CompletableFuture<>();
        try {
            if (credential == null || credential.getToken().get().getToken() == null) {
                throw new IllegalArgumentException("A credential with a token is needed");
            }
            result.complete(new CallAgent(options));
        } catch (Exception e) {
            result.completeExceptionally(e);
        }
        return result;
    }

    public CompletableFuture<DeviceManager> getDeviceManager(Context context) {
        return CompletableFuture.completedFuture(deviceManager);
    }
}
