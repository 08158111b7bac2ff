// Stand-in for the Adobe Mobile SDK's CampaignExtension (no registry serves it): a name to register, doing nothing.
package com.adobe.marketing.mobile.campaign

class CampaignExtension : com.adobe.marketing.mobile.Extension()
