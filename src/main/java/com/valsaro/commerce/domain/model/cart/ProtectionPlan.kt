package com.valsaro.commerce.domain.model.cart

/**
 * Domain model representing a protection plan offer.
 *
 * @property description Full description of the protection plan
 * @property offerId Identifier for the offer
 * @property offerName Display name of the protection plan
 * @property offerSubtype Subtype categorization
 * @property offerType Type categorization
 * @property price Price information for the protection plan
 * @property productSubCategories List of product categories this plan applies to
 * @property serviceGroup Service group this plan belongs to
 * @property shortDescription Brief description of the protection plan
 * @property isRecommended Whether this plan is recommended
 * @property cartConflict Indicates if this plan conflicts with the cart
 * @property currentSelection Indicates if this plan is currently selected
 * @property existingSelection Indicates if this plan was previously selected
 */
data class ProtectionPlan(
    val description: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String?,
    val offerType: String?,
    val price: ProtectionPlanPrice?,
    val productSubCategories: List<String>,
    val serviceGroup: String,
    val shortDescription: String,
    val isRecommended: Boolean = false,
    val cartConflict: Boolean,
    val currentSelection: Boolean,
    val existingSelection: Boolean
)
