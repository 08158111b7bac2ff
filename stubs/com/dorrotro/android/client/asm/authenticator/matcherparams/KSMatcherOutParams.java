// Stand-in for the FIDO UAF client SDK's KSMatcherOutParams (com.dorrotro.android.client.asm.authenticator
// .matcherparams), which no registry serves and the tree lacks: a matcher's result with the signature it unlocked.
package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.content.Context;

import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;

public class KSMatcherOutParams extends IMatcher.MatcherOutParams {
    public Signature authSignature;

    public static class KSMatcherOutParamsBuilder {
        private final KSMatcherOutParams out = new KSMatcherOutParams();

        public KSMatcherOutParamsBuilder setAuthSignature(Signature authSignature) {
            out.authSignature = authSignature;
            return this;
        }

        public KSMatcherOutParamsBuilder setMatchResult(IMatcher.RESULT matchResult) {
            out.matchResult = matchResult;
            return this;
        }

        public KSMatcherOutParams createKSMatcherOutParams(Context context) {
            return out;
        }
    }
}
