package com.valsaro.core.ui.common.listtaghandler

import android.text.Editable
import android.text.Html
import android.text.Spanned
import java.util.Stack
import org.xml.sax.XMLReader

/**
 * Interprets the custom list tags (ordered, unordered, listitem) that replace the
 * html list tags and adds the list item formatting to the text.
 */
class ListTagHandler : Html.TagHandler {
    /**
     * Keeps track of lists (ol, ul). On bottom of Stack is the outermost list
     * and on top of Stack is the most nested list.
     */
    private val tagStack = Stack<ListTag>()

    /**
     * Pushes and pops the list tags and applies the list item markers.
     */
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Only the renamed tags from toSpanned reach this branch; any other tag is ignored here.
        when (tag) {
            "ordered" -> {
                if (opening) {
                    tagStack.push(Ol())
                } else {
                    // A closing tag with no matching opening one throws EmptyStackException, which
                    // toSpanned catches and then parses without list formatting.
                    tagStack.pop()
                }
            }
            "unordered" -> {
                if (opening) {
                    tagStack.push(Ul())
                } else {
                    tagStack.pop()
                }
            }
            "listitem" -> {
                if (opening) {
                    // A listitem outside any list also throws EmptyStackException on the empty
                    // stack.
                    tagStack.peek().startItem(output)
                } else {
                    // Level is the nesting depth counted from 0, so items of the outermost list
                    // get level 0.
                    tagStack.peek().applyMarker(output, tagStack.size - 1)
                }
            }
        }
    }

    /**
     * This interface is used mark tag for starting item and applying marker based on the level.
     */
    private interface ListTag {
        /**
         * The method is called when the tag starts to check for the type.
         */
        fun startItem(text: Editable)

        /**
         * The method uses the marker based on the type of tag on it.
         */
        fun applyMarker(text: Editable, level: Int)
    }

    /**
     * This class is responsible for ordered list tag that indicates the item based on
     * the number with the level pushed when the tag starts.
     */
    private class Ol : ListTag {
        // Number of next list item
        private var index = 1

        // Marks the start of a list item with its number
        override fun startItem(text: Editable) {
            addParagraphBreak(text)
            // The zero-length SPAN_MARK_MARK span stays before text appended at its position, so
            // it keeps recording where the item starts.
            text.setSpan(NumberListItem(index), text.length, text.length, Spanned.SPAN_MARK_MARK)
            // The number is taken before counting up, so the first item gets 1 and the second gets
            // 2.
            index++ // count up list index
        }

        // Allows to display the list number with a dot behind
        override fun applyMarker(text: Editable, level: Int) {
            addParagraphBreak(text)
            val numberSpan = text.getSpans(0, text.length, NumberListItem::class.java).lastOrNull()
            numberSpan?.let {
                val spanStart = text.getSpanStart(it)
                text.apply {
                    removeSpan(numberSpan)
                    // An item with no text after its mark gets no margin span.
                    if (spanStart != text.length) {
                        val marginSpan = TextLeadingMarginSpan(
                            level = level,
                            "${numberSpan.number}."
                        )
                        // Exclusive on both ends, so text appended later does not extend this
                        // item's margin.
                        setSpan(marginSpan, spanStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * This class is responsible for unordered list tag that indicates the item based
     * with the level pushed when the tag starts.
     */
    private class Ul : ListTag {
        // Marks the start of a list item
        override fun startItem(text: Editable) {
            addParagraphBreak(text)
            text.setSpan(BulletListItem(), text.length, text.length, Spanned.SPAN_MARK_MARK)
        }

        // This is used to display a replacement on the bullet
        override fun applyMarker(text: Editable, level: Int) {
            addParagraphBreak(text)
            val bulletListItem = text.getSpans(0, text.length, BulletListItem::class.java).lastOrNull()
            bulletListItem?.let {
                val spanStart = text.getSpanStart(it)
                text.apply {
                    removeSpan(bulletListItem)
                    if (spanStart != text.length) {
                        text.setSpan(
                            TextLeadingMarginSpan(level, BULLET_ITEM),
                            spanStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    private companion object {
        private const val BULLET_ITEM = "\u2022"

        /**
         * Checks if a new paragraph is needed before adding an item to list
         *
         * @param editable The previous content of the hmlt string
         */
        private fun addParagraphBreak(editable: Editable) {
            // Starts each item on its own paragraph, because leading margins apply per paragraph.
            // Empty text gets no break, so the output has no leading blank lines.
            if (editable.isNotEmpty() && editable.last() != '\n') {
                editable.append("\n\n")
            }
        }
    }
}
