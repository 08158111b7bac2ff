/*
 * Holds one immutable set of strings, an image value and a list of criteria items that can be both
 * serialized by kotlinx.serialization and sent as an Android Parcelable.
 */
package com.valsaro.commerce.domain.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both plugins build their code from the constructor properties, so a renamed property changes its
 * serialized key and every new property must be serializable and parcelable.
 */
@Serializable
@Parcelize
data class ApplicableDevices(
    val deviceFamily: String,
    val deviceImage: String,
    val promoOfferLabel: String,
    val promoTitle: String,
    val promoOfferCriteriaTitle: String,
    val promoOfferCriteriaItems: List<String>,
    val learMoreLinkText: String,
    val getOfferButtonTitle: String,
    val legalTermsFooterText: String,
    val faqLinkText: String,
) : Parcelable
