/*
 * Uploads the video at filePath through the fragment's oss client and passes each upload callback
 * to the fragment as a runnable posted on a Handler. The Handler is taken from the shared
 * Ref.ObjectRef and cast anew at each callback, so it must be set before the first event. The same
 * id and attrs go into every runnable, linking all events to one media element.
 */
package torvaren.xinhua.org.newseditor

import android.os.Handler

import kotlin.jvm.internal.Ref

import org.wordpress.aztec.AztecAttributes

import torvaren.xinhua.org.newseditor.mediaFileUpload.OssFileUpload

internal class MediaFileUploadOssVideoRunnable(private val fragment: NewsEditorFragment, private val handler: Ref.ObjectRef<*>, private val id: String, private val attrs: AztecAttributes, private val lastRatioProcess: Ref.FloatRef, private val filePath: String) : Runnable {

    override fun run() {
        fragment.oss.sendVideoFile(object : OssFileUpload.SendCallback {
            override fun onPre() {
                // Posting instead of running here moves the fragment's handling onto the Handler's
                // thread.
                val onPreRunnable = fragment.UploadOnPreRunnable(id, attrs)
                (handler.element as Handler).post(onPreRunnable)
            }

            override fun onSuccess(eTag: String?, objectKey: String?) {
                // Builds the same Endpoint/BucketName/objectKey form; a null objectKey becomes "null".
                val url = "${OssFileUpload.Endpoint}/${OssFileUpload.BucketName}/$objectKey"
                val onSuccessRunnable = fragment.UploadOnSuccessRunnable(id, attrs, url)
                (handler.element as Handler).post(onSuccessRunnable)
            }

            override fun onFailure(pErrorMsg: String?) {
                val onFailureRunnable = fragment.UploadOnFailureRunnable(id, attrs)
                (handler.element as Handler).post(onFailureRunnable)
            }

            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                // No clamping: 1024 of 4096 bytes gives 0.25, and a contentLength of 0 gives NaN
                // or Infinity without an exception.
                val progress = bytesWritten.toFloat() / contentLength.toFloat()
                // Report progress only in steps of at least 20%, and always on completion
                if (progress - lastRatioProcess.element >= 0.2 || progress == 1f) {
                    val onProgressRunnable = fragment.UploadOnProgressRunnable(id, attrs, progress)
                    (handler.element as Handler).post(onProgressRunnable)
                    // Stored only after a post, so each gap is measured from the last reported
                    // value: starting at 0.3, 0.45 is skipped and 0.6 is posted.
                    lastRatioProcess.element = progress
                }
            }
        }, filePath)
    }
}
