/*
 * Matches elements whose id attribute equals the id held by the given UploadOnProgressRunnable.
 * The strings are compared by value.
 */
package torvaren.xinhua.org.newseditor

import org.wordpress.aztec.AztecText
import org.xml.sax.Attributes

class UploadOnProgressRunnableIdPredicate(private val runnable: NewsEditorFragment.UploadOnProgressRunnable) : AztecText.AttributePredicate {

    override fun matches(attrs: Attributes): Boolean {
        return attrs.getValue("id") == runnable.id
    }
}
