package com.valsaro.feature.cobrowseinterface.repository

interface IXecmRepository {

	/**
	 * Records the co-browse consent; suspends, so call it from a coroutine. Failures are thrown.
	 */
	suspend fun recordQuaraRaConsent()
}
