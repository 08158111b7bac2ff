/*
 * Immutable value that pairs an id with a partner, which defaults to IBA.
 */
package com.pelvimex.userprofileinterface.model

data class GetProfileConsentRequest(val id: String,
                                    val partner: String = IBA
)
