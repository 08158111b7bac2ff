package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.application

/**
 * Current version plus an optional upgrade; a null upgrade means none exists.
 */
data class AppVersionCheckResponse(

    val currentVersion: CurrentAppVersion,

    /**
     * The upgrade version of the application if that exists.
     */
    val applicationVersion: UpgradeAppVersion?

)
