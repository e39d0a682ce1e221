/*
 * Stand-in for the Aztec rich-text editor's IAztecBlockSpan (org.wordpress.aztec.spans), which no
 * registry serves: only the members this app's HiddenHtmlBlock implements.
 */
package org.wordpress.aztec.spans

import android.text.Layout

import org.wordpress.aztec.AztecAttributes

/** A span over the text of an HTML element: its tag, attributes and depth among the elements. */
interface IAztecBlockSpan {
    val TAG: String
    var attributes: AztecAttributes
    var nestingLevel: Int
    var startBeforeCollapse: Int
    var endBeforeBleed: Int
    var align: Layout.Alignment?
}
