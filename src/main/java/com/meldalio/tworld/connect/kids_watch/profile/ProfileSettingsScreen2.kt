/*
 * Runs as a coroutine body that, once launched, reports a page-view analytics event for the child
 * profile editing screen through the view model. invoke builds a fresh instance with create and
 * then runs invokeSuspend once.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Kotlin coroutine for logging profile settings screen analytics.
 */
internal class ProfileSettingsScreen2(
    private val viewModel: ProfileSettingsViewModel,
    completion: Continuation<in ProfileSettingsScreen2>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        // Each call gets its own instance bound to the given continuation, which is then resumed
        // at once with a successful Unit result.
        return (create(scope, continuation) as ProfileSettingsScreen2)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProfileSettingsScreen2(
            viewModel,
            completion as Continuation<in ProfileSettingsScreen2>
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, so the event is sent only when the result is a
        // success.
        result.getOrThrow()
        viewModel.onEvent(
            ProfileSettingEvent.OnAnalyticsEvent(
                "Edit Child Profile",
                "Screen",
                "Edit Child Profile",
                AnalyticsParams.of("page_view", "1"),
                "Edit Child Profile"
            )
        )
        return Unit
    }
}
