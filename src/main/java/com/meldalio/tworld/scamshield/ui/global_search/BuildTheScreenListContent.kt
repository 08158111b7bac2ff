/*
 * Fills the result list in a fixed order: a call activity header, a divider, then one
 * CallActivityItem for each entry of uiState.callSearchResult. Because it is a Function1 over
 * LazyListScope, an instance can be passed directly as a LazyColumn content block. Each row gets
 * the whole list plus its index, and an empty result still shows the header and divider.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class BuildTheScreenListContent(
  private val values: TWValues,
  private val colours: TWColours,
  private val languageService: LanguageService,
  private val uiState: ScamShieldGlobalSearchState,
  private val activity: Activity
) : Function1<LazyListScope, Unit> {
  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.item {
      CallActivityHeaderItem(
        values = values,
        service = languageService,
        colours = colours
      ).run { invoke() }
    }
    lazyColumn.item {
      AddDividerItem(values = values).run { invoke() }
    }
    val callResults = uiState.callSearchResult
    lazyColumn.itemsIndexed(callResults) { index, _ ->
      CallActivityItem(callResults, context = activity, values = values, colours = colours).run { invoke(index) }
    }
  }
}
