package org.wordpress.aztec.spans

import android.text.Layout

import org.wordpress.aztec.AztecAttributes

/**
 * You should just go ahead and ignore this class for now because it's only meant for internal use.
 */
internal class HiddenHtmlBlock(
        override val TAG: String,
        override var attributes: AztecAttributes = AztecAttributes(),
        override var nestingLevel: Int
) : IAztecBlockSpan {
    /**
     * Both positions start at -1, which is never a valid text offset, until something assigns
     * them.
     */
    override var startBeforeCollapse: Int = -1
    override var endBeforeBleed: Int = -1
    override var align: Layout.Alignment? = null
}
