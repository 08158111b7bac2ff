package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import com.meldalio.tworld.connect.map.DetailCardImage
import kotlin.jvm.internal.Ref

// Draws the member's image; the references are read each time the content is composed
class DetailCardImageContent(
    private val imageUrl: Ref.ObjectRef<String?>,
    private val bitmap: Ref.ObjectRef<ImageBitmap>
) {
    @Composable
    operator fun invoke() {
        // Reads both references at each composition, so values assigned after construction still
        // reach the image.
        DetailCardImage(imageUrl.element, bitmap.element)
    }
}
