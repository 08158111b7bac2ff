/*
 * Runs the first-name profile call. The GeneralRequest becomes a POST through NetworkCallable, and
 * V3ResponseHandler turns the response into its body string while recording and sending the
 * first_name report. FirstNameStorer then saves any firstName found in that string. Because the
 * storer is chained after the map, storing for a response happens only after its reporting.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 *  Fetches profile from server
 */
public final class ProfileV3Fetch implements Function<GeneralRequest, ObservableSource <String>> {

    public final ProfileTaskHelper helper;
    /**
     * This is the session id that V3ResponseHandler passes along when it sends the first_name
     * report.
     */
    public final String sessionId;
    /**
     * V3ResponseHandler sets this builder's status to success for any HTTP response, including
     * non-200 ones.
     */
    public final PrimaryAppParams.Builder paramsBuilder;
    public final SessionAction.Builder builder;

    public ProfileV3Fetch(final ProfileTaskHelper helper, final PrimaryAppParams.Builder paramsBuilder,
                   SessionAction.Builder builder, String sessionId) {
        this.helper = helper;
        this.paramsBuilder = paramsBuilder;
        this.builder = builder;
        this.sessionId = sessionId;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public ObservableSource<String> apply(GeneralRequest request) {

        final NetworkCallable<okhttp3.Response> callable = new NetworkCallable<>();
        callable.setName("Ras Profile V3");

        final Observable obs = callable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl()).applyRequestMethod("POST")
                .applyPayload(request.getBody()).asObservable()
                .observeOn(Schedulers.io());

        final ObservableMap mapped = new ObservableMap<>(obs, new V3ResponseHandler(this, request));
        // The error and completion callbacks do nothing, so errors from the call, the handler or
        // FirstNameStorer pass through to the subscriber untouched.
        final Consumer onError = Functions.emptyConsumer();
        final Action onComplete = Functions.EMPTY_ACTION;
        return new ObservableDoOnEach<>(mapped, new FirstNameStorer(this), onError, onComplete, Functions.EMPTY_ACTION);
    }
}
