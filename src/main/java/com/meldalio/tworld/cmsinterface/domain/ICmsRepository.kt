package com.meldalio.tworld.cmsinterface.domain

import android.net.Uri
import com.meldalio.tworld.cmsinterface.data.CmsConfig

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
    fun resolveUri(uri: Uri): Uri?
    fun canHandleUri(uri: Uri): Boolean
    fun hasPendingUpdates(): Boolean
    suspend fun fetchConfig(): Result<CmsConfig>
    suspend fun refresh(): Result<Unit>
    /**
     * Returns Any?, so callers must cast the content themselves and handle null.
     */
    suspend fun fetchContent(
        contentKey: String,
        language: String,
        region: String,
        contentType: String,
        platform: String
    ): Any?

    suspend fun fetchPage(pageId: Int?): Any?
    suspend fun fetchItem(itemId: Int): Any?
}
