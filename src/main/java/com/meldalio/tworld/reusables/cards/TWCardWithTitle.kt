package com.meldalio.tworld.reusables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.TWTheme

@Preview
@Composable
fun TWCardWithTitleSample(){
    TWTheme(scheme = TWTheme.Scheme.T_MOBILE) {
        TWCardWithTitle(
            title = "Card Title",
            content = titledCardLayout

        )
    }
}

private val titledCardLayout = @Composable {
    // Sample content: Replace with your actual content
    Column(
        modifier = Modifier
            .fillMaxSize() // Ensure Column fills the card
            .padding(16.dp), // Add some padding inside the card
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each pass adds a 100dp box and an 8dp spacer, so the column is 4 × 108 = 432dp tall plus
        // 32dp of padding.
        repeat(4) {
            // Replace this with your actual content composables
            Box (
                modifier = Modifier
                    .size(100.dp)
                    .fillMaxWidth()
                    .background(Color.Gray)
            )
            // The spacer also follows the last box, leaving an 8dp gap at the bottom.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
