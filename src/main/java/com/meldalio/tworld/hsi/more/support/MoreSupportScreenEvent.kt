/*
 * Lists the user actions on the support screen as singleton objects under one sealed class.
 * Because the class is sealed, a when expression over these events can cover every case without an
 * else branch.
 */
package com.meldalio.tworld.hsi.more.support

sealed class MoreSupportScreenEvent {
	object OnGoToFAQClick : MoreSupportScreenEvent()
	object OnVisitTMobileInternetClick : MoreSupportScreenEvent()
	object OnSupportNumberClickedHome : MoreSupportScreenEvent()
	object OnSupportNumberClickedBusiness : MoreSupportScreenEvent()
	object OnSupportNumberClickedMetro : MoreSupportScreenEvent()
	object OnVisitTMobileCommunityClick : MoreSupportScreenEvent()
	object OnPocketGeekSupportClick : MoreSupportScreenEvent()
	object OnClosedBottomSheet : MoreSupportScreenEvent()
	/**
	 * The call sheet's primary button sends this event just before it tries to dial.
	 */
	object OnCallCustomerCareClick : MoreSupportScreenEvent()

	object OnCreateTMobileClick : MoreSupportScreenEvent()

	object OnLoginMyTMobileClick : MoreSupportScreenEvent()
}
