// Stand-in for the FIDO UAF client SDK's ResultType (com.dorrotro.android.client.appsdk), which no registry
// serves and the tree lacks: the results the app tells apart.
package com.dorrotro.android.client.appsdk;

public enum ResultType {
    SUCCESS,
    ALREADY_INITIALIZED,
    FAILURE
}
