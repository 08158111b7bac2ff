/*
 * Declares a member-less interface that NetworkPassSharedLocalRepositoryImpl implements.
 */
package com.valsaro.prospectexperience.shared.repository

interface NetworkPassSharedLocalRepository
