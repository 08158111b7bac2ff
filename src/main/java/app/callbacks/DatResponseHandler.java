/*
 * Serves as an RxJava Function and Consumer whose behaviour in accept is picked by the kind given
 * at construction. apply turns a DatResponse into an Observable that emits it on success or fails
 * with its ASDKException, so a stream can branch on the result. accept then handles an outcome:
 * kinds 0 and 3 log whether a token came back, 1 and 4 log an error through
 * ExceptionMessageFormatter, and 2 or any other value stores a configuration string and loads it
 * into the runtime variables.
 */
package app.callbacks;

import com.valsaro.commonssdk.ASDKConfiguration;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.prefs.ConfigurationPref;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import login.ExceptionMessageFormatter;

public final class DatResponseHandler implements Function, Consumer {
    public final int kind;

    public DatResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 3 and 4 sit after default in the source, but a switch matches labels by value, so
        // kinds 3 and 4 still reach them; only values outside 0 to 4 fall into the configuration
        // branch.
        switch (this.kind) {
            case 0:
                DatResponse accessTokenResponse = (DatResponse) obj;
                StringBuilder accessTokenMessage = new StringBuilder("Access Token: Access Token -> get dat: ");
                // The token itself is a secret and is never written to the log
                accessTokenMessage.append(accessTokenResponse.getDatToken() != null ? "[redacted]" : "null");
                AsdkLog.v(accessTokenMessage.toString());
                return;
            case 1:
                Throwable accessTokenError = (Throwable) obj;
                AsdkLog.v(ExceptionMessageFormatter.appendMessage(accessTokenError,
                        new StringBuilder("Access Token: Access Token -> get dat error: ")));
                return;
            case 2:
            default:
                String configuration = (String) obj;
                // A null or empty configuration is ignored: nothing is written and the runtime
                // variables keep their current values.
                if (configuration != null && !configuration.isEmpty()) {
                    ASDKEnvPrefs configurationPref = ConfigurationPref.getInstance();
                    String clientId = RunTimeVariables.getInstance().getClientId();
                    // The key is the environment and client id, each lower-cased and joined by an
                    // underscore, e.g. environment "QA" and client id "Web01" give "qa_web01";
                    // both must be non-null or toLowerCase throws.
                    String key = RunTimeVariables.getInstance().getEnvironment().toLowerCase() + "_"
                            + clientId.toLowerCase();
                    AsdkLog.d(StringConcat.concat("Writing Configuration in Prefs key = ", key, " value = ", configuration));
                    configurationPref.writeString(key, configuration);
                    ASDKConfiguration.INSTANCE.updateRunTimeVariables(configuration);
                    return;
                }
                return;
            case 3:
                DatResponse authCodeResponse = (DatResponse) obj;
                StringBuilder authCodeMessage = new StringBuilder("AuthCode: authCode -> get dat: ");
                authCodeMessage.append(authCodeResponse.getDatToken() != null ? "[redacted]" : "null");
                AsdkLog.v(authCodeMessage.toString());
                return;
            case 4:
                Throwable authCodeError = (Throwable) obj;
                AsdkLog.v(ExceptionMessageFormatter.appendMessage(authCodeError,
                        new StringBuilder("AuthCode: authCode -> get dat error: ")));
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // apply does not read kind, and obj must be a DatResponse or the cast throws.
        DatResponse datResponse = (DatResponse) obj;
        if (datResponse.isSuccess()) {
            return Observable.just(datResponse);
        }
        return Observable.error(datResponse.getASDKException());
    }
}
