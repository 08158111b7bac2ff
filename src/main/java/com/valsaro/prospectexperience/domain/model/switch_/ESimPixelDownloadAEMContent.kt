/*
 * Holds the strings for a two-step eSIM download instruction screen, including its titles, three
 * first-step instructions, progress text and button labels, as one serializable value. The six
 * trailing properties have defaults, so input without them still decodes.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name spells the package as "switch", not the Kotlin package "switch_". Decoding fails
 * if any of the sixteen properties without a default is missing. The six defaulted properties are
 * filled from their defaults when absent, and with default settings they are left out on encoding.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ESimPixelDownloadAEMContent")
data class ESimPixelDownloadAEMContent(
    val title: String,
    val subtitle: String,
    val step1Title: String,
    val firstInstruction01Title: String,
    val firstInstruction01Text: String,
    val firstInstruction02Title: String,
    val firstInstruction02Text: String,
    val firstInstruction03Title: String,
    val firstInstruction03Text: String,
    val firstInstructionGuide: String,
    val step2Title: String,
    val secondInstructionTitle: String,
    val primaryButtonText: String,
    val progressTitle: String,
    val progressText: String,
    val instructionLine: String,

    val additionalButtonText: String = "OK",
    val additionalButton2Text: String = "Cancel",
    val secondInstructionContentDesc: String = "Pixel alert \u201CSelect a SIM for data\u201D. Shows example carrier Verizon and Acme Wireless",
    val firstInstruction01ContentDesc: String = "Pixel screen with alert \u201CYour SIM will be downloaded soon. Allow your network provider to download your SIM\u201D with \u201CCancel\u201D and \u201COK\u201D buttons",
    val firstInstruction02ContentDesc: String = "Pixel screen with alert \u201CDisconnect from current wireless carrier? This allows you to use another network\u201D with \u201CCancel\u201D and \u201COK\u201D buttons",
    val firstInstruction03ContentDesc: String = "Pixel screen with alert \u201CUse Wi-Fi to download your SIM? Example carrier Sprint will be disconnected for now\u201D with \u201CCancel\u201D and \u201COK\u201D buttons"
)
