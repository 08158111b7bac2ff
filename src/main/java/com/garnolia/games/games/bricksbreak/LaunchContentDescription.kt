/*
 * Reads the bricks_break_start string from the context on every invocation and passes it to o on
 * the semantics receiver.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o

internal class LaunchContentDescription(private val context: Context) :
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        val contentDescription = context.getString(R.string.bricks_break_start)

        semanticsPropertyReceiver.o(contentDescription)
    }
}
