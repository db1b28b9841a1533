// Stand-in for BigImageViewPager's ImagePreview (library not served): a full-screen pager of the
// images (loaded with Glide), opened at the index, with a save button that goes to the app's listener.
package cc.shinichi.library

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cc.shinichi.library.bean.ImageInfo
import cc.shinichi.library.view.listener.OnDownloadClickListener
import cc.shinichi.library.view.listener.OnDownloadListener
import com.bumptech.glide.Glide

class ImagePreview private constructor() {
    companion object {
        private val holder = ImagePreview()

        @get:JvmName("currentInstance")
        val instance: ImagePreview get() = holder

        @JvmStatic
        fun getInstance(): ImagePreview = holder
    }

    private var context: Context? = null
    var index = 0
        private set
    var imageInfoList: List<ImageInfo> = emptyList()
        private set
    var isShowErrorToast = false
        private set
    var previewLayoutResId = 0
        private set
    var isShowDownButton = true
        private set
    var errorPlaceHolder = 0
        private set
    var folderName = "Download"
    var downloadClickListener: OnDownloadClickListener? = null
        private set
    var downloadListener: OnDownloadListener? = null

    fun setContext(context: Context) = apply { this.context = context }
    fun setIndex(index: Int) = apply { this.index = index }
    fun setImageList(list: List<String>) = apply { imageInfoList = list.map { ImageInfo(it, it) } }
    fun setImage(url: String) = setImageList(listOf(url))
    fun setShowErrorToast(show: Boolean) = apply { isShowErrorToast = show }
    fun setPreviewLayoutResId(layoutResId: Int) = apply { previewLayoutResId = layoutResId }
    fun setShowDownButton(show: Boolean) = apply { isShowDownButton = show }
    fun setErrorPlaceHolder(resId: Int) = apply { errorPlaceHolder = resId }
    fun setDownloadClickListener(listener: OnDownloadClickListener) = apply { downloadClickListener = listener }

    /** Shows the images; the settings stay until the next preview sets them again. */
    fun start() {
        // previewLayoutResId, isShowErrorToast and folderName are kept but never read here. The
        // library builds its screen from that layout, shows a toast when a load fails and saves
        // into that folder.
        val context = context ?: return
        val images = imageInfoList
        if (images.isEmpty()) return
        val pager = ViewPager(context).apply {
            setBackgroundColor(Color.BLACK)
            adapter = object : PagerAdapter() {
                override fun getCount() = images.size
                override fun isViewFromObject(view: View, obj: Any) = view === obj
                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    ImageView(container.context).also { image ->
                        val request = Glide.with(image).load(images[position].originUrl)
                        (if (errorPlaceHolder != 0) request.error(errorPlaceHolder) else request).into(image)
                        container.addView(image)
                    }
                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            }
            currentItem = index.coerceIn(0, images.size - 1)
        }
        val root = FrameLayout(context).apply { addView(pager) }
        if (isShowDownButton) {
            root.addView(TextView(context).apply {
                text = context.getString(android.R.string.copy)
                setTextColor(Color.WHITE)
                setPadding(32, 32, 32, 32)
                // Only this listener is called, whatever isInterceptDownload returns, and
                // downloadListener never is. The library saves the image itself unless
                // isInterceptDownload is true.
                setOnClickListener { view ->
                    downloadClickListener?.onClick(context as? Activity, view, pager.currentItem)
                }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(root)
            root.setOnClickListener { dismiss() }
            show()
        }
    }
}
