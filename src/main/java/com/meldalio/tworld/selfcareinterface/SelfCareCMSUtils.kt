/*
 * A singleton that reads self-care flags from the CMS config and reads the current language. Both
 * flags fall back to false when the config or any nested link in the chain is null.
 */
package com.meldalio.tworld.selfcareinterface

import javax.inject.Inject
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import javax.inject.Singleton

@Singleton
class SelfCareCMSUtils @Inject constructor(
    val cmsRepository: ICmsRepository,
    private val languagePreferences: ILanguagePreferences,
    val selfCareDeeplink: SelfCareDeeplink
) {

    /**
     * Reads the flag under lineDetails.
     */
    fun isUpgradeEligible() =
        cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.isUpgradeEligible ?: false

    fun shouldShowUpgradeEligibleStrip(): Boolean {
        return cmsRepository.getConfig()?.modules?.selfcare?.showUpgradeEligibleStrip ?: false
    }

    fun isEnglishLanguage(): Boolean {
        // Exact string match, so a code such as en-US returns false.
        return languagePreferences.getActualLanguageCode() == "en"
    }

}
