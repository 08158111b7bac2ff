/*
 * A one-method contract for reporting whether a refresh is needed.
 */
package com.valsaro.core.model.util

interface IApiForceToRefresh {
    fun isRefreshNeeded(): Boolean
}
