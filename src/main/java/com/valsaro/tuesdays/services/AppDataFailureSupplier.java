/*
 * Singleton Supplier giving the fixed message AppService logs when getAppData finds no AppData;
 * the private constructor keeps the single static instance shared.
 */
package com.valsaro.tuesdays.services;

import com.valsaro.tuesdays.activities.Supplier;

final class AppDataFailureSupplier implements Supplier {

	private static final AppDataFailureSupplier instance = new AppDataFailureSupplier();

	private AppDataFailureSupplier() {
	}

	public static Supplier create() {
		return instance;
	}

    @Override
    public String get() {
        return "Failed to load app data";
    }
}
