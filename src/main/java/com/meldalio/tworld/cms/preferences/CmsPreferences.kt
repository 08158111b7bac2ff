/*
 * Persists CMS state in one SharedPreferences file: configs and their diff versions keyed by app
 * version name, translation and language codes, a single translation diff, the additional menu and
 * A/B experiment values. Objects are stored as Gson JSON strings and parsed again on each read, so
 * nothing is cached in memory. Every save except setAbExperiment uses commit and returns whether
 * the write succeeded.
 */
package com.meldalio.tworld.cms.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.TranslationDiff
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import timber.log.Timber

class CmsPreferences(
    val sharedPreferences: SharedPreferences,
) : ICmsPreferences, ILanguagePreferences {

    override fun setAbExperiment(key: String, value: String?) {
        val fullKey = "Preference.PREF_AB_EXPERIMENT_" + key
        // A null or blank value removes the key asynchronously, so no stale experiment value stays
        // behind; for example, "  " clears it.
        if (value.isNullOrBlank()) {
            sharedPreferences.edit().remove(fullKey).apply()
        } else {
            sharedPreferences.edit().putString(fullKey, value).apply()
        }
    }

    override fun getCountryCode(): String? {
        // Falls back to an empty string, not null, when no code was saved.
        return sharedPreferences.getString("Preferences.COUNTRY_CODE", "")
    }

    override fun saveAdditionalMenu(additionalMenu: AdditionalMenuResponse?): Boolean {
        // Gson writes a null menu as the text null, which getAdditionalMenu later parses back to
        // null.
        return sharedPreferences.edit().putString("AdditionalMenu", Gson().toJson(additionalMenu)).commit()
    }

    override fun hasCmsConfig(versionName: String): Boolean {
        // This is true even when a null config was saved, because the key then holds the text
        // null.
        return sharedPreferences.contains(configKey(versionName))
    }

    override fun getActualLanguageCode(): String? {
        return sharedPreferences.getString("Preferences.ACTUAL_LANGUAGE_CODE", null)
    }

    override fun saveCountryCode(countryCode: String): Boolean {
        return sharedPreferences.edit().putString("Preferences.COUNTRY_CODE", countryCode).commit()
    }

    override fun getTranslationDiff(version: String): TranslationDiff? {
        // Only one diff is kept, so a stored diff whose mVersion differs from the requested
        // version yields null, as does a missing entry.
        sharedPreferences.getString("Preferences.TRANSLATION_DIFF", "").let {
            return if (it.isNullOrEmpty()) {
                null
            } else {
                val listType = object : TypeToken<TranslationDiff>() {}.type
                val diff: TranslationDiff? = Gson().fromJson(it, listType)
                if (diff?.mVersion == version) diff else null
            }
        }
    }

    override fun getAdditionalMenu(): AdditionalMenuResponse? {
        return sharedPreferences.getString("AdditionalMenu", null)?.let {
            Gson().fromJson(it, AdditionalMenuResponse::class.java)
        }
    }

    override fun getCmsConfigJson(versionName: String): String? {
        return sharedPreferences.getString(configKey(versionName), null)
    }

    override fun getCmsConfigDiffVersion(versionName: String): Int {
        // A result of -1 means no diff version has been saved for this version name.
        return sharedPreferences.getInt("Preferences.PREF_CMS_CONFIG_DIFF_VERSION_" + versionName, -1)
    }

    override fun getCmsConfig(versionName: String): CmsConfig? {
        return sharedPreferences.getString(configKey(versionName), null)?.let {
            Gson().fromJson(it, CmsConfig::class.java)
        }
    }

    override fun getTranslationCode(): String? {
        // Defaults to en until a code is saved.
        return sharedPreferences.getString("Preferences.TRANSLATION_CODE", "en")
    }

    override fun saveCmsConfigDiffVersion(version: Int, versionName: String): Boolean {
        return sharedPreferences.edit().putInt("Preferences.PREF_CMS_CONFIG_DIFF_VERSION_" + versionName, version).commit()
    }

    override fun saveTranslationCode(translationCode: String?): Boolean {
        // Saving null removes the key, so the next read returns en again.
        return sharedPreferences.edit().putString("Preferences.TRANSLATION_CODE", translationCode).commit()
    }

    override fun getTranslationConfigDiffVersion(versionName: String): Int {
        return sharedPreferences.getInt("Preferences.PREF_TRANSLATION_CONFIG_DIFF_VERSION_" + versionName, -1)
    }

    override fun saveActualLanguageCode(actualLanguageCode: String?): Boolean {
        // A null code removes the key, so getActualLanguageCode then returns null.
        return sharedPreferences.edit().putString("Preferences.ACTUAL_LANGUAGE_CODE", actualLanguageCode).commit()
    }

    override fun saveCmsConfig(versionName: String, cmsConfig: CmsConfig?): Boolean {
        return sharedPreferences.edit().putString(configKey(versionName), Gson().toJson(cmsConfig)).commit()
    }

    override fun saveTranslationConfigDiffVersion(version: Int, versionName: String): Boolean {
        return sharedPreferences.edit().putInt("Preferences.PREF_TRANSLATION_CONFIG_DIFF_VERSION_" + versionName, version).commit()
    }

    override fun markLanguageUpdated(): Boolean {
        return sharedPreferences.edit().putBoolean("Preferences.LANGUAGE_UPDATED", true).commit()
    }

    override fun saveTranslationDiff(translationDiff: TranslationDiff?): Boolean {
        val json = Gson().toJson(translationDiff)
        // The whole serialized diff is written to the debug log.
        Timber.d("storeTranslationDiff: $json")
        return sharedPreferences.edit().putString("Preferences.TRANSLATION_DIFF", json).commit()
    }

    companion object {
        /**
         * Config JSON is kept per version name; for example, 1.2.0 maps to
         * Preferences.CMS_CONFIG_1.2.0.
         */
        private fun configKey(versionName: String): String {
            return "Preferences.CMS_CONFIG_" + versionName
        }
    }
}
