package com.meldalio.tworld.selfcareinterface

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Web links of the self-care screens, used when the CMS config names none.
 */
@Singleton
class SelfCareDeeplink @Inject constructor() {
    val changeSimEng = "$BASE/sim"
    val changeSimSpn = "$BASE/es/sim"
    val deviceDetailsManageAddOnEng = "$BASE/add-ons"
    val deviceDetailsManageAddOnSpn = "$BASE/es/add-ons"
    val deviceLockStatusEng = "$BASE/device-unlock"
    val deviceLockStatusSpn = "$BASE/es/device-unlock"
    val lineDetailEipEng = "$BASE/equipment-installment-plan"
    val lineDetailEipSpn = "$BASE/es/equipment-installment-plan"
    val managePairingEng = "$BASE/paired-devices"
    val managePairingSpn = "$BASE/es/paired-devices"
    val networkCompatibilityEng = "$BASE/network-compatibility"
    val networkCompatibilitySpn = "$BASE/es/network-compatibility"
    val reportDeviceStolenEng = "$BASE/lost-or-stolen?msisdn=msisdn_placeholder"
    val reportDeviceStolenSpn = "$BASE/es/lost-or-stolen?msisdn=msisdn_placeholder"
    val scamBlockEng = "$BASE/scam-block?msisdn=msisdn_placeholder"
    val scamBlockSpn = "$BASE/es/scam-block?msisdn=msisdn_placeholder"
    val simProtectionEng = "$BASE/sim-protection"
    val simProtectionSpn = "$BASE/es/sim-protection"
    val suspendLineEng = "$BASE/suspend-line?msisdn=msisdn_placeholder"
    val suspendLineSpn = "$BASE/es/suspend-line?msisdn=msisdn_placeholder"
    val toolsFileClaimEng = "$BASE/file-a-claim"
    val toolsFileClaimSpn = "$BASE/es/file-a-claim"
    val toolsManageEng = "$BASE/protection-360"
    val toolsManageSpn = "$BASE/es/protection-360"
    val upgradePhoneDeeplinkEng = "$BASE/upgrade?flow=upgrade"
    val upgradePhoneDeeplinkSpn = "$BASE/es/upgrade?flow=upgrade"
    val planUsageEng = "$BASE/usage"
    val planUsageSpn = "$BASE/es/usage"
    val lineUsageEng = "$BASE/usage?msisdn=msisdn_placeholder"
    val lineUsageSpn = "$BASE/es/usage?msisdn=msisdn_placeholder"
    val planListManageAddOnEng = "$BASE/add-ons"
    val planListManageAddOnSpn = "$BASE/es/add-ons"
    val servicesAndBenefitsEng = "$BASE/benefits"
    val servicesAndBenefitsSpn = "$BASE/es/benefits"
    val explorePlansDeeplink = "$BASE/plans"
    val explorePlansSpn = "$BASE/es/plans"
    val manageAddOnDeeplink = "$BASE/add-ons"
    val manageAddOnDeeplinkSpn = "$BASE/es/add-ons"
    val montlyPaymentsDeeplink = "$BASE/monthly-payments"
    val montlyPaymentsDeeplinkSpn = "$BASE/es/monthly-payments"
    val viewFullPlanDetailsDeeplink = "$BASE/plan-details"
    val viewFullPlanDetailsSpn = "$BASE/es/plan-details"
    val accountActivityViewBillUrlToViewBill = "$BASE/bill?billId=billDocId_Placeholder"
    val accountActivityViewBillUrlToViewBill_ES = "$BASE/es/bill?billId=billDocId_Placeholder"

    private companion object {
        const val BASE = "https://www.carrier.example/account"
    }
}
