package radar

/**
 * Location analytics of a screen.
 */
interface RadarAnalytics
