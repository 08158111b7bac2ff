package inbox

enum class MessageAction {
    READ_MESSAGE
}
