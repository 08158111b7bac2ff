/*
 * Mutable holder of four optional strings, each null when not supplied.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class DocumentationUrl(
    var name: String? = null,
    var description: String? = null,
    var href: String? = null,
    var documentId: String? = null,
)
