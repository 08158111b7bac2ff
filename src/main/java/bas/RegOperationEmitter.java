/*
 * Creates the client's DorroTro if it is missing, then on each subscription runs initSdk and emits
 * the REG operation message from initOperation. An ASDKException from either call is logged and
 * passed to onError; other exception types are not caught here.
 */
package bas;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Initialises DorroTro and emits a registration operation message.
 * Failures are logged and signalled to the subscriber as an error.
 */
public final class RegOperationEmitter implements ObservableOnSubscribe<String> {

    public final BasClient session;

    public RegOperationEmitter(BasClient session) {
        this.session = session;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        if (this.session.dorroTro == null) {
            this.session.dorroTro = new DorroTro(this.session.activity);
        }
        // Unlike the auth init builder, initSdk runs on every subscription, not only after
        // creation.
        try {
            this.session.dorroTro.initSdk();
            String operation = this.session.dorroTro.initOperation(AppSDK2.Operation.REG);
            emitter.onNext(operation);
        } catch (ASDKException e) {
            AsdkLog.e(e);
            emitter.onError(e);
        }
    }
}
