/*
 * Holds a consent record: language, version, whether consent was given, and thingsDOB, all
 * non-null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.consent

data class FamilyConsent(
    val consentLanguage: String,
    val consentVersion: String,
    val didConsent: Boolean,
    val thingsDOB : String
)
