// Stand-in for the Adobe Mobile SDK's MessagingExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.messaging.internal

class MessagingExtension : com.adobe.marketing.mobile.Extension()
