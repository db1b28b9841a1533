/*
 * Base activity that builds its view binding with the constructor-supplied function, sets it as
 * content and then hands off to a subclass's initViews. onCreate runs either initImmersionBar or
 * initCustomBar, depending on isImmersionBarEnabled. It registers with the default EventBus when
 * isRegisterEvent holds, and onDestroy unregisters under the same flag, so the flag must return
 * the same value for the whole life of the activity. It also offers a lazily built DialogManager,
 * back-press hooks, LiveData observe helpers bound to this activity and toasts, and it pauses
 * Glide requests while paused.
 */
package com.sysaza.mobile.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.eventbus.DefaultEventData
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.view.dialogmanager.DialogManager
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Description : Activity基类
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : RxAppCompatActivity(){

    /**
     * Backing field for dialogManager; null until first read and cleared again in onDestroy.
     */
    private var mDialogManager: DialogManager? = null

    /**
     * Returning true from onBackPressed consumes the press. With an owner, the callback is removed
     * when that owner is destroyed; without one, it stays until the caller removes the returned
     * callback.
     */
    fun addOnBackPressed(owner: LifecycleOwner?, onBackPressed: () -> Boolean): OnBackPressedCallback {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed.invoke()) {
                    // Disabling first lets the re-dispatch skip this callback, so the next enabled
                    // callback or the default back action runs instead of looping here.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        if (owner != null) {
            onBackPressedDispatcher.addCallback(owner, onBackPressedCallback)
        } else {
            onBackPressedDispatcher.addCallback(onBackPressedCallback)
        }
        return onBackPressedCallback
    }

    /**
     * Built on first use with outside taps not closing dialogs; a read after onDestroy has cleared
     * the field builds a fresh one.
     */
    val dialogManager: DialogManager
        get() {
            if (mDialogManager == null) {
                mDialogManager = DialogManager(this).apply {
                    setCanceledOnClickOutside(false)
                }
            }
            return mDialogManager!!
        }

    open fun dismissDialog() {
        dialogManager.dismissDialog()
    }

    lateinit var binding: VB

    /**
     * 是否使用沉浸式状态栏，
     * true 使用沉浸式状态栏
     * false 不使用，页面自定义布局到状态栏区域
     */
    open val isImmersionBarEnabled: Boolean
        get() = true

    /**
     * 是否使用EventBus
     */
    open val isRegisterEvent: Boolean
        get() = true

    protected open fun initImmersionBar() {
    }

    /**
     * 自定义顶部区域
     */
    open fun initCustomBar() {
    }

    /**
     * 初始化布局
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // The binding is set before the bar hooks run, so initImmersionBar or initCustomBar can
        // already use its views.
        binding = inflate(layoutInflater)
        if(isImmersionBarEnabled){
            initImmersionBar()
        }else{
            initCustomBar()
        }
        setContentView(binding.root)
        // Portrait is forced on every API level except 26 (Android O), where requestedOrientation
        // is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // Registration happens before initViews, so events posted during setup already reach this
        // activity.
        if (isRegisterEvent) {
            EventBus.getDefault().register(this)
        }
        initViews(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun defaultEvent(defaultEventData: DefaultEventData?) {
        //EventBus注册时必填
    }

    override fun onDestroy() {
        if (mDialogManager != null) {
            mDialogManager = null
        }
        if (isRegisterEvent) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun postEvent(event: Any?) {
        EventBus.getDefault().post(event)
    }

    /**
     * Observes on this activity's lifecycle; a null value throws NullPointerException at the !!,
     * so this form suits only LiveData that never holds null.
     */
    fun <T> LiveData<T>.observerKt(block: (T) -> Unit) {
        this.observe(this@BaseActivity) { t: T? ->
            block(t!!)
        }
    }

    /**
     * Values, nulls included, go to block unchanged.
     */
    protected fun <T> LiveData<T>.observerRt(block: (T?) -> Unit) {
        observe(this@BaseActivity, block)
    }

    /** The same two, called as observerKt(liveData) { } / observerRt(liveData) { }. */
    @JvmName("observeKt")
    protected fun <T> observerKt(data: LiveData<T>, block: (T) -> Unit) =
        data.observe(this@BaseActivity) { block(it!!) }

    /**
     * Delegates to the extension form, so it is also bound to this activity.
     */
    @JvmName("observeRt")
    protected fun <T> observerRt(data: LiveData<T>, block: (T?) -> Unit) = data.observerRt(block)

    fun toast(toast: String?) {
        ToastUtil2.showText(toast)
    }

    fun toast(@StringRes id: Int) {
        ToastUtil2.showRes(id)
    }

    override fun onPause() {
        super.onPause()
        GlideApp.with(this).pauseRequests()
    }

    override fun onResume() {
        // An exception from super.onResume is printed and swallowed, so Glide requests still
        // resume afterwards.
        try {
            super.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        GlideApp.with(this).resumeRequests()
    }
}
