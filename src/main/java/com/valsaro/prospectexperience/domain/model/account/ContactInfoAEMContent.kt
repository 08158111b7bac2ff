/*
 * Serializable holder for the text of a contact-details form: a title, a text-field string and
 * error string for each of first, middle and last name, email and phone, button and section
 * strings, optional privacy terms, and business size and type lists.
 */
package com.valsaro.prospectexperience.domain.model.account

import kotlinx.serialization.Serializable

/**
 * Only businessSizes and businessTypes have defaults, so a default Json decode tolerates their
 * missing keys and yields empty lists; every other key must be present, though the nullable ones
 * accept null.
 */
@Serializable
data class ContactInfoAEMContent(
    val title: String,
    val firstNameErrorText: String,
    val firstNameTextField: String,
    val middleNameErrorText: String,
    val middleNameTextField: String,
    val lastNameErrorText: String,
    val lastNameTextField: String,
    val emailErrorText: String,
    val emailTextField: String,
    val phoneErrorText: String,
    val phoneTextField: String,
    val primaryButton: String,
    val contactDetailsSection: String,
    val privacyTerms: PrivacyTerms?,
    val ctaErrorMessage: String?,
    val contactDetailsSection2: String?,
    val businessName: String?,
    val contactDetailsSubSection: String?,
    val contactDetailsSubSection2: String?,
    val contactDetailsSubSectionDescription: String?,
    val businessSizes: List<BusinessSize> = emptyList(),
    val businessTypes: List<BusinessType> = emptyList()
)
