package util

// Letters of any script, spaces, apostrophes, hyphens and periods.
const val allowedCharsPattern = "[\\p{L} .'-]+"
