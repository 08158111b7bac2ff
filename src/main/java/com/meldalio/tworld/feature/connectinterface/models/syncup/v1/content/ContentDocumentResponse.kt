/*
 * Pairs a list of ContentDocument results with the Page paging details that came with them.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

data class ContentDocumentResponse(
    val data: List<ContentDocument>,
    val page: Page
)
