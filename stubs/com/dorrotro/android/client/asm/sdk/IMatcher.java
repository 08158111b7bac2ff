// Stand-in for the FIDO UAF client SDK's IMatcher (com.dorrotro.android.client.asm.sdk), which no registry serves and
// the tree lacks: the matcher interface that FpMatcher implements, with only the types and members it uses.
package com.dorrotro.android.client.asm.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IMatcher {
    enum RESULT {
        SUCCESS, ERRORAUTH, CANCEL, FALLBACK, TIMEOUT, USER_LOCKOUT, USER_NOT_ENROLLED, SYSTEM_CANCELED
    }

    enum EnrollState {
        ENROLLED, NOT_ENROLLED
    }

    class Extension {
        public String id;
        public byte[] data;
    }

    abstract class MatcherInParams {
        public String transText;
        public List<Extension> extensions;

        public String getTransText() {
            return transText;
        }

        public List<Extension> getExtensions() {
            return extensions;
        }

        public Context getStartContext(Intent intent, Context context) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return context;
        }
    }

    abstract class MatcherOutParams {
        public RESULT matchResult;

        public RESULT getMatchResult() {
            return matchResult;
        }
    }

    class MatcherSettingsInParams {
    }

    class MatcherSettingsOutParams {
        public final RESULT result;

        public MatcherSettingsOutParams(RESULT result) {
            this.result = result;
        }
    }

    class MatcherDefinedParamsClassList {
        public final Class<?>[] classes;

        public MatcherDefinedParamsClassList(Class<?>... classes) {
            this.classes = classes;
        }
    }

    MatcherDefinedParamsClassList getMatcherDefinedParamsClassList();

    boolean isUserIDValid(byte[] userID);

    EnrollState isUserEnrolled();

    MatcherOutParams register(MatcherInParams params);

    MatcherOutParams authenticate(MatcherInParams params);

    MatcherSettingsOutParams settings(MatcherSettingsInParams params);

    void cancel();
}
