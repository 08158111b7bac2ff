// Stand-in for the FIDO UAF client SDK's FidoOut (com.dorrotro.android.client.appsdk), which no registry serves and
// the tree lacks: a UAF operation's status and response message.
package com.dorrotro.android.client.appsdk;

public class FidoOut {
    public ResultType fidoStatus;
    public String fidoResponse;
}
