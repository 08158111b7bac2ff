// Stand-in for the Adobe Mobile SDK's SignalExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.signal.internal

class SignalExtension : com.adobe.marketing.mobile.Extension()
