/*
 * Declares protection plan calls keyed by order line, product family and add-on id: listing plans,
 * fetching content, and adding or removing a plan. Adding also needs the chosen offerId. Add and
 * remove answer with a nullable Cart.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.model.cart.ProtectionPlanContent

interface ProtectionPlanRepository {
    suspend fun getProtectionPlans(orderLineId: String, productFamily: String, addOnId: String): DataResult<List<ProtectionPlan>?>
    suspend fun addProtectionPlan(orderLineId: String, productFamily: String, addOnId: String, offerId: String): DataResult<Cart?>
    suspend fun getProtectonPlanContentAPI(addOnId: String): DataResult<List<ProtectionPlanContent>?>
    suspend fun removeProtectionPlan(orderLineId: String, productFamily: String, addOnId: String): DataResult<Cart?>
}
