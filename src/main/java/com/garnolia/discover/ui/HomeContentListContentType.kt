package com.garnolia.discover.ui

import com.valsaro.core.model.components.BaseComponent

internal class HomeContentListContentType(
    private val items: List<BaseComponent>,
) : (Int) -> Any? {
    // Every item uses the default (null) content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
