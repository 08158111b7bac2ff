/*
 * Gathers the content for every page of the switching flow into one serializable object, so a
 * single JSON object decodes into all page models at once. Each property names the JSON key of one
 * nested object, and that object is decoded by its own type's serializer. Two properties hold
 * lists instead of single objects.
 */
package com.valsaro.prospectexperience.domain.model

import com.valsaro.prospectexperience.domain.model.switch_.AccountSetupAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.CreditCheckStatusDepositAEMContent
import com.valsaro.prospectexperience.domain.model.CreditCheckStatusNoDepositAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.ESIMHelpPage
import com.valsaro.prospectexperience.domain.model.switch_.ESimPixelDownloadAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.ESimPixelSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.ESimSamsungDownloadAEMContent
import com.valsaro.prospectexperience.domain.model.ESimSamsungSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.ErrorPage
import com.valsaro.prospectexperience.domain.model.switch_.HubAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.IdentityCheckAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.InfoPageAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.PaymentAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.PinAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.PlanAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.PostSwitchAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.SecondaryLineActivationAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.SecondaryLineSetupAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.SelectSwitchingPaymentAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.SwitchNotificationAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.WelcomeAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.DeleteLineAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.EnterPortAccountAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.prospectexperience.domain.model.switch_.lines.SecondaryLineInfoAEMContent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the 27 properties is nullable or has a default, so decoding throws MissingFieldException
 * if any key is absent. The five ESIM properties use SerialName, so their JSON keys start with
 * uppercase ESIM while the Kotlin names start with lowercase eSIM; for example, eSIMHelpPage is
 * read from the key ESIMHelpPage. Every other key matches its property name exactly. errorPage and
 * criticalErrorCases keep the order of their JSON arrays, and an empty array decodes to an empty
 * list. Being a data class, equals, hashCode and copy cover all 27 properties.
 */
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
