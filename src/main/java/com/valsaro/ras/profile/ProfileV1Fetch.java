/*
 * Turns a prepared GeneralRequest into a POST through NetworkCallable and maps the HTTP response
 * through V1ResponseHandler, which records the user_profile report and yields the body string.
 * Each call to apply builds a fresh observable for that one request.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 *  Fetches profile from server
 */
public final class ProfileV1Fetch implements Function<GeneralRequest, ObservableSource<String>> {

    public final ProfileTaskHelper helper;
    /**
     * This is the shared session-action builder; the response handler appends status and timings
     * to it through the parent reference.
     */
    public final SessionAction.Builder builder;

    public ProfileV1Fetch(final ProfileTaskHelper helper, SessionAction.Builder builder) {
        this.helper = helper;
        this.builder = builder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public ObservableSource<String> apply(GeneralRequest request) {

        final NetworkCallable<okhttp3.Response> callable = new NetworkCallable<>();
        callable.setName("Ras Profile V1");

        // Results are observed on the io scheduler, so response parsing and reporting run there.
        final Observable obs = callable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl()).applyRequestMethod("POST")
                .applyPayload(request.getBody()).asObservable()
                .observeOn(Schedulers.io());

        return new ObservableMap<>(obs, new V1ResponseHandler(this, request));
    }
}
