package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class OnDemandLazyColumnLambda (private val handleAction: Function1<SchoolModeEvent, Unit>, private val uiState: SchoolModeScreenState, private val values: TWValues) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The sheet content and the spacer share one lazy item, so they scroll as a single row.
        lazyListScope.item {
            // Keyed on handleAction, so the wrappers are rebuilt only when a different handler
            // arrives.
            val onContinueClick: Function1<Boolean, Unit> = remember(this@OnDemandLazyColumnLambda.handleAction) {
                OnContinueClickLambda(handleAction = this@OnDemandLazyColumnLambda.handleAction)
            }
            val onDoNotShowAgain: Function1<Boolean, Unit> = remember(this@OnDemandLazyColumnLambda.handleAction) {
                DoNotShowSchoolModeDialogLambda(handleAction = this@OnDemandLazyColumnLambda.handleAction)
            }
            BottomSheetContent(this@OnDemandLazyColumnLambda.handleAction, this@OnDemandLazyColumnLambda.uiState, onContinueClick, onDoNotShowAgain)
            // Full-width gap of sectionSpacing height below the sheet content.
            Spacer(Modifier.fillMaxWidth(1.0f).height(this@OnDemandLazyColumnLambda.values.margins.sectionSpacing))
        }
    }
}
