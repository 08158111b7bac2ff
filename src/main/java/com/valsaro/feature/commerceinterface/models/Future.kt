/*
 * Serializable model holding a list of FutureItem entries plus a separately stored Long total.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Future(val items: List<FutureItem>, val total: Long)
