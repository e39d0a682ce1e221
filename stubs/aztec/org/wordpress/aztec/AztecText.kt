/*
 * Stand-in for the Aztec rich-text editor's AztecText (org.wordpress.aztec), which no registry
 * serves: only the members this app calls.
 */
package org.wordpress.aztec

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet

import org.wordpress.aztec.spans.AztecMediaSpan
import org.wordpress.aztec.spans.HiddenHtmlBlock
import org.wordpress.aztec.util.AztecLog
import org.xml.sax.Attributes

/**
 * A text field whose content is HTML: paragraphs of text, pictures (img) and videos (video) with
 * their attributes, each on a line of its own, and any other element kept around its text as it
 * came (a HiddenHtmlBlock), so that fromHtml and toHtml give back what they were given. Media are
 * found by their attributes to show overlays on them, change their attributes or remove them.
 */
open class AztecText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatEditText(context, attrs) {

    interface AttributePredicate {
        fun matches(attrs: Attributes): Boolean
    }

    var externalLogger: AztecLog.ExternalLogger? = null

    fun insertImage(drawable: Drawable?, attributes: Attributes) {
        insertMedia(AztecMediaSpan("img", AztecAttributes(attributes), drawable))
    }

    fun insertVideo(drawable: Drawable?, attributes: Attributes) {
        insertMedia(AztecMediaSpan("video", AztecAttributes(attributes), drawable))
    }

    /** Puts the media in place of the selection, on a line of its own, and the cursor after it. */
    private fun insertMedia(span: AztecMediaSpan) {
        val editable = editableText
        val start = Math.max(0, selectionStart)
        val end = Math.max(start, selectionEnd)
        val media = SpannableStringBuilder()
        if (start > 0 && editable[start - 1] != '\n') {
            media.append('\n')
        }
        media.append(MEDIA_CHAR)
        media.setSpan(span, media.length - 1, media.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        media.append('\n')
        editable.replace(start, end, media)
        setSelection(start + media.length)
    }

    private fun media(predicate: AttributePredicate): List<AztecMediaSpan> {
        val editable = editableText
        return editable.getSpans(0, editable.length, AztecMediaSpan::class.java).filter { predicate.matches(it.attributes) }
    }

    fun setOverlay(predicate: AttributePredicate, index: Int, overlay: Drawable?, gravity: Int) {
        media(predicate).forEach { it.setOverlay(index, overlay, gravity) }
        invalidate()
    }

    /** The level of an overlay (0 to 10000, as a progress drawable's). */
    fun setOverlayLevel(predicate: AttributePredicate, index: Int, level: Int) {
        media(predicate).forEach { it.overlays.getOrNull(index)?.first?.level = level }
        invalidate()
    }

    fun clearOverlays(predicate: AttributePredicate) {
        media(predicate).forEach { it.overlays.clear() }
        invalidate()
    }

    fun updateElementAttributes(predicate: AttributePredicate, attrs: AztecAttributes) {
        media(predicate).forEach { it.attributes = attrs }
    }

    fun removeMedia(predicate: AttributePredicate) {
        val editable = editableText
        for (span in media(predicate)) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            editable.removeSpan(span)
            editable.delete(start, end)
        }
    }

    /** The content as HTML: a line of text is a paragraph, a line holding one media its element. */
    fun toHtml(): String {
        val text = editableText
        val blocks = text.getSpans(0, text.length, HiddenHtmlBlock::class.java)
        val html = StringBuilder()
        var lineStart = 0
        while (lineStart <= text.length) {
            var lineEnd = text.indexOf('\n', lineStart)
            if (lineEnd < 0) {
                lineEnd = text.length
            }
            // elements over more than a line stand around the paragraphs of their lines, the others inside
            val outer = blocks.filter { text.getSpanStart(it) < lineStart || text.getSpanEnd(it) > lineEnd }
            blocks.filter { it in outer && text.getSpanStart(it) in lineStart..lineEnd }.sortedBy { it.nestingLevel }
                    .forEach { html.append('<').append(it.TAG).append(it.attributes).append('>') }
            val mediaLine = lineEnd - lineStart == 1 && mediaAt(text, lineStart) != null
            if (lineEnd > lineStart && !mediaLine) {
                html.append("<p>")
            }
            val inner = blocks.filter { it !in outer }
            for (i in lineStart..lineEnd) {
                inner.filter { text.getSpanEnd(it) == i && text.getSpanStart(it) < i }.sortedByDescending { it.nestingLevel }
                        .forEach { html.append("</").append(it.TAG).append('>') }
                inner.filter { text.getSpanStart(it) == i }.sortedBy { it.nestingLevel }.forEach {
                    html.append('<').append(it.TAG).append(it.attributes).append('>')
                    if (text.getSpanEnd(it) == i) {
                        html.append("</").append(it.TAG).append('>')
                    }
                }
                if (i == lineEnd) {
                    break
                }
                val media = mediaAt(text, i)
                if (media != null) {
                    html.append('<').append(media.TAG).append(media.attributes).append('>')
                    if (media.TAG != "img") {
                        html.append("</").append(media.TAG).append('>')
                    }
                } else {
                    html.append(escape(text[i].toString()))
                }
            }
            if (lineEnd > lineStart && !mediaLine) {
                html.append("</p>")
            }
            blocks.filter { it in outer && text.getSpanStart(it) < lineStart && text.getSpanEnd(it) in lineStart..lineEnd }.sortedByDescending { it.nestingLevel }
                    .forEach { html.append("</").append(it.TAG).append('>') }
            lineStart = lineEnd + 1
        }
        return html.toString()
    }

    private fun mediaAt(text: Spanned, index: Int): AztecMediaSpan? =
            text.getSpans(index, index + 1, AztecMediaSpan::class.java).firstOrNull { text.getSpanStart(it) == index }

    /** Replaces the content with the HTML's: paragraphs and line breaks become lines. */
    fun fromHtml(source: String) {
        val out = SpannableStringBuilder()
        val open = ArrayList<Pair<HiddenHtmlBlock, Int>>()
        var index = 0
        var inVideo = false
        for (tag in TAG.findAll(source)) {
            if (!inVideo) {
                appendText(out, source.substring(index, tag.range.first))
            }
            index = tag.range.last + 1
            if (tag.value.startsWith("<!")) {
                continue
            }
            val closing = tag.groupValues[1] == "/"
            val name = tag.groupValues[2].lowercase()
            val selfClosing = tag.groupValues[4] == "/"
            if (inVideo) {
                inVideo = !(closing && name == "video")
                continue
            }
            when {
                name == "p" -> if (endLine(out).isNotEmpty() && out[out.length - 1] != '\n') out.append('\n')
                name == "br" -> endLine(out).append('\n')
                name == "img" || name == "video" -> if (!closing) {
                    out.append(MEDIA_CHAR)
                    out.setSpan(AztecMediaSpan(name, attributes(tag.groupValues[3]), null), out.length - 1, out.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    inVideo = name == "video" && !selfClosing
                }
                closing -> {
                    val at = open.indexOfLast { it.first.TAG == name }
                    while (at >= 0 && open.size > at) {
                        val (block, start) = open.removeAt(open.size - 1)
                        setBlock(out, block, start)
                    }
                }
                !selfClosing && name !in VOID_ELEMENTS ->
                    open.add(Pair(HiddenHtmlBlock(name, attributes(tag.groupValues[3]), open.size), out.length))
            }
        }
        if (!inVideo) {
            appendText(out, source.substring(index))
        }
        for ((block, start) in open.asReversed()) {
            setBlock(out, block, start)
        }
        while (endLine(out).isNotEmpty() && out[out.length - 1] == '\n') {
            out.delete(out.length - 1, out.length)
        }
        setText(out)
    }

    /**
     * The element's span up to here (without the line break its last paragraph ended with); text
     * added after it stays outside, an empty one stays empty.
     */
    private fun setBlock(out: Editable, block: HiddenHtmlBlock, start: Int) {
        val end = if (out.length > start + 1 && out[out.length - 1] == '\n') out.length - 1 else out.length
        out.setSpan(block, start, end, if (start == end) Spanned.SPAN_MARK_MARK else Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A line ends without the spaces before its end. */
    private fun endLine(out: Editable): Editable {
        while (out.isNotEmpty() && out[out.length - 1] == ' ') {
            out.delete(out.length - 1, out.length)
        }
        return out
    }

    /** HTML text: whitespace runs are one space, none at a line's start; entities decoded. */
    private fun appendText(out: Editable, html: String) {
        var text = unescape(html.replace(WHITESPACE, " "))
        if (out.isEmpty() || out[out.length - 1] == '\n') {
            text = text.trimStart()
        }
        out.append(text)
    }

    private fun attributes(html: String): AztecAttributes {
        val attributes = AztecAttributes()
        for (attribute in ATTRIBUTE.findAll(html)) {
            val value = attribute.groupValues.drop(2).firstOrNull { it.isNotEmpty() } ?: ""
            attributes.setValue(attribute.groupValues[1], unescape(value))
        }
        return attributes
    }

    companion object {
        const val MEDIA_CHAR = '\uFFFC'
        private val TAG = Regex("<!--.*?-->|<![^>]*>|<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*?)(/?)>", RegexOption.DOT_MATCHES_ALL)
        private val ATTRIBUTE = Regex("([^\\s=/\"']+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?")
        private val ENTITY = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);")
        private val WHITESPACE = Regex("\\s+")
        private val VOID_ELEMENTS = setOf("hr", "source", "meta", "link", "input", "wbr")

        fun escape(text: String): String = TextUtils.htmlEncode(text)

        fun unescape(text: String): String = ENTITY.replace(text) {
            val name = it.groupValues[1]
            when {
                name.startsWith("#x") || name.startsWith("#X") -> String(Character.toChars(name.substring(2).toInt(16)))
                name.startsWith("#") -> String(Character.toChars(name.substring(1).toInt()))
                name == "amp" -> "&"
                name == "lt" -> "<"
                name == "gt" -> ">"
                name == "quot" -> "\""
                name == "apos" -> "'"
                else -> "\u00A0"
            }
        }
    }
}
