/*
 * Collects the repository's session state as Compose state, reduces it to whether the status is
 * Active, and provides that flag with the repository to content through LocalQuarara.
 */
@file:JvmName("QuararaRepositoryKt")

package com.valsaro.feature.cobrowseinterface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this outside QuararaActiveProvider throws; a new value recomposes the whole provided
 * subtree.
 */
val LocalQuarara = staticCompositionLocalOf<Quarara> {
    error("LocalQuarara has not been initialized")
}

@Composable
fun QuararaActiveProvider(
    repository: QuararaRepository,
    content: @Composable () -> Unit
) {
    // The initial value, with status NotStarted, applies only before the flow is collected, so
    // isActive starts false.
    val sessionState by repository.getSessionState().collectAsState(
        initial = SessionState(SessionStatus.NotStarted, SessionStatus.Active)
    )
    val isActive = sessionState.status == SessionStatus.Active


    val quarara = Quarara(isActive, repository)

    CompositionLocalProvider(LocalQuarara provides quarara) {
        content()
    }
}
