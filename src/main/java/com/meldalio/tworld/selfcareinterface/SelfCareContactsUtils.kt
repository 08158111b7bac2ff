/*
 * Tells whether a section type is the people section, by checking equality with TYPE_PEOPLE.
 */
package com.meldalio.tworld.selfcareinterface

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUISectionType

object SelfCareContactsUtils {

     fun isPeopleSection(lineType: SelfCareUISectionType): Boolean {
        return lineType == SelfCareUISectionType.TYPE_PEOPLE
    }
}
