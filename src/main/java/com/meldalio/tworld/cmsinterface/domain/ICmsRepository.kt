package com.meldalio.tworld.cmsinterface.domain

import android.net.Uri
import com.meldalio.tworld.cmsinterface.data.ABExperiment
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Contract for CMS state and content; the suspend fetchers must be called from a coroutine.
 */
interface ICmsRepository {
    fun isInitialized(): Boolean
    fun isReady(): Boolean
    fun isLoaded(): Boolean
    fun isLoggingEnabled(): Boolean
    fun isCacheEnabled(): Boolean
    fun isDebugMode(): Boolean
    fun isMaintenanceMode(): Boolean
    fun isOfflineAvailable(): Boolean
    fun isRefreshing(): Boolean
    fun isSyncPending(): Boolean
    fun isUpdateRequired(): Boolean
    fun isPreviewEnabled(): Boolean
    fun isConnected(): Boolean
    fun getConfig(): CmsConfig
    fun getCmsConfig(): CmsConfig?
    fun resolveUri(uri: Uri): Uri?
    fun canHandleUri(uri: Uri): Boolean
    fun isChatDeepLink(uri: Uri?): Boolean
    fun hasPendingUpdates(): Boolean

    /**
     * Whether A/B experiments are fetched; on unless the configuration turns them off.
     */
    fun isAbExperimentEnabled(): Boolean
    /**
     * The additional menu items of the natco.
     */
    suspend fun fetchConfig(): NetworkResult<AdditionalMenuResponse>

    /**
     * The start-up configuration: force update, maintenance and the latest config and translation
     * versions.
     */
    suspend fun refresh(): NetworkResult<AppStatus>

    /**
     * Loads the stored CMS configuration and brings it up to the latest version.
     */
    suspend fun loadCmsConfig()
    /**
     * The A/B experiment variants of a user.
     */
    suspend fun fetchContent(
        contentKey: String,
        language: String,
        region: String,
        contentType: String,
        platform: String
    ): NetworkResult<ABExperiment>

    suspend fun fetchPage(pageId: Int?): Any?
    suspend fun fetchItem(itemId: Int): Any?
}
