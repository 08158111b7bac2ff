/*
 * Wraps a navigation destination's content so it can be timed when APM compose tracking is on. A
 * start event goes out before the content is laid out. The content is then laid out through a
 * measuring policy with a draw-time hook, and an end event goes out afterward, all tagged with the
 * composite key hash and the route. The waitingForDraw state is shared by the measure policy, the
 * draw block and both dispatch checks. With tracking off, the content is only placed in an IBGBox.
 */
package com.instabug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.Layout
import androidx.navigation.NavBackStackEntry
import com.instabug.apm.compose.ComposeEventDispatcher
import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator
import com.instabug.apm.compose.external_compose.ExternalComposeService
import com.instabug.apm.compose.external_compose.ExternalComposeServiceLocator
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.model.EventTimeMetricCapture

internal class LegacyIbgComposableLambda(
    private val route: String,
    private val content: (NavBackStackEntry, Composer, Int) -> Unit,
) : (NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("InvalidComposableAnnotation")
    @Composable
    override fun invoke(it: NavBackStackEntry, composer: Composer, i: Int) {
        val screenName = route
        val inactiveScreenContent = LegacyIbgComposableContentLambda(content, it)
        val screenKey = currentCompositeKeyHash()
        // Remembered without keys, so the hash from the first composition is kept even if later
        // recompositions report a different one.
        val screenKeyState = remember { mutableStateOf(screenKey) }
        // The external compose service is created once, guarded by the APM service locator lock;
        // without a compose spans configuration, tracking stays enabled.
        val isApmEnabled = remember {
            // Double-checked: the unlocked read skips the lock once a service is stored, and the
            // re-read under the lock stops two compositions from each creating one.
            var externalComposeService = ExternalComposeServiceLocator.externalComposeService
            if (externalComposeService == null) {
                synchronized(ApmServiceLocator::class.java) {
                    externalComposeService = ExternalComposeServiceLocator.externalComposeService
                    if (externalComposeService == null) {
                        val configurationProvider = ComposeSpansServiceLocator.configurationProvider
                        externalComposeService = if (configurationProvider != null) {
                            ExternalComposeService(configurationProvider).also { service ->
                                ExternalComposeServiceLocator.externalComposeService = service
                            }
                        } else {
                            null
                        }
                    }
                }
            }
            // A null service (no configuration provider) gives true. Because of remember, the flag
            // is fixed for this composition and later configuration changes are not picked up.
            externalComposeService?.let { service -> service.configurationProvider.isEnabled } ?: true
        }

        if (isApmEnabled) {
            val currentScreenKey = screenKeyState.value
            // Rebuilt only when the key or the route changes; the DisposableEffect below runs it
            // in its scope and restarts only for a new route.
            val activeScreenStart = remember(currentScreenKey, screenName) {
                onActiveScreenStart(currentScreenKey, screenName)
            }
            DisposableEffect(screenName) {
                activeScreenStart(this)
            }
            val waitingForDraw = remember { mutableStateOf(true) }
            // This check and the one after Layout read the same state, so a composition with the
            // flag set dispatches both a start and an end event, each with its own capture taken
            // at that point.
            if (waitingForDraw.readFlag()) {
                val timeFirstDrawCaptor = EventTimeMetricCapture()
                ComposeEventDispatcher.executor().execute(
                    ComposeEventDispatcher.ScreenStartEvent(currentScreenKey, timeFirstDrawCaptor, screenName)
                )
            }
            val finishRenderingScreen = remember(currentScreenKey, waitingForDraw, screenName) {
                getScreenBlock(currentScreenKey, screenName, waitingForDraw)
            }
            // drawWithCache runs the block when its cache is built, at first draw and again when
            // size or state read inside it changes.
            val screenMod = Modifier.drawWithCache { finishRenderingScreen.invoke(this) }
            val measuringScreen =
                MeasuringLayoutPolicy(currentScreenKey, screenName, waitingForDraw)
            Layout(content = {
                IBGBox(
                    compositeKey = currentScreenKey,
                    screenName = screenName,
                    content = inactiveScreenContent
                )
            }, modifier = screenMod, measurePolicy = measuringScreen)

            if (waitingForDraw.readFlag()) {
                val timeInteractionCaptor = EventTimeMetricCapture()
                ComposeEventDispatcher.executor().execute(
                    ComposeEventDispatcher.ScreenEndEvent(currentScreenKey, timeInteractionCaptor, screenName)
                )
            }
        } else {
            // Disabled path: same key and content, with no events, measure policy or draw hook.
            IBGBox(compositeKey = screenKeyState.value, screenName = screenName, modifier = Modifier, content = inactiveScreenContent)
        }
    }
}
