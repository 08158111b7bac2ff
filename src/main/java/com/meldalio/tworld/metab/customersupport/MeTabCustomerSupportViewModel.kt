package com.meldalio.tworld.metab.customersupport

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.Support
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class MeTabCustomerSupportViewModel @Inject constructor(
    private val cmsRepository: ICmsRepository,
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    navigationManager: NavigationManager,
    private val chatHandler: IChatHandler
) : BaseViewModel<MeTabCustomerSupportEvent, MeTabCustomerSupportState>(mAnalyticsHelper) {
    var support: Support? = null

    init {
        EventBus.getDefault().register(this)
        val config = cmsRepository.getConfig()
        support = config?.modules?.hsi?.more?.support

        if (support != null) {
            updateState {
                copy()
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    override fun createInitialState(): MeTabCustomerSupportState {
        return MeTabCustomerSupportState()
    }

    override fun handleEvent(event: MeTabCustomerSupportEvent) {
        when (event) {
            is MeTabCustomerSupportEvent.OnSupportNumberClickedHome -> {
                updateState {
                    copy(
                        actualNumber = support?.contactCustomerCareHomeNumber,
                        openBottomSheetDialog = true
                    )
                }
            }
            is MeTabCustomerSupportEvent.OnSupportNumberClickedBusiness -> {
                updateState {
                    copy(
                        actualNumber = support?.contactCustomerCareBuisnesNumber,
                        openBottomSheetDialog = true
                    )
                }
            }
            is MeTabCustomerSupportEvent.OnSupportNumberClickedMetro -> {
                updateState {
                    copy(
                        actualNumber = support?.contactCustomerCareMetroNumber,
                        openBottomSheetDialog = true
                    )
                }
            }
            is MeTabCustomerSupportEvent.OnClosedBottomSheet -> {
                updateState {
                    copy(openBottomSheetDialog = false)
                }
            }


            is MeTabCustomerSupportEvent.OnSupportTMobileNumberClicked -> {
                updateState {
                    copy(
                        actualNumber = languageService.getFormattedString(R.string.metab_support_intl_one),
                        openBottomSheetDialog = true
                    )
                }
            }

            is MeTabCustomerSupportEvent.OnSupportOrCallNumberClicked -> {
                updateState {
                    copy(
                        actualNumber = languageService.getFormattedString(R.string.metab_support_cus_care_one),
                        openBottomSheetDialog = true
                    )
                }
            }

            is MeTabCustomerSupportEvent.OnSupportRelayAgentClicked -> {
                updateState {
                    copy(
                        actualNumber = languageService.getFormattedString(R.string.metab_support_hearing_impaired),
                        openBottomSheetDialog = true
                    )
                }
            }

            is MeTabCustomerSupportEvent.OnSupportTollFreeIntClicked -> {
                updateState {
                    copy(
                        actualNumber = languageService.getFormattedString(R.string.metab_support_two),
                        openBottomSheetDialog = true
                    )
                }
            }

            is MeTabCustomerSupportEvent.StartLPChat -> {
                updateState {
                    copy(enableChatBot = false, isChatLoading = true)
                }
                chatHandler.openChat(event.activity, "Customer Support Screen") {
                    updateState {
                        copy(enableChatBot = true, unreadMessageBadgeCount = 0, isChatLoading = false)
                    }
                }
            }

            is MeTabCustomerSupportEvent.UpdateChatIcon -> {
                // Refresh the unread chat message count shown on the icon
                 viewModelScope.launch {
                     val currentChatState = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                     Timber.tag("UnreadMessageCount ")
                         .d(currentChatState.toString())
                    updateState {
                        copy(
                            unreadMessageBadgeCount = currentChatState
                        )
                    }

                }
                chatHandler.openChatForAgent(event.activity, "Customer Support Screen",
                    null) {
                    updateState {
                        copy(enableChatBot = true)
                    }
                }
            }
            is MeTabCustomerSupportEvent.CustomerSupportScreenLoaded -> {
                trackEvent(
                    "Me",
                    action = "Event Attribute",
                    name = "Me Setting-Customer Support Screen",
                    props = mapOf(
                        "action" to "Screen",
                        "sub_category" to "Settings-Help",
                        "sub_section" to "Settings",
                        "screen_name" to "Customer Support",
                        "channel" to "Me"
                    ),
                )
            }
        }

    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                updateState {
                    copy(
                        unreadMessageBadgeCount = 1
                    )
                }
            }
        }

    }
}
