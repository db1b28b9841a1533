/*
 * Base dialog that inflates a ViewBinding, styles its window from overridable properties and
 * serves as its own LifecycleOwner. onCreate builds the binding, calls onBefore, sets content and
 * window attributes, runs initView, initListener and initObserverListener, then moves the registry
 * to CREATED. onStart moves it to STARTED, window focus toggles RESUMED and PAUSED, and detaching
 * from the window sends PAUSE and STOP and calls releaseAll. RxJava disposables kept with hold or
 * addTask are disposed on stop, dismiss and detach. Dismiss also hides the host activity's wait
 * dialog, then calls and clears the dismiss listeners.
 */
package com.sysaza.mobile.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Comparable on priority so dialogs can be ordered, highest priority first.
 */
open class BaseVBDialog<VB : ViewBinding>(
    open val mContext: Context,
    open val vbBlock: (LayoutInflater) -> VB,
    @StyleRes open val themeResId: Int = R.style.BaseVBDialog, //默认样式
    open var priority: Int = 0
) : Dialog(mContext, themeResId), LifecycleOwner,
    Comparable<BaseVBDialog<VB>> {

    /**
     * Set true on dismiss and detach, false on attach, start and stop; Volatile so reads from
     * other threads see the latest write.
     */
    @Volatile
    protected var isEnd: Boolean = false

    private var _binding: VB? = null

    /**
     * Null until the first hold, remove or clear; cancelJob disposes and nulls it so a later hold
     * gets a fresh container, since a disposed CompositeDisposable disposes anything added to it.
     */
    private var mTasks: CompositeDisposable? = null

    private val _match = ViewGroup.LayoutParams.MATCH_PARENT

    open val _backgroundIsTransparent = true

    /**
     * When non-null it is used as the window background and _backgroundIsTransparent is not
     * consulted.
     */
    open val _colorDrawable: ColorDrawable? = null

    /**
     * Read once in onCreate for both back-key cancel and outside-touch cancel.
     */
    open var _dialogIsCancelable = false

    open val _dialogGravity = Gravity.CENTER

    open val _dialogAnimations = R.style.DialogAnimation

    /**
     * 背景透明度
     */
    open val _dimAmount = 0.55f

    open val _widthIsFull = true

    open val dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Computed at construction: for a 2400 px screen with a 120 px navigation bar and an 80 px
     * status bar, 2400 - 120 - 80 = 2200 px.
     */
    open val dialogHeight =
        ScreenUtils.getScreenHeight() - SoftKeyBroadManager.navigationBarHeight - BarUtils.getStatusBarHeight()

    open var dialogTag: String = "BaseVBDialog"


    /**
     * Throws until onCreate has inflated the binding.
     */
    protected val binding: VB
        get() = _binding
            ?: throw IllegalArgumentException(
                "The property of binding has been destroyed."
            )

    /**
     * Only values above 0 are applied, replacing the root view's layout height.
     */
    open val _setRootViewHeight: Int = 0


    /**
     * Called from the lifecycle observer's pauseEvent; onVisible below is called from its
     * resumeEvent.
     */
    protected open fun onHide() {

    }

    protected open fun onVisible() {

    }

    private val mDismissListenerList: MutableList<DialogInterface.OnDismissListener> = arrayListOf()

    protected open fun onBefore() {

    }

    protected open fun initListener() {

    }

    protected open fun initView() {

    }

    protected open fun initObserverListener() {

    }

    protected val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    protected fun getString(@StringRes resId: Int): String {
        return mContext.getString(resId)
    }

    private fun cancelJob() {
        mTasks?.dispose()
        mTasks = null
    }

    private fun checkNull() {
        if (mTasks == null) {
            mTasks = CompositeDisposable()
        }
    }

    protected open fun hold(task: Disposable?) {
        checkNull()
        task?.let { mTasks?.add(it) }
    }

    /**
     * CompositeDisposable.remove also disposes the removed item.
     */
    protected open fun remove(d: Disposable?) {
        if (d == null) return
        checkNull()
        mTasks?.remove(d)
    }

    protected open fun releaseAll() {}

    /**
     * Disposes every held task but keeps the container usable, unlike cancelJob.
     */
    protected open fun clear() {
        checkNull()
        mTasks?.clear()
    }

    /**
     * Allows chaining subscribe(...).addTask(); a null receiver is ignored by hold.
     */
    fun Disposable?.addTask() {
        hold(this)
    }

    fun addDismissListener(listener: DialogInterface.OnDismissListener): BaseVBDialog<VB> {
        mDismissListenerList.add(listener)
        return this
    }

    fun removeDismissListener(listener: DialogInterface.OnDismissListener): BaseVBDialog<VB> {
        mDismissListenerList.remove(listener)
        return this
    }

    /**
     * Only acts when the context is a BaseActivity; showWait below has the same rule.
     */
    protected fun dismissWait() {
        if (mContext is BaseActivity<*>) {
            val mDialogManager = (mContext as? BaseActivity<*>)?.dialogManager
            mDialogManager?.dismissDialog()
        }
    }

    protected fun showWait() {
        if (mContext is BaseActivity<*>) {
            val mDialogManager = (mContext as? BaseActivity<*>)?.dialogManager
            mDialogManager?.showProgressDialog()
        }
    }

    fun toast(msg: String?) {
        ToastUtil2.showText(msg)
    }

    fun toast(msgResId: Int) {
        ToastUtil2.showRes(msgResId)
    }

    /**
     * Listeners run after the window is gone and tasks are disposed; the list is then emptied, so
     * each listener fires once and must be added again for a later show.
     */
    override fun dismiss() {
        super.dismiss()
        dismissWait()
        isEnd = true
        cancelJob()
        mDismissListenerList.forEach {
            it.onDismiss(this)
        }
        mDismissListenerList.clear()
    }

    /**
     * Skips the cleanup and listener calls in dismiss when the dialog is not showing.
     */
    fun tryDismiss() {
        if (isShowing) {
            this.dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isEnd = false
        // The observer is also added in onCreate; LifecycleRegistry ignores adding an observer it
        // already holds, and detaching removes it so a later show adds it back.
        lifecycleRegistry.addObserver(mSimpleLifecycleObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before onBefore so that hook can already use binding.
        _binding = vbBlock(layoutInflater)
        onBefore()

        setContentView(binding.root)
        setCancelable(_dialogIsCancelable)
        setCanceledOnTouchOutside(_dialogIsCancelable)

        window?.apply {
            _colorDrawable?.let {
                try {
                    setBackgroundDrawable(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } ?: let {
                if (_backgroundIsTransparent) {
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
            val params = attributes
            params?.run {
                // _widthIsFull wins over dialogWidth, giving MATCH_PARENT.
                width = if (_widthIsFull) _match else dialogWidth
                height = dialogHeight
                gravity = _dialogGravity
                dimAmount = _dimAmount
            }
            // Assigning attributes back pushes the changed params to the window.
            attributes = params
            setWindowAnimations(_dialogAnimations)
        }
        if (this._setRootViewHeight > 0) {
            val vlp = binding.root.layoutParams
            vlp.height = this._setRootViewHeight
            binding.root.layoutParams = vlp
        }
        initView()
        initListener()
        initObserverListener()
        try {
            lifecycleRegistry.addObserver(mSimpleLifecycleObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Sent last, after all init hooks, so observers see CREATED only once the views and
            // listeners are set.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gaining focus moves the registry to RESUMED; losing it drops back to STARTED through
     * ON_PAUSE.
     */
    private fun switchFocusStatus(hasFocus: Boolean) {
        try {
            if (hasFocus) {
                // 获取焦点
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

            } else {
                // 失去焦点
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        switchFocusStatus(hasFocus)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isEnd = true
        try {
            // PAUSE then STOP keeps the registry's state order; releaseAll runs inside the same
            // try, so its exceptions are printed, not thrown.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            releaseAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Removed only after the PAUSE and STOP events, so the observer still receives them.
        lifecycleRegistry.removeObserver(mSimpleLifecycleObserver)
        cancelJob()
    }

    override fun onStart() {
        super.onStart()
        isEnd = false
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        isEnd = false
        // Tasks are disposed on stop as well as on dismiss and detach.
        cancelJob()
    }

    override fun compareTo(other: BaseVBDialog<VB>): Int {
        // Reversed comparison: for priorities 5 and 2, this=5 gives 2.compareTo(5) = -1, so an
        // ascending sort puts 5 before 2.
        return other.priority.compareTo(priority)
    }

    private val mSimpleLifecycleObserver = object : SimpleLifecycleObserver() {
        override fun pauseEvent() {
            this@BaseVBDialog.onHide()
        }

        override fun resumeEvent() {
            this@BaseVBDialog.onVisible()
        }
    }

}
