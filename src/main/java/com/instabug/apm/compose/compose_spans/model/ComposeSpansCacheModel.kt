/*
 * Row contents for one span: the composable name and its phases as a JSON string.
 */
package com.instabug.apm.compose.compose_spans.model

internal data class ComposeSpansCacheModel(
    val name: String?,
    val spansJsonString: String?
)
