/*
 * Builds its child views in code, styles them from the AppToolBar styleable attributes, and offers
 * setters that pass straight through to those children. The children are added before the
 * attributes are read, so the setters called from the attributes act on views already in the
 * layout. The image button is pinned to the parent's end, and the text button sits at its start.
 * When the image button is gone, the text button falls back to the parent's end. The height is
 * fixed at the 44 dp minimum unless the parent gives an exact height.
 */
package com.sysaza.mobile.view.juxiao

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sysaza.mobile.R

/**
 * The screens' title bar: a back image on the left, a centred title, a text button and an image
 * button on the right, and a bottom line. The right buttons show once they get content; the back
 * image hides with toolbarShowLeft false (a root tab's bar).
 */
class AppToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These are public, so callers can style them directly as well as through the setters below.
     */
    val ivLeft = ImageView(context)
    val tvTitle = TextView(context)
    val tvRight = TextView(context)
    val ivRight = ImageView(context)
    val line = View(context)

    /**
     * Works on the same text view as setTitle(String?), but takes any CharSequence.
     */
    var title: CharSequence?
        get() = tvTitle.text
        set(value) {
            tvTitle.text = value
        }

    init {
        // Sizes scale with density. At density 3, the 44 dp minimum height is 132 px and each 12
        // dp side padding is 36 px.
        val dp = resources.displayMetrics.density
        minimumHeight = (44 * dp).toInt()
        ivLeft.id = View.generateViewId()
        ivLeft.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        ivLeft.setImageResource(android.R.drawable.ic_media_previous)
        addView(ivLeft, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvTitle.setTextColor(Color.BLACK)
        tvTitle.maxLines = 1
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        // The generated id must exist before tvRight's START_OF rule refers to it below.
        ivRight.id = View.generateViewId()
        // Stays hidden until setRightBtnImage or the toolbarRightImage attribute gives it an
        // image.
        ivRight.visibility = GONE
        ivRight.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        addView(ivRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
        })
        tvRight.visibility = GONE
        tvRight.gravity = Gravity.CENTER
        tvRight.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        addView(tvRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(START_OF, ivRight.id)
            alignWithParent = true // at the end when the image button is gone
        })
        line.setBackgroundColor(0xFFEEEEEE.toInt())
        // The line is 1 px tall at every density, not 1 dp.
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1).apply { addRule(ALIGN_PARENT_BOTTOM) })

        // Read only after every child is added, because setRightText and setRightBtnImage change
        // those children's visibility.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppToolBar)
        title = a.getString(R.styleable.AppToolBar_toolbarTitle)
        // Without the attribute, the black set on tvTitle earlier is kept.
        if (a.hasValue(R.styleable.AppToolBar_toolbarTitleColor)) {
            setTitleColor(a.getColor(R.styleable.AppToolBar_toolbarTitleColor, Color.BLACK))
        }
        // An absent attribute gives null and is skipped; an empty string reaches setRightText,
        // which keeps the button gone.
        a.getString(R.styleable.AppToolBar_toolbarRightText)?.let { setRightText(it) }
        // 0 means the attribute is absent, so the image button stays gone and ivLeft keeps its
        // default image on the next line.
        a.getResourceId(R.styleable.AppToolBar_toolbarRightImage, 0).takeIf { it != 0 }?.let { setRightBtnImage(it) }
        a.getResourceId(R.styleable.AppToolBar_toolbarLeftImage, 0).takeIf { it != 0 }?.let { setLeftImgRes(it) }
        line.visibility = if (a.getBoolean(R.styleable.AppToolBar_toolbarShowLine, true)) VISIBLE else GONE
        ivLeft.visibility = if (a.getBoolean(R.styleable.AppToolBar_toolbarShowLeft, true)) VISIBLE else GONE
        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycle.
        a.recycle()
    }

    /** Wrapping its content, the bar keeps its own height: the bottom-aligned line would stretch it to all it is offered. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 3, a parent offering AT_MOST 800 px gets a bar exactly 132 px tall, while a
        // fixed layout height arrives as EXACTLY and is passed on unchanged.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) heightMeasureSpec
        else MeasureSpec.makeMeasureSpec(minimumHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    fun setTitle(resId: Int) {
        tvTitle.setText(resId)
    }

    fun setTitle(text: String?) {
        tvTitle.text = text
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    fun setLeftImgRes(resId: Int) {
        ivLeft.setImageResource(resId)
    }

    /**
     * Null or empty text hides the button; any other text shows it.
     */
    fun setRightText(text: CharSequence?) {
        tvRight.text = text
        tvRight.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Always shows the button; only setRightImageBtnVisibility hides it again.
     */
    fun setRightBtnImage(resId: Int) {
        ivRight.setImageResource(resId)
        ivRight.visibility = VISIBLE
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. With GONE, the text button moves to the parent's end.
     */
    fun setRightImageBtnVisibility(visibility: Int) {
        ivRight.visibility = visibility
    }

    fun setRightTitleBtnVisibility(visibility: Int) {
        tvRight.visibility = visibility
    }

    fun setLineBackgroundColor(color: Int) {
        line.background = ColorDrawable(color)
    }

    /**
     * This method and setOnLeftImgBtnClickListener set the listener of the same view, so the later
     * call replaces the earlier one.
     */
    fun setOnBackBtnListener(listener: OnClickListener?) {
        ivLeft.setOnClickListener(listener)
    }

    fun setOnLeftImgBtnClickListener(listener: OnClickListener?) {
        ivLeft.setOnClickListener(listener)
    }

    fun setOnRightBtnClickListener(listener: OnClickListener?) {
        tvRight.setOnClickListener(listener)
    }

    fun setOnRightImgBtnClickListener(listener: OnClickListener?) {
        ivRight.setOnClickListener(listener)
    }
}
