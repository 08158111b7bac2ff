/*
 * Lists the contact roles, each tied to a string resource that holds its label.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

import androidx.annotation.StringRes

enum class ContactTypeValues(@StringRes val res:Int){
    GUARDIAN(R.string.contact_type_guardian),
    FRIEND(R.string.contact_type_friend),
    ADMIN(R.string.contact_type_admin)
}
