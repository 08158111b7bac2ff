/*
 * Declares DeleteSampleDataUseCase as a class with no constructor parameters or members.
 */
package com.valsaro.prospectexperience.domain.usecase.sample

class DeleteSampleDataUseCase
