package store

/**
 * The privacy policy screens' store, handed to their view models.
 */
class PolicyStore
