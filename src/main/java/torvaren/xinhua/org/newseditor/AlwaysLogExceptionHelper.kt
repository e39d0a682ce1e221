/*
 * Tells the Aztec exception handler to log every throwable, whatever its type.
 */
package torvaren.xinhua.org.newseditor

import org.wordpress.aztec.AztecExceptionHandler

class AlwaysLogExceptionHelper : AztecExceptionHandler.ExceptionHandlerHelper {
    override fun shouldLog(ex: Throwable): Boolean {
        return true
    }
}
