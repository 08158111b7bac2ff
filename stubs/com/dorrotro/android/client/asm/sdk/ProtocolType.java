// Stand-in for the FIDO UAF client SDK's ProtocolType (com.dorrotro.android.client.asm.sdk), which no registry
// serves and the tree lacks: the protocol a matcher is made for.
package com.dorrotro.android.client.asm.sdk;

public enum ProtocolType {
    UAF
}
