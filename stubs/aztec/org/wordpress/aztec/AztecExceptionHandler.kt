/*
 * Stand-in for the Aztec rich-text editor's AztecExceptionHandler (org.wordpress.aztec), which no
 * registry serves: only the members this app calls.
 */
package org.wordpress.aztec

/**
 * While an editor is open, an exception that ends a thread is first reported with the editor's
 * HTML to the editor's external logger (when the helper says it should be), then handed to the
 * handler that was there before.
 */
class AztecExceptionHandler(private val helper: ExceptionHandlerHelper?, private val visualEditor: AztecText) :
        Thread.UncaughtExceptionHandler {

    interface ExceptionHandlerHelper {
        fun shouldLog(ex: Throwable): Boolean
    }

    private val rootHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (helper == null || helper.shouldLog(ex)) {
            try {
                visualEditor.externalLogger?.logException(ex, "HTML content of Aztec Editor before the crash: " + visualEditor.toHtml())
            } catch (e: Throwable) {
                visualEditor.externalLogger?.logException(ex)
            }
        }
        rootHandler?.uncaughtException(thread, ex)
    }

    /** Puts back the handler that was there before this editor. */
    fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(rootHandler)
    }
}
