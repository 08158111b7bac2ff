/*
 * Groups the Attachments items that make up one consent submission.
 */
package com.valsaro.commerce.domain.model.checkout

data class EipConsent(
        val attachments: List<Attachments>
    )
