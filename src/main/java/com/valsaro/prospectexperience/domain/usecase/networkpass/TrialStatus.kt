/*
 * Declares TrialStatus as a class with no properties or members.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

class TrialStatus
