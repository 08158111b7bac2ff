package welcomeui

data class WelcomeUiState(
    val isLoading: Boolean,
    val showError: Boolean,
    val showContent: Boolean
)
