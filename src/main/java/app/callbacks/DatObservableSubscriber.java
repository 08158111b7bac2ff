/*
 * Connects the SDK's DAT token sources and its stored configuration through RxJava, both acting on
 * the AsdkImpl passed at construction. As an ObservableOnSubscribe it picks a DAT response
 * observable by type and forwards only the first response to the subscriber's emitter. As a
 * Consumer it persists a received configuration string and then applies it to the runtime
 * variables.
 */
package app.callbacks;

import com.valsaro.asdk.AsdkImpl;
import com.valsaro.asdk.DatTokenEmitterConsumer;
import com.valsaro.asdk.DatTokenEmitterLegacyConsumer;
import com.valsaro.commonssdk.ASDKConfiguration;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.prefs.ConfigurationPref;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class DatObservableSubscriber implements ObservableOnSubscribe, Consumer {
    /**
     * Only subscribe reads this value. 0 selects the legacy emitter over datSdkAgent, 1 selects
     * datAgent's priority-flag observable, and any other value selects datSdkAgent with the newer
     * emitter consumer.
     */
    public final int type;
    public final AsdkImpl asdk;

    public DatObservableSubscriber(AsdkImpl asdkImpl, int type) {
        this.type = type;
        this.asdk = asdkImpl;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        String configuration = (String) obj;
        AsdkImpl asdkImpl = this.asdk;
        // Forces a NullPointerException here if asdk is null.
        asdkImpl.getClass();
        // Null or empty strings are ignored, leaving both the prefs and the runtime variables
        // unchanged; the preference store is fetched once and cached on AsdkImpl.
        if (configuration != null && !configuration.isEmpty()) {
            if (asdkImpl.configPref == null) {
                asdkImpl.configPref = ConfigurationPref.getInstance();
            }
            String clientId = RunTimeVariables.getInstance().getClientId();
            // Configuration is stored per environment and client id
            String prefsKey = RunTimeVariables.getInstance().getEnvironment().toLowerCase() + "_" + clientId.toLowerCase();
            // Example: environment "QA" with client id "AbC1" gives the key "qa_abc1".
            AsdkLog.d(StringConcat.concat("Writing Configuration in Prefs key = ", prefsKey, " value = ", configuration));
            // The write happens before updateRunTimeVariables, so the stored copy exists even if
            // applying it throws.
            asdkImpl.configPref.writeString(prefsKey, configuration);
            ASDKConfiguration.INSTANCE.updateRunTimeVariables(configuration);
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        AsdkImpl asdkImpl = this.asdk;
        switch (this.type) {
            case 0:
                Observable<DatResponse> datForASDK = asdkImpl.datSdkAgent.getDatForASDK();
                // take(1) forwards a single response and then ends the inner subscription, so
                // later DAT emissions never reach this emitter.
                datForASDK.take(1).subscribe(new DatTokenEmitterLegacyConsumer(observableEmitter));
                return;
            case 1:
                Observable<DatResponse> datWithPriorityFlagsObservable = asdkImpl.datAgent.getDatWithPriorityFlagsObservable();
                datWithPriorityFlagsObservable.take(1).subscribe(new DatTokenEmitterConsumer(observableEmitter));
                return;
            default:
                Observable<DatResponse> datForASDK2 = asdkImpl.datSdkAgent.getDatForASDK();
                datForASDK2.take(1).subscribe(new DatTokenEmitterConsumer(observableEmitter));
                return;
        }
    }
}
