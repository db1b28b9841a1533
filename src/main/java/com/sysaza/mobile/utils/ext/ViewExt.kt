/*
 * Extension helpers for Android screens and views: launching activities and handling results,
 * chaining back-press handling, padding views by system-bar insets, building styled
 * SpannableStringBuilder text with colored runs and image spans, loading images into ImageViews
 * through Glide or ImageLoadUtils, and rendering views into bitmaps. The span builders each append
 * text and then attach a span over the range just appended, measured back from the builder's end,
 * so calls chain in display order. netIcon and lineHeightNetIcon both size the icon and then go
 * through appendNetIcon. toBitmapWithTextureView draws children through the recursive
 * drawChildView, and toPixelCopyBitmap finds its Window with findWindow.
 */
package com.sysaza.mobile.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.PixelCopy
import android.view.TextureView
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.netease.nim.uikit.R
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.CommonApplication
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.tab_expand.indicator.BaseIndicator
import com.sysaza.mobile.view.tab_expand.indicator.BaseText
import com.sysaza.mobile.view.widget.UrlImageSpan

import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The callback calls block only when resultCode is RESULT_OK, so canceled or other results are
 * dropped without notice. As with any registerForActivityResult call, the launcher must be
 * registered before the activity reaches STARTED, typically during initialization or onCreate.
 */
fun AppCompatActivity.actLaunch(block: (result: ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return this.registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            block(it)
        }
    }
}

/**
 * onBackPressed returns true when it has consumed the press and false to pass it on. Because the
 * callback is added with owner, the dispatcher removes it when owner is destroyed.
 */
fun ComponentActivity.addOnBackPressed(
    owner: LifecycleOwner,
    onBackPressed: () -> Boolean
): OnBackPressedCallback {
    return this.backPressedCallback(onBackPressed)
        .also { onBackPressedDispatcher.addCallback(owner, it) }
}

/**
 * A null or empty url appends nothing. Otherwise the placeholder text is covered by both a
 * UrlImageSpan and a ClickableSpan, and then a space is added. The range is counted back from the
 * end: with a builder of length 5, appending the 18-character placeholder gives length 23, so both
 * spans cover 5 to 23.
 */
private fun SpannableStringBuilder.appendNetIcon(
    textView: TextView,
    url: String?,
    name: String? = "",
    paddingStart: Int = 0,
    height: Int,
    width: Int,
    lPadding: Float = 0f,
    click: () -> Unit = {}
): SpannableStringBuilder {
    url?.takeIf { it.isNotEmpty() }?.let { netUrl ->
        val netEmoji: UrlImageSpan =
            UrlImageSpan(textView.context, netUrl, textView, name).apply {
                setImgWidth(width)
                setImgHeight(height)
                leftPadding = lPadding
                setContentPaddingStart(paddingStart)
            }
        "common_placeholder".let { icon ->
            append(icon)
            setSpan(
                netEmoji,
                toString().length - icon.length,
                toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // click only runs if the TextView dispatches span clicks, for example with
            // LinkMovementMethod set on it.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    click()
                }

                // Clears the underline and the highlight background that the default link drawing
                // adds, so the icon does not look like a link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }, toString().length - icon.length, toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The trailing space keeps the icon apart from the text appended after it, and it is not
        // part of the spanned range.
        append(" ")
    }
    return this
}

/**
 * When onBackPressed returns false, the callback disables itself and re-dispatches the press, so
 * the next enabled callback or the activity default handles it. Without disabling first, the
 * dispatcher would call this same callback again. It then re-enables itself so later presses reach
 * onBackPressed again.
 */
private fun ComponentActivity.backPressedCallback(onBackPressed: () -> Boolean): OnBackPressedCallback {
    return object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}

/**
 * Adds the bar insets to the existing padding once. For example, a paddingTop of 8px with a 60px
 * top inset becomes 68px. The listener removes itself after its first run, so later inset
 * dispatches cannot add the insets again. It returns CONSUMED, so child views do not receive these
 * insets.
 */
fun View.bar(top: Boolean = true, bottom: Boolean = true) {
    val view = this

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
        val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(
            v.paddingLeft,
            if (top) v.paddingTop + statusInsets.top else v.paddingTop,
            v.paddingRight,
            if (bottom) v.paddingBottom + navInsets.bottom else v.paddingBottom
        )
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * drawInt is a drawable resource id, resolved against the view's context.
 */
fun View.bg(drawInt: Int) {
    background = ContextCompat.getDrawable(this.context, drawInt)
}

/**
 * Creates T by reflection through its no-argument constructor, so T needs an accessible one or
 * newInstance throws. It then binds the instance to this TabLayout.
 */
inline fun <reified T : BaseIndicator> TabLayout.buildIndicator(): T {
    return (T::class.java.newInstance()).apply {
        bindTabLayout(this@buildIndicator)
    }
}

/**
 * Same reflective construction as buildIndicator, binding a BaseText to this TabLayout.
 */
inline fun <reified T : BaseText> TabLayout.buildText(): T {
    return (T::class.java.newInstance()).apply {
        bindTabLayout(this@buildText)
    }
}

/**
 * drawInt is a color resource id, not a color value.
 */
fun TextView.color(drawInt: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, drawInt))
}

/**
 * Applies RGB_565 decoding, no animation, and the default avatar as both placeholder and error
 * image. A nonzero width also sets a dp size, and a zero height falls back to width: common(45)
 * requests 45dp by 45dp, while width 0 leaves the size unchanged.
 */
fun <T> RequestBuilder<T>.common(width: Int = 0, height: Int = 0): RequestBuilder<T> {
    return format(DecodeFormat.PREFER_RGB_565).dontAnimate().error(R.drawable.nim_avatar_default)
        .placeholder(R.drawable.nim_avatar_default)
        .run {
            if (width != 0) {
                override(width.dp2px(), (if (height != 0) height else width).dp2px())
            } else {
                this
            }
        }
}

/**
 * Decodes res and scales it to size by size pixels. If anything throws, including a null decode
 * result being assigned to the non-null bitmap, the method returns a gray circle of the same size
 * instead.
 */
fun Context.defaultBitmap(
    res: Int = R.drawable.nim_avatar_default,
    size: Int = 100
): Bitmap {
    return try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            // Declaring the source as 160 dpi makes the decoder scale by densityDpi/160. At 480
            // dpi, a 100px source decodes at 300px before the final resize.
            inDensity = 160
            this.inTargetDensity =
                this@defaultBitmap.resources?.displayMetrics?.densityDpi
                    ?: DisplayMetrics.DENSITY_DEFAULT
        }
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            this.resources ?: CommonApplication.getInstance()
                .resources, res, options
        )
        Bitmap.createScaledBitmap(bitmap, size, size, true)
    } catch (e: Exception) {
        val tempBitmap: Bitmap =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tempBitmap)
        val paint = Paint()
        paint.color = Color.GRAY
        paint.isAntiAlias = true
        // The circle's radius is half the size, so it fills the inscribed circle, and the
        // ARGB_8888 corners stay transparent.
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint)
        tempBitmap
    }
}

/**
 * Int and Float receivers convert through SizeUtils, and any other type yields 0 instead of
 * throwing.
 */
fun Any.dp2px(): Int = when (this) {
    is Int -> SizeUtils.dp2px(this.toFloat())
    is Float -> SizeUtils.dp2px(this)
    else -> 0
}

/** The same conversion called as dp2px(40). */
fun dp2px(dp: Int): Int = dp.dp2px()

/**
 * Float counterpart of the top-level dp2px(Int) helper.
 */
fun dp2px(dp: Float): Int = dp.dp2px()

/**
 * Views that are not VISIBLE are skipped. The child's x and y are relative to its parent, so for
 * nested ViewGroups the translations add up on the shared canvas. The save and restore pair keeps
 * one child's translate, rotate and scale from affecting its siblings.
 */
private fun drawChildView(child: View, canvas: Canvas) {
    if (child.visibility != View.VISIBLE) {
        return
    }

    canvas.save()
    canvas.translate(child.x, child.y)
    canvas.rotate(child.rotation, child.pivotX, child.pivotY)
    canvas.scale(child.scaleX, child.scaleY, child.pivotX, child.pivotY)

    when (child) {
        is TextureView -> {
            // A TextureView's frame is copied with getBitmap and drawn directly instead of through
            // draw. The copy is recycled at once because the canvas already holds its pixels.
            val bitmap = child.getBitmap(child.width, child.height)
            bitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
                it.recycle()
            }
        }

        is ViewGroup -> {
            // For a ViewGroup, only its background is painted before recursing. Its own onDraw
            // content and foreground are not drawn.
            child.background?.draw(canvas)
            child.children.forEach { drawChildView(it, canvas) }
        }

        else -> {
            child.draw(canvas)
        }
    }

    canvas.restore()
}

/**
 * A null or empty msg leaves the builder unchanged. color is a color resource id, and the span
 * covers exactly the text just appended.
 */
fun SpannableStringBuilder.drawIntColor(
    context: Context,
    msg: String?,
    color: Int = R.color.white
): SpannableStringBuilder {
    return msg?.takeIf { it.isNotEmpty() }?.let {
        append(it)
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            toString().length - it.length,
            toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this
    } ?: this
}

/**
 * Grows the view's touch area by expandSize pixels on every side through the parent's
 * TouchDelegate. For example, a hit rect of 100,100,140,140 with 30px becomes 70,70,170,170. The
 * work is posted to the parent so getHitRect runs after layout. A parent holds a single
 * TouchDelegate, so calling this on a second child of the same parent replaces the first child's
 * delegate.
 */
fun View.expandTouchView(expandSize: Int = 10.dp2px()) {
    (parent as? View)?.let { parentView ->
        parentView.post {
            Rect().let { rect ->
                getHitRect(rect)
                rect.left -= expandSize
                rect.top -= expandSize
                rect.right += expandSize
                rect.bottom += expandSize
                parentView.touchDelegate = TouchDelegate(rect, this)
            }
        }
    }
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity. It returns null when there is none,
 * for example with an application context.
 */
fun View.findWindow(): Window? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context.window
        }
        context = context.baseContext
    }
    return null
}

/**
 * Appends the placeholder text, then covers it with an ImageSpan of the drawable resource url. A
 * positive height is read as dp, and the width keeps the aspect ratio with integer division before
 * conversion: a 48 by 24 drawable at height 12 gets 24dp by 12dp. Otherwise the intrinsic pixel
 * size is used. If the drawable is null, the placeholder stays as plain text with no trailing
 * space.
 */
fun SpannableStringBuilder.intIcon(
    textView: TextView,
    url: Int,
    height: Int = -1
): SpannableStringBuilder {
    with(this) {
        append("common_placeholder")
        ContextCompat.getDrawable(textView.context, url)?.let { drawable ->
            val imgHeight = if (height > 0) height else drawable.intrinsicHeight
            drawable.setBounds(
                0, 0, if (height > 0) {
                    (if (drawable.intrinsicHeight > 0) (imgHeight * drawable.intrinsicWidth) / drawable.intrinsicHeight else drawable.intrinsicWidth).dp2px()
                } else {
                    drawable.intrinsicWidth
                }, if (height > 0) imgHeight.dp2px() else imgHeight
            )

            // ImageSpan.ALIGN_CENTER exists from API 29 (Q), so older versions fall back to
            // baseline alignment.
            val intImg: ImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ImageSpan(
                    drawable,
                    ImageSpan.ALIGN_CENTER
                )
            else ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            setSpan(
                intImg,
                toString().length - "common_placeholder".length,
                toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            append(" ")
        }
        return this
    }
}

/**
 * Sizes the icon as a square of the TextView's lineHeight in pixels, with no dp conversion, so it
 * matches one line of text.
 */
fun SpannableStringBuilder.lineHeightNetIcon(
    textView: TextView,
    url: String?,
    name: String? = "",
    paddingStart: Int = 0,
    lPadding: Float = 0f,
    click: () -> Unit = {}
): SpannableStringBuilder {
    return this.appendNetIcon(
        textView, url, name, paddingStart = paddingStart,
        height = textView.lineHeight, width = textView.lineHeight, lPadding = lPadding, click = click
    )
}

/**
 * Does nothing for a null pic or when isValidForGlide is false. It decodes at most 300 by 300 in
 * RGB_565 and bypasses both disk and memory cache. Both listener methods return false, so Glide
 * still applies the result or the error to the view.
 */
fun ImageView.loadGif(
    pic: Any?,
    loop: Int = 1,
    loadEnd: (GifDrawable) -> Unit = {}
) {
    pic ?: return
    if (!context.isValidForGlide()) return
    GlideApp.with(context)
        .asGif()
        .load(pic)
        .format(DecodeFormat.PREFER_RGB_565)
        .override(300, 300)
        .apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
        )
        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        .listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Only a single-play GIF gets the end callback. That callback stops the drawable,
                // calls loadEnd, and then unregisters itself. runCatching makes a failed
                // registration skip the callback without aborting the load.
                if (loop == 1)
                    runCatching {
                        resource.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable) {
                                super.onAnimationEnd(drawable)
                                resource.stop()
                                loadEnd(resource)
                                resource.unregisterAnimationCallback(this)
                            }
                        })
                    }
                resource.setLoopCount(loop)
                return false
            }
        })
        .into(this)
}

/**
 * Loads one frame of pic chosen by frame, which Glide's frameOf reads in microseconds. common(45)
 * then sizes it to 45dp by 45dp with the default avatar as placeholder and error image.
 */
fun ImageView.loadGifFrame(
    pic: Any?,
    frame: Long = 0L
) {
    pic ?: return
    if (!context.isValidForGlide()) return
    GlideApp.with(context)
        .asBitmap()
        .load(pic)
        .apply(RequestOptions.frameOf(frame))
        .common(45).into(this)
}

/**
 * A null receiver does nothing. A String argument on a non-null ImageView resolves to the more
 * specific String overloads below.
 */
fun ImageView?.loadNormalUrl(
    avatar: Any?
) {
    this?.let {
        if (!it.context.isValidForGlide()) return
        GlideApp.with(it.context)
            .load(avatar)
            .dontAnimate()
            .into(it)
    }
}

/**
 * Empty input hides the view with INVISIBLE, so its space is kept. Once loaded, the bitmap's pixel
 * width is written into the layout params only when they are LinearLayout.LayoutParams. Under
 * other parents the view keeps its declared width.
 */
fun ImageView.loadOriginAndGone(
    pic: String?
) {
    if (pic.isNullOrEmpty())
        visibility = View.INVISIBLE
    else {
        if (!context.isValidForGlide()) return
        visibility = View.VISIBLE
        GlideApp.with(context)
            .asBitmap()
            .load(pic)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val layoutParams: ViewGroup.LayoutParams? = layoutParams
                    if (layoutParams is LinearLayout.LayoutParams) {
                        layoutParams.width = resource.width
                        this@loadOriginAndGone.layoutParams = layoutParams
                    }
                    setImageBitmap(resource)
                }
            })
    }
}

/**
 * The height is fixed to iconHeight dp in pixels while the width stays SIZE_ORIGINAL, so fitCenter
 * keeps the aspect ratio. The gone flag chooses between GONE and INVISIBLE for empty input.
 */
fun ImageView.loadOverrideSize(
    pic: String?,
    iconHeight: Float = 16f,
    gone: Boolean = false
) {
    if (pic.isNullOrEmpty())
        visibility = if (gone) View.GONE else View.INVISIBLE
    else {
        if (!context.isValidForGlide()) return
        visibility = View.VISIBLE
        GlideApp.with(context)
            .load(pic)
            .override(Target.SIZE_ORIGINAL, DensityUtils.dp2px(iconHeight))
            .fitCenter()
            .into(this)
    }
}

fun ImageView.loadUrl(
    avatar: String?,
    placeholder: Int = R.drawable.nim_avatar_default
) = ImageLoadUtils.loadImage(avatar, this, placeholder)

/**
 * Empty input makes the view GONE, and any other value makes it VISIBLE and hands loading to
 * ImageLoadUtils with the default avatar.
 */
fun ImageView.loadUrlAndGone(
    pic: String?
) {
    if (pic.isNullOrEmpty())
        visibility = View.GONE
    else {
        visibility = View.VISIBLE
        ImageLoadUtils.loadImage(pic, this, R.drawable.nim_avatar_default)
    }
}

/**
 * width and height are given in dp and converted to pixels. -1 passes through unchanged to
 * appendNetIcon.
 */
fun SpannableStringBuilder.netIcon(
    textView: TextView,
    url: String?,
    name: String? = "",
    paddingStart: Int = 0,
    height: Int = -1,
    width: Int = -1,
    lPadding: Float = 0f,
    click: () -> Unit = {}
): SpannableStringBuilder {
    return this.appendNetIcon(
        textView, url, name, paddingStart = paddingStart,
        height = if (height == -1) height else DensityUtils.dip2px(textView.context, height.toFloat()),
        width = if (width == -1) width else DensityUtils.dip2px(textView.context, width.toFloat()), lPadding,
        click
    )
}

/**
 * submit().get() blocks until Glide finishes, so this must run off the main thread, where Glide
 * rejects get(). A null or empty url, or any exception, returns the decoded default avatar, while
 * a failed isValidForGlide check returns null. The result is center-cropped to 300 by 300 without
 * caching.
 */
fun Context.netUrlToBitmap(imgUrl: String?): Bitmap? {
    try {
        if (imgUrl.isNullOrEmpty()) {
            return BitmapFactory.decodeResource(resources, R.drawable.nim_avatar_default)
        } else {
            if (!isValidForGlide()) return null
            return GlideApp.with(this)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(300, 300)
                .apply(
                    RequestOptions.diskCacheStrategyOf(
                        DiskCacheStrategy.NONE
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).load(imgUrl).centerCrop()
                .submit().get()
        }
    } catch (e: Exception) {
        return BitmapFactory.decodeResource(resources, R.drawable.nim_avatar_default)
    }
}

/**
 * Values above 100 are capped and the change is animated. Values below 0 pass through unchanged.
 */
fun ProgressBar.progress(rates: Int) =
    setProgress(if (rates > 100) 100 else rates, true)


/**
 * A saturation of 0 turns the image grayscale. 1 is the identity matrix, so colors look unchanged,
 * but it still replaces any earlier color filter.
 */
fun ImageView.saturation(gray: Boolean) {
    val cm = ColorMatrix() // 灰度处理
    cm.setSaturation(if (gray) 0f else 1f)
    val colorFilter = ColorMatrixColorFilter(cm)
    setColorFilter(colorFilter)
}

/**
 * sp version of dp2px, which also returns 0 for types other than Int and Float.
 */
fun Any.sp2px(): Int = when (this) {
    is Int -> SizeUtils.sp2px(this.toFloat())
    is Float -> SizeUtils.sp2px(this)
    else -> 0
}
fun <T> Activity.startAct(clazz: Class<T>, bundle: Bundle? = null) {
    val intent = Intent(this, clazz)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}

/**
 * Returns null for an unmeasured or zero-size view. RGB_565 has no alpha, so transparent areas
 * come out black. The background is painted first, then the content by view type, with children
 * placed by drawChildView relative to this view.
 */
fun View.toBitmapWithTextureView(): Bitmap? {
    val view = this
    if (view.width <= 0 || view.height <= 0) return null
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    view.background?.draw(canvas)

    when (view) {
        is TextureView -> {
            val textureBitmap = view.getBitmap(view.width, view.height)
            textureBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
                it.recycle()
            }
        }

        is ViewGroup -> {
            view.children.forEach { drawChildView(it, canvas) }
        }

        else -> {
            view.draw(canvas)
        }
    }

    return bitmap
}

/**
 * Precondition: the view must have nonzero width and height, or createBitmap throws. Without an
 * Activity window it resumes with null. The copy rect is the view's bounds in window coordinates:
 * a 200 by 100 view at 20,300 copies Rect(20,300,220,400). The result arrives on the main looper,
 * giving the bitmap on SUCCESS and null otherwise.
 */
suspend fun View.toPixelCopyBitmap(): Bitmap? = suspendCancellableCoroutine { continuation ->
    val window = findWindow() ?: let {
        continuation.resume(null)
        return@suspendCancellableCoroutine
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val location = IntArray(2)
    getLocationInWindow(location)
    PixelCopy.request(
        window,
        Rect(location[0], location[1], location[0] + width, location[1] + height),
        bitmap,
        { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                continuation.resume(bitmap)
            } else {
                continuation.resume(null)
            }
        },
        Handler(Looper.getMainLooper())
    )
}

/**
 * With remove set, block runs after the first global layout only. Otherwise it runs on every
 * layout pass for as long as the listener stays registered.
 */
fun View.viewTree(remove: Boolean = true, block: (View) -> Unit = {}) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block(this@viewTree)
            if (remove) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}

/**
 * drawInt is a color resource id, resolved to an ARGB int.
 */
fun Context.color(drawInt: Int): Int {
    return ContextCompat.getColor(this, drawInt)
}

/**
 * Delegates to ImageLoadUtils with its own default placeholder.
 */
fun ImageView.loadNormalUrl(
    avatar: String?
) {
    ImageLoadUtils.loadImage(avatar, this)
}

/**
 * Uses the given placeholder both while loading and on error. It does nothing when isValidForGlide
 * is false.
 */
fun ImageView.loadNormalUrl(
    avatar: String?,
    placeholder: Int
) {
    if (!context.isValidForGlide()) return
    GlideApp.with(context)
        .load(avatar)
        .placeholder(placeholder)
        .error(placeholder)
        .dontAnimate()
        .into(this)
}

/**
 * Same as the one-argument version, but uses the given placeholder instead of the default avatar.
 */
fun ImageView.loadUrlAndGone(
    pic: String?,
    placeholder: Int
) {
    if (pic.isNullOrEmpty())
        visibility = View.GONE
    else {
        ImageLoadUtils.loadImage(pic, this, placeholder)
        visibility = View.VISIBLE
    }
}
