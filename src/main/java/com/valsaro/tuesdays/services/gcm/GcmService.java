/*
 * Injectable bean that holds a logger and the app service; afterInject tags the logger once both
 * are set.
 */
package com.valsaro.tuesdays.services.gcm;

import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.AppService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean public class GcmService {
	
	@Bean protected KLogger logger;
	@Bean protected AppService appService;

	@AfterInject protected void afterInject() {
		logger.init("GcmService");
	}

}
