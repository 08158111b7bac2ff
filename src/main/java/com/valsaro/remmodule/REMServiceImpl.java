package com.valsaro.remmodule;

import android.content.Context;

import androidx.annotation.Keep;

import app.callbacks.CapturedCallbacks;
import app.callbacks.MultiCallback;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import rem.RemResponse;

/**
 * class defined as REMServiceImpl
 */
public class REMServiceImpl {

    /**
     * Posts the REM report to REM service
     * @return Observable
     */
    @Keep
    public Observable<RemResponse> sendREMReport(String bearerToken, Context context,String report) {
        // ObservableCreate does nothing until subscribed. The bearer token is passed both to
        // CapturedCallbacks and to MultiCallback.
        return new ObservableCreate<>(new CapturedCallbacks(context,bearerToken,report))
                .g(new MultiCallback(bearerToken,3));

    }






}
