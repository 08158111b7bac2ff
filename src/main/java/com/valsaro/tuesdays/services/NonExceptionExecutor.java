/*
 * Runs a task and logs any Throwable it throws as a warning instead of letting it escape;
 * setLogger must be called first.
 */
package com.valsaro.tuesdays.services;

import com.valsaro.tuesdays.logging.KLogger;

public class NonExceptionExecutor {

	private KLogger logger;

	public void run(Runnable runnable) {
		try {
			runnable.run();
		} catch (Throwable t) {
			logger.warning(ThrowableSupplier.create(t), t);
		}
	}

	public void setLogger(KLogger logger) {
		this.logger = logger;
	}
}
