package errors

enum class DisplayType {
    TOAST,
    FULL
}
