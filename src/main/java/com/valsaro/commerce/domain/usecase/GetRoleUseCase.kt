/*
 * Declares GetRoleUseCase as a class with no constructor parameters or members.
 */
package com.valsaro.commerce.domain.usecase

class GetRoleUseCase
