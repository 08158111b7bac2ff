/*
 * Runs the bio_push flow's network calls and exposes their progress through observable fields and
 * LiveData. The constructor completes the params map and builds the DAT agent. updatePushStatus
 * and submitPin each take one DAT token, pass it to a PushApi call, and switch to the main thread
 * before the consumer classes update loading, errorMessage, pinResponse and finished. Those
 * consumers also write back into the public fields failureCount and statusCode, so this instance
 * holds the flow's mutable state. Every subscription goes into disposables, and onCleared drops
 * them.
 */
package push;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Map;
import java.util.UUID;

public final class BioPushViewModel extends ViewModel {

    /**
     * Set true when a request starts and false by each success or error consumer;
     * PinDatTokenMapper sets it true again once the DAT arrives.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<PinResponse> pinResponse = new MutableLiveData<>();
    /**
     * Set true by consumers to end the flow, for example on an expired push or a final PIN
     * failure.
     */
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();

    /**
     * The caller's own map, completed in the constructor with trans_id and environment; both
     * status and PIN requests read trans_id from it.
     */
    public final Map params;
    /**
     * Holds the PushRepository passed in; both request methods cast it back to PushRepository to
     * read the SSO session TTL.
     */
    public final PushApi pushApi;
    /**
     * Null when building the agent threw; both request methods then start their chain with an
     * IllegalStateException instead of a DAT.
     */
    public final DatSdkAgentImpl datAgent;
    public final Context context;

    /**
     * Counts rejected PIN responses across all submitPin calls on this instance;
     * PinResponseConsumer ends the flow once it reaches 3.
     */
    public int failureCount;
    /**
     * Set by PinResponseConsumer to 400 for a 400 response and to 1 for any other failure, and
     * reported as the system message.
     */
    public int statusCode = 0;
    /**
     * Sent as the requestId of the status update, read when the DAT arrives rather than when
     * updatePushStatus is called.
     */
    public String requestId;
    /**
     * Filled by submitPin just before its chain is built and sent along with the PIN.
     */
    public String rasToken;

    /**
     * Shared by both request methods; each call overwrites flow, component, auth params, SSO TTL
     * and trans id before subscribing.
     */
    public final PrimaryAppParams.Builder paramsBuilder = new PrimaryAppParams.Builder();
    /**
     * Holds every live request observer so onCleared can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Mutates the caller's map: a missing trans_id gets a random UUID and a missing environment
     * gets PROD. For example, {client_id: x} becomes {client_id: x, trans_id: <uuid>, environment:
     * PROD}.
     */
    public BioPushViewModel(Context context, PushRepository manager, Map params) {

        if (!params.containsKey("trans_id")) {
            params.put("trans_id", UUID.randomUUID().toString());
        }
        if (!params.containsKey("environment")) {
            params.put("environment", Environment.PROD.name());
        }

        this.params = params;

        // Published to RunTimeVariables after the defaults are added, so the stored params include
        // trans_id and environment.
        RunTimeVariables.getInstance().setOauthParams(params);

        // initialize dat agent
        DatSdkAgentImpl agent = null;
        // Any failure while building the agent is only printed; datAgent stays null and the view
        // model is still constructed.
        try {
            try {
                agent = DatSdkAgentImpl.getInstance((String) params.get("environment"),
                        (String) params.get("client_id"), (String) params.get("trans_id"));
            } catch (ASDKException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        datAgent = agent;

        this.pushApi = manager;
        this.context = context;
    }

    public final void updatePushStatus(String status) {
        loading.set(true);

        paramsBuilder.flow = "bio_push";
        paramsBuilder.flowComponent = "login";
        paramsBuilder.authParams = RunTimeVariables.getInstance().getOauthParams();
        paramsBuilder.ssoTtlRemaining = ((PushRepository) pushApi).getSsoSessionTtl();
        paramsBuilder.transId = RunTimeVariables.getInstance().getTransId();

        // Without an agent the chain starts with an error, which reaches PushStatusErrorConsumer
        // instead of throwing here.
        Observable<DatResponse> dataAgent = datAgent != null ? datAgent.getDatForASDK()
                : Observable.<DatResponse>error(new IllegalStateException("DAT agent unavailable"));

        // Only the first DAT is used, so exactly one status request is made per call.
        Observable<DatResponse> builder = dataAgent.take(1);

        DatTokenMapper tokenExtractor = new DatTokenMapper();
        ObservableMap<DatResponse, String> tokenObservable = new ObservableMap<>(builder, tokenExtractor);

        PushStatusRequestFunction networkFunction = new PushStatusRequestFunction(this, status);
        Observable<PushStatusResponse> notificationPush = tokenObservable.flatMap(networkFunction);

        // The consumers call LiveData.setValue, which must run on the main thread.
        Observable<PushStatusResponse> observable = notificationPush.observeOn(AndroidSchedulers.mainThread());

        PushStatusSuccessConsumer success = new PushStatusSuccessConsumer(this);
        PushStatusErrorConsumer error = new PushStatusErrorConsumer(this);
        LambdaObserver<PushStatusResponse> observer = new LambdaObserver<>(success, error, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);

        // Tracked so onCleared disposes it if the response arrives after the view model is gone.
        disposables.add(observer);
    }

    public final void submitPin(String pin) {
        Exception rasError = null;
        try {
            // Read before the chain is built because PinRequestFunction takes rasToken from this
            // field. If this throws, the error goes to PinErrorConsumer and no PIN is sent.
            rasToken = RasAgentImpl.getInstance().getUuid();
        } catch (Exception e) {
            e.printStackTrace();
            rasError = e;
        }
        loading.set(true);

        paramsBuilder.flow = "bio_push";
        paramsBuilder.flowComponent = "login";
        paramsBuilder.authParams = RunTimeVariables.getInstance().getOauthParams();
        paramsBuilder.ssoTtlRemaining = ((PushRepository) pushApi).getSsoSessionTtl();
        paramsBuilder.transId = RunTimeVariables.getInstance().getTransId();

        // A RAS failure takes priority over a missing agent; in either case PinErrorConsumer
        // receives the error.
        Observable<DatResponse> dataAgent = rasError != null ? Observable.<DatResponse>error(rasError)
                : datAgent != null ? datAgent.getDatForASDK()
                : Observable.<DatResponse>error(new IllegalStateException("DAT agent unavailable"));

        Observable<DatResponse> builder = dataAgent.take(1);

        // Besides extracting the token, this mapper sets loading again when the DAT arrives.
        PinDatTokenMapper tokenExtractor = new PinDatTokenMapper(this);
        ObservableMap<DatResponse, String> tokenObservable = new ObservableMap<>(builder, tokenExtractor);

        PinRequestFunction networkFunction = new PinRequestFunction(this, pin);
        Observable<PinResponse> notificationPush = tokenObservable.flatMap(networkFunction);

        Observable<PinResponse> observable = notificationPush.observeOn(AndroidSchedulers.mainThread());

        PinResponseConsumer success = new PinResponseConsumer(this);
        PinErrorConsumer error = new PinErrorConsumer(this);
        LambdaObserver<PinResponse> observer = new LambdaObserver<>(success, error, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);

        disposables.add(observer);
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests so no consumer touches LiveData after the owner is gone.
        disposables.clear();
        super.onCleared();
    }
}
