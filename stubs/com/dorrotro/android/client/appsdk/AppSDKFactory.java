// Stand-in for the FIDO UAF client SDK's AppSDKFactory (com.dorrotro.android.client.appsdk), which no registry
// serves and the tree lacks: makes a client that only remembers that it was initialised.
package com.dorrotro.android.client.appsdk;

public final class AppSDKFactory {
    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(ProtocolType protocolType) {
        return new IAppSDK() {
            private boolean initialized;

            @Override
            public ResultType init(android.content.Context context) {
                if (initialized) {
                    return ResultType.ALREADY_INITIALIZED;
                }
                initialized = true;
                return ResultType.SUCCESS;
            }
        };
    }
}
