package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface

class SelfCareMETabHeaderWidgetImpl : ISelfCareMETabHeaderInterface{
    @Composable
    override fun SelfCareMETabHeaderWidget(
        leftHeaderText: String,
        rightHeaderText: String,
        leftHeaderLayoutId: String?,
        rightHeaderLayoutId: String?,
        onRightHeaderClick: () -> Unit
    ) {
        // The arguments are positional, so their order must match CardSectionHeader's parameters.
        // Swapping the two texts or the two layout ids would still compile.
        CardSectionHeader(
            leftHeaderText,
            rightHeaderText,
            leftHeaderLayoutId,
            rightHeaderLayoutId,
            { onRightHeaderClick() }
        )
    }

}
