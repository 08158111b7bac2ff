/*
 * Marks the semantics node it is applied to as invisible to users, hiding it from accessibility
 * services.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object AddressE911SemanticsClear : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
