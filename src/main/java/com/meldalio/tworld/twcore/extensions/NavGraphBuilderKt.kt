/*
 * Registers Compose navigation destinations that can add two protections around their content. One
 * blocks screenshots with FLAG_SECURE while the screen is started. The other redacts the content
 * when a Quarara session is active and its repository lists the route. TlifeComposable does the
 * work, and the other builders forward to it with fewer options. ComposableLifeCycle ties a
 * lifecycle observer to the composition so the screenshot flag follows ON_START and ON_STOP.
 */
package com.meldalio.tworld.twcore.extensions

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.meldalio.tworld.twcoreinterface.data.LocalEnvironment
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import io.quarara.redacted
import timber.log.Timber

/**
 * The pop transitions default to the enter and exit transitions, so a destination given only
 * enterTransition also uses it when it is popped back to.
 */
fun NavGraphBuilder.TlifeComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = null,
    exitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    isScreenshotDisabled: Boolean = false,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    this.composable(
        route = route,
        arguments = arguments,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition
    ) {
        val environment = LocalEnvironment.current
        environment?.checkEnvironment()
        // Without a LocalEnvironment value, isScreenshotDisabled has no effect.
        if (environment != null && isScreenshotDisabled) {
            // The composition's context must itself be an Activity, or this cast throws.
            val activity = LocalContext.current as Activity
            // Block screenshots while the screen is started
            ComposableLifeCycle(onEvent = { _, event ->
                when(event) {
                    Lifecycle.Event.ON_START -> {
                        // The flag is set on the whole activity window, so it covers everything
                        // that window shows while this destination is started.
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
                        )
                    }
                    Lifecycle.Event.ON_STOP -> {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                    else -> {/*noop*/}
                }
            })
        }

        // The wrapper reads LocalQuarara on each composition, so the redaction choice can change
        // on recomposition.
        val quararaRedactionWrapper: @Composable (NavBackStackEntry) -> Unit = { entry ->
            val quarara = LocalQuarara.current
            if (quarara.isActive && (quarara.repository.shouldRedact(route))) {
                Timber.d("Redacting route $route")
                // A full-size Box aligned top-start applies the redacted modifier and keeps the
                // content in its usual place.
                Box(
                    modifier = Modifier
                        .redacted(LocalLifecycleOwner.current)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content(entry)
                }
            } else content(entry)
        }
        quararaRedactionWrapper(it)
    }
}

@Composable
fun ComposableLifeCycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) =
    DisposableEffect(lifecycleOwner) {

        val lifecycleEventForwarder = LifecycleEventForwarder(onEvent)
        lifecycleOwner.lifecycle.addObserver(lifecycleEventForwarder)

        // Removing the observer on dispose stops events from reaching onEvent after this
        // composable leaves the composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventForwarder)
        }
    }

/**
 * Same options as TlifeComposable under another name; every argument is passed through in order.
 */
fun NavGraphBuilder.addTlifeComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = null,
    exitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    isScreenshotDisabled: Boolean = false,
    content: @Composable (NavBackStackEntry) -> Unit
) = TlifeComposable(
    route, arguments, enterTransition, exitTransition, popEnterTransition, popExitTransition,
    isScreenshotDisabled, content
)

/**
 * Non-extension form with default transitions, which take no transitions at all.
 */
@JvmName("addTlifeComposableTo")
fun addTlifeComposable(
    navGraphBuilder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    isScreenshotDisabled: Boolean = false,
    content: @Composable (NavBackStackEntry) -> Unit
) = navGraphBuilder.TlifeComposable(
    route = route,
    arguments = arguments,
    isScreenshotDisabled = isScreenshotDisabled,
    content = content
)

/**
 * Only the route and arguments can be set, so screenshots stay allowed and no transitions are
 * used.
 */
fun NavGraphBuilder.tlifeComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit
) = TlifeComposable(route = route, arguments = arguments, content = content)
