// Stand-in for the FIDO UAF client SDK's ProtocolType (com.dorrotro.android.client.appsdk), which no registry
// serves and the tree lacks: only the value the app uses.
package com.dorrotro.android.client.appsdk;

public enum ProtocolType {
    UAF
}
