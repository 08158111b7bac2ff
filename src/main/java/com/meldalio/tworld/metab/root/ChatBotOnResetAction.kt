/*
 * No-argument action that applies ChatBotOnResetUpdate, which re-enables the chatbot and clears
 * its pending flag and counter.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class ChatBotOnResetAction(private val viewModel: MeTabRootViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ChatBotOnResetUpdate)
    }
}
