/*
 * Sends a push registration id to the server through the notification API and reports the result
 * through a ServiceCallback. Retrofit results are adapted one to one: success passes through, and
 * failures become ServiceErrors via the builder. The same conversion also covers a RetrofitError
 * thrown while making the call, which is logged as well.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EBean
public class NotificationService
{
	public static int NotificationId = 456546;
	
	@Bean protected ServiceErrorBuilder serviceErrorBuilder;
	@Bean protected PrizeEngine prizeEngine;
	@App protected KyobiApp kyobiApp;

	@Bean protected KLogger logger;
	@AfterInject protected void afterInject() {
		logger.init("MockNotificationService");
	}

	
	
	public void getGCMAsync(String regId, final ServiceCallback<Void> callback)
	{
		
		try
		{	
			prizeEngine.
			getNotificationApi().
			regIdUsingGET(regId, new Callback<Void>() {
				@Override
				public void success(Void aVoid, Response response) {
					callback.success(aVoid, response);
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					// Asynchronous failures are converted but not logged, unlike the synchronous
					// catch below.
					callback.failure(serviceErrorBuilder.from(retrofitError));
				}
			});
		}
		catch (RetrofitError error)
		{
			// The callback is told before the warning is logged, so its failure handler runs even
			// for errors thrown at call time.
			callback.failure(serviceErrorBuilder.from(error));
			logger.warning(()->"Error on register a device to receive GCMs with the server", error);
		}
	}

}
