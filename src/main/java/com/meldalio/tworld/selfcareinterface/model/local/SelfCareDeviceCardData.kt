/*
 * Compose-stable card model for one line on the self-care screen: its section, name, number,
 * avatar source, plan and usage text, and flags that switch UI parts on or off. Most optional
 * fields default to null or false.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import android.graphics.Bitmap
import androidx.compose.runtime.Stable

@Stable
data class SelfCareDeviceCardData(
    val lineType: SelfCareUILineType = SelfCareUILineType.OTHER,
    val sectionType: SelfCareUISectionType = SelfCareUISectionType.TYPE_PEOPLE,
    val isCurrentUserLine: Boolean,
    val name: String,
    val desc: String? = null,
    val imageUrl: String,
    val imageBitmap: Bitmap? = null, // Avatar Bitmap
    val showInitialsImageView: Boolean = false,
    val isFallbackLineName: Boolean,
    val msisdn: String,
    val usageDataText: String? = null,
    val usageUnit: String? = null,
    val planSoc: String? = null,
    val planName: String? = null,
    val activationStartDate: String? = null,
    val showCircularImage: Boolean = false,
    val imagePlaceholder : Int,
    val activeEipIndicator: Boolean? = false,
    val showDeviceDescription: Boolean = true,
    val isUpgradeEligible: Boolean? = false,
    val shouldShowPhoneNumber: Boolean = true,
    val shouldShowEditUI: Boolean = true
){

    /**
     * True only for kids watch, car tracker, tracker and hotspot lines. Phone, tablet, HSI, DIGITS
     * and OTHER lines return false.
     */
    fun isDeviceTypeConnect() : Boolean {
        return lineType == SelfCareUILineType.KIDS_WATCH ||
                lineType == SelfCareUILineType.CAR_TRACKER ||
                lineType == SelfCareUILineType.TRACKER ||
                lineType == SelfCareUILineType.HOTSPOT
    }
}
