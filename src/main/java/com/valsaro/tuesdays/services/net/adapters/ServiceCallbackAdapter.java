/*
 * Gives empty implementations of both ServiceCallback methods, so subclasses override only the
 * outcome they need.
 */
package com.valsaro.tuesdays.services.net.adapters;

import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.client.Response;

public class ServiceCallbackAdapter<T> implements ServiceCallback<T>{

	@Override
	public void success(T t, Response response) {}

	@Override
	public void failure(ServiceError error) {}

}
