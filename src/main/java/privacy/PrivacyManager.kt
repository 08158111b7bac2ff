package privacy

/**
 * The do-not-sell screens' privacy manager, handed to their view models.
 */
class PrivacyManager
