/*
 * Supplies the prospect flow's screen texts and forwards its trial and stats requests. Each
 * content method builds a new model object from string resources read through languageService,
 * plus a few fixed literals such as CTA action keys. The four request methods hand their body to
 * the service reached through apiClient.apiService and return the NetworkResult untouched. Both
 * fields are vals written only at construction and nothing is cached, so calls share no mutable
 * state and may run in any order or repeatedly. Many modal builders read the same resource groups
 * as entries inside the fetchLineStatus bundle, so one resource edit can change several screens at
 * once.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.model.TrialInfoModel
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import android.content.Context
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.remote.NetworkPassApiService
import com.valsaro.prospectexperience.domain.model.AEMErrorCTA
import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.model.Term
import com.valsaro.prospectexperience.domain.model.TrailRequestBody
import com.valsaro.prospectexperience.domain.model.errorModal.CurrentCustomerModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimPendingModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnAvailableModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnInstallModal
import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import com.valsaro.prospectexperience.domain.model.errorModal.NoCarrierModal
import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import com.valsaro.prospectexperience.domain.model.errorModal.UnLockBottomSheetContent
import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountSubmitAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressFormAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AttUnlockCta
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableInstructionScreenAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.BusinessAddressFormAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.BusinessDetailsForm
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.BusinessSizeForm
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CarrierContactLink
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CommonErrorAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CompletedAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimPixelDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimSamsungDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.FreeDataAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.LinkCta
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.LockedPhoneErrorAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.MyBusiness
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NPESimError
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.OtherCta
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.OtherScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.PixelScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SamsungScreen
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SliderContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SplashAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.TroubleshootingHelp
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockCheckScreenAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockHelp
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockPhoneBottomSheetContent
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import kotlinx.serialization.json.Json

/**
 * Keeps two collaborators as vals: apiClient, whose apiService carries the four network calls, and
 * languageService, through which the texts here are read. Neither is reassigned, so one instance
 * can serve every caller. Construction runs no lookups; resources are only read when a method
 * runs, and they are read again on each call.
 */
class NetworkPassContentRepositoryImpl(
    context: Context,
    private val apiClient: NetworkPassApiClient,
    private val languageService: LanguageService,
    json: Json
) : NetworkPassContentRepository {


    /**
     * Takes no input, so its result depends only on the resources and languageService. It is
     * suspend only because the interface function it overrides is; the body has no suspension
     * point and runs straight through. It returns the unlock-check screen with four carrier links
     * in a fixed list order.
     */
    override suspend fun fetchEligibility(): UnlockCheckScreenAEMContent {

        // Each CarrierContactLink gets three resources positionally, always in the order
        // _link_title, _link_description, _link_url, so adding a carrier means adding one more
        // three-value entry to the list. otherCarrierTitle reads unlock_enter_details_cta, which
        // getUnLockBottomSheetContent also uses, and otherCarrierContent reads an error-code
        // resource rather than a body text.
        return UnlockCheckScreenAEMContent(
            title = languageService.getFormattedString(R.string.unlock_check_title),
            description = languageService.getFormattedString(R.string.unlock_check_description),
            contactCarrierTitle = languageService.getFormattedString(R.string.unlock_missing_details_description),
            carrierContactLinks = listOf(
                CarrierContactLink(
                    languageService.getFormattedString(R.string.unlock_check_verizon_link_title),
                    languageService.getFormattedString(R.string.unlock_check_verizon_link_description),
                    languageService.getFormattedString(R.string.unlock_check_verizon_link_url)
                ),
                CarrierContactLink(
                    languageService.getFormattedString(R.string.unlock_check_cricket_link_title),
                    languageService.getFormattedString(R.string.unlock_check_cricket_link_description),
                    languageService.getFormattedString(R.string.unlock_check_cricket_link_url)
                ),
                CarrierContactLink(
                    languageService.getFormattedString(R.string.unlock_check_metro_link_title),
                    languageService.getFormattedString(R.string.unlock_check_metro_link_description),
                    languageService.getFormattedString(R.string.unlock_check_metro_link_url)
                ),
                CarrierContactLink(
                    languageService.getFormattedString(R.string.unlock_check_mint_link_title),
                    languageService.getFormattedString(R.string.unlock_check_mint_link_description),
                    languageService.getFormattedString(R.string.unlock_check_mint_link_url)
                )
            ),
            otherCarrierTitle = languageService.getFormattedString(R.string.unlock_enter_details_cta),
            otherCarrierContent = languageService.getFormattedString(
                R.string.unlock_miss_partner_account_details_errorCode
            ),
            ctaPhoneUnlockedText = languageService.getFormattedString(R.string.unlock_more_info_text),
            ctaPhoneLockedText = languageService.getFormattedString(R.string.unlock_more_info_link_text)
        )
    }


    /**
     * suspend only to match the interface, with no suspension inside. It builds one instruction
     * screen with three nested device screens, and each of the roughly forty texts is read through
     * languageService afresh on every call.
     */
    override suspend fun fetchCurrentOrder(): AvailableInstructionScreenAEMModel {

        // The second nested screen carries two slider lists: three cards for the available case
        // and two for the not-available case. listOf keeps them in the order written, and each
        // SliderContent takes header, subHeader and cardText resources positionally. otherScreen
        // reads exactly the same eleven resources, in the same order, as the first nested screen,
        // so the two show the same texts, and an edit to one block is not carried to the other.
        return AvailableInstructionScreenAEMModel(
            title = languageService.getFormattedString(R.string.current_order_header),
            eSimAvailableText = languageService.getFormattedString(
                R.string.current_order_body_text
            ),
            eSimNotAvailableText = languageService.getFormattedString(R.string.current_order_watchVideo),
            ctaButtonText = languageService.getFormattedString(R.string.current_order_watchVideo_cta),
            link = languageService.getFormattedString(
                R.string.current_order_imei
            ),
            pixelScreen = PixelScreen(
                description = languageService.getFormattedString(R.string.current_order_pixel_title),
                option1Title = languageService.getFormattedString(R.string.current_order_pixel_step1),
                option1Description = languageService.getFormattedString(R.string.current_order_pixel_step1_image),
                option1Image1ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step1_fallImage),
                option1Image2ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step2),
                option2Title = languageService.getFormattedString(R.string.current_order_pixel_step2_image),
                option2Description = languageService.getFormattedString(R.string.current_order_pixel_step2_fallImage),
                option2Image1Title = languageService.getFormattedString(R.string.current_order_pixel_step3),
                option2Image1ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step3),
                option2Image2Title = languageService.getFormattedString(R.string.current_order_pixel_step4),
                option2Image2ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step4_image1)
            ),
            samsungScreen = SamsungScreen(
                description = languageService.getFormattedString(R.string.current_order_samsung_title),
                availableText = languageService.getFormattedString(R.string.current_order_samsung_step),
                availableDescription = languageService.getFormattedString(R.string.current_order_samsung_screen_contents1),
                availableSliderContent = listOf(
                    SliderContent(
                        languageService.getFormattedString(R.string.current_order_samsung_header1),
                        languageService.getFormattedString(R.string.current_order_samsung_subHeader1),
                        languageService.getFormattedString(R.string.current_order_samsung_cardText1)
                    ), SliderContent(
                        languageService.getFormattedString(R.string.current_order_samsung_header2),
                        languageService.getFormattedString(R.string.current_order_samsung_subHeader2),
                        languageService.getFormattedString(R.string.current_order_samsung_cardText2)
                    ), SliderContent(
                        languageService.getFormattedString(R.string.current_order_samsung_header3),
                        languageService.getFormattedString(R.string.current_order_samsung_subHeader3),
                        languageService.getFormattedString(R.string.current_order_samsung_cardText3)
                    )
                ),
                notAvailableText = languageService.getFormattedString(R.string.current_order_samsung_eqId_message),
                notAvailableDescription = languageService.getFormattedString(R.string.current_order_samsung_footer_title),
                allowDescription = "",
                notAvailableSliderContent = listOf(
                    SliderContent(
                        languageService.getFormattedString(R.string.current_order_samsung_header4),
                        languageService.getFormattedString(R.string.current_order_samsung_subHeader4),
                        languageService.getFormattedString(R.string.current_order_samsung_cardText4)
                    ), SliderContent(
                        languageService.getFormattedString(R.string.current_order_samsung_header5),
                        languageService.getFormattedString(R.string.current_order_samsung_subHeader5),
                        languageService.getFormattedString(R.string.current_order_samsung_cardText5)
                    )
                )
            ),
            otherScreen = OtherScreen(
                description = languageService.getFormattedString(R.string.current_order_pixel_title),
                option1Title = languageService.getFormattedString(R.string.current_order_pixel_step1),
                option1Description = languageService.getFormattedString(R.string.current_order_pixel_step1_image),
                option1Image1ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step1_fallImage),
                option1Image2ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step2),
                option2Title = languageService.getFormattedString(R.string.current_order_pixel_step2_image),
                option2Description = languageService.getFormattedString(R.string.current_order_pixel_step2_fallImage),
                option2Image1Title = languageService.getFormattedString(R.string.current_order_pixel_step3),
                option2Image1ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step3),
                option2Image2Title = languageService.getFormattedString(R.string.current_order_pixel_step4),
                option2Image2ContentDescription = languageService.getFormattedString(R.string.current_order_pixel_step4_image1)
            )
        )
    }

    /**
     * Sends the trial body to getTrialStatus and returns its response as the service gives it.
     */
    override suspend fun submitTrialRequest(stats: TrailRequestBody): NetworkResult<BaseResponse<TrialStatusModel>> {
        // Makes one call and does no mapping or retry. Whatever NetworkResult variant the service
        // produces reaches the caller unchanged, so any handling of it has to happen there.
        val response = apiClient.apiService.getTrialStatus(stats)
        return response
    }

    /**
     * Takes the same TrailRequestBody as submitTrialRequest but sends it to getTrialContactInfo
     * instead.
     */
    override suspend fun submitTrialRetry(stats: TrailRequestBody): NetworkResult<BaseResponse<TrialInfoModel>> {
        // The request body type is the same as in submitTrialRequest, but the payload type is
        // TrialInfoModel instead of TrialStatusModel. The result is again returned exactly as the
        // service gives it.
        val response = apiClient.apiService.getTrialContactInfo(stats)
        return response
    }

    /**
     * Forwards to getNetworkScorecard once. This method repeats nothing itself, so any repetition
     * has to come from its caller. It shares the StatsRequestBody type and the result type with
     * sendStatsEvent; only the service endpoint differs.
     */
    override suspend fun sendStatsRetry(stats: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>> {
        val response =
            apiClient.apiService.getNetworkScorecard(stats)
        return response
    }

    /**
     * Same shape as sendStatsRetry but calls getNetworkScorecardSummary. Both return
     * BaseResponse<NetworkPassStatsModel>, so a caller cannot tell from the type alone which
     * endpoint answered.
     */
    override suspend fun sendStatsEvent(stats: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>> {
        val response = apiClient.apiService.getNetworkScorecardSummary(
            stats
        )
        return response
    }

    /**
     * Builds the whole bundle of line-status error screens in one NPESimError. Its twelve
     * constructor arguments are positional, so each entry's meaning comes from its slot and not
     * from its contents; inserting or moving one entry shifts every later slot. suspend only to
     * match the interface, with no suspension inside.
     */
    override suspend fun fetchLineStatus(): NPESimError {
        // Slot map traced from the code: 1 and 2 read the same slow-connection resources, 3
        // already-customer, 4 getCommonErrorAEMModel(), 5 no-carrier, 6
        // prospect_align_install_modal_*, 7 locked error, 8 TroubleshootingHelp, 9 UnlockHelp, 10
        // prospect_align_modal_*, 11 LockedPhoneErrorAEMModel and 12 you-look-familiar. Two-part
        // bodies are built as first + "\n\n" + second, so texts "A" and "B" give "A\n\nB".
        val npeSimErrors = NPESimError(
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorCode),
                content = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorMessage),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_check_scorecard_cta),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_close_cta),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorCode),
                content = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorMessage),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_check_scorecard_cta),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_slow_connection_close_cta),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorCode),
                content = "${languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorMessage)}\n\n" +
                            languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorMessage_2),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_already_customer_scorecard_cta),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_already_customer_try_4g_cta),
                        ctaAction = "try4g",
                        isPrimary = false
                    )
                )
            ),
            getCommonErrorAEMModel(),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.prospect_no_carrier_modal_errorCode),
                content = "${languageService.getFormattedString(R.string.prospect_no_carrier_modal_errorMessage)}\n\n" +
                            languageService.getFormattedString(R.string.prospect_no_carrier_modal_findCarrier),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_no_carrier_modal_yourCarrierCTA),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_generic_close_cta),
                        ctaAction = "home",
                        isPrimary = false
                    )
                )
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.prospect_align_install_modal_error_code),
                content = languageService.getFormattedString(R.string.prospect_align_install_modal_error_text),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_align_install_modal_tryCTA),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorCode),
                content = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorMessage),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_cta),
                        ctaAction = "unlock",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_close_cta),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            ),
            TroubleshootingHelp("", "", "", "", "", "", "", emptyList(), "", CarrierContactLink("", "", "")),
            UnlockHelp(
                languageService.getFormattedString(R.string.npe_unlock_help_title),
                languageService.getFormattedString(R.string.npe_unlock_help_body),
                languageService.getFormattedString(R.string.npe_unlock_help_description),
                listOf(
                    CarrierContactLink(
                        languageService.getFormattedString(R.string.npe_unlock_help_link1),
                        languageService.getFormattedString(R.string.npe_unlock_help_link1),
                        languageService.getFormattedString(R.string.npe_unlock_help_link1_url)
                    ),
                    CarrierContactLink(
                        languageService.getFormattedString(R.string.npe_unlock_help_link2),
                        languageService.getFormattedString(R.string.npe_unlock_help_link2),
                        languageService.getFormattedString(R.string.npe_unlock_help_link2_url)
                    ),
                    CarrierContactLink(
                        languageService.getFormattedString(R.string.npe_unlock_help_link3),
                        languageService.getFormattedString(R.string.npe_unlock_help_link3),
                        languageService.getFormattedString(R.string.npe_unlock_help_link3_url)
                    ),
                    CarrierContactLink(
                        languageService.getFormattedString(R.string.npe_unlock_help_link4),
                        languageService.getFormattedString(R.string.npe_unlock_help_link4),
                        languageService.getFormattedString(R.string.npe_unlock_help_link4_url)
                    )
                ),
                languageService.getFormattedString(R.string.npe_unlock_help_still_need_help),
                languageService.getFormattedString(R.string.npe_unlock_help_contact)
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.prospect_align_modal_error_code),
                content = languageService.getFormattedString(R.string.prospect_align_modal_error_text),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_align_modal_okCTA),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_align_modal_moreCTA),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            ),
            LockedPhoneErrorAEMModel(
                languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorCode),
                languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_subtitle),
                languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorMessage),
                LinkCta(languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_cta), "unlock"),
                AEMErrorCTA(
                    ctaTitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_scorecard_cta),
                    ctaAction = "prospect_scorecard",
                    isPrimary = true
                ),
                OtherCta(languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_close_cta), "home"),
                UnlockPhoneBottomSheetContent(
                    languageService.getFormattedString(R.string.npe_unlock_help_title),
                    languageService.getFormattedString(R.string.npe_unlock_help_body),
                    languageService.getFormattedString(R.string.npe_unlock_help_description),
                    emptyList(),
                    languageService.getFormattedString(R.string.npe_unlock_help_steps_title),
                    languageService.getFormattedString(R.string.npe_unlock_help_still_need_help),
                    languageService.getFormattedString(R.string.npe_unlock_help_contact),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.npe_unlock_help_scorecard_cta),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    OtherCta(languageService.getFormattedString(R.string.npe_unlock_help_close_cta), "home")
                ),
                AttUnlockCta("", "")
            ),
            CommonErrorAEMModel(
                title = languageService.getFormattedString(R.string.prospect_you_look_familiar_title),
                content = "${languageService.getFormattedString(R.string.prospect_you_look_familiar_bodyTextOne)}\n\n" +
                            languageService.getFormattedString(R.string.prospect_you_look_familiar_bodyTextTwo),
                cta = listOf(
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_you_look_familiar_scorecard_cta),
                        ctaAction = "prospect_scorecard",
                        isPrimary = true
                    ),
                    AEMErrorCTA(
                        ctaTitle = languageService.getFormattedString(R.string.prospect_you_look_familiar_close_cta),
                        ctaAction = "home",
                        isPrimary = true
                    )
                )
            )
        )

        // Every ctaAction here is a string literal, not a resource, so translation never changes
        // it. Four distinct keys appear in the bundle: prospect_scorecard, home, try4g and unlock.
        // In the UnlockHelp entry, the first two slots of each CarrierContactLink read the same
        // linkN resource and the third reads linkN_url. Several standalone modal builders below
        // read the same resources as slots here but keep the body parts as separate fields.
        return npeSimErrors
    }

    /**
     * Builds the combined address and profile screen. The nineteen leading strings are positional,
     * so their order is the contract. The nested ProfileDetailsAEMContent and BusinessDetailsForm
     * name fewer fields than getProfileDetailsAEMContent does, and the nested
     * AddressFormAEMContent passes fourteen values where getAddressFormAEMContent passes
     * eighteen. The omitted fields fall back to their constructor defaults, so these nested copies
     * differ from what those methods return.
     */
    override suspend fun fetchCustomerInfo(): AddressProfileDetailsAEMContent {
        // The trailing BusinessAddressFormAEMContent passes the same thirteen resources, in the
        // same order, as getBusinessAddressFormAEMContent. An edit to one list has to be
        // repeated in the other to keep the two screens alike.
        val addressProfileDetailsAEMContent = AddressProfileDetailsAEMContent(
            languageService.getFormattedString(R.string.prospect_address_profile_page_title),
            languageService.getFormattedString(R.string.prospect_address_profile_clarification),
            languageService.getFormattedString(R.string.prospect_address_profile_postal_text),
            languageService.getFormattedString(R.string.prospect_address_profile_postal_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_city_text),
            languageService.getFormattedString(R.string.prospect_address_profile_city_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_name_text),
            languageService.getFormattedString(R.string.prospect_address_profile_name_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_street_text),
            languageService.getFormattedString(R.string.prospect_address_profile_street_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_street_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_phone_text),
            languageService.getFormattedString(R.string.prospect_address_profile_phone_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_dob_text),
            languageService.getFormattedString(R.string.prospect_address_profile_dob_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_email_text),
            languageService.getFormattedString(R.string.prospect_address_profile_email_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_business_account_text),
            languageService.getFormattedString(R.string.prospect_address_profile_update_cta),
            ProfileDetailsAEMContent(
                title = languageService.getFormattedString(R.string.prospect_profile_page_title),
                fName = languageService.getFormattedString(R.string.prospect_profile_heading_text),
                mName = languageService.getFormattedString(R.string.prospect_profile_date_of_birth_text),
                lName = languageService.getFormattedString(R.string.prospect_profile_dob_error_text),
                email = languageService.getFormattedString(R.string.prospect_profile_email_address_text),
                phoneNumber = languageService.getFormattedString(R.string.prospect_profile_emailError_text),
                privacy = languageService.getFormattedString(R.string.prospect_profile_business_account_text),
                privacyLink = languageService.getFormattedString(R.string.prospect_profile_oss_error_message),
                privacyURL = languageService.getFormattedString(R.string.prospect_profile_imei_values_match),
                button = languageService.getFormattedString(R.string.prospect_profile_offer_eligibility_text),
                fNameError = languageService.getFormattedString(R.string.prospect_profile_phone_error_text),
                businessDetailsForm = BusinessDetailsForm(
                    businessName = languageService.getFormattedString(R.string.prospect_profile_business_name_text),
                    email = languageService.getFormattedString(R.string.prospect_profile_email_address_text),
                    phoneNumber = languageService.getFormattedString(
                        R.string.prospect_profile_emailError_text
                    )
                ),
                businessSize = languageService.getFormattedString(R.string.prospect_profile_business_tax_id),
                businessSizeForm = BusinessSizeForm(
                    size1 = languageService.getFormattedString(R.string.prospect_profile_business_employee_size),
                    size2 = languageService.getFormattedString(R.string.prospect_profile_business_business_owner_size),
                    size3 = languageService.getFormattedString(R.string.prospect_profile_business_manufacturer_size),
                    size4 = languageService.getFormattedString(R.string.prospect_profile_business_service_size),
                    size5 = languageService.getFormattedString(R.string.prospect_profile_business_saving_size)
                ),
                myBusinessTitle = languageService.getFormattedString(R.string.prospect_profile_interjection_footer),
                myBusiness = MyBusiness(
                    description = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_comment_text),
                    busunesstype1 = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_comment_multi_line_text),
                    busunesstype2 = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_header_text),
                    busunesstype3 = languageService.getFormattedString(R.string.prospect_profile_my_business_existing_text)
                ),
                businessDetails = languageService.getFormattedString(R.string.prospect_profile_continue_cta)
            ),
            AddressFormAEMContent(
                languageService.getFormattedString(R.string.prospect_profile_address_heading),
                languageService.getFormattedString(R.string.prospect_profile_additionalClarification),
                languageService.getFormattedString(R.string.prospect_profile_postal_text),
                languageService.getFormattedString(R.string.prospect_profile_postalError_text),
                languageService.getFormattedString(R.string.prospect_profile_city_text),
                languageService.getFormattedString(R.string.prospect_profile_cityError_text),
                languageService.getFormattedString(R.string.prospect_profile_address_text),
                languageService.getFormattedString(R.string.prospect_profile_streetName_text),
                languageService.getFormattedString(R.string.prospect_profile_streetNameError_text),
                languageService.getFormattedString(R.string.prospect_profile_address_save_cta),
                languageService.getFormattedString(R.string.prospect_profile_business_account_text),
                languageService.getFormattedString(R.string.prospect_profile_apartments_text),
                languageService.getFormattedString(R.string.prospect_profile_streetNumber_text),
                languageService.getFormattedString(R.string.prospect_profile_offer_eligibility_text)
            ),
            BusinessAddressFormAEMContent(
                languageService.getFormattedString(R.string.prospect_profile_name_text),
                languageService.getFormattedString(R.string.prospect_profile_address_heading),
                languageService.getFormattedString(R.string.prospect_profile_nameError_text),
                languageService.getFormattedString(R.string.prospect_profile_city_text),
                languageService.getFormattedString(R.string.prospect_profile_businessName_text),
                languageService.getFormattedString(R.string.prospect_profile_businessNameError_text),
                languageService.getFormattedString(R.string.prospect_profile_streetName_text),
                languageService.getFormattedString(R.string.prospect_profile_streetNameError_text),
                languageService.getFormattedString(R.string.prospect_profile_address_save_cta),
                languageService.getFormattedString(R.string.prospect_address_profile_phone_text),
                languageService.getFormattedString(R.string.prospect_address_profile_phone_error_text),
                languageService.getFormattedString(R.string.prospect_address_profile_dob_text),
                languageService.getFormattedString(R.string.prospect_profile_address_not_found)
            )
        )
        // The result nests three sub-forms after the nineteen leading strings, for twenty-two
        // constructor arguments in all. Leading slots ten and eleven both read
        // prospect_address_profile_street_error_text, so a change to that resource shows in both.
        // The nested ProfileDetailsAEMContent sets fNameError from
        // prospect_profile_phone_error_text and businessDetails from
        // prospect_profile_continue_cta. getProfileDetailsAEMContent instead puts continue_cta
        // into fNameError and phone_error_text into requiredFieldError.
        return addressProfileDetailsAEMContent
    }

    /**
     * Builds a new model on every call. errorText takes prospect_secondary_text, which
     * getFreeDataAEMContent also uses for updateCTA.
     */
    override fun getAccountStartAEMContent(): AccountStartAEMContent {
        // Five named fields, one resource each. Field names do not match resource names: ctaText
        // reads prospect_body and subHeader reads prospect_cta, so the assignments here, not the
        // names, decide what appears where. description2 reads prospect_secondary_text, the same
        // resource as agreeText in getFreeDataAEMContent.
        val accountStartAEMContentModel = AccountStartAEMContent(
            title = languageService.getFormattedString(R.string.prospect_page_title),
            description = languageService.getFormattedString(R.string.prospect_heading),
            ctaText = languageService.getFormattedString(R.string.prospect_body),
            subHeader = languageService.getFormattedString(R.string.prospect_cta),
            description2 = languageService.getFormattedString(R.string.prospect_secondary_text)
        )
        return accountStartAEMContentModel
    }

    /**
     * Two texts for the submit screen. getAccountSubmitAEMContentAlt builds the same type from
     * other resources, so callers pick the variant by which method they call, not by any flag.
     */
    override fun getAccountSubmitAEMContent(): AccountSubmitAEMContent {
        val accountSubmitAEMContentModel = AccountSubmitAEMContent(
            title = languageService.getFormattedString(R.string.prospect_login_title),
            loadingTitle = languageService.getFormattedString(R.string.prospect_login_heading)
        )
        return accountSubmitAEMContentModel
    }

    /**
     * Fills all sixteen slots positionally; the last two are the number hint and district texts,
     * which the copy nested in fetchCustomerInfo does not pass.
     */
    override fun getAddressFormAEMContent(): AddressFormAEMContent {
        // Every argument is positional. Slot 11 reads prospect_profile_business_account_text and
        // slot 14 reads prospect_profile_offer_eligibility_text, resources that other models here
        // also use. Each slot already accepts the String that getFormattedString returns, so
        // swapping two lines still compiles and silently moves texts between fields.
        val addressFormAEMContentModel = AddressFormAEMContent(
            languageService.getFormattedString(R.string.prospect_profile_address_heading),
            languageService.getFormattedString(R.string.prospect_profile_additionalClarification),
            languageService.getFormattedString(R.string.prospect_profile_postal_text),
            languageService.getFormattedString(R.string.prospect_profile_postalError_text),
            languageService.getFormattedString(R.string.prospect_profile_city_text),
            languageService.getFormattedString(R.string.prospect_profile_cityError_text),
            languageService.getFormattedString(R.string.prospect_profile_address_text),
            languageService.getFormattedString(R.string.prospect_profile_streetName_text),
            languageService.getFormattedString(R.string.prospect_profile_streetNameError_text),
            languageService.getFormattedString(R.string.prospect_profile_address_save_cta),
            languageService.getFormattedString(R.string.prospect_profile_business_account_text),
            languageService.getFormattedString(R.string.prospect_profile_apartments_text),
            languageService.getFormattedString(R.string.prospect_profile_streetNumber_text),
            languageService.getFormattedString(R.string.prospect_profile_offer_eligibility_text),
            languageService.getFormattedString(R.string.prospect_profile_numberHint_text),
            languageService.getFormattedString(R.string.prospect_profile_district_text)
            // AddressFormAEMContent has sixteen slots: the legal and please-confirm texts
            // (prospect_profile_legal_text, prospect_profile_please_confirm) have none.
        )
        return addressFormAEMContentModel

    }

    /**
     * Nine named fields from nine resources, including four feature texts in the order feature01
     * to feature04. description reads prospect_term, the same resource getTerm wraps, so the
     * splash screen and the term model always show the same text.
     */
    override fun getSplashAEMContent(): SplashAEMContent {
        val splashContentModel = SplashAEMContent(
            title = languageService.getFormattedString(R.string.prospect_splash_screen),
            subTitle = languageService.getFormattedString(R.string.prospect_splash_set_up_issue),
            feature01 = languageService.getFormattedString(R.string.prospect_splash_sim_card),
            feature02 = languageService.getFormattedString(R.string.prospect_splash_check_info_title),
            feature03 = languageService.getFormattedString(R.string.prospect_splash_check_info_body),
            feature04 = languageService.getFormattedString(R.string.prospect_splash_swap_ui),
            ctaText = languageService.getFormattedString(R.string.propsect_splash_receive_sim_title),
            linkText = languageService.getFormattedString(R.string.prospect_splash_receive_sim_body),
            description = languageService.getFormattedString(R.string.prospect_term)
        )
        return splashContentModel
    }

    /**
     * Twenty named fields: eighteen come from resources, and additionalButtonText and
     * additionalButton2Text are string literals that never pass through languageService.
     * prospect_retry, prospect_align_download_now and prospect_align_enter_details_manually also
     * feed the nine-value download model built just below, so those three texts match across the
     * two download screens.
     */
    override fun getESimPixelDownloadAEMContent(): ESimPixelDownloadNetworkAEMContent {
        // browserLine reads prospect_align_download_now and openBrowseUrl reads
        // prospect_align_enter_details_manually. The positional model below puts the same two
        // resources in its last two slots, so the two screens pair these texts the same way only
        // while both lists keep that order.
        val eSimPixelDownloadAEMContentModel = ESimPixelDownloadNetworkAEMContent(
            title = languageService.getFormattedString(R.string.prospect_et_ready_heading),
            firstInstruction01Title = languageService.getFormattedString(R.string.prospect_et_download_esim),
            firstInstruction01Text = languageService.getFormattedString(R.string.prospect_et_download_esim_description),
            firstInstruction02Title = languageService.getFormattedString(R.string.prospect_et_download_esim_Pending),
            firstInstruction02Text = languageService.getFormattedString(R.string.prospect_et_download_esim_Pending_description),
            firstInstruction03Title = languageService.getFormattedString(R.string.prospect_internet_connection),
            firstInstruction03Text = languageService.getFormattedString(R.string.prospect_internet_connection_description),
            browserLine = languageService.getFormattedString(R.string.prospect_align_download_now),
            openBrowseUrl = languageService.getFormattedString(R.string.prospect_align_enter_details_manually),
            additionalButtonText = "OK",
            additionalButton2Text = "Cancel",
            ctaButtonText = languageService.getFormattedString(R.string.prospect_et_copyURL),
            link = languageService.getFormattedString(R.string.prospect_retry),
            linkHelp = languageService.getFormattedString(R.string.prospect_retry_description),
            instructionStep02Title = languageService.getFormattedString(R.string.prospect_step1_title),
            instructionStep2Option1 = languageService.getFormattedString(R.string.prospect_step1_awesome_title),
            instructionStep2Option2 = languageService.getFormattedString(R.string.prospect_step1_awesomeDescription),
            description = languageService.getFormattedString(R.string.prospect_step2_title),
            option1Title = languageService.getFormattedString(R.string.prospect_step2_email_title),
            option1Description = languageService.getFormattedString(R.string.prospect_step2_awesomeDescription)
        )
        return eSimPixelDownloadAEMContentModel
    }

    /**
     * Nine positional strings and no named arguments, so the order here is the only thing tying
     * each text to its field. The last three slots read the same resources as link, browserLine
     * and openBrowseUrl of the named download model above.
     */
    override fun getESimSamsungDownloadAEMContent(): ESimSamsungDownloadNetworkAEMContent {
        val eSimSamsungDownloadAEMContentModel = ESimSamsungDownloadNetworkAEMContent(
            languageService.getFormattedString(R.string.prospect_esim_success_page_title),
            languageService.getFormattedString(R.string.prospect_samsung_download_title),
            languageService.getFormattedString(R.string.prospect_samsung_internet_title),
            languageService.getFormattedString(R.string.prospect_samsung_retry_title),
            languageService.getFormattedString(R.string.prospect_samsung_download_description),
            languageService.getFormattedString(R.string.prospect_samsung_internet_description),
            languageService.getFormattedString(R.string.prospect_retry),
            languageService.getFormattedString(R.string.prospect_align_download_now),
            languageService.getFormattedString(R.string.prospect_align_enter_details_manually)
        )

        return eSimSamsungDownloadAEMContentModel
    }

    /**
     * Same thirteen resources, in the same order, as the BusinessAddressFormAEMContent nested in
     * fetchCustomerInfo. Edits belong in both lists.
     */
    override fun getBusinessAddressFormAEMContent(): BusinessAddressFormAEMContent {
        // Mixes two resource families. Slots one to nine and thirteen read prospect_profile_*,
        // while slots ten to twelve read prospect_address_profile_phone_text, phone_error_text and
        // dob_text. The leading strings of fetchCustomerInfo also read those three, so each of
        // those texts feeds three places.
        val addressAccountModel = BusinessAddressFormAEMContent(
            languageService.getFormattedString(R.string.prospect_profile_name_text),
            languageService.getFormattedString(R.string.prospect_profile_address_heading),
            languageService.getFormattedString(R.string.prospect_profile_nameError_text),
            languageService.getFormattedString(R.string.prospect_profile_city_text),
            languageService.getFormattedString(R.string.prospect_profile_businessName_text),
            languageService.getFormattedString(R.string.prospect_profile_businessNameError_text),
            languageService.getFormattedString(R.string.prospect_profile_streetName_text),
            languageService.getFormattedString(R.string.prospect_profile_streetNameError_text),
            languageService.getFormattedString(R.string.prospect_profile_address_save_cta),
            languageService.getFormattedString(R.string.prospect_address_profile_phone_text),
            languageService.getFormattedString(R.string.prospect_address_profile_phone_error_text),
            languageService.getFormattedString(R.string.prospect_address_profile_dob_text),
            languageService.getFormattedString(R.string.prospect_profile_address_not_found)
        )
        return addressAccountModel
    }

    /**
     * Four named texts for the confirm screen. The method supplies both ctaESimAvailableText and
     * ctaESimNotAvailableText and makes no choice between them.
     */
    override fun getAvailableConfirmScreenAEMModel(): AvailableConfirmScreenAEMModel {
        val availableConfirmScreenAEMModel = AvailableConfirmScreenAEMModel(
            title = languageService.getFormattedString(R.string.prospect_device_connect_title),
            description = languageService.getFormattedString(R.string.prospect_device_connect_content1),
            ctaESimAvailableText = languageService.getFormattedString(R.string.prospect_device_connect_content2),
            ctaESimNotAvailableText = languageService.getFormattedString(R.string.prospect_device_connect_imei)
        )
        return availableConfirmScreenAEMModel
    }

    /**
     * Sets five fields that the copy nested in fetchCustomerInfo leaves at
     * their defaults: fetchActionText, fetchErrorActionText, updateCTA, cancelCTA and phoneText.
     * It also sets three BusinessDetailsForm fields that the nested copy omits: the SSN comment,
     * the zip-code error and the billing-phone error.
     */
    override fun getProfileDetailsAEMContent(): ProfileDetailsAEMContent {
        // Compared with the copy nested in fetchCustomerInfo, this one also fills mNameError,
        // lNameError, emailError, phoneNumberError and requiredFieldError. It assigns fNameError
        // and businessDetails from different resources, so the two models are not equal even
        // though both start from prospect_profile_page_title. Within this model, phoneNumberError
        // and businessDetailsForm.emailError both read the billing zip-code error resource.
        // businessDetails and businessDetailsForm.phoneNumberError both read the billing phone
        // error resource.
        val profileDetailsAEMContentModel = ProfileDetailsAEMContent(
            title = languageService.getFormattedString(R.string.prospect_profile_page_title),
            fName = languageService.getFormattedString(R.string.prospect_profile_heading_text),
            mName = languageService.getFormattedString(R.string.prospect_profile_date_of_birth_text),
            lName = languageService.getFormattedString(R.string.prospect_profile_dob_error_text),
            email = languageService.getFormattedString(R.string.prospect_profile_email_address_text),
            phoneNumber = languageService.getFormattedString(R.string.prospect_profile_emailError_text),
            privacy = languageService.getFormattedString(R.string.prospect_profile_business_account_text),
            privacyLink = languageService.getFormattedString(R.string.prospect_profile_oss_error_message),
            privacyURL = languageService.getFormattedString(R.string.prospect_profile_imei_values_match),
            button = languageService.getFormattedString(R.string.prospect_profile_offer_eligibility_text),
            fNameError = languageService.getFormattedString(R.string.prospect_profile_continue_cta),
            mNameError = languageService.getFormattedString(R.string.prospect_profile_fetch_cta),
            lNameError = languageService.getFormattedString(R.string.prospect_profile_fetch_error_text),
            emailError = languageService.getFormattedString(R.string.prospect_profile_update_cta),
            phoneNumberError = languageService.getFormattedString(R.string.prospect_profile_business_billing_zip_code_error),
            businessDetails = languageService.getFormattedString(R.string.prospect_profile_business_billing_phone_error_text),
            requiredFieldError = languageService.getFormattedString(R.string.prospect_profile_phone_error_text),
            businessDetailsForm = BusinessDetailsForm(
                businessName = languageService.getFormattedString(R.string.prospect_profile_business_name_text),
                email = languageService.getFormattedString(R.string.prospect_profile_email_address_text),
                phoneNumber = languageService.getFormattedString(
                    R.string.prospect_profile_emailError_text
                ),
                businessNameError = languageService.getFormattedString(
                    R.string.prospect_profile_business_billing_last_four_ssn_comment_text
                ),
                emailError = languageService.getFormattedString(
                    R.string.prospect_profile_business_billing_zip_code_error
                ),
                phoneNumberError = languageService.getFormattedString(R.string.prospect_profile_business_billing_phone_error_text)
            ),
            businessSize = languageService.getFormattedString(R.string.prospect_profile_business_tax_id),
            businessSizeForm = BusinessSizeForm(
                size1 = languageService.getFormattedString(R.string.prospect_profile_business_employee_size),
                size2 = languageService.getFormattedString(R.string.prospect_profile_business_business_owner_size),
                size3 = languageService.getFormattedString(R.string.prospect_profile_business_manufacturer_size),
                size4 = languageService.getFormattedString(R.string.prospect_profile_business_service_size),
                size5 = languageService.getFormattedString(R.string.prospect_profile_business_saving_size)
            ),
            myBusinessTitle = languageService.getFormattedString(R.string.prospect_profile_interjection_footer),
            myBusiness = MyBusiness(
                description = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_comment_text),
                busunesstype1 = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_comment_multi_line_text),
                busunesstype2 = languageService.getFormattedString(R.string.prospect_profile_my_business_new_setup_header_text),
                busunesstype3 = languageService.getFormattedString(R.string.prospect_profile_my_business_existing_text)
            )
        )
        return profileDetailsAEMContentModel
    }

    /**
     * Eight named fields. freeDataDescription reads watch_video_cta and termCondition reads
     * prospect_usage_error_screen_body, so names are no guide to content. agreeText reads
     * prospect_secondary_text, which description2 of getAccountStartAEMContent also reads.
     */
    override fun getFreeDataAEMContent(): FreeDataAEMContent {
        val freeDataAEMContentModel = FreeDataAEMContent(
            title = languageService.getFormattedString(R.string.prospect_usage_page_title),
            ctaBottomSheetText = languageService.getFormattedString(R.string.prospect_usage_row_two_header),
            bottomDescText = languageService.getFormattedString(R.string.prospect_usage_row_one_header),
            freeDataDescription = languageService.getFormattedString(R.string.watch_video_cta),
            termCondition = languageService.getFormattedString(R.string.prospect_usage_error_screen_body),
            agreeText = languageService.getFormattedString(R.string.prospect_secondary_text),
            detailDescription = languageService.getFormattedString(R.string.prospect_usage_row_three_header),
            description = languageService.getFormattedString(R.string.prospect_usage_row_one_data)
        )
        return freeDataAEMContentModel
    }


    /**
     * Nineteen positional strings in one call, returned directly. By resource prefix they fall
     * into groups: five page-level texts, six for the 5days screen, four for the barcode screen
     * ending in barcode_image_url, and four for the IMEI screen ending in imei_image_url. The two
     * *_image_url values go through the same lookup as the texts rather than being held as
     * constants.
     */
    override fun getInstallationTroubleShootContent(): InstallationTroubleShootContent {

        return InstallationTroubleShootContent(
            languageService.getFormattedString(R.string.installinstructions_page_title),
            languageService.getFormattedString(R.string.installinstructions_entersim_details),
            languageService.getFormattedString(R.string.installinstructions_carrier_text),
            languageService.getFormattedString(R.string.installinstructions_result_screen_header),
            languageService.getFormattedString(R.string.installinstructions_result_screen_link_intro_text),
            languageService.getFormattedString(R.string.installinstructions_5days_message),
            languageService.getFormattedString(R.string.installinstructions_5days_screen_contents1),
            languageService.getFormattedString(R.string.installinstructions_5days_screen_contents2),
            languageService.getFormattedString(R.string.installinstructions_5days_screen_contents3),
            languageService.getFormattedString(R.string.installinstructions_5days_screen_live_chat_text),
            languageService.getFormattedString(R.string.installinstructions_5days_screen_call_text),
            languageService.getFormattedString(R.string.installinstructions_barcode_message),
            languageService.getFormattedString(R.string.installinstructions_barcode_screen_contents1),
            languageService.getFormattedString(R.string.installinstructions_barcode_screen_contents2),
            languageService.getFormattedString(R.string.barcode_image_url),
            languageService.getFormattedString(R.string.installinstructions_entersim_imei_message),
            languageService.getFormattedString(R.string.installinstructions_imei_screen_contents1),
            languageService.getFormattedString(R.string.installinstructions_imei_screen_contents2),
            languageService.getFormattedString(R.string.imei_image_url)
        )
    }

    /**
     * Six named fields. description2 reads prospect_completed_nextBtn and surveyLinkText reads
     * prospect_completed_cta, so the field, not the resource name, decides placement.
     */
    override fun getCompletedAEMContent(): CompletedAEMContent {
        val completedAEMContentModel = CompletedAEMContent(
            title = languageService.getFormattedString(R.string.prospect_completed_page_title),
            description = languageService.getFormattedString(R.string.prospect_completed_bigHeading),
            description2 = languageService.getFormattedString(R.string.prospect_completed_nextBtn),
            ctaText = languageService.getFormattedString(R.string.prospect_completed_close_btn),
            surveyLabelText = languageService.getFormattedString(R.string.prospect_completed_descripton),
            surveyLinkText = languageService.getFormattedString(R.string.prospect_completed_cta)
        )
        return completedAEMContentModel
    }

    /**
     * Expression body, so each call builds a new model. The three arguments are positional while
     * fetchLineStatus names them title, content and cta, so this call depends on the constructor
     * listing its two leading strings in that order. The body joins two resources with a blank
     * line, and both CTAs pass true for the primary flag. fetchLineStatus puts this result in its
     * fourth slot, so editing it changes that bundle too.
     */
    override fun getCommonErrorAEMModel(): CommonErrorAEMModel =
         CommonErrorAEMModel(
            languageService.getFormattedString(R.string.npe_sim_error_generic_errorCode),
            "${languageService.getFormattedString(R.string.npe_sim_error_generic_errorMessage)}\n\n" +
                    languageService.getFormattedString(R.string.npe_sim_error_generic_errorMessage_2),
            listOf(
                AEMErrorCTA(
                    languageService.getFormattedString(R.string.npe_sim_error_generic_check_status_cta),
                    "prospect_scorecard",
                    true
                ),
                AEMErrorCTA(
                    languageService.getFormattedString(R.string.npe_sim_error_generic_close_cta),
                    "home",
                    true
                )
            )
        )

    /**
     * Five positional slots. It shares its first three resources with getGenericModal, and the two
     * part at slot four (try_again against retry) and at slot five. Slot five here reads
     * prospect_not_esim_modal_cta_learnMore, the resource getNotESimPopupModal uses for its fourth
     * slot.
     */
    override fun getGenericErrorModal(): GenericModal =
         GenericModal(
            languageService.getFormattedString(R.string.prospect_generic_error_code),
            languageService.getFormattedString(R.string.prospect_generic_error_text),
            languageService.getFormattedString(R.string.prospect_generic_error_ok),
            languageService.getFormattedString(R.string.prospect_generic_error_try_again),
            languageService.getFormattedString(R.string.prospect_not_esim_modal_cta_learnMore)
        )


    /**
     * A getter, so the term text is resolved again on every read. prospect_term is also the
     * ctaText of getSplashAEMContent, so editing that resource changes both.
     */
    override fun getTerm(): Term =
         Term(
            termDescription = languageService.getFormattedString(R.string.prospect_term)
        )


    /**
     * Seven named fields. prospect_partial_match_title fills both ctaBottomSheetText and
     * bottomSheetTitle, so one resource edit changes both fields.
     */
    override fun getCheckEligibleAEMModel(): CheckEligibleAEMModel {
        val checkEligibleAEMModel = CheckEligibleAEMModel(
            title = languageService.getFormattedString(R.string.prospect_eligible_page_heading),
            ctaText = languageService.getFormattedString(R.string.prospect_eligible_page_select_carrier),
            ctaBottomSheetText = languageService.getFormattedString(R.string.prospect_partial_match_title),
            bottomDescText = languageService.getFormattedString(R.string.prospect_partial_match_subheading),
            bottomSheetTitle = languageService.getFormattedString(R.string.prospect_partial_match_title),
            bottomSheetDesc = languageService.getFormattedString(R.string.prospect_enter_manually),
            bottomSheetSubTitle = languageService.getFormattedString(R.string.prospect_partial_match_try_again_error)
        )
        return checkEligibleAEMModel
    }


    /**
     * Popup variant reading the prospect_not_esim_modal_* family. getNotESimModal returns the same
     * type from entirely different resources, so the method chosen, not the type, decides which
     * texts appear.
     */
    override fun getNotESimPopupModal(): NotESimModal =
         NotESimModal(
            languageService.getFormattedString(R.string.prospect_not_esim_modal_errorCode),
            languageService.getFormattedString(R.string.prospect_not_esim_modal_errorMessage),
            languageService.getFormattedString(R.string.prospect_not_esim_modal_cta),
            languageService.getFormattedString(R.string.prospect_not_esim_modal_cta_learnMore)
        )

    /**
     * Fills NotESimModal from the slow-connection resources that also make up slots 1 and 2 of
     * fetchLineStatus. Its two CTA texts land in the third and fourth slots, the same positions
     * where getNotESimPopupModal puts its CTA texts.
     */
    override fun getNotESimModal(): NotESimModal =
         NotESimModal(
            languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorCode),
            languageService.getFormattedString(R.string.npe_sim_error_slow_connection_errorMessage),
            languageService.getFormattedString(R.string.npe_sim_error_slow_connection_check_scorecard_cta),
            languageService.getFormattedString(R.string.npe_sim_error_slow_connection_close_cta)
        )

    /**
     * Passes null in the third and fourth slots, so GenericModal must accept null there. It is the
     * only one of the four GenericModal builders here that does; the other three fill all five
     * slots.
     */
    override fun getGenericPopupModal(): GenericModal =
         GenericModal(
            languageService.getFormattedString(R.string.prospect_generic_modal_errorCode),
            languageService.getFormattedString(R.string.prospect_generic_modal_errorMessage),
            null,
            null,
            languageService.getFormattedString(R.string.prospect_generic_modal_cta)
        )

    /**
     * Reads the same resources as getGenericModal for slots three to five, but its first two come
     * from prospect_service_error_code and prospect_service_error_text. The two models therefore
     * share buttons and footer text but differ in title and message.
     */
    override fun getGenericNoticeModal(): GenericModal =
         GenericModal(
            languageService.getFormattedString(R.string.prospect_service_error_code),
            languageService.getFormattedString(R.string.prospect_service_error_text),
            languageService.getFormattedString(R.string.prospect_generic_error_ok),
            languageService.getFormattedString(R.string.prospect_generic_error_retry),
            languageService.getFormattedString(R.string.prospect_generic_exception_error_text)
        )

    /**
     * Keeps the two body resources separate, in slots two and three. Slot 12 of fetchLineStatus
     * reads the same pair but joins them with a blank line, and it uses the same two CTA
     * resources.
     */
    override fun getYouLookFamiliarPopupModal(): YouLookFamiliarModal =
         YouLookFamiliarModal(
            languageService.getFormattedString(R.string.prospect_you_look_familiar_title),
            languageService.getFormattedString(R.string.prospect_you_look_familiar_bodyTextOne),
            languageService.getFormattedString(R.string.prospect_you_look_familiar_bodyTextTwo),
            languageService.getFormattedString(R.string.prospect_you_look_familiar_scorecard_cta),
            languageService.getFormattedString(R.string.prospect_you_look_familiar_close_cta)
        )


    /**
     * Four resources, the same ones slot 5 of fetchLineStatus uses minus its close CTA. Here
     * errorMessage and findCarrier stay separate fields instead of one joined body.
     */
    override fun getNoCarrierModal(): NoCarrierModal =
         NoCarrierModal(
            languageService.getFormattedString(R.string.prospect_no_carrier_modal_errorCode),
            languageService.getFormattedString(R.string.prospect_no_carrier_modal_errorMessage),
            languageService.getFormattedString(R.string.prospect_no_carrier_modal_findCarrier),
            languageService.getFormattedString(R.string.prospect_no_carrier_modal_yourCarrierCTA)
        )

    /**
     * Returns YouLookFamiliarModal filled from the already-customer resources of fetchLineStatus
     * slot 3, with the try-4G CTA text last. getYouLookFamiliarPopupModal returns the same type
     * from the you_look_familiar resources instead.
     */
    override fun getYouLookFamiliarModal(): YouLookFamiliarModal =
         YouLookFamiliarModal(
            languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorCode),
            languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorMessage),
            languageService.getFormattedString(R.string.npe_sim_error_already_customer_errorMessage_2),
            languageService.getFormattedString(R.string.npe_sim_error_already_customer_scorecard_cta),
            languageService.getFormattedString(R.string.npe_sim_error_already_customer_try_4g_cta)
        )

    /**
     * Mirrors slot 10 of fetchLineStatus with the same four resources, but as flat strings rather
     * than a CommonErrorAEMModel, so no ctaAction key comes with them.
     */
    override fun getESimUnAvailableModal(): ESimUnAvailableModal =
         ESimUnAvailableModal(
            languageService.getFormattedString(R.string.prospect_align_modal_error_code),
            languageService.getFormattedString(R.string.prospect_align_modal_error_text),
            languageService.getFormattedString(R.string.prospect_align_modal_okCTA),
            languageService.getFormattedString(R.string.prospect_align_modal_moreCTA)
        )

    /**
     * Mirrors slot 6 of fetchLineStatus with three strings. The single CTA text is the one that
     * slot routes to home.
     */
    override fun getESimUnInstallModal(): ESimUnInstallModal =
         ESimUnInstallModal(
            languageService.getFormattedString(R.string.prospect_align_install_modal_error_code),
            languageService.getFormattedString(R.string.prospect_align_install_modal_error_text),
            languageService.getFormattedString(R.string.prospect_align_install_modal_tryCTA)
        )


    /**
     * Three strings from the install-pending family. No slot of fetchLineStatus reads these
     * resources.
     */
    override fun getESimPendingModal(): ESimPendingModal =
         ESimPendingModal(
            languageService.getFormattedString(R.string.prospect_align_install_pending_error_code),
            languageService.getFormattedString(R.string.prospect_align_install_pending_error_text),
            languageService.getFormattedString(R.string.prospect_align_install_pending_tryCTA)
        )

    /**
     * Five positional strings: two CTA texts followed by a separate back-to-home text. None of
     * these resources are read anywhere else in this class.
     */
    override fun getCurrentCustomerModal(): CurrentCustomerModal =
         CurrentCustomerModal(
            languageService.getFormattedString(R.string.prospect_current_customer_modal_errorCode),
            languageService.getFormattedString(R.string.prospect_current_customer_modal_errorMessage),
            languageService.getFormattedString(R.string.prospect_current_customer_modal_CTA1),
            languageService.getFormattedString(R.string.prospect_current_customer_modal_CTA2),
            languageService.getFormattedString(R.string.prospect_current_customer_modal_BackToHome)
        )

    /**
     * Same resource list as getGenericNoticeModal except the first two slots, which read
     * prospect_generic_error_code and prospect_generic_error_text. Those two also start
     * getGenericErrorModal.
     */
    override fun getGenericModal(): GenericModal =
         GenericModal(
            languageService.getFormattedString(R.string.prospect_generic_error_code),
            languageService.getFormattedString(R.string.prospect_generic_error_text),
            languageService.getFormattedString(R.string.prospect_generic_error_ok),
            languageService.getFormattedString(R.string.prospect_generic_error_retry),
            languageService.getFormattedString(R.string.prospect_generic_exception_error_text)
        )


    /**
     * Named arguments, so reordering lines here cannot move texts between fields, unlike the
     * positional builders. It reads the prospect_locked_* family except
     * lockedAtAndTErrorPrimaryButton, which reads the npe unlock_modal resource. The two npe
     * variants below put that same resource in their secondary button.
     */
    override fun getLockedAtAndTModal(): LockedAtAndTModal =
         LockedAtAndTModal(
            lockedAtAndTErrorTitle = languageService.getFormattedString(R.string.prospect_locked_at_t_errorCode),
            lockedAtAndTErrorSubtitle = languageService.getFormattedString(R.string.prospect_locked_at_t_errorMessage),
            lockedAtAndTErrorPrimaryLinkText = languageService.getFormattedString(R.string.prospect_locked_at_t_unlock_cta),
            lockedAtAndTErrorSecondaryLinkText = languageService.getFormattedString(R.string.prospect_locked_at_t_scorecard_cta),
            lockedAtAndTErrorDescription = languageService.getFormattedString(R.string.prospect_locked_at_t_close_cta),
            lockedAtAndTErrorPrimaryButton = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_modal),
            lockedAtAndTErrorSecondaryButton = languageService.getFormattedString(R.string.prospect_locked_at_t_unlock_continue_cta)
        )

    /**
     * Differs from getLockedAtAndTSheetModal in exactly one field.
     * lockedAtAndTErrorPrimaryLinkText reads the unlock_bottom_sheet resource here and the
     * unlock_cta resource there; the other six fields match resource for resource.
     */
    override fun getLockedAtAndTBottomModal(): LockedAtAndTModal =
         LockedAtAndTModal(
            lockedAtAndTErrorTitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorCode),
            lockedAtAndTErrorSubtitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_subtitle),
            lockedAtAndTErrorPrimaryLinkText = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_bottom_sheet),
            lockedAtAndTErrorSecondaryLinkText = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorMessage),
            lockedAtAndTErrorDescription = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_scorecard_cta),
            lockedAtAndTErrorPrimaryButton = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_close_cta),
            lockedAtAndTErrorSecondaryButton = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_modal)
        )

    /**
     * Draws six of its seven texts from the resources slot 11 of fetchLineStatus uses for its
     * title, subtitle, message and three CTAs, but carries no action keys. The seventh, the
     * unlock_modal resource, does not appear in that slot.
     */
    override fun getLockedAtAndTSheetModal(): LockedAtAndTModal =
         LockedAtAndTModal(
            lockedAtAndTErrorTitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorCode),
            lockedAtAndTErrorSubtitle = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_subtitle),
            lockedAtAndTErrorPrimaryLinkText = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_cta),
            lockedAtAndTErrorSecondaryLinkText = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_errorMessage),
            lockedAtAndTErrorDescription = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_scorecard_cta),
            lockedAtAndTErrorPrimaryButton = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_close_cta),
            lockedAtAndTErrorSecondaryButton = languageService.getFormattedString(R.string.npe_sim_error_locked_at_t_unlock_modal)
        )

    /**
     * Alternative submit texts: title reads prospect_profile_sent_to and loadingTitle reads
     * prospect_profile_enter_six_digit. The same two fields thus carry different copy from
     * getAccountSubmitAEMContent.
     */
    override fun getAccountSubmitAEMContentAlt(): AccountSubmitAEMContent =
         AccountSubmitAEMContent(
            title = languageService.getFormattedString(R.string.prospect_profile_sent_to),
            loadingTitle = languageService.getFormattedString(R.string.prospect_profile_enter_six_digit)
        )

    /**
     * Fifteen positional strings: four lead-in texts, seven step texts read in order step1 to
     * step7, two need-help steps, then unlock_enter_details_cta and a link text. fetchEligibility
     * also uses unlock_enter_details_cta, as otherCarrierTitle. The steps are separate arguments
     * rather than a list, so adding a step means adding a constructor slot.
     */
    override fun getUnLockBottomSheetContent(): UnLockBottomSheetContent =
         UnLockBottomSheetContent(
            languageService.getFormattedString(R.string.npe_sim_error_won_t_be_able_unlock_errorcode),
            languageService.getFormattedString(R.string.npe_sim_error_won_t_be_able_unlock_line1),
            languageService.getFormattedString(R.string.npe_sim_error_anatomy_illustration),
            languageService.getFormattedString(R.string.npe_sim_error_won_t_be_able_unlock_line_refer_current),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step1),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step2),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step3),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step4),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step5),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step6),
            languageService.getFormattedString(R.string.npe_sim_error_soid_step7),
            languageService.getFormattedString(R.string.npe_sim_error_unlock_need_help_step1),
            languageService.getFormattedString(R.string.npe_sim_error_unlock_need_help_step2),
            languageService.getFormattedString(R.string.unlock_enter_details_cta),
            languageService.getFormattedString(R.string.npe_sim_error_unlock_link1)
        )

    /**
     * Eight positional strings read from the title, description, option_one to option_four, cta
     * and close_cta resources, in that order. The options are fixed arguments, not a list, so the
     * constructor sets their count at four.
     */
    override fun getNeedHelpInfo(): NeedHelpInfo =
         NeedHelpInfo(
            languageService.getFormattedString(R.string.npe_need_help_title),
            languageService.getFormattedString(R.string.npe_need_help_description),
            languageService.getFormattedString(R.string.npe_need_help_option_one),
            languageService.getFormattedString(R.string.npe_need_help_option_two),
            languageService.getFormattedString(R.string.npe_need_help_option_three),
            languageService.getFormattedString(R.string.npe_need_help_option_four),
            languageService.getFormattedString(R.string.npe_need_help_cta),
            languageService.getFormattedString(R.string.npe_need_help_close_cta)
        )


    companion object
}
