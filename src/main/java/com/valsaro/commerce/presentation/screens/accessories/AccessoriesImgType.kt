/*
 * Enumerates five image kinds: four side views and a thumbnail.
 */
package com.valsaro.commerce.presentation.screens.accessories

enum class AccessoriesImgType {
    LeftImage, RightImage, BackImage, FrontImage, ThumbNail
}
