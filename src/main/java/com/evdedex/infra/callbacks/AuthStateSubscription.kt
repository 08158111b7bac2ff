package com.evdedex.infra.callbacks

import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.model.Consumer

interface AuthStateSubscription {
    fun onAuthStateChanged(
        previousState: ConsumerManager.AuthState,
        newState: ConsumerManager.AuthState,
        previousConsumer: Consumer?,
        newConsumer: Consumer?,
    )
}
