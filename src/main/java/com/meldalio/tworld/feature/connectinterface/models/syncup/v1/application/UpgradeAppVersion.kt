/*
 * AppVersion for the check response's optional upgrade entry, adding an id and a required flag.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.application

data class UpgradeAppVersion (
        val id: String,
        override val platform: String,
        override val distributionChannel: String,
        override val version: String,
        val required: Boolean
) : AppVersion
