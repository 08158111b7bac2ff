// Stand-in for the Adobe Mobile SDK's IdentityExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.identity

class IdentityExtension : com.adobe.marketing.mobile.Extension()
