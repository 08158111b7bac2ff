/*
 * Contract for keeping CMS data across launches, where config JSON and diff versions are looked up
 * by app version name, alongside the additional menu and A/B experiment values.
 */
package com.meldalio.tworld.cmsinterface

import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse

interface ICmsPreferences {

    fun setAbExperiment(key: String, value: String?)

    fun saveAdditionalMenu(additionalMenu: AdditionalMenuResponse?): Boolean

    /**
     * Reports only whether the key is present, not whether the stored config parses.
     */
    fun hasCmsConfig(versionName: String): Boolean

    fun getAdditionalMenu(): AdditionalMenuResponse?

    fun getCmsConfigJson(versionName: String): String?

    fun getCmsConfigDiffVersion(versionName: String): Int

    fun getCmsConfig(versionName: String): CmsConfig?

    fun saveCmsConfigDiffVersion(version: Int, versionName: String): Boolean

    fun getTranslationConfigDiffVersion(versionName: String): Int

    fun saveCmsConfig(versionName: String, cmsConfig: CmsConfig?): Boolean

    fun saveTranslationConfigDiffVersion(version: Int, versionName: String): Boolean
}
