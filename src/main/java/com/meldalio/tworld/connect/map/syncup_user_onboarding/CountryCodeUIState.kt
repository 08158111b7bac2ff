/*
 * Reducer that sets countryCode from the shared Ref's element as it is at the moment of
 * invocation.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import kotlin.jvm.internal.Ref

internal class CountryCodeUIState(
    private val countryCode: Ref.ObjectRef<String?>
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {

    override fun invoke(state: CreateUserProfileUIState) = state.copy(
        countryCode = countryCode.element,
    )
}
