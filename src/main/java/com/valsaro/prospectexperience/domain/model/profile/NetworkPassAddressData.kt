/*
 * Holds a main and an e911 address with their verification flags and optional profile data, all
 * defaulted so an instance can be built empty.
 */
package com.valsaro.prospectexperience.domain.model.profile

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so serialized input may omit any of them; e911AddressVerified
 * defaults to null rather than false, keeping "not set" apart from "not verified".
 */
@Serializable
data class NetworkPassAddressData(
    val mainAddress: AddressDetail = AddressDetail(),
    val e911Address: AddressDetail = AddressDetail(),
    val addressVerified:Boolean=false,
    val e911AddressVerified:Boolean? = null,
    val networkPassProfileData: NetworkPassProfileData? = null
)
