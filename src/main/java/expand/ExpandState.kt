package expand

/**
 * Whether a home group is shown expanded.
 */
data class ExpandState(var isExpanded: Boolean)
