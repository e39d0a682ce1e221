/*
 * Stand-in for the Aztec rich-text editor's AztecAttributes (org.wordpress.aztec), which no
 * registry serves: only the members this app calls.
 */
package org.wordpress.aztec

import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl

/**
 * The attributes of an element of the editor's HTML (a picture's id, src, uploading…), in the
 * order they were set.
 */
class AztecAttributes(attributes: Attributes = AttributesImpl()) : AttributesImpl(attributes) {

    /** Sets the attribute, adding it when absent. */
    fun setValue(key: String, value: String) {
        val index = getIndex(key)
        if (index == -1) {
            addAttribute("", key, key, "string", value)
        } else {
            setValue(index, value)
        }
    }

    fun removeAttribute(key: String) {
        val index = getIndex(key)
        if (index != -1) {
            removeAttribute(index)
        }
    }

    /** The attributes as HTML writes them: ` key="value"` each. */
    override fun toString(): String {
        val html = StringBuilder()
        for (i in 0 until length) {
            html.append(' ').append(getQName(i)).append("=\"").append(AztecText.escape(getValue(i))).append('"')
        }
        return html.toString()
    }
}
