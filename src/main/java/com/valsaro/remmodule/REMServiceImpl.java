package com.valsaro.remmodule;

import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.networkhandler.operations.NetworkCallable;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;
import okhttp3.ResponseBody;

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
    public Observable<RemResponse> sendREMReport(String report, Context context,String accessToken) {
        // ObservableCreate does nothing until subscribed. The report's JSON is the request's body,
        // and the token its authorization.
        return new ObservableCreate<>(new RemRequestSource(context, report, accessToken))
                .flatMap(request -> {
                    NetworkCallable<Object> callable = new NetworkCallable<>();
                    callable.setName("Send Rem Report");
                    return callable.applyUrl(request.getUrl()).applyRequestMethod("POST")
                            .applyHeaders(request.getHeaders()).applyPayload(report).asObservable()
                            .subscribeOn(Schedulers.io())
                            .map(response -> {
                                RemResponse remResponse = new RemResponse();
                                remResponse.setStatusCode(((Response) response).code());
                                // Only the status is kept; the unread body is closed to free the connection.
                                ResponseBody body = ((Response) response).body();
                                if (body != null) {
                                    body.close();
                                }
                                return remResponse;
                            });
                });

    }






}
