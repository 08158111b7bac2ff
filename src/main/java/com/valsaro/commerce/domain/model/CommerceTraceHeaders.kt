/*
 * Pairs the workflow and sub-workflow identifiers sent under the two header names below. The
 * private constructor limits instances to empty(), with both values blank, and upgrade(), with
 * Sales and Upgrade.
 */
package com.valsaro.commerce.domain.model

const val COMMERCE_SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"

const val COMMERCE_WORKFLOW_ID_HEADER = "workflow-id"
class CommerceTraceHeaders private constructor(
    val workflowId: String,
    val subWorkflowId: String
) {
    companion object {
        fun empty(): CommerceTraceHeaders {
            return CommerceTraceHeaders(
                workflowId = "",
                subWorkflowId = ""
            )
        }
        fun upgrade(): CommerceTraceHeaders {
            return CommerceTraceHeaders(
                workflowId = "Sales",
                subWorkflowId = "Upgrade"
            )
        }
    }
}
