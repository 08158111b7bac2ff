/*
 * Wraps a non-null list of TermsDocument entries, which may still be empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocument

data class FetchTermsResponse(
    val terms: List<TermsDocument>
)
