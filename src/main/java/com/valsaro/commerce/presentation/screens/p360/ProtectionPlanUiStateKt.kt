/*
 * Defines fixed BenefitsItem entries, each a title and a description, that ProtectionPlanUiState
 * lists in this order as its default benefitsItem. JvmName gives the JVM class holding these
 * top-level values the name ProtectionPlanUiStateKt instead of ProtectionPlanUiStateKtKt.
 */
@file:JvmName("ProtectionPlanUiStateKt")

package com.valsaro.commerce.presentation.screens.p360

/**
 * Top-level vals are created once, when the file class loads, so every default state shares these
 * same instances.
 */
val accidentalDamage = BenefitsItem(
  "Accidental damage", "Your device will be repaired or replaced if it\u2019s accidentally damaged1."
)
/**
 * Each $ here comes before a digit, not an identifier, so Kotlin keeps it as literal text rather
 * than a template.
 */
val screenOnlyRepair = BenefitsItem(
  "$29 screen-only repair",
  "$29 service fee for front screen-only repair on eligible devices vs. up to $379 without protection. Available through authorized Assurant repair centers, where and when available1 2."
)
val lossAndTheft = BenefitsItem("Loss & theft", "Your device will be replaced if lost or stolen1.")
val hardwareServiceBreakdown =
  BenefitsItem(
    "Hardware service (mechanical breakdown) issues",
    "You\u2019re covered with unlimited claims if your device is malfunctioning. Even after the manufacturer's warranty expires."
  )
val fastDeviceReplacement =
  BenefitsItem("Fast device replacement", "Next business day shipping for device replacements when available.")
val screenProtectorReplacement =
  BenefitsItem(
    "Unlimited screen protector replacement",
    "If your eligible screen protector is broken or defective, you can get it replaced in store at no cost3."
  )
val jumpUpgrades =
  BenefitsItem(
    "JUMP!\u00AE Upgrades",
    "You can upgrade your qualifying device sooner once 50% of your current one is paid. The remaining balance is ON US."
  )
/**
 * Last entry, so it appears at the end of the default benefits.
 */
val mcAfeeSecurity =
  BenefitsItem(
    "McAfee\u00AE Security for Northwind Wireless with ID Theft Protection",
    "Security for your life online with identity, privacy, and digital threat protection4."
  )
