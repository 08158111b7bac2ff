// Stand-in for the Adobe Mobile SDK's TargetExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.target

class TargetExtension : com.adobe.marketing.mobile.Extension()
