// Stand-in for the Adobe Mobile SDK's Edge Consent (no registry serves it): the extension name to register.
package com.adobe.marketing.mobile.edge.consent

import com.adobe.marketing.mobile.Extension

object Consent {
    @JvmField val EXTENSION: Class<out Extension> = Extension::class.java
}
