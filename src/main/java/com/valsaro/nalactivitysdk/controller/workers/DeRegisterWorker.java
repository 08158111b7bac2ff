/*
 * Runs a biometric deregistration as a WorkManager job. It takes the first DAT token and hands it
 * to DeregisterRequest, which picks a device id and calls deRegisterBiometric. The static
 * controller, datController and userInfo fields must be set before the job runs, since they are
 * read directly. Logging consumers watch each stage. Any error becomes an empty response, so the
 * job reports success either way.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.valsaro.nalactivitysdk.controller.NalController;
import com.valsaro.nalactivitysdk.controller.NalControllerDat;
import com.valsaro.ras.model.UserInfo;


import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

public class DeRegisterWorker extends RxWorker {

    /**
     * Must be set before the job runs; a null datController makes createWork throw a
     * NullPointerException before any stream is built.
     */
    public static NalController controller;
    public static NalControllerDat datController;
    public static UserInfo userInfo;

    public DeRegisterWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Single<Result> createWork() {
        Data data = getInputData();
        final boolean emailEnabled = data.getBoolean("SEND_EMAIL", false);
        // May be null when the key is absent; it reaches TemplateId.valueOf unchanged.
        final String templateId = data.getString("EMAIL_TEMPLATE_ID");

        final Observable datObservable = datController.observeDat();
        // take(1) limits the job to one DAT token, so only one deregister request is made.
        Observable firstDat = datObservable.take(1);
        ObservableMap tokens = new ObservableMap<>(firstDat, new TokenExtractor());
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        ObservableDoOnEach loggedTokens = new ObservableDoOnEach<>(tokens, new DatTokenLogger(), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        Observable responses = new ObservableDoOnEach<>(loggedTokens, emptyConsumer, new DatErrorLogger(), emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new DeregisterRequest(this, emailEnabled, templateId));
        ObservableDoOnEach loggedResponses = new ObservableDoOnEach<>(responses, new ResponseLogger(), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        ObservableDoOnEach loggedErrors = new ObservableDoOnEach<>(loggedResponses, emptyConsumer, new ErrorLogger(), emptyAction, Functions.EMPTY_ACTION);
        // Requires exactly one response: an empty stream signals NoSuchElementException and more
        // than one item signals IllegalArgumentException.
        ObservableSingleSingle single = new ObservableSingleSingle<>(loggedErrors, null);
        // Any upstream error, from DAT, device id lookup or the request, is replaced by an empty
        // BasDeregisterResponse.
        SingleOnErrorReturn withFallback = new SingleOnErrorReturn<>(single, new ErrorToResponse(), null);
        return new SingleMap<>(withFallback, new ResultMapper());
    }

}
