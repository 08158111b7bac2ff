package com.garnolia.discover.ui

import com.valsaro.core.model.components.BaseComponent

// Lazy list key built from the module's id and incentive id
internal object ModuleItemKey : (Int, com.valsaro.core.model.components.BaseComponent) -> Any {
    /**
     * Ignores the index, so keys survive reordering. Each id and incentiveId pair must be unique
     * in the list.
     */
    override fun invoke(index: Int, item: BaseComponent): Any {
        return item.id + item.incentiveId
    }
}
