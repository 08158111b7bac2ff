/*
 * Holds one snapshot of the manage-lists screen: loading, refresh and error flags, premium status,
 * selected tab, texts, and separate entry lists.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel

/**
 * As a data class, updates go through copy(), and equality compares all twelve fields.
 */
data class ScamShieldManageListState(
  val pullToRefreshLoading: Boolean,
  val isLoading: Boolean,
  val isError: Boolean,
  val isPremium: Boolean,
  val selectedTab: String,
  val title: String,
  val description: String,
  val shouldShowNotificationBell: Boolean,
  val manageList: List<ManageListsModel>,
  val manageListAllowed: List<ManageListsModel>,
  val manageListBlocked: List<ManageListsModel>,
  val manageListSendToVM: List<ManageListsModel>,
)
