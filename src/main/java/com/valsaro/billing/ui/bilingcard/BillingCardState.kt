/*
 * Holds one immutable snapshot of the billing card's data and flags; every property has a default,
 * so BillingCardState() is a valid starting state and updates come through copy.
 */
package com.valsaro.billing.ui.bilingcard

import com.valsaro.billing.custombillinglinks.BillingLinksData
import com.valsaro.billinginterface.models.BillingResponse
import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import okhttp3.ResponseBody

/**
 * All Boolean flags start false and the nullable fields start null; pdfResponse is an OkHttp
 * ResponseBody, whose content can be read only once, and copy shares that same body.
 */
data class BillingCardState(
    val isLoading: Boolean = false,
    val isPdfLoading: Boolean = false,
    val isError: Boolean = false,
    val isPahUser: Boolean = false,
    val isShowPaymentAcknowledgement: Boolean = false,
    val billingResponse: BillingResponse? = null,
    val pdfResponse: ResponseBody? = null,
    val thankYouMessage: String? = null,
    val billAmountPaid: String? = null,
    val billPaidDate: String? = null,
    val paymentFeatureFlagStatus: FeatureStatus? = null,
    val paymentUrlFromCms: String? = null,
    val paymentTitleFromCms: String? = null,
    val primaryButtonTitle: String? = null,
    val alertMessage: String? = null,
    val billCardLinkDetails: List<BillingLinksData>? = null,
    val billingFlags: Feature? = null,
    val buttonLabel: String = "",
    val isPaymentAcknowledged: Boolean = false,
    val isPaymentTimerRunning: Boolean = false,
    val isAuthenticated: Boolean = false,
    val isPaymentEnabled: Boolean = false,
)
