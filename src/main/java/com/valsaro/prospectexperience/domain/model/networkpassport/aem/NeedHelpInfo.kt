/*
 * Holds optional help-screen texts and links as a kotlinx.serialization model; because every
 * property defaults to null, absent keys decode without error.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * By default, the generated serializer matches keys to these property names exactly.
 */
@Serializable
data class NeedHelpInfo(
    val title: String? = null,
    val description: String? = null,
    val seeFAQText: String? = null,
    val seeFAQLink: String? = null,
    val readPrivacyPolicyText: String? = null,
    val readPrivacyPolicyLink: String? = null,
    val finishLaterDescription: String? = null,
    val backAppHomeText: String? = null,
)
