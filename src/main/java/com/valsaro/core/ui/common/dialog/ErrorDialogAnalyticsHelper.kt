package com.valsaro.core.ui.common.dialog

import android.content.Context
import com.valsaro.core.model.datastore.AppConfigPreferences
import com.valsaro.core.model.models.APIError
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Kept as one injected instance that stores nothing between calls, so each call builds its result
 * only from its arguments, the local app config and the bundled string resources.
 */
@Singleton
class ErrorDialogAnalyticsHelper @Inject constructor(
    private val context: Context,
    private val appConfig: AppConfigPreferences
) {
    /**
     * Maps an API error code to the title, message, image, button label and footer of an error
     * dialog. Remote config text is used when present, and bundled strings fill each missing field
     * on its own, so a config entry with a title but no description yields the config title with
     * the bundled description. Null is returned only for an empty code; any other unlisted code
     * reaches the generic branch, so every non-empty code produces a dialog.
     */
    suspend fun getErrorDialogInfo(
        apiError: APIError,
        dialogType: ErrorDialogType,
        lang: String
    ): ErrorDialogInfo? {
        // Early return if there is no error code
        if (apiError.code.isEmpty()) return null

        // Read once and reused by the branches that go through errorStates or offerErrorStates;
        // every field is reached through safe calls, so a null config or any missing level falls
        // through to the bundled strings.
        val errorData = appConfig.getLocalAppConfig()

        // Title, description and footerText start unassigned, and the return below compiles only
        // because every branch of the when assigns all three; a new branch that leaves one out
        // will not compile.
        var title: String
        var description: String
        // These two have starting values, so a branch may leave them untouched; the 500-range
        // branch, the generic branch and the offer-code branches not opened from the offer page
        // keep the server-error image.
        var ctaText = ""
        var imageRes = R.raw.image_server_error
        var footerText: String?
        var parameters: MutableMap<String, Any> = mutableMapOf()

        // Matching is on the exact code string, so HTTP statuses such as "503" and backend codes
        // such as "TMT-60000" share this one when, and a code listed in two branches would only
        // ever reach the first.
        when (apiError.code) {
            "TMT-60000" -> {
                val noInternetConfig = errorData?.errorStates?.config?.errorNoInternet
                // FULL reads the fullScreen texts with a "got it" label; every other dialog type
                // reads the toast texts with a "close" label, so a newly added ErrorDialogType
                // gets the toast wording here.
                when (dialogType) {
                    ErrorDialogType.FULL -> {
                        title =
                            noInternetConfig?.fullScreen?.title
                                ?: context.getString(R.string.oops)
                        description =
                            noInternetConfig?.fullScreen?.description
                                ?: context.getString(R.string.no_internet_error_text)
                        ctaText = context.getString(R.string.got_it)
                    }

                    else -> {
                        title =
                            noInternetConfig?.toast?.title ?: context.getString(R.string.oops_error)
                        description =
                            noInternetConfig?.toast?.description
                                ?: context.getString(R.string.no_internet_error_text_modal)
                        ctaText = context.getString(R.string.close)
                    }
                }

                // Footer and image are set after the inner when, so both dialog types show the
                // same ones.
                footerText = context.getString(R.string.request_id_no_internet)

                imageRes = R.raw.image_empty_no_internet
            }

            "TMT-10000", "503" -> {
                // "TMT-10000" and HTTP 503 both lead here and show the same maintenance content.
                val serverMaintenance = errorData?.errorStates?.config?.errorMaintenance
                when (dialogType) {
                    ErrorDialogType.FULL -> {
                        title =
                            serverMaintenance?.fullScreen?.title
                                ?: context.getString(R.string.server_maintenance)
                        description =
                            serverMaintenance?.fullScreen?.description
                                ?: context.getString(R.string.server_maintenance_desc)
                        ctaText = context.getString(R.string.got_it)
                    }

                    else -> {
                        title =
                            serverMaintenance?.toast?.title
                                ?: context.getString(R.string.server_maintenance_error)
                        description =
                            serverMaintenance?.toast?.description
                                ?: context.getString(R.string.server_maintenance_desc_modal)
                        ctaText = context.getString(R.string.close)
                    }
                }

                imageRes = R.raw.image_maintenance
                footerText = context.getString(R.string.request_id_maintenance)
            }

            "400" -> {
                // A bad request uses only bundled strings; no remote config is read.
                title = context.getString(R.string.bff_tue_err_bad_req_title)
                description = context.getString(R.string.bff_tue_err_bad_req_desc)
                imageRes = R.raw.image_generic_error
                ctaText = context.getString(R.string.dismiss)
                footerText = null
            }

            "BFF_TUESDAY_ERR_30005" -> {
                // This branch and the force-update and minimum-OS branches call getLocalAppConfig
                // again instead of using errorData, so they use whatever that call returns at this
                // point.
                title = appConfig.getLocalAppConfig()?.games?.config?.alreadyPlayed?.title
                    ?: context.getString(R.string.bff_tue_err_game_already_played_title)
                description = appConfig.getLocalAppConfig()?.games?.config?.alreadyPlayed?.description
                    ?: context.getString(R.string.bff_tue_err_game_already_played_desc)
                imageRes = R.drawable.image_games_empty_state_games_wait
                ctaText = context.getString(R.string.dismiss)
                footerText = null
            }

            "406", "9999" -> {
                // "406" and "9999" share the force-update content, and their footer and image are
                // the same ones the "8888" branch uses.
                title = appConfig.getLocalAppConfig()?.forceUpdate?.config?.title
                    ?: context.getString(R.string.force_update_title)
                description = appConfig.getLocalAppConfig()?.forceUpdate?.config?.description
                    ?: context.getString(R.string.force_update_desc)
                ctaText = context.getString(R.string.force_update_cta)
                footerText = context.getString(R.string.request_id_update)
                imageRes = R.raw.image_games_forced_update
            }

            "8888" -> {
                title =
                    appConfig.getLocalAppConfig()?.minimumOs?.config?.title
                        ?: context.getString(R.string.bff_serv_err_os_title)
                description =
                    appConfig.getLocalAppConfig()?.minimumOs?.config?.description
                        ?: context.getString(R.string.bff_serv_err_os_desc)
                footerText = context.getString(R.string.request_id_update)
                imageRes = R.raw.image_games_forced_update
            }

            "BFF_TUESDAY_ERR_30001", "BFF_TUESDAY_ERR_30003", "BFF_TUESDAY_ERR_30002" -> {
                // Only errors raised from the offer page get the per-language config text and the
                // token image; the same codes from anywhere else get the generic offer-code
                // message, a request-id footer and the default image.
                if (apiError.isFromOfferPage) {
                    val offerUnavailable = errorData?.offerErrorStates?.config?.errorOfferUnavailable
                    // The match ignores case, so "EN" or "En" choose the en entry; any other lang
                    // value reads the es entry, and either entry falls back to the bundled strings
                    // when it is missing.
                    if (lang.equals("en", true)) {
                        title = offerUnavailable?.en?.title ?: context.getString(R.string.bff_serv_err_offer_unavailable_title)
                        description = offerUnavailable?.en?.description ?: context.getString(R.string.bff_serv_err_offer_unavailable_desc)
                    } else {
                        title = offerUnavailable?.es?.title ?: context.getString(R.string.bff_serv_err_offer_unavailable_title)
                        description = offerUnavailable?.es?.description ?: context.getString(R.string.bff_serv_err_offer_unavailable_desc)
                    }
                    ctaText =
                        context.getString(R.string.dismiss)
                    footerText = null
                    imageRes = R.drawable.icon_tuesday_token

                } else {
                    title = context.getString(R.string.bff_tue_offer_code_error_title)
                    description = context.getString(R.string.bff_tue_offer_code_error_desc)
                    // The label follows the same rule as elsewhere: "got it" for FULL, "close" for
                    // every other dialog type.
                    ctaText = when (dialogType) {
                        ErrorDialogType.FULL -> {
                            context.getString(R.string.got_it)
                        }

                        else -> {
                            context.getString(R.string.close)
                        }
                    }
                    footerText = context.getString(R.string.request_id)
                }
            }

            "BFF_TUESDAY_ERR_30004" -> {
                // Built like the unavailable-offer branch, but with out-of-codes texts and a
                // separate image.
                if (apiError.isFromOfferPage) {
                    val outOfCodes = errorData?.offerErrorStates?.config?.errorOutOfCodes
                    if (lang.equals("en", true)) {
                        title = outOfCodes?.en?.title ?: context.getString(R.string.bff_serv_err_out_of_codes_title)
                        description = outOfCodes?.en?.description ?: context.getString(R.string.bff_serv_err_out_of_codes_desc)
                    } else {
                        title = outOfCodes?.es?.title ?: context.getString(R.string.bff_serv_err_out_of_codes_title)
                        description = outOfCodes?.es?.description ?: context.getString(R.string.bff_serv_err_out_of_codes_desc)
                    }
                    ctaText =
                        context.getString(R.string.dismiss)
                    footerText = null
                    imageRes = R.drawable.icon_tuesday_token_out_of_codes

                } else {
                    title = context.getString(R.string.bff_tue_offer_code_error_title)
                    description = context.getString(R.string.bff_tue_offer_code_error_desc)
                    ctaText = when (dialogType) {
                        ErrorDialogType.FULL -> {
                            context.getString(R.string.got_it)
                        }

                        else -> {
                            context.getString(R.string.close)
                        }
                    }
                    footerText = context.getString(R.string.request_id)
                }
            }

            "500", "501", "502" -> {
                // "500", "501" and "502" share the server-error wording; no image is set here, so
                // the default server-error image is shown.
                val generalServerErrorConfig = errorData?.errorStates?.config?.errorServer
                when (dialogType) {
                    ErrorDialogType.FULL -> {
                        title =
                            generalServerErrorConfig?.fullScreen?.title
                                ?: context.getString(R.string.bff_serv_err_server_title)
                        description =
                            generalServerErrorConfig?.fullScreen?.description
                                ?: context.getString(R.string.bff_serv_err_server_desc)
                        ctaText = context.getString(R.string.got_it)
                    }

                    else -> {
                        title =
                            generalServerErrorConfig?.toast?.title
                                ?: context.getString(R.string.bff_serv_err_server_title_modal)
                        description =
                            generalServerErrorConfig?.toast?.description
                                ?: context.getString(R.string.error_desc_fallback)
                        ctaText = context.getString(R.string.close)
                    }
                }
                footerText = context.getString(R.string.request_id)
            }

            else -> {
                // Any other non-empty code, for example "404" or an unlisted backend code, gets
                // the generic offer-code text with the request-id footer.
                title = context.getString(R.string.bff_tue_offer_code_error_title)
                description = context.getString(R.string.bff_tue_offer_code_error_desc)
                ctaText = when (dialogType) {
                    ErrorDialogType.FULL -> {
                        context.getString(R.string.got_it)
                    }

                    else -> {
                        context.getString(R.string.close)
                    }
                }
                footerText = context.getString(R.string.request_id)
            }
        }

        val ctaType = "BUTTON".lowercase()
        // True for offer-page errors about unavailable or exhausted offers
        val isOfferPageError = apiError.isFromOfferPage && (apiError.code in listOf("BFF_TUESDAY_ERR_30001", "BFF_TUESDAY_ERR_30004", "BFF_TUESDAY_ERR_30003", "BFF_TUESDAY_ERR_30002"))

        // The offer-page flag is true exactly when one of the offer-page sub-branches above ran:
        // code "BFF_TUESDAY_ERR_30002" with isFromOfferPage true gives true, while
        // "BFF_TUESDAY_ERR_30005" gives false even when raised from the offer page. The original
        // error and dialog type are passed back alongside the chosen texts.
        return ErrorDialogInfo(
            title = title,
            message = description,
            resourceId = imageRes,
            buttonName = ctaText,
            isOfferPageError = isOfferPageError,
            footerText = footerText,
            parameters = parameters,
            apiError = apiError,
            dialogType = dialogType
        )
    }
}
