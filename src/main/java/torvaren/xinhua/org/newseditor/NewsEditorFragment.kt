/*
 * Fragment that edits a manuscript's title and HTML body in an AztecText view, and uploads the
 * pictures and videos inserted into it. onCreate builds the OSS uploader only when both keys are
 * given. onCreateView loads the title and body from the arguments. A picked file is inserted with
 * a random id, an uploading mark and a progress overlay, and a background thread then uploads it.
 * The Upload…Runnable inner classes, each carrying that id, later move the overlay, swap in the
 * remote address, or remove the element.
 */
package torvaren.xinhua.org.newseditor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import com.dravator.yuncai.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlin.jvm.internal.Ref

import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecExceptionHandler
import org.wordpress.aztec.AztecText

import java.util.UUID

import torvaren.xinhua.org.newseditor.mediaFileUpload.OssFileUpload

/**
 * 稿件编辑器: 标题和富文本正文(HTML). 正文中插入的图片和视频马上上传到对象存储, 上传时显示进度,
 * 成功后地址换成存储中的地址, 失败则移除.
 * 参数: AccessId, AccessKey, ObjectKey(上传根目录), BucketName, UserProjectId, UserAppId, Title, Content(正文 HTML)
 */
class NewsEditorFragment : Fragment() {

    interface OnVisualEditorContentEmptyCallback {
        fun editorEmpty(isEmpty: Boolean)
    }

    lateinit var newsTitleEt: EditText
    /** 上传图片和视频; 没有密钥时不建立 */
    lateinit var oss: OssFileUpload
    private lateinit var aztecText: AztecText
    private var editBar: View? = null
    private var exceptionHandler: AztecExceptionHandler? = null
    private var contentEmptyCallback: OnVisualEditorContentEmptyCallback? = null
    /** 上传的回调在子线程, 由它交到主线程 */
    private val uploadHandler = Ref.ObjectRef<Handler>()

    fun setOnVisualEditorContentEmptyCallback(callback: OnVisualEditorContentEmptyCallback) {
        contentEmptyCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the main looper in onCreate, before any upload thread can start.
        uploadHandler.element = Handler(Looper.getMainLooper())
        val args = arguments ?: Bundle()
        val accessId = args.getString("AccessId", "")
        val accessKey = args.getString("AccessKey", "")
        if (!TextUtils.isEmpty(accessId) && !TextUtils.isEmpty(accessKey)) {
            // ObjectKey is a format string filled with the two ids, each 0 when absent; for
            // example "news/%d/%d/" with 7 and 3 gives "news/7/3/".
            val objectKey = String.format(args.getString("ObjectKey", ""), args.getInt("UserProjectId"), args.getInt("UserAppId"))
            oss = OssFileUpload.getInstance(context, accessId, accessKey, args.getString("BucketName", ""), objectKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_editor, container, false)
        newsTitleEt = view.findViewById(R.id.et_news_title)!!
        aztecText = view.findViewById(R.id.aztec)!!
        editBar = view.findViewById(R.id.ll_edit_bar)
        aztecText.externalLogger = NoOpExternalLogger()
        exceptionHandler = AztecExceptionHandler(AlwaysLogExceptionHelper(), aztecText)

        newsTitleEt.setText(arguments?.getString("Title"))
        aztecText.fromHtml(arguments?.getString("Content") ?: "")
        // 上传未完成时保存的图片和视频只有原手机上的文件路径, 不再保留
        aztecText.removeMedia(UploadingAttributePredicate())
        aztecText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                notifyContentEmpty()
            }
        })
        view.findViewById<View>(R.id.tv_insert_media)!!.setOnClickListener { pickMedia() }
        // Reports the loaded body's state once, because fromHtml ran before the watcher was added,
        // and the watcher fires only on later edits.
        notifyContentEmpty()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes what the handler built in onCreateView set up, then drops it so that the next
        // view builds a fresh one.
        exceptionHandler?.restoreDefaultHandler()
        exceptionHandler = null
    }

    private fun notifyContentEmpty() {
        // Whitespace-only text counts as empty, and nothing happens while no callback is
        // registered.
        contentEmptyCallback?.editorEmpty(aztecText.text.isNullOrBlank())
    }

    /** 编辑栏随键盘显示和隐藏 */
    fun setEditBarVisible(visible: Boolean) {
        editBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 视图建立后才有标题框和正文 */
    private fun isViewCreated(): Boolean {
        // True unless NewsTitleEtInitReference's get throws UninitializedPropertyAccessException,
        // Kotlin's error for an unset lateinit; in that case the two getters below return empty
        // strings.
        return try {
            NewsTitleEtInitReference(this).get()
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    }

    fun getNewsEditTitle(): String {
        return if (isViewCreated()) newsTitleEt.text.toString() else ""
    }

    /** 正文 HTML */
    fun getNewsEditMainBody(): String {
        return if (isViewCreated()) aztecText.toHtml() else ""
    }

    private fun pickMedia() {
        // Without both keys oss was never assigned, so the picker is not opened.
        if (!this::oss.isInitialized) {
            Toast.makeText(context, "配置异常！", Toast.LENGTH_SHORT).show()
            return
        }
        // 结果由页面转给 onActivityResult
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).forResult(REQUEST_MEDIA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored. Each picked item is inserted at the
        // cursor in turn, each with its own upload thread.
        if (requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK) {
            for (media in PictureSelector.obtainMultipleResult(data)) {
                insertMedia(media)
            }
        }
    }

    /** 在光标处插入图片或视频(标上 id 和上传中), 盖上进度层, 再在子线程上传 */
    private fun insertMedia(media: LocalMedia) {
        // The id ties the element to its overlay and to the runnables that later find it.
        val id = UUID.randomUUID().toString()
        val path = media.path
        val attrs = AztecAttributes()
        attrs.setValue("id", id)
        attrs.setValue("src", path)
        // While this mark stays on the element, reopening saved content removes it in
        // onCreateView.
        attrs.setValue("uploading", "true")
        val isVideo = PictureMimeType.isVideo(media.pictureType)
        if (isVideo) {
            // The height is 9/16 of the content width, so a width of 1000 gives a height of 562.
            aztecText.insertVideo(mediaBox(ColorDrawable(0xFF424242.toInt()), 9, 16), attrs)
        } else {
            aztecText.insertImage(picture(path), attrs)
        }
        // 进度层: 半透明的蓝色随上传从左向右铺满
        val progress = ClipDrawable(ColorDrawable(0x801E88E5.toInt()), Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // Overlay index 0 starts at ClipDrawable level 0, which shows none of the colour until
        // progress arrives.
        aztecText.setOverlay(InsertMediaIdPredicate(id), 0, progress, Gravity.FILL)
        val upload = if (isVideo) {
            MediaFileUploadOssVideoRunnable(this, uploadHandler, id, attrs, Ref.FloatRef(), path)
        } else {
            MediaFileUploadOssPictureRunnable(this, uploadHandler, id, attrs, Ref.FloatRef(), path)
        }
        Thread(upload).start()
    }

    /** 图片按正文宽度缩放; 读不出的图片为 null(显示占位框) */
    private fun picture(path: String): Drawable? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // Bounds-only decode: no pixels are loaded, and an unreadable file leaves the sizes unset,
        // so null is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null
        }
        // Integer division: a photo 4000 pixels wide in a 1000-pixel body gives 4, and a photo
        // narrower than the body gives 0, which is raised to 1.
        options.inSampleSize = Math.max(1, options.outWidth / contentWidth())
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        return mediaBox(BitmapDrawable(resources, bitmap), bitmap.height, bitmap.width)
    }

    /** 宽为正文宽度, 高按 height:width */
    private fun mediaBox(drawable: Drawable, height: Int, width: Int): Drawable {
        val boxWidth = contentWidth()
        // Multiplies before dividing, so a bitmap 3000 wide and 4000 high in a 1000-pixel body
        // gets 1000 by 1333.
        drawable.setBounds(0, 0, boxWidth, boxWidth * height / width)
        return drawable
    }

    private fun contentWidth(): Int {
        val width = aztecText.width - aztecText.paddingLeft - aztecText.paddingRight
        // Before layout the view's width is 0, so the screen width is used in its place.
        return if (width > 0) width else resources.displayMetrics.widthPixels
    }

    inner class UploadOnPreRunnable(val id: String, val attrs: AztecAttributes) : Runnable {
        override fun run() {
            aztecText.setOverlayLevel(UploadOnPreRunnableIdPredicate(this), 0, 0)
        }
    }

    /** progress 为 0 到 1 */
    inner class UploadOnProgressRunnable(val id: String, val attrs: AztecAttributes, val progress: Float) : Runnable {
        override fun run() {
            // ClipDrawable levels run from 0 to 10000, so a progress of 0.25 gives 2500 and
            // reveals the left quarter.
            aztecText.setOverlayLevel(UploadOnProgressRunnableIdPredicate(this), 0, (progress * 10000).toInt())
        }
    }

    /** 上传完成: 去掉进度层和上传中标记, 地址换成存储中的地址 */
    inner class UploadOnSuccessRunnable(val id: String, val attrs: AztecAttributes, val url: String) : Runnable {
        override fun run() {
            val predicate = UploadOnSuccessRunnableIdPredicate(this)
            // attrs is the object given at insert time; it is changed in place and then written
            // back to the element.
            attrs.removeAttribute("uploading")
            attrs.setValue("src", url)
            // Once the uploading mark is gone, the element survives the next load, now pointing at
            // the remote address.
            aztecText.clearOverlays(predicate)
            aztecText.updateElementAttributes(predicate, attrs)
        }
    }

    /** 上传失败: 移除这张图片或这段视频 */
    inner class UploadOnFailureRunnable(val id: String, val attrs: AztecAttributes) : Runnable {
        override fun run() {
            aztecText.removeMedia(InsertMediaIdPredicate(id))
            // After the fragment detaches, context is null and the toast is skipped, but the media
            // is still removed.
            context?.let { Toast.makeText(it, "上传失败", Toast.LENGTH_SHORT).show() }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the picker's result.
         */
        private const val REQUEST_MEDIA = 301
    }
}
