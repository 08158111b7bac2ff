package bas;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Hands the server's UAF message from the init response to the DorroTro client and emits the
 * client's answer, which the finish request carries.
 */
public final class RedirectUrlProvider implements Function<String, ObservableSource<String>> {

    public final BasClient session;
    public final SessionAction.Builder builder;
    public final String flow;

    public RedirectUrlProvider(BasClient session, SessionAction.Builder builder, String flow) {
        this.session = session;
        this.builder = builder;
        this.flow = flow;
    }

    @Override
    public ObservableSource<String> apply(String initResponse) throws Exception {
        String serverMessage = BasClient.parseUafResponse(initResponse);
        String clientMessage = this.session.dorroTro.sendToClient(DorroTro.CommandMode.WITH_RESPONSE, serverMessage);
        BasClient.logDorroTroMessage("client " + this.flow, clientMessage);
        return Observable.just(clientMessage);
    }
}
