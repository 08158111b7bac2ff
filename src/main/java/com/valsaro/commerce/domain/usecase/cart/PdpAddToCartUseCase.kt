/*
 * Adds a product to the cart, then a protection plan and any selected accessories, and emits the
 * outcome as a flow of DataResult. For auth levels LOA2 and LOA3 with the enhanced_addcart_api
 * flag on, AddWholeProductBundleToCartUseCase does all of the work in one call. Otherwise three
 * steps run in order, and each starts from the result of the step before it. The cart id and the
 * first line id from the add step feed both later steps. Selected accessories and the accessory
 * cart id are read from the accessories repository.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import com.valsaro.commerce.domain.usecase.AddProductToCartUseCase
import com.valsaro.commerce.domain.usecase.p360.AddProtectionPlanUseCase
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class PdpAddToCartUseCase @Inject constructor(
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val addProtectionPlanUseCase: AddProtectionPlanUseCase,
    private val commerceAccessoriesRepository: CommerceAccessoriesRepository,
    private val getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    private val addWholeProductBundleToCartUseCase: AddWholeProductBundleToCartUseCase,
    private val authServiceProvider: AuthServiceProvider
) {
    /**
     * offerId is the protection plan to add and offerToRemove is the offer passed for removal. The
     * flow is cold, so nothing runs until it is collected.
     */
    operator fun invoke(
        paymentOption: PaymentOption,
        sku: String,
        phoneNumber: String,
        lineName: String,
        offerId: String,
        offerToRemove: String
    ): Flow<DataResult<Cart?>> {
        // The level is read once, when invoke is called rather than when the flow is collected, so
        // a later change of level does not reroute a flow that is already built.
        val authLevel = authServiceProvider.getAuthLevel()
        return if (authLevel in listOf("LOA2", "LOA3")) {
            // flatMapConcat starts a full add sequence for each value the flag flow emits, one
            // after another. A null flag counts as off.
            getFeatureFlagByNameUseCase(
                "commerce",
                "enhanced_addcart_api"
            ).flatMapConcat { featureFlag ->
                if (featureFlag != null && featureFlag.status == FeatureStatus.ON) {
                    // This path passes offerId as protectionPlanID and offerToRemove as
                    // offerIdsToRemove, and it does not read the accessories repository here.
                    addWholeProductBundleToCartUseCase(
                        paymentOption = paymentOption,
                        selectedSKU = sku,
                        phoneNumber = phoneNumber,
                        lineName = lineName,
                        protectionPlanID = offerId,
                        offerIdsToRemove = offerToRemove
                    )
                } else {
                    addProductToCartUseCase(
                        paymentOption,
                        false,
                        sku,
                        lineName,
                        phoneNumber
                    ).dataResultFlatMapConcat { cart ->
                        if (cart != null) {
                            val cardID = cart.cartId
                            // The cart must hold at least one line, because first() throws
                            // NoSuchElementException on an empty list. The plan and the
                            // accessories attach to that first line.
                            val lineID = cart.lines.first().id
                            addProtectionPlanUseCase.addProtectionPlan(
                                offerId,
                                offerToRemove,
                                cardID,
                                lineID
                            ).dataResultFlatMapConcat {
                                // The result of the plan step is not read; the step only makes
                                // accessory addition wait for it. Accessories are read only after
                                // the plan call.
                                val selectedAccessories =
                                    commerceAccessoriesRepository.getSelectedAccessories()
                                val accessoryCartId =
                                    commerceAccessoriesRepository.getAccessoryCartId()
                                if (selectedAccessories.isNotEmpty()) {
                                    // Example: with two selected accessories and no stored
                                    // accessory cart id, their two device SKUs are sent with the
                                    // id FULL.
                                    flowOf(
                                        commerceAccessoriesRepository.accessoriesAddToCart(
                                            cardID,
                                            lineID,
                                            (accessoryCartId ?: "FULL"),
                                            ArrayList(selectedAccessories.map { it.deviceSku })
                                        )
                                    ).dataResultMap { it }
                                } else {
                                    // With no accessories the flow ends with Success(null), so the
                                    // caller gets no cart even though one was created.
                                    flowOf(DataResult.Success(null))
                                }
                            }
                        } else {
                            // A null cart from the add step becomes a general error instead of an
                            // empty result.
                            flowOf(DataResult.Error.GeneralError(Exception("No Cart Created")))
                        }
                    }.flowOn(Dispatchers.IO)
                }
            }.flowOn(Dispatchers.IO)
        } else {
            // This is the same three-step chain as the flag-off branch above, but it never reads
            // the flag, so a change to one copy needs the same change in the other.
            addProductToCartUseCase(
                paymentOption,
                false,
                sku,
                lineName,
                phoneNumber
            ).dataResultFlatMapConcat { cart ->
                if (cart != null) {
                    val cardID = cart.cartId
                    val lineID = cart.lines.first().id
                    addProtectionPlanUseCase.addProtectionPlan(
                        offerId,
                        offerToRemove,
                        cardID,
                        lineID
                    ).dataResultFlatMapConcat {
                        val selectedAccessories =
                            commerceAccessoriesRepository.getSelectedAccessories()
                        val accessoryCartId = commerceAccessoriesRepository.getAccessoryCartId()
                        if (selectedAccessories.isNotEmpty()) {
                            flowOf(
                                commerceAccessoriesRepository.accessoriesAddToCart(
                                    cardID,
                                    lineID,
                                    (accessoryCartId ?: "FULL"),
                                    ArrayList(selectedAccessories.map { it.deviceSku })
                                )
                            ).dataResultMap { it }
                        } else {
                            flowOf(DataResult.Success(null))
                        }
                    }
                } else {
                    flowOf(DataResult.Error.GeneralError(Exception("No Cart Created")))
                }
            }.flowOn(Dispatchers.IO)
        }
    }
}
