/*
 * Holds one value of the protection-plan screen's state: the loading and error flags, the plan
 * lists, the location and device details, and a default list of benefits. As a data class, it
 * yields new states through copy() with only the changed fields, and equality compares every
 * constructor property.
 */
package com.valsaro.commerce.presentation.screens.p360

/**
 * Every property has a default, so ProtectionPlanUiState() gives a start state with an empty plan
 * list, the eight default benefits and no error. protectionInsuranceId is the only var, so it can
 * change in place without copy().
 */
data class ProtectionPlanUiState(
  val isLoading: Boolean = false,
  val deviceProtectionLocation: String? = "Washington",
  val protectionPlans: List<ProtectionPlanUI>? = ArrayList(),
  val protectionPlanSubText: String = "Choose from 0 protection plans",
  val showProtectionPlanUi: Boolean = false,
  val zipCode: String = "",
  val phoneNumber: String = "",
  val state: String = "",
  val filter: String = "Handset Protection and Upgrade",
  val isError: Boolean = false,
  val errorMessage: String? = null,
  val benefitsItem: List<BenefitsItem>? = listOf(
    accidentalDamage,
    screenOnlyRepair,
    lossAndTheft,
    hardwareServiceBreakdown,
    fastDeviceReplacement,
    screenProtectorReplacement,
    jumpUpgrades,
    mcAfeeSecurity
  ),
  val showFullProgramDetailsLink: String? = "https://claims.example/media/sample/protection-program-sample.pdf",
  val existingPlanAvailable: Boolean = false,
  val existingProtectionPlanUI: ProtectionPlanUI? = null,
  val existingProtectionPlanId: String? = "",
  val dataAvailable:Boolean = false,
  var protectionInsuranceId:String? = "",
  val manufactureName : String? ="",
  val familyName :String? ="",
  val selectedStorage:String? =""

)
