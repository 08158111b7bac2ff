/*
 * Turns a DatResponse into a follow-up request to RasAgentImpl inside an RxJava chain: code 0
 * fetches an access token and any other code an auth code, both from the stored context and params
 * plus the token from getDatToken. A login-attempt analytics event is built before each request.
 */
package app.callbacks;

import android.content.Context;

import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.functions.Function;

import java.util.Map;

public final class SilentLoginFunction implements Function {
    public final int switching_field;

    public final Context context;

    public final Map params;

    public SilentLoginFunction(Context context, Map params, int switchingField) {
        this.switching_field = switchingField;

        this.context = context;
        this.params = params;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 0: {
                DatResponse response = (DatResponse) obj;
                // The event is built before the fetch, so it happens even when the fetch call
                // throws.
                TmoAnalytics.userLoginAttempt("Silent Login", "Access Token").build();
                return RasAgentImpl.getInstance().fetchAccessToken(this.context, this.params, null, null, response.getDatToken(), FlowTypes.ACCESS_TOKEN_FLOW);
            }
            default: {
                DatResponse response = (DatResponse) obj;
                TmoAnalytics.userLoginAttempt("Silent Login", "Auth Code").build();
                // The auth-code call takes no flow type, unlike the access-token branch.
                return RasAgentImpl.getInstance().fetchAuthCode(this.context, this.params, null, null, response.getDatToken());
            }
        }
    }
}
