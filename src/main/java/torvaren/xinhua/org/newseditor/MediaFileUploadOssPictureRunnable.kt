/*
 * Uploads the picture at filePath through the fragment's oss client and passes each upload
 * callback to the fragment as a runnable posted on a Handler. The Handler is read from the shared
 * Ref.ObjectRef and cast at each callback, so the Ref must hold a Handler by then. Every posted
 * runnable carries the same id and attrs, which ties all events to one media element.
 */
package torvaren.xinhua.org.newseditor

import android.os.Handler

import kotlin.jvm.internal.Ref

import org.wordpress.aztec.AztecAttributes

import torvaren.xinhua.org.newseditor.mediaFileUpload.OssFileUpload

internal class MediaFileUploadOssPictureRunnable(private val fragment: NewsEditorFragment, private val handler: Ref.ObjectRef<*>, private val id: String, private val attrs: AztecAttributes, private val lastRatioProcess: Ref.FloatRef, private val filePath: String) : Runnable {

    override fun run() {
        fragment.oss.sendPictureFile(object : OssFileUpload.SendCallback {
            override fun onPre() {
                // Each event is posted rather than handled here, so the fragment's work runs on
                // the Handler's thread.
                val onPreRunnable = fragment.UploadOnPreRunnable(id, attrs)
                (handler.element as Handler).post(onPreRunnable)
            }

            override fun onSuccess(eTag: String?, objectKey: String?) {
                // Builds Endpoint/BucketName/objectKey; a null objectKey becomes "null" in the URL.
                val url = "${OssFileUpload.Endpoint}/${OssFileUpload.BucketName}/$objectKey"
                val onSuccessRunnable = fragment.UploadOnSuccessRunnable(id, attrs, url)
                (handler.element as Handler).post(onSuccessRunnable)
            }

            override fun onFailure(pErrorMsg: String?) {
                val onFailureRunnable = fragment.UploadOnFailureRunnable(id, attrs)
            (handler.element as Handler).post(onFailureRunnable)
            }

            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                // Not clamped: 512 of 2048 bytes gives 0.25, and a contentLength of 0 gives NaN or
                // Infinity instead of throwing.
                val progress = bytesWritten.toFloat() / contentLength.toFloat()
                // Report progress only in steps of at least 20%, and always on completion
                if (progress - lastRatioProcess.element >= 0.2 || progress == 1f) {
                    val onProgressRunnable = fragment.UploadOnProgressRunnable(id, attrs, progress)
                    (handler.element as Handler).post(onProgressRunnable)
                    // Updated only when a step is posted, so the 20% gap is measured from the last
                    // reported value: from 0.25, 0.4 is skipped and 0.5 is posted.
                    lastRatioProcess.element = progress
                }
            }
        }, filePath)
    }
}
