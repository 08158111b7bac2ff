/*
 * No-argument action that applies the ChatBotOnUpdate reducer, which enables the chatbot but
 * leaves the pending flag and counter unchanged.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class ChatBotOnAction(private val viewModel: MeTabRootViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ChatBotOnUpdate)

    }
}
