package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar

enum class NavigationIconType { BACK, CLOSE }

// verify_tradein -> questionnaire -> verify_tradein_promotion
enum class TradeInSteps(val stepNumber: Int) { QUESTIONNAIRE(2) }

/**
 * The trade-in top bar; its back icon sends a system back, which the screen's BackHandler takes.
 */
@Composable
fun TradeInScaffold(navigationIcon: NavigationIconType, title: String, titleAlignment: Alignment.Horizontal) {
    Column(horizontalAlignment = titleAlignment) {
        TWBackTitleAppBar(title = title, isBackIconVisible = navigationIcon == NavigationIconType.BACK)
    }
}

@Composable
fun TradeInCardImage(viewState: TradeInQuestionnaireScreenState) {
    val productData = viewState.tradeInDevice?.productData ?: return
    Column(modifier = Modifier.padding(TWValues.literals.verticalSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(model = productData.imageUrl, contentDescription = null, modifier = Modifier.size(96.dp))
        TWText(text = "${productData.modelName} ${productData.memoryCapacity}".trim(), style = boldBodyTextStyle)
    }
}

@Composable
fun TradeInViewPriceLabel(languageService: LanguageService?, onClick: () -> Unit) {
    TWText(
        text = languageService?.getFormattedString(R.string.view_price).orEmpty(),
        modifier = Modifier.clickable(onClick = onClick),
        style = labelTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary, textDecoration = TextDecoration.Underline)
    )
}

@Composable
fun ActionItems(
    stepNumber: Int,
    enabled: Boolean,
    languageService: LanguageService?,
    onClickNext: () -> Unit,
    onClickBack: () -> Unit,
    nextButtonText: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(TWValues.literals.horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (stepNumber > 1) {
            IconButton(onClick = onClickBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        }
        TMOPrimaryButton(text = nextButtonText, onClick = onClickNext, enabled = enabled)
    }
}
