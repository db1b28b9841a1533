/*
 * Base DialogFragment that inflates a view binding, calls initViews once the view exists, and on
 * each start sizes and places the dialog window. The size, gravity, dim, animation and cancel
 * behavior come from overridable hooks. show and isShowing both key the fragment by its simple
 * class name. show rejects calls made within 500 ms of the last accepted show, and because that
 * time lives in the companion object, the limit applies across every subclass. EventBus
 * registration is made in onCreate, dropped in onStop and restored in onStart, so events stop
 * arriving after a stop until the next start.
 */
package com.sysaza.mobile.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.sysaza.base.core.eventbus.DefaultEventData
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.view.dialogmanager.DialogManager
import com.tencent.mm.opensdk.utils.Log
import com.trello.rxlifecycle4.components.support.RxAppCompatDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Description : fragment基类
 */
@Keep
abstract class BaseDiaFragment<VB : ViewBinding>(@Keep private val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> VB) : RxAppCompatDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * 页面是否是以dialog样式加载的
     */
    protected open fun getWithStyle(): Boolean = false

    /**
     * Own manager, used only when the host activity is not a BaseActivity.
     */
    private var mDialogManager: DialogManager? = null

    /**
     * 页面内弹窗 适用于使用了BaseActivity的页面
     */
    val dialogManager: DialogManager
        get() {
            // Inside a BaseActivity the host's manager is reused, so the fragment and activity
            // share one manager; otherwise a manager of this fragment's own is built once with the
            // activity as context.
            if (activity is BaseActivity<*>) {
                return (activity as BaseActivity<*>?)?.dialogManager!!
            }
            if (mDialogManager == null) {
                mDialogManager = DialogManager(activity).apply {
                    setCanceledOnClickOutside(false)
                }
            }
            return mDialogManager!!
        }

    /**
     * 初始化页面布局
     */
    protected abstract fun initViews(view: View?)

    /**
     * 此页面是否可取消
     */
    protected open fun isCancel(): Boolean = true

    protected open fun getWindowGravity(): Int = Gravity.BOTTOM

    protected open fun getDimAmount(): Float = 0.5F

    protected open fun getWindowAnimationStyle(): Int = R.style.AnimBottom

    protected open fun getWindowWidthAndHeight(): Pair<Int, Int> =
        Pair(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    /**
     * Uses the same simple-class-name tag as show. A null manager or no fragment under that tag
     * gives false; otherwise the result is the found fragment's visibility.
     */
    fun isShowing(manager: FragmentManager?): Boolean {
        if (manager == null) {
            return false
        }
        val dialogFragment = manager.findFragmentByTag(this.javaClass.simpleName)
        return if (dialogFragment == null) {
            false
        } else dialogFragment.isVisible
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied here, before the dialog is created, since setStyle only affects
        // dialogs created after it.
        if (getWithStyle()) {
            setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        }
        super.onCreate(savedInstanceState)
        // EventBus throws on a second register of the same object, which is why onStart checks
        // isRegistered first.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun defaultEvent(defaultEventData: DefaultEventData?) {
        //EventBus注册时必填
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself;
        // the fragment's own layoutInflater is used, not the parameter.
        binding = inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Re-registers after onStop unregistered; on the first start the check finds the onCreate
        // registration and skips.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // window is null when there is no dialog, and then every window setting below is skipped.
        window?.setLayout(
            getWindowWidthAndHeight().first,
            getWindowWidthAndHeight().second
        )
        //设置dialog内容扩充
        window?.decorView?.setPadding(0, 0, 0, 0)
        //修改dialog 背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window?.attributes
        //设置窗口的暗度
        if (getDimAmount() >= 0F && layoutParams != null) {
            layoutParams.dimAmount = getDimAmount()
        }
        window?.attributes = layoutParams
        window?.setWindowAnimations(getWindowAnimationStyle())
        window?.setGravity(getWindowGravity())
        // Reapplied on every start from isCancel.
        this.isCancelable = isCancel()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun postEvent(event: Any?) {
        EventBus.getDefault().post(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * Dismisses when the dialog shows or the fragment is attached. dismissAllowingStateLoss avoids
     * the exception a normal dismiss throws after state is saved, and any other exception is
     * logged, not rethrown.
     */
    open fun dismissSafe() {
        try {
            if (this.dialog?.isShowing == true || isAdded) {
                dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(LOG_TAG, "catch Exception in dismissSafe(): ${e.message}")
        }
    }

    fun show(manager: FragmentManager) {
        val now = System.currentTimeMillis()
        // Example: with lastClickTime 1000, a call at 1300 returns (300 < 500) without updating
        // the time, and a call at 1600 proceeds and records 1600.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            Log.w(LOG_TAG, "cannot show same dialog in ${now - lastClickTime}ms")
            return
        } else {
            lastClickTime = now
        }
        if (this.dialog?.isShowing == true || isAdded) {
            Log.w(LOG_TAG, "dialog is showing")
            return
        }
        val tag = this.javaClass.simpleName
        try {
            // A leftover fragment under the same tag, such as another instance of this class, is
            // dismissed and removed before this one is added.
            val tempFragment = manager.findFragmentByTag(tag)
            tempFragment?.let {
                Log.w(LOG_TAG, "fragment with tag $tag already exist, removing")
                if (tempFragment is DialogFragment) {
                    tempFragment.dismissAllowingStateLoss()
                }
                manager.beginTransaction().remove(tempFragment).commitAllowingStateLoss()
            }
            // State-loss commits let show run even after onSaveInstanceState, where a plain commit
            // would throw.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(LOG_TAG, "catch Exception in show(): ${e.message}")
        }
    }

    /**
     * Runs block with the value as receiver on the view lifecycle; a null value throws at the !!.
     */
    protected fun <T> LiveData<T>.observerKt(block: T.() -> Unit) {
        this.observe(viewLifecycleOwner) {
            it!!.apply(block)
        }
    }

    /** The form the screens call: observerKt(vm.data) { result -> ... }, on the view's lifecycle. */
    @JvmName("observeDataKt")
    protected fun <T> observerKt(data: LiveData<T>, block: (T) -> Unit) {
        // viewLifecycleOwner is only available after onCreateView, so these helpers must be called
        // from initViews or later, and observation ends when the view is destroyed.
        data.observe(viewLifecycleOwner) { block(it) }
    }

    @JvmName("observeDataRt")
    protected fun <T> observerRt(data: LiveData<T>, block: (T) -> Unit) {
        data.observe(viewLifecycleOwner) { block(it) }
    }

    protected fun <T> LiveData<T>.observerRt(block: (T?) -> Unit) {
        observe(viewLifecycleOwner, block)
    }

    fun toast(tip: String?) {
        ToastUtil2.showText(tip)
    }

    fun toast(@StringRes id: Int) {
        // The string is resolved here with getString and passed to ToastUtil2 as text.
        ToastUtil2.showText(getString(id))
    }

    /**
     * Null before the dialog exists or when the fragment is not shown as a dialog.
     */
    protected val window: Window?
        get() {
            val dialog: Dialog? = this.dialog
            return dialog?.window
        }

    companion object {
        private const val LOG_TAG = "BaseDiaFragment"
        /**
         * Static, so a single value is shared by every instance of every subclass in the process;
         * only show reads and writes it.
         */
        private var lastClickTime: Long = 0
        /**
         * 防二次点击计时间隔
         */
        private const val MIN_CLICK_INTERVAL: Long = 500
    }
}
