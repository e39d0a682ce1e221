/*
 * Matches an element whose id attribute equals the given id; an element without an id attribute
 * never matches.
 */
package torvaren.xinhua.org.newseditor

import org.wordpress.aztec.AztecText
import org.xml.sax.Attributes

class InsertMediaIdPredicate(val id: String) : AztecText.AttributePredicate {
    override fun matches(attrs: Attributes): Boolean {
        return attrs.getValue("id") == id
    }
}
