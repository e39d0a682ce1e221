/*
 * Stand-in for the Aztec rich-text editor's AztecLog (org.wordpress.aztec.util), which no registry
 * serves: only the members this app calls.
 */
package org.wordpress.aztec.util

class AztecLog {
    /** Where the editor reports what went wrong (given with AztecText.externalLogger). */
    interface ExternalLogger {
        fun log(message: String)
        fun logException(tr: Throwable)
        fun logException(tr: Throwable, message: String)
    }
}
