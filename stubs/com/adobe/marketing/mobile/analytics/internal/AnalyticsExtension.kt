// Stand-in for the Adobe Mobile SDK's extension classes, which no registry serves: only their names, which the
// app hands to MobileCore.registerExtensions; they do nothing.
package com.adobe.marketing.mobile.analytics.internal

class AnalyticsExtension : com.adobe.marketing.mobile.Extension()
