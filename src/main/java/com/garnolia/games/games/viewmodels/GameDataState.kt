/*
 * Snapshot of a game screen's data: loading, network and error flags, error details, reveal and
 * play models, sound setting, game id and rug ids.
 */
package com.garnolia.games.games.viewmodels

import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFAPIError
import com.meldalio.tworld.feature.gamesinterface.models.gameplay.GamePlayInfo
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo

/**
 * rugIds defaults to an empty list, so callers may omit it; every other property must be given.
 */
data class GameDataState(
    val isLoading: Boolean,
    val isNetworkError: Boolean,
    val errorMessage: BFFAPIError?,
    val revealGameBaseModel: RevealInfo?,
    val gamePlayBaseModel: GamePlayInfo?,
    val errorDialogInfo: ErrorDialogInfo?,
    val isErrorState: Boolean,
    val soundChecked: Boolean,
    val gameId: String?,
    val rugIds: List<Int> = emptyList(),
)
