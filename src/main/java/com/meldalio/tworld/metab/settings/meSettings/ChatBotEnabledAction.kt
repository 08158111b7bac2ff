package com.meldalio.tworld.metab.settings.meSettings

/**
 * Callback that, when invoked, applies ChatBotEnabledUpdate to the view model's state.
 */
internal class ChatBotEnabledAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ChatBotEnabledUpdate)
    }
}
