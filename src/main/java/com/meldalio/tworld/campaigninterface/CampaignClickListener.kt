package com.meldalio.tworld.campaigninterface

/**
 * Base interface for campaign click event handling
 * Used as the parent interface for all specific campaign click listeners
 */
interface CampaignClickListener
