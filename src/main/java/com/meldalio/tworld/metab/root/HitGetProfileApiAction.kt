/*
 * Loads the cached user profile through the view model's authServiceProvider and, if there is one,
 * pushes the account-access and profile-flag reducers into the view model before filling in the
 * full name, avatar URL, MSISDN and billing account. Each of those four values goes through
 * invokeWithFallback, which writes the profile value only when the screen has none yet or the call
 * came from a pull-to-refresh. A null profile changes no state and is only logged.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.reusables.utils.AppUtils
import timber.log.Timber

internal class HitGetProfileApiAction(
    private val viewModel: MeTabRootViewModel,
    private val isFromPullToRefresh: Boolean
) {

    suspend operator fun invoke() {
        // Returns null when nothing is cached, which sends control to the log call after the elvis
        // operator.
        val profileResponse = viewModel.authServiceProvider.getCachedUserProfile()
        profileResponse?.let {
            viewModel.apply {
                updateState(AccountAccessStateUpdate(this))
                Timber.tag("Profile Integration").d("Me Tab Root Model: User Profile-$it")
                updateState(ProfileFlagsStateUpdate(it))

                // user name
                invokeWithFallback(
                    isFromPullToRefresh,
                    state.value.userFullName,
                    AppUtils.joinWithSpace(
                        it.profile.userProfile?.firstName,
                        it.profile.userProfile?.lastName
                    ),
                    ProfileFullNameUpdate(viewModel)
                )

                // user profile url
                invokeWithFallback(
                    isFromPullToRefresh,
                    state.value.userAvatarUrl,
                    it.profile.userProfile?.avatarUrl,
                    ProfileAvatarUrlUpdate(viewModel)
                )

                // msisdn
                invokeWithFallback(
                    isFromPullToRefresh,
                    state.value.msisdn,
                    it.profile.userProfile?.msisdn,
                    ProfileMsisdnUpdate(viewModel)
                )

                // billing account
                invokeWithFallback(
                    isFromPullToRefresh,
                    state.value.billingAccountNo,
                    it.profile.userProfile?.primaryBillingAccountCode,
                    ProfileBillingAccountUpdate(viewModel)
                )
            }
        } ?: Timber.tag("Profile Integration").d("Me Tab Root Model: User Profile is Null")
    }

    // Stores the profile's value when the state has none yet or on a pull-to-refresh.
    private fun invokeWithFallback(
        refresh: Boolean,
        current: String?,
        value: String?,
        update: (String) -> Unit
    ) {
        // Example: with a value present, refresh false and current null, the value is written; if
        // current is already set it is skipped unless refresh is true; a null value is never
        // written.
        if (value != null && (refresh || current.isNullOrEmpty())) update(value)
    }
}
