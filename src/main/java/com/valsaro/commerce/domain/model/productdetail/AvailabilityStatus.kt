package com.valsaro.commerce.domain.model.productdetail

/**
 * Declaration order fixes ordinal values, so reordering entries changes ordinal and compareTo
 * results.
 */
enum class AvailabilityStatus {
    /**
     * None of skus are available
     */
    OUT_OF_STOCK,
    /**
     * At least one the skus are available
     */
    IN_STOCK,
    /**
     * None of the skus available, but current variant is available for pre order
     */
    PRE_ORDER,
    /**
     * None of the skus available, but current variant is available for back order.
     */
    BACK_ORDER,
    /**
     * None of the skus available, but current variant estimated ship date is outside current month.
     */
    COMING_SOON


}
