// Stand-in for the FIDO UAF client SDK's IAppSDK (com.dorrotro.android.client.appsdk), which no registry serves
// and the tree lacks: the client that AppSDKFactory makes and AppSDK2 wraps.
package com.dorrotro.android.client.appsdk;

import android.content.Context;

public interface IAppSDK {
    ResultType init(Context context);
}
