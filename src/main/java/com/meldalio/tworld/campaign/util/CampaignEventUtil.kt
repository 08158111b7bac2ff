/*
 * Declares an empty class with an empty nested Attribute class; neither has members.
 */
package com.meldalio.tworld.campaign.util

class CampaignEventUtil {

    class Attribute
}
