package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.application

/**
 * This interface represents a version of the application with additional
 * entries for platform, and distribution channel.
 */
interface AppVersion {

    /**
     * Platform of the application.
     */
    val platform: String

    /**
     * Distribution channel of the application.
     */
    val distributionChannel: String

    /**
     * Version of the application.
     */
    val version: String
}
