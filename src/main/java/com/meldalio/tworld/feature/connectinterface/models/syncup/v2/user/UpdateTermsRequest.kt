/*
 * Wraps the list of TermsItem entries in an applicationProfile field.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

class UpdateTermsRequest(
    val applicationProfile: List<TermsItem>
)
