/*
 * Builds the rows of a lazy list for a self-care "me tab": a people section, a slot for the
 * add-a-line card, and a devices section. selfCareMeTabSectionContent picks one of three layouts
 * from the state: loading, then error, then real content. The loading and error layouts keep the
 * same skeleton of two headers around the add-a-line slot, with a placeholder row under each
 * header. Widgets come in as interfaces, so this code only arranges them. Every user action leaves
 * through onEvent as a SelfCareMeTabSectionEvents value.
 */
package com.meldalio.tworld.metab.selfcare

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabErrorInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineShimmerWidgetInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineWidgetInterface
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard

/**
 * Adds one header item for the devices section. Tapping its right-hand button emits
 * NavigateToDeviceListScreen with MeTabSectionCardType.DEVICES. Both strings are resolved inside
 * the item lambda because LocalLanguageService.current is a composition local, which can only be
 * read in composable content and not in the LazyListScope builder.
 */
fun LazyListScope.deviceSectionHeader(
    onEvent: (SelfCareMeTabSectionEvents?) -> Unit,
    headerWidget: ISelfCareMETabHeaderInterface
) {
    item {
        val title = LocalLanguageService.current.getFormattedString(R.string.me_tab_manage_devices_text)

        val description =LocalLanguageService.current.getFormattedString(R.string.me_tab_manage_devices_description_text)
        headerWidget.ShowMeTabHeader(title, description,
            leftHeaderLayoutId = "manage_devices_section_title",
            rightHeaderLayoutId = "manage_devices_section_manage_all_button",
            onRightHeaderClick = {
                onEvent(
                    SelfCareMeTabSectionEvents.NavigateToDeviceListScreen(
                        cardType = MeTabSectionCardType.DEVICES
                    )
                )
            }
        )
    }
}

/**
 * Mirrors deviceSectionHeader but uses the people strings and layout ids. Its button emits the
 * same NavigateToDeviceListScreen event, and only the PEOPLE card type inside the event sets it
 * apart from the devices header.
 */
fun LazyListScope.peopleSectionHeader(
    onEvent: (SelfCareMeTabSectionEvents?) -> Unit,
    headerWidget: ISelfCareMETabHeaderInterface
) {
    item {
        val maxTitle = LocalLanguageService.current.getFormattedString(R.string.me_tab_manage_people_text)


        val maxDescription = LocalLanguageService.current.getFormattedString(R.string.me_tab_manage_people_description_text)
        headerWidget.ShowMeTabHeader(maxTitle, maxDescription,
            leftHeaderLayoutId = "manage_people_section_title",
            rightHeaderLayoutId = "manage_people_section_manage_all_button",
            onRightHeaderClick ={
                onEvent(
                    SelfCareMeTabSectionEvents.NavigateToDeviceListScreen(
                        cardType = MeTabSectionCardType.PEOPLE
                    )
                )
            }
        )
    }
}

/**
 * Chooses what to add to the list from the state flags and wires each line row's clicks into
 * navigation events. Visibility flags and lists are read only in the content branch.
 */
fun LazyListScope.selfCareMeTabSectionContent(
    state: SelfCareMETabSectionState,
    onEvent: (SelfCareMeTabSectionEvents?) -> Unit,
    headerWidget: ISelfCareMETabHeaderInterface,
    lineWidget: ISelfCareMETabLineWidgetInterface,
    shimmerWidget: ISelfCareMETabLineShimmerWidgetInterface,
    errorWidget: ISelfCareMETabErrorInterface,
    addALineCardEnabled: Boolean,
    addALineCard:IAddALineCard
) {
  // isLoading is checked first, so a state that is both loading and in error shows the shimmer
  // layout.
  if (state.isLoading) {
  loadingSection(
      this,
      shimmerWidget,
      addALineCard,
      addALineCardEnabled,
      onEvent,
      headerWidget
  )
  } else if (state.isErrorFaced) {
    // Checked only when not loading.
    errorSection(
        this,
        errorWidget,
        addALineCard,
        addALineCardEnabled,
        onEvent,
        headerWidget
    )
  } else {
    //region show people section
    if(state.isPeopleSectionVisible){
        // The header is added only together with its rows, so an invisible section leaves no empty
        // header behind.
        peopleSectionHeader(onEvent,headerWidget)
        // The row index goes into the layout ids. For example, the third person gets
        // "manage_people_section_item_2" and "manage_people_section_line_usage_item_2". Each
        // people row also forwards the upgrade flag from its impression as OnLineImpression.
        itemsIndexed(state.peopleList) { index, selfCareCardData ->
            lineWidget.ShowMeTabLineWidget(
                selfCareCardData = selfCareCardData,
                isUsageDataLoading = state.isUsageApiLoading,
                lineItemLayoutId = "manage_people_section_item_$index",
                usageLayoutId = "manage_people_section_line_usage_item_$index",
                onLineInfoSectionClick = { isUpgrade ->
                    onEvent(
                        SelfCareMeTabSectionEvents.NavigateToLineDetailScreen(
                            device = selfCareCardData,
                            cardType = MeTabSectionCardType.PEOPLE,
                            isUpgradeAvailable = isUpgrade
                        )
                    )
                },
                onDataUsageSectionClick = {
                    onEvent(
                        SelfCareMeTabSectionEvents.NavigateToUsageDetailScreen(
                            device = selfCareCardData,
                            cardType = MeTabSectionCardType.PEOPLE
                        )
                    )
                },
                upgradePhoneStripEnable = state.upgradePhoneStripEnable,
                onLineImpression = { _, upgradeAvailable ->
                    onEvent(SelfCareMeTabSectionEvents.OnLineImpression(upgradeAvailable))
                }
            )
        }
    }
    // endregion
    item {
        // The item is always added and the flag is checked inside its content. When the flag is
        // off, the item stays in the list but draws nothing. The slot always sits between the
        // people and devices sections.
        if (addALineCardEnabled) {
            addALineCard.render()
        }
    }


    //region show devices section
    if(state.isDeviceSectionVisible){
        // Device rows repeat the people rows, but with DEVICES as the card type and ids under
        // "manage_devices_section".
        deviceSectionHeader(onEvent,headerWidget)
        itemsIndexed(state.deviceList) { index, selfCareCardData ->
            lineWidget.ShowMeTabLineWidget(
                selfCareCardData = selfCareCardData,
                isUsageDataLoading = state.isUsageApiLoading,
                lineItemLayoutId = "manage_devices_section_item_$index",
                usageLayoutId = "manage_devices_section_line_usage_item_$index",
                onLineInfoSectionClick = { isUpgrade ->
                    onEvent(
                        SelfCareMeTabSectionEvents.NavigateToLineDetailScreen(
                            device = selfCareCardData,
                            cardType = MeTabSectionCardType.DEVICES,
                            isUpgradeAvailable = isUpgrade
                        )
                    )
                },
                onDataUsageSectionClick = {
                    onEvent(
                        SelfCareMeTabSectionEvents.NavigateToUsageDetailScreen(
                            device = selfCareCardData,
                            cardType = MeTabSectionCardType.DEVICES
                        )
                    )
                },
                upgradePhoneStripEnable = state.upgradePhoneStripEnable,
                onLineImpression = { _, _ -> }
            )
        }
    }
    //endregion
  }
}

/**
 * Lays out both sections with real headers, whose manage-all clicks still emit events, plus one
 * shimmer row under each. The visibility flags are not read here, so both sections appear while
 * loading.
 */
private fun loadingSection(
    listScope: LazyListScope,
    shimmerWidget: ISelfCareMETabLineShimmerWidgetInterface,
    addALineCard: IAddALineCard,
    addALineCardEnabled: Boolean,
    onEvent: (SelfCareMeTabSectionEvents?) -> Unit,
    headerWidget: ISelfCareMETabHeaderInterface
) {
        // listScope is the caller's scope; with makes item and the header helpers add to that same
        // list.
        with(listScope) {
            peopleSectionHeader(onEvent, headerWidget)
            // Exactly one placeholder row per section, however many lines the data later holds.
            items(1) {
                shimmerWidget.ShowMeTabLineShimmer()
            }
            item {
                if (addALineCardEnabled) {
                    addALineCard.render()
                }
            }
            deviceSectionHeader(onEvent, headerWidget)
            items(1) {
                shimmerWidget.ShowMeTabLineShimmer()
            }
        }
}

/**
 * Same order as loadingSection, with one error widget standing in for each section's rows. Both
 * headers stay clickable.
 */
private fun errorSection(
    listScope: LazyListScope,
    errorWidget: ISelfCareMETabErrorInterface,
    addALineCard: IAddALineCard,
    addALineCardEnabled: Boolean,
    onEvent: (SelfCareMeTabSectionEvents?) -> Unit,
    headerWidget: ISelfCareMETabHeaderInterface
) {
        // The items are added to the caller's list through listScope, just as in loadingSection.
        with(listScope) {
            peopleSectionHeader(onEvent, headerWidget)
            item {
                errorWidget.ShowMeTabError()
            }
            item {
                if (addALineCardEnabled) {
                    addALineCard.render()
                }
            }
            deviceSectionHeader(onEvent, headerWidget)
            item {
                errorWidget.ShowMeTabError()
            }
        }
}
