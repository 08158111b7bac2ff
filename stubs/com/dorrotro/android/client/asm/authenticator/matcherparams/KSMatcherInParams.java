// Stand-in for the FIDO UAF client SDK's KSMatcherInParams (com.dorrotro.android.client.asm.authenticator
// .matcherparams), which no registry serves and the tree lacks: a matcher's input with the key store signature to use.
package com.dorrotro.android.client.asm.authenticator.matcherparams;

import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;

public class KSMatcherInParams extends IMatcher.MatcherInParams {
    public final Signature signatureObject;

    public KSMatcherInParams(Signature signatureObject) {
        this.signatureObject = signatureObject;
    }

    public Signature getSignatureObject() {
        return signatureObject;
    }
}
