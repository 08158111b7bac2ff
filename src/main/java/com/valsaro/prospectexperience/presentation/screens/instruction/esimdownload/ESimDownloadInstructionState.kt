/*
 * Holds one immutable snapshot of screen state: optional content objects, five untyped pager
 * lists, and status flags. Being a data class, it gets value equality and copy(), so a changed
 * state can be made by copying with only some fields replaced.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountSubmitAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimPixelDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimSamsungDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent

/**
 * Every field defaults to null or false, so the no-argument constructor gives the empty starting
 * state. The pager lists are List<*>, so readers must check or cast each element's type.
 */
data class ESimDownloadInstructionState(
    val cmsContentPixel: ESimPixelDownloadNetworkAEMContent? = null,
    val cmsContentSamsung: ESimSamsungDownloadNetworkAEMContent? = null,
    val installationTroubleShootContent: InstallationTroubleShootContent? = null,
    val instructionPagerData: List<*>? = null,
    val multiSimInstructionPagerData: List<*>? = null,
    val downloadPixelPagerData: List<*>? = null,
    val availablePagerData: List<*>? = null,
    val notAvailablePagerData: List<*>? = null,
    val cmsContentLoading: AccountSubmitAEMContent? = null,
    val isOrderStatusInProgress: Boolean = false,
    val isOrderStatusError: Boolean = false,
    val isLoadingScreenShow : Boolean = false,
    val isUserTapDownloadEsim: Boolean = false,
    val isOrderActivated : Boolean = false,
    val installEsimSuccess: Boolean = false
)
