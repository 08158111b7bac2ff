/*
 * Plain AppVersion value used as the version check response's current version.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.application

data class CurrentAppVersion(
        override val platform: String,
        override val distributionChannel: String,
        override val version: String
) : AppVersion
