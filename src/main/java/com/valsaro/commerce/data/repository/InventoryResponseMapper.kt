/*
 * Converts a wrapped inventory response into a list of domain inventory items.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.inventory.InventoryResponseDto
import com.valsaro.commerce.data.dto.inventory.toModel
import com.valsaro.commerce.domain.model.inventory.Inventory

internal object InventoryResponseMapper: (BaseResponse<InventoryResponseDto>) -> List<Inventory> {
    /**
     * Missing data or a missing inventory list gives an empty list, never null.
     */
    override fun invoke(data: BaseResponse<InventoryResponseDto>) =
        data.data?.inventory?.map { it.toModel() } ?: listOf()
}
