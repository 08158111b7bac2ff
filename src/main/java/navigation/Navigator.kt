package navigation

/**
 * The rewards screens' navigator, handed to the screens' view models.
 */
class Navigator
