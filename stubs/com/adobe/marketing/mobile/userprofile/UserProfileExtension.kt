// Stand-in for the Adobe Mobile SDK's UserProfileExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.userprofile

class UserProfileExtension : com.adobe.marketing.mobile.Extension()
