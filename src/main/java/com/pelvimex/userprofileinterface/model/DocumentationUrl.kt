/*
 * Mutable holder for a document link; every field defaults to null.
 */
package com.pelvimex.userprofileinterface.model

data class DocumentationUrl(
    var name: String? = null,
    var description: String? = null,
    var href: String? = null,
    var documentId: String? = null,
)
