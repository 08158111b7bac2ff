/*
 * Loads one line's details from the repository on the IO dispatcher and turns the raw API record
 * into a single model ready for the UI. getLineDetails finds the record whose phone number matches
 * the requested msisdn. It derives that line's type, section, display name and icon, then sets
 * feature flags from the line type combined with CMS config switches. The other lines in the same
 * response are used twice: to look up the line a kids watch is paired with, and to build the list
 * of lines paired to this one. A failed fetch, a missing payload or a missing matching line gives
 * null rather than a partial model.
 */
package com.meldalio.tworld.selfcare.usecase

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData
import com.meldalio.tworld.selfcareinterface.model.local.DeviceFinance
import com.meldalio.tworld.selfcareinterface.model.local.DeviceInfo
import com.meldalio.tworld.selfcareinterface.model.local.DeviceStatus
import com.meldalio.tworld.selfcareinterface.model.local.LineRatePlan
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUISectionType
import com.meldalio.tworld.selfcareinterface.model.local.ToolsStatus
import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailApiResponse
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.withContext

/**
 * UseCase for getting detailed information about a specific line
 * Returns data in UI-ready model format for direct UI consumption
 */
class SelfCareDeviceDetailsUseCase @Inject constructor(
    private val languageService: LanguageService,
    private val selfCareRepository: ISelfCareRepository,
    private val dispatchers: StandardDispatchers,
    private val selfCareCMSUtils: SelfCareCMSUtils,
) : SelfCareBaseUseCase(languageService) {

    /**
     * Returns null in every early-exit case below; otherwise it returns a fully built
     * DeviceDetailsUIData. All work, including the repository call and the CMS config reads, runs
     * inside withContext on the IO dispatcher.
     */
    suspend fun getLineDetails(msisdn: String): DeviceDetailsUIData? {
        return withContext(dispatchers.ioDispatcher) {
            val fetchResult = selfCareRepository.getLineDetails(msisdn)
            // Any Resource that is not a Success ends the call with null, so callers cannot tell
            // an error result apart from a line that was not found.
            if (fetchResult !is Resource.Success<*>) {
                return@withContext null
            }

            // A null payload or a null lines list ends the call with null.
            val accountResponse = fetchResult.data as LineDetailApiResponse? ?: return@withContext null
            val lines = accountResponse.lines ?: return@withContext null

            // Only the first record with a matching phone number is used; any later duplicates are
            // ignored.
            val line = lines.find { it.phoneNumber == msisdn } ?: return@withContext null

            // A null classification is passed to parseLineType as an empty string, together with
            // the optional device type from the device details.
            val deviceClassificationText = line.deviceClassification ?: ""
            val lineType = parseLineType(deviceClassificationText, line.deviceDetails?.deviceType)

            // Only the exact string "PEOPLE" selects the people section; any other value,
            // including null, falls into devices.
            val sectionType = when (line.lineClassification) {
                "PEOPLE" -> SelfCareUISectionType.TYPE_PEOPLE
                else -> SelfCareUISectionType.TYPE_DEVICES
            }

            val resolvedName = resolveDisplayName(
                firstName = line.contact?.firstName ?: "",
                lastName = line.contact?.lastName ?: "",
                nickName = line.contact?.nickName ?: ""
            )

            // The second value marks the name as a fallback. If first, last and nick names all
            // resolve to empty, the label comes from resolveLineLabel with needsPhone false and
            // the flag is true.
            val (displayName, isNamePhoneAsFallback) = if (resolvedName.isNotEmpty()) {
                resolvedName to false
            } else {
                resolveLineLabel(line.phoneNumber ?: "", lineType, needsPhone = false) to true
            }

            // Hotspot lines use the tracker icon
            val lineTypeIcon = if (lineType == SelfCareUILineType.HOTSPOT) {
                // This override applies only to the main line. Paired lines below always take
                // getLineTypeIcon.
                R.drawable.sc_tracker
            } else {
                getLineTypeIcon(lineType)
            }

            val status = line.status

            val pairedPhoneNumber = line.pairedWithPhoneNumber

            // Build device status
            val topUpAvailable = lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.KIDS_WATCH, SelfCareUILineType.DIGITS)
            // These three sets decide which status rows are shown. For example, an HSI line is in
            // none of the first two sets but is in the third, so only network compatibility is
            // shown and the status block is still enabled.
            val usageLimitsAvailable = lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET)
            val bookNowPayLaterAvailable = lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.HSI, SelfCareUILineType.KIDS_WATCH, SelfCareUILineType.TRACKER, SelfCareUILineType.CAR_TRACKER, SelfCareUILineType.HOTSPOT)

            // A paired kids watch takes the scam block state of the line it is paired with
            val scamblock = if (!topUpAvailable) {
                // The scam block value is null whenever the scam block row is hidden.
                null
            } else if (lineType == SelfCareUILineType.KIDS_WATCH && !pairedPhoneNumber.isNullOrBlank()) {
                // If the paired line is not in this response, the value is null; it does not fall
                // back to the watch's own status.
                val parentAccount = lines.find { it.phoneNumber == pairedPhoneNumber }
                parentAccount?.status?.scamblock
            } else {
                status?.scamblock
            }
            // Enabled when at least one of the three rows is visible.
            val deviceStatus = DeviceStatus(
                enabled = topUpAvailable || usageLimitsAvailable || bookNowPayLaterAvailable,
                showScamBlock = topUpAvailable,
                scamBlock = scamblock,
                showDeviceLockStatus = usageLimitsAvailable,
                deviceUnlocked = status?.deviceUnlocked,
                showNetworkCompatibility = bookNowPayLaterAvailable,
                device5GCompatible = status?.device5GCompatible
            )

            // Build paired devices list
            val pairedDevices = lines
                .filter { msisdn == it.pairedWithPhoneNumber }
                .map { pairedLine ->
                    val pairedDeviceClassification = pairedLine.deviceClassification ?: ""
                    // Each paired line goes through the same type, section and name rules as the
                    // main line. The filter keeps lines whose pairedWithPhoneNumber equals the
                    // requested msisdn.
                    val pairedLineType = parseLineType(pairedDeviceClassification, pairedLine.deviceDetails?.deviceType)
                    val pairedSectionType = when (pairedLine.lineClassification) {
                        "PEOPLE" -> SelfCareUISectionType.TYPE_PEOPLE
                        else -> SelfCareUISectionType.TYPE_DEVICES
                    }
                    val pairedNickname = pairedLine.contact?.nickName ?: ""
                    val pairedFirstName = pairedLine.contact?.firstName ?: ""
                    val pairedLastName = pairedLine.contact?.lastName ?: ""
                    val pairedResolvedName = resolveDisplayName(pairedFirstName, pairedLastName, pairedNickname)
                    val (pairedDisplayName, pairedIsAnonymous) = if (pairedResolvedName.isNotEmpty()) {
                        pairedResolvedName to false
                    } else {
                        // Unlike the main line, a paired line's fallback label asks for the phone
                        // number, because needsPhone is true.
                        resolveLineLabel(pairedLine.phoneNumber ?: "", pairedLineType, needsPhone = true) to true
                    }

                    val pairedModelName = pairedLine.deviceDetails?.model ?: ""
                    val pairedMakeName = pairedLine.deviceDetails?.make ?: ""
                    // describeDevice may return null; the result is trimmed only when it is
                    // non-null.
                    val pairedDeviceName = describeDevice(pairedLineType, pairedModelName, pairedMakeName)

                    // A missing phone number becomes an empty string, and a missing upgrade flag
                    // counts as not eligible.
                    PairedDeviceItem(
                        msisdn = pairedLine.phoneNumber ?: "",
                        deviceName = pairedDisplayName,
                        deviceDescription = pairedDeviceName?.trim(),
                        imageUrl = pairedLine.deviceDetails?.imageURL,
                        isUpgradeEligible = pairedLine.deviceDetails?.isUpgradeEligible ?: false,
                        isFallbackLineName = pairedIsAnonymous,
                        imagePlaceholder = getLineTypeIcon(pairedLineType),
                        lineType = pairedLineType,
                        sectionType = pairedSectionType
                    )
                }

            // Build device info
            val deviceInfo = line.deviceDetails?.let {
                // Device info is null when the line has no device details.
                DeviceInfo.mapToDeviceInfo(it)
            }
            // The config is read again for each switch. When the config or the switch is absent,
            // financing defaults to enabled.
            val enableFinancing = selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.enableFinancing ?: true
            val deviceFinance = DeviceFinance.mapToDeviceFinance(
                deviceFinances = line.deviceFinance,
                activeEipIndicator = line.activeEipIndicator,
                languageService = languageService,
                isEnableFromCMS = enableFinancing
            )

            // Build rate plan
            val lineRatePlan = LineRatePlan.mapToLineRatePlan(
                ratePlan = line.ratePlan
            )

            // The default is true when the config is absent, but DIGITS lines never show
            // Protection 360.
            val showProtection360 = selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.showProtection360 ?: true
            val protection360Available = showProtection360 && lineType != SelfCareUILineType.DIGITS

            val simChangeAvailable = lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.KIDS_WATCH)
            // Unlike the other switches, activate or change SIM defaults to off when the config is
            // absent. The lost-or-stolen and suspend-line switches default to on, and each is
            // further limited to its own list of line types.
            val activateOrChangeSimAvailable = (selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.showActivateOrChangeSim ?: false) && simChangeAvailable
            val lockOrWipeAvailable =(selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.showDeviceLostOrStolen ?: true) && lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.KIDS_WATCH)
            val suspendLineAvailable = (selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.showSuspendLine ?: true) && lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.HSI, SelfCareUILineType.KIDS_WATCH, SelfCareUILineType.DIGITS, SelfCareUILineType.HOTSPOT)

            // Only an explicit true for protection360 counts; a null status or null value gives
            // false.
            val autoOpenDeviceCare = protection360Available && status?.protection360 == true

            val simProtectionStatus = status?.simProtection
            // The tools block is enabled if any tool applies. A non-null simProtection counts even
            // when it is false, so a line reporting false still enables the block.
            val protection360Enabled = autoOpenDeviceCare || simProtectionStatus != null || activateOrChangeSimAvailable || lockOrWipeAvailable || suspendLineAvailable

            val protection360State = status?.protection360

            // The SIM protection flag is true only when the switch allows it (default true) and
            // the status reports exactly true.
            val simProtectionStatusfinal = (selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.showSimProtection ?: true) && status?.simProtection == true

            // The raw protection360 state is passed through unchanged, separately from whether the
            // row is shown. Benefits are shown only for phone, tablet, HSI, kids watch and hotspot
            // lines, and the main image URL defaults to an empty string.
            val toolsStatus = ToolsStatus(
                enabled = protection360Enabled,
                showProtection360 = protection360Available,
                protection360 = protection360State,
                simProtection = simProtectionStatusfinal,
                showActivateOrChangeSim = activateOrChangeSimAvailable,
                showReportDeviceLostOrStolen = lockOrWipeAvailable,
                showSuspendLine = suspendLineAvailable,
            )

            // Return DeviceDetailsUIData directly
            DeviceDetailsUIData(
                deviceName = displayName,
                phoneNumber = line.phoneNumber,
                imageUrl = line.deviceDetails?.imageURL ?: "",
                imagePlaceholder = lineTypeIcon,
                isFallbackLineName = isNamePhoneAsFallback,
                lineType = lineType,
                sectionType = sectionType,
                linePlatform = line.linePlatform,
                lineClassification = line.lineClassification,
                deviceClassification = line.deviceClassification,
                serviceStartDate = line.serviceStartDate,
                deviceInfo = deviceInfo,
                deviceStatus = deviceStatus,
                ratePlan = lineRatePlan,
                tools = toolsStatus,
                pairedDevices = pairedDevices,
                showBenefitsSection = lineType in listOf(SelfCareUILineType.PHONE, SelfCareUILineType.TABLET, SelfCareUILineType.HSI, SelfCareUILineType.KIDS_WATCH, SelfCareUILineType.HOTSPOT),
                deviceFinance = deviceFinance
            )
        }
    }
}
