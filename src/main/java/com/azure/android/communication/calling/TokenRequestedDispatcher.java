/*
 * Answers token requests by forwarding the stored credential, together with the
 * InternalTokenProvider that asked, to a static handler chosen by kind.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationTokenCredential;

public final class TokenRequestedDispatcher implements TokenRequestedListener {
    public final CommunicationTokenCredential credential;
    public final int kind;

    public TokenRequestedDispatcher(
        final CommunicationTokenCredential credential,
        final int kind) {
        this.kind = kind;
        this.credential = credential;
    }

    @Override
    public final void onTokenRequested(final InternalTokenProvider tokenProvider) {
        final int i = this.kind;
        final CommunicationTokenCredential communicationTokenCredential = this.credential;
        // Kinds 0 and 1 go to the two CallClient variants, and every other value, such as 2, goes
        // to the pre-call diagnostics handler.
        switch (i) {
            case 0:
                CallClient$5.fetchToken(communicationTokenCredential, tokenProvider);
                return;
            case 1:
                CallClient$6.fetchToken(communicationTokenCredential, tokenProvider);
                return;
            default:
                PreCallDiagnosticsCallClientFeature.handleTokenRequest(communicationTokenCredential, tokenProvider);
                return;
        }
    }
}
