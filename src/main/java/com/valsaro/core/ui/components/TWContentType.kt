/*
 * Names three content formats: plain text, HTML and Markdown.
 */
package com.valsaro.core.ui.components

enum class TWContentType {
    TEXT, HTML, MARKDOWN
}
