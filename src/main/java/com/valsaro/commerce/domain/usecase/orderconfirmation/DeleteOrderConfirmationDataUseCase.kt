/*
 * Declares an empty class with no members or injected dependencies.
 */
package com.valsaro.commerce.domain.usecase.orderconfirmation

class DeleteOrderConfirmationDataUseCase {
}
