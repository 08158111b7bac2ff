// Stand-in for the Adobe Mobile SDK's LifecycleExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.lifecycle

class LifecycleExtension : com.adobe.marketing.mobile.Extension()
