package com.meldalio.tworld.metab.root

/**
 * Callback that applies ChatBotOnUpdate, leaving the pending flag and counter untouched.
 */
internal class ChatBotOnAction(private val viewModel: MeTabRootViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ChatBotOnUpdate)

    }
}
