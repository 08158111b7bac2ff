/*
 * A Compose contract: implementers draw the benefit details for one contract id.
 */
package com.meldalio.tworld.metabinterface.reusable

import androidx.compose.runtime.Composable

interface BenefitsDetailReusable {
    @Composable
    fun renderBenefitsDetail(contractID: String)
}
