// Stand-in for the Adobe Mobile SDK's AssuranceExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.assurance

class AssuranceExtension : com.adobe.marketing.mobile.Extension()
