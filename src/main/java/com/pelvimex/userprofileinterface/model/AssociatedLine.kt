/*
 * Holds one service line's ids, type, status, billing account, characteristics, extended details,
 * name, avatar and DnsProfile.
 */
package com.pelvimex.userprofileinterface.model

/**
 * With every property defaulted, AssociatedLine() builds; name, avatarUrl and dns cannot be
 * reassigned.
 */
data class AssociatedLine(
    var serviceID: String? = null,
    var relatedServiceID: String? = null,
    var serviceType: String? = null,
    var status: String? = null,
    var isPrimary: String? = null,
    var msisdnRelationType: String? = null,
    var billingAccountNumber: String? = null,
    var serviceCharacterstics: ArrayList<ServiceCharacterstic>? = null,
    var serviceExtendedDetails: ServiceExtendedDetails? = null,
    val name: String? = null,
    val avatarUrl: String? = "",
    val dns: DnsProfile? = null
    )
