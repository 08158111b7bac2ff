package com.valsaro.prospectexperience.domain.model

import com.valsaro.prospectexperience.domain.model.AccountSetupAEMContent
import com.valsaro.prospectexperience.domain.model.CreditCheckStatusDepositAEMContent
import com.valsaro.prospectexperience.domain.model.CreditCheckStatusNoDepositAEMContent
import com.valsaro.prospectexperience.domain.model.ESIMHelpPage
import com.valsaro.prospectexperience.domain.model.ESimPixelDownloadAEMContent
import com.valsaro.prospectexperience.domain.model.ESimPixelSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.ESimSamsungDownloadAEMContent
import com.valsaro.prospectexperience.domain.model.ESimSamsungSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.ErrorPage
import com.valsaro.prospectexperience.domain.model.HubAEMContent
import com.valsaro.prospectexperience.domain.model.IdentityCheckAEMContent
import com.valsaro.prospectexperience.domain.model.InfoPageAEMContent
import com.valsaro.prospectexperience.domain.model.PaymentAEMContent
import com.valsaro.prospectexperience.domain.model.PinAEMContent
import com.valsaro.prospectexperience.domain.model.PlanAEMContent
import com.valsaro.prospectexperience.domain.model.PostSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.SecondaryLineActivationAEMContent
import com.valsaro.prospectexperience.domain.model.SecondaryLineSetupAEMContent
import com.valsaro.prospectexperience.domain.model.SelectSwitchingPaymentAEMContent
import com.valsaro.prospectexperience.domain.model.SwitchNotificationAEMContent
import com.valsaro.prospectexperience.domain.model.WelcomeAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.DeleteLineAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.EnterPortAccountAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.SecondaryLineInfoAEMContent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SwitchAEMContent(
    val welcomePage: WelcomeAEMContent,
    val switchLocalNotification: SwitchNotificationAEMContent,
    val createPinPage: PinAEMContent,
    val primaryLineInfoPage: PrimaryLineInfoAEMContent,
    val secondaryLineInfoPage: SecondaryLineInfoAEMContent,
    val portPinInfoPage: PortPinInfoAEMContent,
    val enterPortAccountPage: EnterPortAccountAEMContent,
    val planSelectionPage: PlanAEMContent,
    val deleteLinePage: DeleteLineAEMContent,
    val postSwitchWelcomePage: PostSwitchAEMContent,
    val selectSwitchingPayment: SelectSwitchingPaymentAEMContent,
    val identificationInfoPage: IdentityCheckAEMContent,
    val creditReviewSuccessPage: CreditCheckStatusNoDepositAEMContent,
    val creditReviewInfoPage: CreditCheckStatusDepositAEMContent,
    val accountSetupPage: AccountSetupAEMContent,
    @SerialName("ESIMSamsungDownloadInstructionsPage")
    val eSIMSamsungDownloadInstructionsPage: ESimSamsungDownloadAEMContent,
    @SerialName("ESIMPixelDownloadInstructionsPage")
    val eSIMPixelDownloadInstructionsPage: ESimPixelDownloadAEMContent,
    @SerialName("ESIMSamsungSwitchInstructionsPage")
    val eSIMSamsungSwitchInstructionsPage: ESimSamsungSwitchAEMContent,
    @SerialName("ESIMPixelSwitchInstructionsPage")
    val eSIMPixelSwitchInstructionsPage: ESimPixelSwitchAEMContent,
    @SerialName("ESIMHelpPage")
    val eSIMHelpPage: ESIMHelpPage,
    val orderVerificationPage: SecondaryLineSetupAEMContent,
    val secondaryLineActivationPage: SecondaryLineActivationAEMContent,
    val paymentInfoPage: PaymentAEMContent,
    val switchingHub: HubAEMContent,
    val errorPage: List<ErrorPage>,
    val criticalErrorCases: List<String>,
    val infoPage: InfoPageAEMContent,
)
