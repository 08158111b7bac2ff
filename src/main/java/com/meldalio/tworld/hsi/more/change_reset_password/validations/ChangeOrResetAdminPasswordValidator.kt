/*
 * Checks a new gateway admin password and returns a localized error for the first rule it breaks,
 * or null when all rules pass. Length limits and forbidden characters come from the CMS config,
 * with fixed defaults whenever any step of that path is null. The maximum length depends on the
 * router type. The current password is read from the SavedStateHandle under "current_password".
 */
package com.meldalio.tworld.hsi.more.change_reset_password.validations

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class ChangeOrResetAdminPasswordValidator @Inject constructor(
    private val iCmsRepository: ICmsRepository,
    private val languageService: LanguageService,
    private val savedStateHandle: SavedStateHandle
) :
    IChangeOrResetAdminPasswordValidator {
    override fun validatePassword(
        passwordToValidate: String,
        routerType: RouterType
    ): String? {
        if (passwordToValidate.isBlank()) {
            return languageService.getFormattedString(R.string.error_routerPassword_empty)
        }
        // A missing saved value falls back to an empty string, which can never match here because
        // blank input was already rejected.
        if (passwordToValidate == savedStateHandle.get<String>("current_password") ?: "") {
            return languageService.getFormattedString(
                R.string.error_routerPassword_different_than_current
            )
        }
        val minimumAllowedLength =
            iCmsRepository.getCmsConfig()?.modules?.hsi?.more?.changeGatewayPassword?.minimumPasswordLength
                ?: 8 /*default length.*/
        val maximumAllowedLength = if (routerType == RouterType.NOKIA) {
            iCmsRepository.getCmsConfig()?.modules?.hsi?.more?.changeGatewayPassword?.maximumPasswordLengthNokiaRouter
                ?: 24 /*default length.*/
        } else {
            iCmsRepository.getCmsConfig()?.modules?.hsi?.more?.changeGatewayPassword?.maximumPasswordLengthOtherRouters
                ?: 40 /*default length.*/
        }
        // Both ends of the range are inclusive: with the defaults, a Nokia password of 8 to 24
        // characters passes and one of 25 fails. Only the maximum goes into the message.
        if (passwordToValidate.length !in minimumAllowedLength..maximumAllowedLength) {
            return languageService.getTranslationWithArgs(
                R.string.error_routerPassword_wrongFormat,
                maximumAllowedLength.toString()
            ).toString()
        }
        val invalidCharactersRegex =
            iCmsRepository.getCmsConfig()?.modules?.hsi?.more?.changeGatewayPassword?.invalidCharactersRegex
                ?: " \"',;<>[\\]^`{|}" /*default value.*/
        // The configured value is used as a plain set of characters rather than compiled as a
        // pattern, so each password character is looked up in it.
        if (passwordToValidate.any { invalidCharactersRegex.contains(it) }) {
            return languageService.getFormattedString(R.string.error_routerPassword_invalidCharacters)
        }
        if (passwordToValidate.firstOrNull()?.isLetterOrDigit() == false) {
            return languageService.getFormattedString(
                R.string.error_routerPassword_firstCharacterInvalidFormat
            )
        }
        // Together with the next check, this requires at least one letter and one non-letter:
        // "abcdefgh" fails here, "12345678" fails below, and "abc12345" passes.
        if (passwordToValidate.all { it.isLetter() }) {
            return languageService.getFormattedString(R.string.error_routerPassword_invalidFormat)
        }
        if (!passwordToValidate.any { it.isLetter() }) {
            return languageService.getFormattedString(R.string.error_routerPassword_invalidFormat)
        }
        return null
    }

    override fun validateNotBlank(passwordToValidate: String): String? {
        if (passwordToValidate.isBlank()) {
            return languageService.getFormattedString(R.string.error_routerPassword_empty)
        }
        return null
    }
}
