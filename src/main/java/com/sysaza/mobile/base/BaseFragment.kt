/*
 * Base fragment for view-binding screens: onCreateView builds the binding through the
 * constructor's inflate function, then onViewCreated registers the fragment on the default
 * EventBus and runs initImmersionBar and initViews, so subclasses can use binding from initViews
 * on. onDestroyView unregisters the fragment from the bus, keeping bus events tied to the view's
 * life. Dialogs come from the host BaseActivity's DialogManager when there is one, otherwise from
 * one made lazily for this fragment. The LiveData helpers observe on viewLifecycleOwner, so
 * observers stop with the view.
 */
package com.sysaza.mobile.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.sysaza.base.core.eventbus.DefaultEventData
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.view.dialogmanager.DialogManager
import com.trello.rxlifecycle4.components.support.RxFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * inflate has the shape of a generated ViewBinding inflate(LayoutInflater, ViewGroup?, Boolean)
 * and is called with false, because the fragment attaches the returned root itself.
 */
abstract class BaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    RxFragment() {

    val TAG: String = this::class.java.simpleName

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    private var mDialogManager: DialogManager? = null

    /**
     * Cached on first access; requireActivity throws if that first access happens while the
     * fragment is not attached.
     */
    val supportFragmentManager by lazy {
        requireActivity().supportFragmentManager
    }

    /**
     * A BaseActivity host shares its own manager; otherwise one manager is created on first use,
     * set so outside clicks don't cancel it, and reused afterwards.
     */
    val dialogManager: DialogManager
        get() {
            if (activity is BaseActivity<*>) {
                val baseActivity = this.activity as BaseActivity<*>
                return baseActivity.dialogManager
            }
            if (mDialogManager == null) {
                mDialogManager = DialogManager(this.activity)
                mDialogManager?.setCanceledOnClickOutside(false)
            }
            return mDialogManager!!
        }

    //返回 true表示直接拦截不处理，返回 false不做处理直接交给activity处理，
    fun addOnBackPressed(
        owner: LifecycleOwner?,
        onBackPressed: () -> Boolean
    ): OnBackPressedCallback {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Disabling this callback before re-dispatching makes the dispatcher skip it
                    // and reach the next enabled callback or the activity default; re-enabling
                    // lets later presses come here again.
                    this.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    this.isEnabled = true
                }
            }
        }
        // With an owner the callback follows that owner's lifecycle; without one it stays
        // registered until the caller removes the returned callback.
        if (owner != null) {
            requireActivity().onBackPressedDispatcher.addCallback(owner, onBackPressedCallback)
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        }
        return onBackPressedCallback
    }

    fun dismissDialog() {
        dialogManager.dismissDialog()
    }

    fun finish() {
        if (activity == null) return
        activity?.finish()
    }

    /**
     * A null emission throws at the !! before block runs, so this form suits LiveData that never
     * holds null.
     */
    protected fun <T : Any> LiveData<T>.observerKt(block: (T) -> Unit) {
        observe(viewLifecycleOwner, { block.invoke(it!!) })
    }

    /** The form the screens call: observerKt(vm.data) { result -> ... }, on the view's lifecycle. */
    @JvmName("observeDataKt")
    protected fun <T> observerKt(data: LiveData<T>, block: (T) -> Unit) {
        data.observe(viewLifecycleOwner) { block(it) }
    }

    /**
     * The JvmName keeps this from clashing with the extension observerRt below, which compiles to
     * the same JVM signature (LiveData, Function1); observeDataKt does the same for observerKt.
     */
    @JvmName("observeDataRt")
    protected fun <T> observerRt(data: LiveData<T>, block: (T) -> Unit) {
        data.observe(viewLifecycleOwner) { block(it) }
    }

    /**
     * Unlike the extension observerKt, null values are passed to block unchanged.
     */
    protected fun <T> LiveData<T>.observerRt(block: (T?) -> Unit) {
        observe(viewLifecycleOwner, { block.invoke(it) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with each view, as onDestroyView unregisters, so a view made again (back
        // from the back stack) gets events again.
        EventBus.getDefault().register(this)
        initImmersionBar()
        initViews(view)
    }

    open fun initImmersionBar() {}

    /**
     * Called after the bus registration and immersion bar setup, so binding is ready here.
     */
    abstract fun initViews(view: View?)

    fun postEvent(event: Any?) {
        EventBus.getDefault().post(event)
    }

    fun toast(tip: String?) {
        ToastUtil2.showText(tip)
    }

    fun toast(@StringRes id: Int) {
        ToastUtil2.showText(getString(id))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun defaultEvent(defaultEventData: DefaultEventData?) {
    }
}
