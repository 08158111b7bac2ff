/*
 * Serializable recurring charge amounts, stored as Long values: tax-included, duty-free, list and
 * sale prices.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartRecurringAmount(val taxIncludedAmount: Long, val dutyFreeAmount: Long, val listPrice: Long, val salePrice: Long)
