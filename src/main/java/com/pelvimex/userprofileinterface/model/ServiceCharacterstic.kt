/*
 * Holds one id, name and value text triple, each nullable.
 */
package com.pelvimex.userprofileinterface.model

data class ServiceCharacterstic(
    var id: String? = null,
    var name: String? = null,
    var value: String? = null
)
