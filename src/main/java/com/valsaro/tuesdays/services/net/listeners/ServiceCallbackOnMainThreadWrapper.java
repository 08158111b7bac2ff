/*
 * Wraps a ServiceCallback so that both success and failure are posted to the main thread instead
 * of running on the calling thread.
 */
package com.valsaro.tuesdays.services.net.listeners;

import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.MainLooperHandler;

import retrofit.client.Response;

public class ServiceCallbackOnMainThreadWrapper<T> implements ServiceCallback<T> {

    private ServiceCallback<T> callback;

    public ServiceCallbackOnMainThreadWrapper(ServiceCallback<T> callback) {
        this.callback = callback;
    }


    @Override
    public void success(final T t, final Response response) {
        MainLooperHandler.runOnMainThread(() -> {
            callback.success(t, response);
        });
    }

    @Override
    public void failure(final ServiceError serviceError) {
        MainLooperHandler.runOnMainThread(() -> callback.failure(serviceError));
    }

}
