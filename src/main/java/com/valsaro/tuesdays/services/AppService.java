/*
 * Keeps the app's settings object in memory and in the data cache under the key "AppData". init
 * loads it, or falls back to defaults (culture en-US, on-day and sound on) that are written
 * straight back to the cache, then runs the callback. getAppData rebuilds the same defaults if
 * init never ran. dataCache must be set before either call.
 */
package com.valsaro.tuesdays.services;

import com.valsaro.tuesdays.contracts.AppData;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.caches.IDataCache;

public class AppService {

	protected IDataCache dataCache;
	private AppData appData;
	private static KLogger logger = new KLogger();

	static {
		logger.init("AppService");
	}


	public void init(final Runnable onInitialized) {

		appData = dataCache.get("AppData", AppData.class);
		if (appData == null) {
			appData = new AppData();
			appData.setCulture("en-US");
			appData.setIsOnDay(true);
			appData.setIsSound(true);
			update();
		}

		// Any other cached culture is replaced by en-US in memory only; the cache keeps the old
		// value until update is called.
		if (!appData.getCulture().equals("en-US")){
			appData.setCulture("en-US");
		}

		onInitialized.run();
	}

	public AppData getAppData() {
		if (appData == null) {
			logger.failure(AppDataFailureSupplier.create());
			appData = createAppData();
			update();
		}

		return appData;
	}

	public void update() {
		dataCache.put("AppData", appData);
	}

	private AppData createAppData() {
		final String culture = "en-US";
		AppData appData = new AppData();
		appData.setCulture(culture);
		appData.setIsOnDay(true);
		appData.setIsSound(true);
		return appData;
	}
}
