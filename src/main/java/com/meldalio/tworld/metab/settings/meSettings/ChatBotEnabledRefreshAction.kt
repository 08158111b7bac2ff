package com.meldalio.tworld.metab.settings.meSettings

/**
 * Callback that, when invoked, applies ChatBotEnabledRefreshUpdate to the view model's state.
 */
internal class ChatBotEnabledRefreshAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(ChatBotEnabledRefreshUpdate)
    }
}
