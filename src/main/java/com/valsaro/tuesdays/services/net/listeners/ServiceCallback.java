/*
 * Result contract for service calls: parsed body and raw response, or a ServiceError.
 */
package com.valsaro.tuesdays.services.net.listeners;

import com.valsaro.tuesdays.services.net.ServiceError;

import retrofit.client.Response;

public interface ServiceCallback<T> {
    void success(T body, Response response);
    void failure(ServiceError serviceError);
}
