/*
 * Turns an account-detail API response into a list of device card models for the self care
 * screens. mapRemoteDataToUIData switches to the IO dispatcher and passes each subscriber through
 * mapLineToCardData. That method classifies the line with parseLineType and picks a display name:
 * the nickname, else the joined first and last names, else a label from resolveLineLabel. It also
 * builds a description with describeDevice and chooses a placeholder icon with getLineTypeIcon.
 * Localized labels come from the injected LanguageService, while the companion helpers need no
 * instance and can be called statically.
 */
package com.meldalio.tworld.selfcare.base

import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUISectionType
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class SelfCareBaseUseCase constructor(
    private val languageService: LanguageService
) {

    /**
     * A non-empty nickname wins even when first and last names exist; otherwise the result is
     * whatever AppUtils.joinWithSpace gives, and mapLineToCardData checks that result with isBlank
     * to decide on a fallback label.
     */
    protected fun resolveDisplayName(firstName: String, lastName: String, nickName: String): String {
        return if (nickName.isNotEmpty()) {
            nickName
        } else {
            AppUtils.joinWithSpace(firstName, lastName)
        }
    }

    protected fun resolveLineLabel(
        phoneNumber: String,
        lineType: SelfCareUILineType,
        needsPhone: Boolean,
    ): String {
        // DIGITS, HSI, TABLET and PHONE always get a fixed localized label, ignoring the number;
        // every other type depends on needsPhone and returns an empty string when it is false.
        return when (lineType) {
            SelfCareUILineType.DIGITS -> languageService.getFormattedString(R.string.self_care_line_label_maggenta_one)
            SelfCareUILineType.HSI -> languageService.getFormattedString(R.string.self_care_line_label_magenta_hsi)
            SelfCareUILineType.TABLET -> languageService.getFormattedString(R.string.self_care_line_label_magenta_tablet)
            SelfCareUILineType.PHONE -> languageService.getFormattedString(R.string.self_care_sc_landing_type_phone)
            else -> {
                if (needsPhone) {
                    // Only numbers of five or more characters are cut to their last four, so
                    // "5551234567" becomes "4567", while "1234" stays "1234" unchanged.
                    val displayNumber =
                        if (phoneNumber.isNotEmpty() && phoneNumber.length >= 5) phoneNumber.substring(
                            phoneNumber.length - 4
                        ) else phoneNumber
                    // An empty phone number yields the localized "number missing" text, so the
                    // fallback name is never blank.
                    if (displayNumber.isEmpty()) {
                        languageService.getFormattedString(R.string.self_care_sc_landing_type_number_missing)
                    } else {
                        displayNumber
                    }
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Describes the device from its type, model and make
     */
    protected fun describeDevice(lineType: SelfCareUILineType, model: String, make: String): String? {
        // DIGITS, HSI, TABLET and OTHER get fixed labels and PHONE always returns text; tracker
        // types return a string only when make or model is non-empty, and HOTSPOT or any remaining
        // type falls through to null.
        when (lineType) {
            SelfCareUILineType.DIGITS -> {
                return languageService.getFormattedString(R.string.self_care_line_label_maggenta_one)
            }

            SelfCareUILineType.HSI -> {
                return languageService.getFormattedString(R.string.self_care_line_label_magenta_hsi)
            }

            SelfCareUILineType.TABLET -> {
                return languageService.getFormattedString(R.string.self_care_line_label_magenta_tablet)
            }

            SelfCareUILineType.PHONE -> {
                // Make "A" with model "B" gives "A B"; a blank make with model "B" gives " B",
                // which the trim below turns into "B".
                val description = buildString {
                    if (make.isNotBlank()) append(make)
                    if (model.isNotBlank()) append(" $model")
                }
                return if (description.isNotBlank()) {
                    description.trim()
                } else {
                    languageService.getFormattedString(R.string.self_care_sc_landing_type_phone)
                }
            }

            SelfCareUILineType.CAR_TRACKER, SelfCareUILineType.KIDS_WATCH, SelfCareUILineType.TRACKER -> {
                // This check uses isNotEmpty, so whitespace-only values still return a string,
                // possibly empty after trimming, instead of null.
                if (make.isNotEmpty() || model.isNotEmpty()) {
                    return (make + " " + model).trim()
                }
            }

            SelfCareUILineType.OTHER -> {
                return languageService.getFormattedString(R.string.self_care_line_label_other)
            }

            else -> {}
        }
        return null
    }

    suspend fun mapRemoteDataToUIData(apiResponse: SelfCareAccountDetailApiResponse?): List<SelfCareDeviceCardData> =
        withContext(Dispatchers.IO) {
            val cardDataList = mutableListOf<SelfCareDeviceCardData>()

            apiResponse?.subscribers?.forEach { line ->
                cardDataList.add(mapLineToCardData(line))
            }

            return@withContext cardDataList
        }

    fun mapLineToCardData(line: SelfCareAccountDetailLineData): SelfCareDeviceCardData {
        val deviceClassification = line.deviceClassification
        val deviceDetails = line.deviceDetails
        // The connect device type only matters when the classification is "CONNECT"; a null
        // deviceDetails passes null and ends up as OTHER there.
        val lineType = parseLineType(deviceClassification, deviceDetails?.deviceType)

        // Only the exact string "PEOPLE" selects the people section; null or any other value goes
        // to devices.
        val type = if (line.lineClassification == "PEOPLE") {
            SelfCareUISectionType.TYPE_PEOPLE
        } else {
            SelfCareUISectionType.TYPE_DEVICES
        }

        val contact = line.contact
        val fName = contact?.firstName ?: ""
        val lName = contact?.lastName ?: ""
        val rawName = resolveDisplayName(fName, lName, contact?.nickName ?: "")
        // A blank resolved name switches the card to the phone-based label and is recorded as
        // isFallbackLineName.
        val needsPhone = rawName.isBlank()

        val mainLabel = if (needsPhone) {
            resolveLineLabel(line.phoneNumber ?: "", lineType, true)
        } else {
            rawName
        }

        val model = deviceDetails?.model ?: ""
        val make = deviceDetails?.make ?: ""
        val meta = describeDevice(lineType, model, make)

        // Unnamed connected devices only allow line replacement for a hotspot with a known make or model
        val enabled = if (line.deviceClassification == "CONNECT" && needsPhone) {
            // Make and model are rebuilt here from the nullable fields, because describeDevice
            // returns null for HOTSPOT and cannot be reused for this check.
            val subline = if (deviceDetails != null) {
                buildString {
                    if (!deviceDetails.make.isNullOrBlank()) append(deviceDetails.make)
                    if (!deviceDetails.model.isNullOrBlank()) append(" ${deviceDetails.model}")
                }.trim()
            } else ""
            // An unnamed HOTSPOT with make "A" is enabled, while an unnamed tracker is disabled
            // even with make and model; named lines and non-CONNECT lines are always enabled.
            lineType == SelfCareUILineType.HOTSPOT && subline.isNotBlank()
        } else true

        val deviceIcon = deviceDetails?.imageURL ?: ""
        val phone = line.phoneNumber ?: ""
        val serviceStartDate = line.serviceStartDate ?: ""
        // The role is a comma list, so "D, DL" trims to ["D", "DL"] and counts as primary, while
        // "D" alone or a null role, which gives [""], does not.
        val roles = (line.role ?: "").split(",").map { it.trim() }
        val isPrimary = roles.containsAll(listOf("D", "DL"))
        val currentFeeInfo = line.ratePlan

        val imgType = getLineTypeIcon(lineType)

        return SelfCareDeviceCardData(
            lineType = lineType,
            sectionType = type,
            isCurrentUserLine = isPrimary,
            name = mainLabel,
            desc = meta,
            imageUrl = deviceIcon,
            isFallbackLineName = needsPhone,
            msisdn = phone,
            planSoc = currentFeeInfo?.soc,
            planName = currentFeeInfo?.name,
            activationStartDate = serviceStartDate,
            imagePlaceholder = imgType,
            activeEipIndicator = line.activeEipIndicator,
            showDeviceDescription = enabled
        )
    }

    companion object {
        /**
         * Unknown or null classifications map to OTHER, and a "CONNECT" line with an unrecognised
         * or null device type also becomes OTHER.
         */
        fun parseLineType(
            deviceClassification: String?,
            connectDeviceType: String?,
        ): SelfCareUILineType {
            return when (deviceClassification) {
                "DIGITS" -> SelfCareUILineType.DIGITS
                "CONNECT" -> {
                    when (connectDeviceType) {
                        "HOTSPOT" -> SelfCareUILineType.HOTSPOT
                        "SYNCUP_TRACKER" -> SelfCareUILineType.TRACKER
                        "SYNCUP_DRIVE" -> SelfCareUILineType.CAR_TRACKER
                        "SYNCUP_KIDSWATCH" -> SelfCareUILineType.KIDS_WATCH
                        else -> SelfCareUILineType.OTHER
                    }
                }

                "HINT" -> SelfCareUILineType.HSI
                "TABLET" -> SelfCareUILineType.TABLET
                "PHONE" -> SelfCareUILineType.PHONE
                else -> SelfCareUILineType.OTHER
            }
        }

        fun getLineTypeIcon(deviceType: SelfCareUILineType): Int {
            // Only the four connect device kinds have their own drawable; PHONE, OTHER and all
            // remaining types share the phone icon.
            return when (deviceType) {
                SelfCareUILineType.KIDS_WATCH -> R.drawable.ic_self_care_kids_white

                SelfCareUILineType.TRACKER -> R.drawable.ic_self_care_location_white

                SelfCareUILineType.CAR_TRACKER -> R.drawable.ic_self_care_car_lock_white

                SelfCareUILineType.HOTSPOT -> R.drawable.ic_self_care_hotspot_white

                else -> R.drawable.ic_self_care_phone_white
            }
        }
    }
}
