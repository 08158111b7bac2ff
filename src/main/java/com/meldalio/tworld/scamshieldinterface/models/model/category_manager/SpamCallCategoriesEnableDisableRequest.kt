/*
 * Carries a list of category preference entries, each holding its own on/off status.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.category_manager

data class SpamCallCategoriesEnableDisableRequest(
    val userPreferenceCategoryList: List<UserPreferenceCategoryList>
)
