/*
 * Injected singleton that reads feature settings from the CMS config. isNotificationBellEnabled
 * returns false when the config, its modules, the scamshield module or the flag is null.
 */
package com.meldalio.tworld.scamshield.utils

import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScamShieldCMSUtils @Inject constructor(
    val languagePreferences: ILanguagePreferences,
    val cmsRepository: ICmsRepository,
    val deeplinkUtils: DeeplinkUtils
) {

    fun isNotificationBellEnabled() =
        cmsRepository.getConfig()?.modules?.scamshield?.showNotificationBell ?: false

}
