/*
 * Names the three text formats that TWTextView matches its type string against.
 */
package unnamed

enum class TextContentType {
    PLAIN,
    HTML,
    MARKDOWN
}
