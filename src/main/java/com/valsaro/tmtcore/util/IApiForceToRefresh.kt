/*
 * Lets an implementer report whether its data needs reloading; forceRefresh has an empty default,
 * so overriding it is optional.
 */
package com.valsaro.tmtcore.util

interface IApiForceToRefresh {
    fun isRefreshNeeded(): Boolean

    fun forceRefresh() {
    }
}
