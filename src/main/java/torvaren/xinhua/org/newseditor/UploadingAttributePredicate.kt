/*
 * Matches any element that carries an uploading attribute, whatever its value, because getIndex
 * returns -1 when it is absent.
 */
package torvaren.xinhua.org.newseditor

import org.wordpress.aztec.AztecText
import org.xml.sax.Attributes

class UploadingAttributePredicate : AztecText.AttributePredicate {
    override fun matches(attrs: Attributes): Boolean {
        return attrs.getIndex("uploading") > -1
    }
}
