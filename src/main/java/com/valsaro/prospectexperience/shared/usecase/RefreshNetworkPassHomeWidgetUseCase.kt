/*
 * Keeps one mutable companion-object Boolean, shared process-wide, initially false.
 */
package com.valsaro.prospectexperience.shared.usecase

class RefreshNetworkPassHomeWidgetUseCase {
    companion object {
        var refreshNeeded = false
    }
}
