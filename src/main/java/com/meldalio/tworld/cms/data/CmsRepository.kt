package com.meldalio.tworld.cms.data

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.data.ABExperiment
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.TranslationDiff
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import timber.log.Timber

/**
 * The CMS configuration of this app version: kept in [ICmsPreferences] and brought up to date with
 * the diffs the CMS serves after the stored version. Translations are kept the same way in
 * [ILanguagePreferences].
 */
class CmsRepository(
    private val apiClient: CmsApiClient,
    private val abExperimentApiClient: CmsApiClient,
    private val cmsPreferences: ICmsPreferences,
    private val languagePreferences: ILanguagePreferences,
    private val environment: IEnvironment,
    private val gson: Gson = Gson()
) : ICmsRepository {

    @Volatile
    private var cmsConfig: CmsConfig? = null

    @Volatile
    private var appStatus: AppStatus? = null

    @Volatile
    private var lastRefreshSucceeded = false

    @Volatile
    private var refreshing = false

    private val versionName: String
        get() = environment.getCmsEnvVersion()

    private val natco: String
        get() = environment.appFlavor

    // The key comes from the flavour's configuration; without one the natco names the content.
    private val cmsApiKey: String
        get() = (environment.getFlavorConfig(natco)["cmsApiKey"] as? String)
            .orEmpty()
            .ifEmpty { natco }

    override fun isInitialized(): Boolean = cmsConfig != null

    override fun isReady(): Boolean = cmsConfig != null && !refreshing

    override fun isLoaded(): Boolean = cmsConfig != null

    override fun isLoggingEnabled(): Boolean = isDebugMode()

    override fun isCacheEnabled(): Boolean = cmsPreferences.hasCmsConfig(versionName)

    override fun isDebugMode(): Boolean = !environment.environmentName().equals("production", true)

    override fun isMaintenanceMode(): Boolean = appStatus?.maintenanceMode?.active == true

    override fun isOfflineAvailable(): Boolean = cmsPreferences.hasCmsConfig(versionName)

    override fun isRefreshing(): Boolean = refreshing

    override fun isSyncPending(): Boolean {
        val latest = appStatus?.meta?.latestConfigVersion ?: return false
        return cmsPreferences.getCmsConfigDiffVersion(versionName) < latest
    }

    override fun isUpdateRequired(): Boolean = appStatus?.forceUpdate?.active == true

    override fun isPreviewEnabled(): Boolean = isDebugMode()

    override fun isConnected(): Boolean = lastRefreshSucceeded

    override fun getConfig(): CmsConfig =
        cmsConfig ?: gson.fromJson(JsonObject(), CmsConfig::class.java)

    override fun getCmsConfig(): CmsConfig? = cmsConfig

    /**
     * The native address that the configuration's intercept list names for a web address, if an
     * enabled entry matches its host and path.
     */
    override fun resolveUri(uri: Uri): Uri? {
        val intercepts = cmsConfig?.global?.interceptUrls ?: return null
        val match = intercepts.firstOrNull { intercept ->
            val webUrl = intercept.webUrl
            intercept.isEnabled.equals("true", true) && !webUrl.isNullOrEmpty() &&
                Uri.parse(webUrl).let { web ->
                    web.host.equals(uri.host, true) && (web.path.isNullOrEmpty() || web.path == uri.path)
                }
        } ?: return null
        return match.nativeUrl?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
    }

    override fun canHandleUri(uri: Uri): Boolean = resolveUri(uri) != null

    /**
     * A link that opens the chat: its host or first path segment is "chat".
     */
    override fun isChatDeepLink(uri: Uri?): Boolean =
        uri?.host.equals("chat", true) || uri?.pathSegments?.firstOrNull().equals("chat", true)

    override fun hasPendingUpdates(): Boolean {
        val latestTranslation = appStatus?.meta?.latestTranslationVersion ?: return isSyncPending()
        return isSyncPending() || cmsPreferences.getTranslationConfigDiffVersion(versionName) < latestTranslation
    }

    override fun isAbExperimentEnabled(): Boolean = cmsConfig?.global?.enableABExperiment != false

    override suspend fun fetchConfig(): NetworkResult<AdditionalMenuResponse> =
        apiClient.apiService.getAdditionalMenuItems(
            natco,
            languagePreferences.getTranslationCode(),
            null,
            null
        )

    override suspend fun refresh(): NetworkResult<AppStatus> {
        refreshing = true
        try {
            val result = apiClient.apiService.getAppStatus(natco, cmsApiKey, CLIENT)
            lastRefreshSucceeded = result is NetworkResult.Success
            if (result is NetworkResult.Success) {
                appStatus = result.response
            }
            return result
        } finally {
            refreshing = false
        }
    }

    override suspend fun loadCmsConfig() {
        if (cmsConfig == null) {
            cmsConfig = cmsPreferences.getCmsConfig(versionName)
        }
        fetchPage(null)
    }

    override suspend fun fetchContent(
        contentKey: String,
        language: String,
        region: String,
        contentType: String,
        platform: String
    ): NetworkResult<ABExperiment> =
        abExperimentApiClient.apiService.fetchExperiments(contentKey, language, region, contentType, platform)

    /**
     * Brings the stored configuration up to [pageId], the latest configuration version, or to
     * whatever the CMS has when no version is given. Gives the configuration, or null when the CMS
     * could not be reached and none is stored.
     */
    override suspend fun fetchPage(pageId: Int?): Any? {
        val storedVersion = cmsPreferences.getCmsConfigDiffVersion(versionName)
        if (cmsConfig != null && pageId != null && storedVersion >= pageId) {
            return cmsConfig
        }
        val since = storedVersion.coerceAtLeast(0)
        return when (val result = apiClient.apiService.getConfigDiff(cmsApiKey, "v$since", natco)) {
            is NetworkResult.Success -> {
                val base = cmsPreferences.getCmsConfigJson(versionName)
                    ?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
                    ?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: JsonObject()
                result.response.takeIf { it.isJsonObject }?.let { mergeJson(base, it.asJsonObject) }
                val config = gson.fromJson(base, CmsConfig::class.java)
                cmsPreferences.saveCmsConfig(versionName, config)
                cmsPreferences.saveCmsConfigDiffVersion(base.get("version")?.asInt ?: since, versionName)
                cmsConfig = config
                config
            }
            else -> {
                Timber.d("CMS config diff not fetched: $result")
                cmsConfig
            }
        }
    }

    /**
     * Brings the stored translations up to [itemId], the latest translation version. Gives the
     * translations, or null when they could not be fetched.
     */
    override suspend fun fetchItem(itemId: Int): Any? {
        val storedVersion = cmsPreferences.getTranslationConfigDiffVersion(versionName)
        val stored = languagePreferences.getTranslationDiff(versionName)
        if (stored != null && storedVersion >= itemId) {
            return stored
        }
        val since = storedVersion.coerceAtLeast(0)
        return when (val result = apiClient.apiService.getI18nDiff(cmsApiKey, "v$since", natco)) {
            is NetworkResult.Success -> {
                val languages = stored?.mLanguageDiffs ?: HashMap()
                result.response.forEach { (language, strings) ->
                    languages.getOrPut(language) { HashMap() }.putAll(strings)
                }
                val diff = TranslationDiff(versionName, languages)
                languagePreferences.saveTranslationDiff(diff)
                cmsPreferences.saveTranslationConfigDiffVersion(itemId, versionName)
                languagePreferences.markLanguageUpdated()
                diff
            }
            else -> null
        }
    }

    companion object {
        private const val CLIENT = "android"

        /**
         * Later changes win: objects are merged key by key, anything else replaces what was there.
         */
        fun mergeJson(target: JsonObject, changes: JsonObject) {
            for ((key, value) in changes.entrySet()) {
                val current: JsonElement? = target.get(key)
                if (current != null && current.isJsonObject && value.isJsonObject) {
                    mergeJson(current.asJsonObject, value.asJsonObject)
                } else {
                    target.add(key, value.deepCopy())
                }
            }
        }
    }
}
