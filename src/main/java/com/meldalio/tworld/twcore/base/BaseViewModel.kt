package com.meldalio.tworld.twcore.base

import androidx.lifecycle.ViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.AnalyticsFilterType
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.model.AuthorizationLevels
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of the Compose screens' view models: one immutable State held in a state flow, changed
 * only through updateState, and Events sent in by the screen.
 */
abstract class BaseViewModel<Event, State>(
    open val analyticsHelper: IAnalyticsHelper
) : ViewModel() {

    abstract fun createInitialState(): State

    open val initialState: State by lazy { createInitialState() }

    private val _state: MutableStateFlow<State> by lazy { MutableStateFlow(initialState) }

    val state: StateFlow<State> by lazy { _state.asStateFlow() }

    val uiState: StateFlow<State>
        get() = state

    val currentState: State
        get() = _state.value

    /**
     * The reducer gets the current state both as receiver and as argument, so `copy(...)` and
     * `it.copy(...)` read the same. Concurrent updates are applied one after the other.
     */
    fun updateState(reducer: State.(State) -> State) {
        _state.update { current -> current.reducer(current) }
    }

    fun setState(reducer: State.(State) -> State) = updateState(reducer)

    fun setState(newState: State) {
        _state.value = newState
    }

    open fun handleEvent(event: Event) {
    }

    open fun onEvent(event: Event) {
        handleEvent(event)
    }

    open fun sendEvent(event: Event) {
        onEvent(event)
    }

    fun trackEvent(
        category: String? = null,
        action: String? = null,
        label: String? = null,
        name: String,
        props: Map<String, Any?>?,
        extras: Map<String, Any?>? = null,
        @AnalyticsFilterType analyticFilterType: Int = 7
    ) {
        analyticsHelper.trackEvent(category, action, label, name, props, extras, analyticFilterType)
    }

    fun isAuthLevelAllowed(authLevel: String?): Boolean = Companion.isAuthLevelAllowed(authLevel)

    companion object {
        private val allowedAuthLevels = listOf(
            AuthorizationLevels.LOA1.code,
            AuthorizationLevels.LOA2.code,
            AuthorizationLevels.LOA3.code
        )

        /**
         * A signed-in level (LOA1 to LOA3) is allowed; LOA0, MSISDN_ONLY, null or an unknown code
         * is not.
         */
        fun isAuthLevelAllowed(authLevel: String?): Boolean = authLevel in allowedAuthLevels

        @JvmName("isAuthLevelOfReceiverAllowed")
        fun String?.isAuthLevelAllowed(): Boolean = isAuthLevelAllowed(this)

        /**
         * Takes a reducer held as a value, e.g. an object implementing `(State) -> State`.
         */
        @JvmName("updateStateWith")
        fun <State> BaseViewModel<*, State>.updateState(reducer: (State) -> State) {
            _state.update(reducer)
        }
    }
}
