/*
 * Keeps the most recent server error and reports each one to the tracking system twice, once as an
 * event and once as an error. The maintenance check reads only that last error, and it is false
 * after clear or before any error arrives.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean public class ErrorHandler {

	@Bean protected TrackingSystem trackingSystem;

	private ServiceError lastError;
	
	/**
	 * Returns its argument, so a caller can record an error inline while passing it on.
	 */
	public ServiceError keepError(ServiceError error) {
		lastError = error;

		trackingSystem.reportServerErrorEvent(error);
		trackingSystem.reportServerError(error);

		return error;
	}

	public void clear() {
		lastError = null;
	}

	public boolean isLastErrorMaintenance() {
		return lastError != null ? lastError.isMaintenanceMode() : false;
	}
}
