/*
 * Receives Aztec's external log messages and exceptions and discards them all, since every body is
 * empty.
 */
package torvaren.xinhua.org.newseditor

import org.wordpress.aztec.util.AztecLog

class NoOpExternalLogger : AztecLog.ExternalLogger {
    override fun log(message: String) {
    }

    override fun logException(tr: Throwable) {
    }

    override fun logException(tr: Throwable, message: String) {
    }
}
