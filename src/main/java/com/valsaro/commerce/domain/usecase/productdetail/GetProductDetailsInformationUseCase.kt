/*
 * Builds the data for a phone product-detail screen from a family name by chaining flows: it loads
 * the product family in the "CELLPHONES" category, then the subscriber for the stored phone number
 * and the family's default SKU, then promo pricing. Along the way it writes the subscriber's phone
 * number and upgrade analytics back into CommerceProductRepository. It then groups the family's
 * SKUs by colour, orders the colour options, attaches promotions and emits the family, details and
 * shop eligibility as one Triple. Exceptions reaching the end of the chain become
 * DataResult.Error.GeneralError, and the work runs on Dispatchers.IO.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.cart.devices.SubscriberDeviceDetails
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.CustomerLineData
import com.valsaro.commerce.domain.model.productdetail.DCCAmountInfo
import com.valsaro.commerce.domain.model.productdetail.ProductDetailOptions
import com.valsaro.commerce.domain.model.productdetail.ProductDetails
import com.valsaro.commerce.domain.model.productdetail.ProductDeviceInfo
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.ProductSKU.Companion.canBePurchased
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData
import com.valsaro.commerce.domain.model.productdetail.toMapAllProductSKU
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.GetProductFamilyUseCase
import com.valsaro.commerce.domain.usecase.GetProductPromoPricingUseCase
import com.valsaro.commerce.domain.usecase.GetSubscriberUseCase
import com.valsaro.commerce.domain.usecase.tradein.createProductData
import com.valsaro.commerce.domain.utils.PhoneNumberFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Combines the family, subscriber and promo-pricing use cases with the repository, which holds the
 * phone number and analytics data shared between calls.
 */
class GetProductDetailsInformationUseCase @Inject constructor(
    private val productFamilyUseCase: GetProductFamilyUseCase,
    private val productPromoPricingUseCase: GetProductPromoPricingUseCase,
    private val prepareProductDeviceInfoUseCase: PrepareProductDeviceInfoUseCase,
    private val subscriberUseCase: GetSubscriberUseCase,
    private val commerceProductRepository: CommerceProductRepository,
) {

    /**
     * Each call reads the repository's phone number before overwriting it, so the subscriber
     * lookup always uses the number stored by an earlier call or elsewhere.
     */
    operator fun invoke(urlEncodedFamilyName: String): Flow<DataResult<Triple<ProductFamily?, ProductDetails, ShopEligibility?>?>> {
        // The same category string drives both the family lookup and the promo-pricing request
        // below.
        val productCategoryName = "CELLPHONES"
        return productFamilyUseCase.invoke(productCategoryName, urlEncodedFamilyName)
            .dataResultFlatMapConcat { productFamily ->
                val productFamilyInfo: ProductFamilyInfo? = productFamily?.productFamilyInfo
                // The subscriber is looked up with the family's default SKU and the stored phone
                // number, and an empty string stands in for a missing SKU.
                commerceProductRepository.getPhoneNumber().let { model ->
                    subscriberUseCase.getSubscriber(productFamilyInfo?.defaultSKU.orEmpty(), model)
                }.dataResultFlatMapConcat { subscriberLineData ->

                    val customerLineData = subscriberLineData?.let { data ->
                        val lineData = data.subscriber
                        // The subscriber's contact names are later matched against the account
                        // contacts to pick a shipping address.
                        val contact = lineData.contact

                        // Takes the first address of the account contact whose first and last
                        // names equal the subscriber's, and state and zip stay empty when no
                        // contact matches.
                        val address = data.customerAccount?.contact
                            ?.find { it.firstName == contact?.firstName && it.lastName == contact.lastName }
                            ?.addresses?.firstOrNull()

                        // Only the first device of the line fills the device details, with every
                        // missing field turned into an empty string.
                        val line = lineData.deviceDetails.firstOrNull()
                        CustomerLineData(
                            firstName = contact?.firstName.orEmpty(),
                            lastName = contact?.lastName.orEmpty(),
                            nickName = contact?.nickName.orEmpty(),
                            subscriberDeviceDetails = SubscriberDeviceDetails(
                                capacity = line?.capacity.orEmpty(),
                                category = line?.category.orEmpty(),
                                description = line?.description.orEmpty(),
                                imageURL = line?.imageURL.orEmpty(),
                                make = line?.make.orEmpty(),
                                model = line?.model.orEmpty(),
                                serialNumber = line?.serialNumber.orEmpty(),
                            ),
                            phoneNumber = lineData.phoneNumber.orEmpty(),
                            state = address?.state.orEmpty(),
                            zip = address?.zipCode.orEmpty(),
                            isMultipleLines = data.isMultipleLines
                        )
                    } ?: CustomerLineData()
                    // Stores the resolved number for later calls, and when there is no subscriber
                    // data this is the default CustomerLineData's phone number.
                    commerceProductRepository.setPhoneNumber(customerLineData.phoneNumber)

                    // A model of "Model X" with capacity "128GB" gives "Model X 128GB", and an
                    // empty model becomes "Unknown device" with the capacity still appended when
                    // present.
                    val currentModelMake = customerLineData.subscriberDeviceDetails?.model.orEmpty()
                        .takeIf { it.isNotEmpty() } ?: "Unknown device"

                    val currentModelStorage = customerLineData.subscriberDeviceDetails?.capacity.orEmpty()

                    val upgradeAnalyticData = UpgradeAnalyticsData(
                        if (currentModelStorage.isNotEmpty()) {
                            "$currentModelMake $currentModelStorage"
                        } else {
                            currentModelMake
                        },
                        productFamilyInfo?.familyName.orEmpty()
                    )

                    // Saved as a side effect before pricing is requested, so it is stored even if
                    // the later steps produce no details.
                    commerceProductRepository.setUpgradeAnalyticsData(upgradeAnalyticData)

                    // No trade-in device is built when the subscriber data is null, and pricing is
                    // then requested without one.
                    val tradeInDevice: TradeInDevice? = subscriberLineData?.subscriber?.let { subscriber ->
                        val tradeInDeviceDetails = subscriber.deviceDetails.last()
                        val tradeInProductData = createProductData(
                            deviceDetail = tradeInDeviceDetails,
                            model = subscriber.model,
                            make = tradeInDeviceDetails.make,
                            tradeInPrice = subscriber.standardTradeInPrice,
                            lineNumber = PhoneNumberFormatter.formatPhoneNumber(subscriber.phoneNumber.orEmpty()),
                            firstName = subscriber.contact?.firstName.orEmpty(),
                            modelName = tradeInDeviceDetails.model,
                        )
                        // The financed installment balance is looked up by the serial number of
                        // the first device on the line, not the last one used above.
                        val amountFinanced = subscriber.deviceFinance?.find { serialNumber ->
                            serialNumber.serialNumber == subscriber.deviceDetails.firstOrNull()?.serialNumber
                        }?.installmentBalance
                        // The trade-in starts unverified, not accepted, not skipped and without
                        // questions, and only the product data and balance come from the
                        // subscriber.
                        TradeInDevice(
                            productData = tradeInProductData,
                            questions = emptyList(),
                            verified = false,
                            isTradeInAccepted = false,
                            isTradeInSkipped = false,
                            eligibleForPromo = false,
                            eipBalance = amountFinanced
                        )
                    }

                    // Pricing is keyed by the family code and default SKU, and its result is
                    // packed with the family, eligibility and customer data for the next stage.
                    productPromoPricingUseCase.getPromoPricing(
                        shopEligibility = subscriberLineData?.shopEligibility,
                        tradeInDevice = tradeInDevice,
                        familyCategory = productCategoryName,
                        familyCode = productFamilyInfo?.familyCode.orEmpty(),
                        deviceSku = productFamilyInfo?.defaultSKU.orEmpty()
                    ).dataResultMap { productPromoPricing ->
                        Triple(productFamily, subscriberLineData?.shopEligibility, PriceAndCustomerObj(customerLineData, productPromoPricing))
                    }
                }
            }
            .dataResultFlatMapConcat { triple ->
                triple?.let { (productFamily, shopEligibility, priceAndCustomerObj) ->
                    productFamily?.productFamilyInfo?.let { productFamilyInfo ->
                        val colorNameList = productFamilyInfo.colorOptions?.map { item ->
                            item.name
                        }
                        // Every SKU of the family is flattened into one list before being grouped
                        // by colour.
                        val allSkuCodes: List<ProductSKU> = productFamilyInfo.toMapAllProductSKU()

                        // Keeps only SKUs whose colour appears in colorOptions, with groups in
                        // colorOptions order, so options Black and Red with SKUs in Black, Red and
                        // Green give two groups and Green is dropped; a null colorOptions gives an
                        // empty map.
                        val productsWithColors: Map<String, List<ProductSKU>> =
                            colorNameList?.flatMap { colorOption ->
                                allSkuCodes.filter { it.colorName == colorOption }
                            }?.groupBy {
                                it.colorName
                            } ?: emptyMap()

                        // The default SKU picks which colour is moved in the options and which
                        // promotions are shown.
                        val defaultSKU = productFamilyInfo.defaultSKU
                        // Only SKUs of a listed colour are searched, so a default SKU in an
                        // unlisted colour leaves selectedProduct null.
                        val selectedProduct = productsWithColors.values.flatten()
                            .firstOrNull { it.skuCode == defaultSKU }

                        // Builds one ColorOptionViewData per colour group, with none marked
                        // selected.
                        val productDetailsOptions =
                            productsWithColors.keys.toList().fold(emptyList<ColorOptionViewData>()) { list, colorName ->
                                val colorSKUS = productsWithColors[colorName]

                                // A colour counts as purchasable when at least one of its SKUs
                                // passes canBePurchased.
                                val isAllSKU = colorSKUS?.all { item ->
                                    !item.canBePurchased()
                                } ?: false

                                // Uses the first non-empty swatch URL among the colour's SKUs, or
                                // an empty string.
                                val colorSwatchUrl =
                                    colorSKUS?.find { it -> it.colorSwatchUrl.isNotEmpty() }?.colorSwatchUrl.orEmpty()

                                val colorOption = ColorOptionViewData(
                                    swatchUrl = colorSwatchUrl,
                                    name = colorName,
                                    isSelected = false,
                                    canBePurchased = !isAllSKU
                                )

                                // Appending keeps the groups' order, which the reordering below
                                // relies on.
                                list + colorOption
                            }

                                // The colour of the default SKU is moved to the end of the options
                                .let { options ->

                                    selectedProduct?.let { selectedProduct ->
                                        val selectedColorName = selectedProduct.colorName
                                        // With options Black, Blue and Red and a default SKU in
                                        // Blue, the result is Black, Red, Blue.
                                        val selectedColorOption =
                                            options.find { colorOption -> colorOption.name == selectedColorName }
                                        val nonSelectedColorOptions =
                                            options.filter { colorOption -> colorOption.name != selectedColorName }
                                        // When the default colour has no option, null is returned
                                        // so the elvis below falls back to the unchanged options.
                                        if (selectedColorOption != null) {
                                            nonSelectedColorOptions + listOf(selectedColorOption)
                                        } else {
                                            null
                                        }
                                    } ?: options
                                }

                        val productDetailOptions = ProductDetailOptions(
                            colorOptionsViewData = productDetailsOptions
                        )

                        // Missing pricing becomes an empty SKU list, so promotions are built only
                        // from the colour groups.
                        val productPromoPricing = priceAndCustomerObj.pricing ?: ProductPromoPricing(
                            skus = emptyList()
                        )

                        // Combines the priced SKUs with the colour groups, and its values'
                        // productPrice entries are searched below for the default SKU's
                        // promotions.
                        val promotions =
                            prepareProductDeviceInfoUseCase.memoryWithPriceUseCase(
                                productPromoPricing.skus.orEmpty(),
                                productsWithColors
                            )

                        val promoPricesList = promotions.values.flatten()
                        val outRightPromoPriceDetail = promoPricesList.map { it.productPrice }

                        // Takes the first price entry for the default SKU that has promotions, so
                        // a default SKU without promotions leaves the list empty.
                        val promoPriceDetail =
                            outRightPromoPriceDetail.find { productPrice -> productPrice.skuCode == productFamilyInfo.defaultSKU && productPrice.applicablePromotions.isNotEmpty() }

                        val applicablePromotions = promoPriceDetail?.applicablePromotions.orEmpty()

                        // After the reordering this is the first option, so with Black, Red, Blue
                        // and default Blue it is Black, and Black's first SKU supplies the images.
                        val selectedColor =
                            productDetailOptions.colorOptionsViewData.firstOrNull()
                        val selectedOptions = productsWithColors[selectedColor?.name].orEmpty()

                        val specificDetails =
                            selectedOptions.firstOrNull()

                        val productImages = specificDetails?.productImages.orEmpty()

                        val productDeviceInfo = ProductDeviceInfo(
                            familyName = productFamilyInfo.familyName.orEmpty(),
                            manufacturerName = productFamilyInfo.manufacturer.orEmpty(),
                            productFamilyCategory = productFamilyInfo.productFamilyCategory.orEmpty(),
                            selectedColor = "",
                            productImages = productImages,
                            colorOptions = productDetailOptions.colorOptionsViewData,
                            productSkuWithColor = promotions,
                            dccAmount = productFamilyInfo.dccAmount?.let { dccAmount ->
                                DCCAmountInfo(
                                    listPrice = dccAmount.listPrice,
                                    salePrice = dccAmount.salePrice
                                )
                            },
                            availablePromotions = applicablePromotions
                        )
                        // The customer data packed before pricing is attached here, next to the
                        // device info.
                        val productDetails = ProductDetails(
                            productDeviceInfo = productDeviceInfo,
                            customerLineData = priceAndCustomerObj.customerAccount
                        )
                        // A null family info makes the inner let return null, which, like a null
                        // triple, leads to the Success(null) below.
                        flowOf(DataResult.Success(Triple(productFamily, productDetails, shopEligibility), false))
                    }
                } ?: flowOf(DataResult.Success(null, false))
            }.catch { throwable ->
                emit(DataResult.Error.GeneralError(throwable))
            }.flowOn(Dispatchers.IO)
    }

}
