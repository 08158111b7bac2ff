package form

enum class Month(val number: Int) {
    January(1), February(2), March(3), April(4), May(5), June(6),
    July(7), August(8), September(9), October(10), November(11), December(12);

    companion object {
        fun fromName(name: String): Month? = values().firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
    }
}
