package com.meldalio.tworld.twcore.base

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Values that one dashboard tab hands to another (the kids' watch chosen on home, the pending
 * notification for connect), kept for the life of the app.
 */
@Singleton
class DashboardSharedDataHolder @Inject constructor() {
    var sessionId: String? = null
    var msisdn: String? = null
    var accountNumber: String? = null
    var thingType: String? = null
    var isDataLoaded: Boolean = false
}
