/*
 * Holds the text and nested sections for a welcome flow as one immutable value that
 * kotlinx.serialization can decode and encode. Properties without defaults, including the five
 * nested section objects, must be present in the input or decoding fails, while the defaulted
 * strings are filled in when their keys are missing.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as switch rather than switch_, so it stays fixed if the class
 * moves or is renamed; editing it changes the descriptor name and any polymorphic type
 * discriminator derived from it.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.WelcomeAEMContent")
data class WelcomeAEMContent(
    val title: String,
    val subTitle: String,
    val subTitleV2: String = "First, our phone or yours?",
    val description: String = "You can BYOP (bring your own phone) or shop for phones while you switch.\n\nCan’t decide? You can always switch now and shop later." ,
    val checkCompatibilityTitle: String,
    val checkPhoneCompatibleText: String,
    val checkCompatibilityLinkText: String,
    val checkCompatibilitySubTitle: String,
    val creditCheckText: String,
    val creditCheckLinkText: String,
    val primaryButton: String,
    val primaryButtonV2: String = "I want to keep my phone",
    val secondaryButton: String = "I want a new phone",
    val planButtonText: String,
    val continueButtonText: String,
    val newPhoneTitle: String = "Great! Let’s browse online",
    val newPhoneDescription: String = "Switch through our online store by first picking your plan and number of lines. \n\nThen, shop for phones and assign them to lines before you switch.",
    val newPhonePrimaryButtonText: String = "Shop and switch",
    val newPhonePrimaryButtonUrl: String = "https://www.shop.example/cell-phones",
    val deviceCompatible: DeviceCompatible,
    val mailSIM: MailSIM,
    val lockedPhone: LockedPhone,
    val shopAndSwitchTitle: String = "",
    val subTitleV3: String = "",
    val deviceCompatibilityDescription: String = "",
    val deviceCompatibilityLinkText: String = "",
    val primaryButtonV3: String = "",
    val secondaryButtonLinkText: String = "",
    val eSimDeviceCompatible: ESimDeviceCompatible,
    val pSimDeviceCompatible: PSimDeviceCompatible,

)
