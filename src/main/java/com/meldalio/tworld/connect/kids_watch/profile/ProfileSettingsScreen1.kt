package com.meldalio.tworld.connect.kids_watch.profile

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import app.callbacks.LogFormatter
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Kotlin coroutine for profile settings screen initialization.
 * Copies the selected watch data into the ProfileSettingsViewModel state.
 */
internal class ProfileSettingsScreen1(
    private val viewModel: ProfileSettingsViewModel,
    private val selectedWatch: KidsWatch?,
    completion: Continuation<in ProfileSettingsScreen1>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * Builds a fresh instance bound to the given continuation, then runs it at once; the block
     * never suspends, so the result comes back synchronously.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        return (create(scope, continuation) as ProfileSettingsScreen1)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProfileSettingsScreen1(
            viewModel,
            selectedWatch,
            completion as Continuation<in ProfileSettingsScreen1>
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in before the view model is touched.
        result.getOrThrow()
        // Without a selected watch, no state update happens and only a log line is written.
        if (selectedWatch == null) {
            Timber.i("#### else null")
        } else {
            val watchBirthdate = selectedWatch.birthdate
            var formattedDate = ""
            // A missing birthdate leaves formattedDate empty rather than formatting a null.
            if (watchBirthdate != null) {
                formattedDate = DateUtils.formatDate(watchBirthdate.toString())
            }
            val watchAvatarUrl = selectedWatch.avatarUrl
            // Must run before the second update, which then applies the avatar URL and formatted
            // date.
            viewModel.updateState(ProfileSettingsViewModelCollectArguments1(selectedWatch))
            val checkedKidId = selectedWatch
            viewModel.updateState(ProfileSettingsViewModelCollectArguments2(checkedKidId, watchAvatarUrl, formattedDate))
            Timber.i(LogFormatter.concat(" if view model value  #### ", watchAvatarUrl))
        }
        return Unit
    }
}
