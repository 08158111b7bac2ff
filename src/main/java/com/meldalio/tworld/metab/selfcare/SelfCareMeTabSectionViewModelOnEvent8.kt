package com.meldalio.tworld.metab.selfcare

/**
 * Emits the side effect that asks the user for the contact permission.
 */
internal suspend fun SelfCareMeTabSectionViewModel.onEvent8() {
    eventFlow.emit(
        SelfCareMeTabSectionSideEffects.AskForContactPermission
    )
}
