package com.valsaro.feature.cobrowseinterface.repository

interface IXecmRepository {

	/**
	 * Nullable result, so callers must handle null; suspends, so call it from a coroutine.
	 */
	suspend fun fetchXecmContent(): FetchXecmContentResponse?
}
