/*
 * A full-screen bottom dialog where the user types a bullet comment for the current room and sends
 * it to one of two scopes. newInstance passes a BulletComments in the arguments, and initViews
 * reads it back before click wires the scope picker, the send button, the editor action and the
 * tap-to-close container. Sending goes through sendTextMsg. That method either calls request at
 * once or first shows RoomDanmakuTipDiaFragment, whose confirm callback calls request. request
 * runs the network call on the IO dispatcher and, on success, clears the input and lowers the
 * shared count. Every caller of rotateArrow changes selectLl visibility first, because the arrow's
 * target angle is read from that visibility.
 */
package com.sysaza.mobile.ui.room.main.input

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.BulletComments
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutInputDanmakuMsgBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class RoomDanmakuEditDiaFragment : BaseDiaFragment<LayoutInputDanmakuMsgBinding>(LayoutInputDanmakuMsgBinding::inflate) {


    private var bulletComments: BulletComments? = null
    /**
     * mType is sent as the scope argument of sendBulletComments. It starts at 1, so sending
     * without opening the picker uses the thisTv scope.
     */
    var mType = 1 // 发送范围：1 对应 thisTv，2 对应 allTv
    companion object {
        fun newInstance(bulletComments: BulletComments?): RoomDanmakuEditDiaFragment {
            val bundle = Bundle().apply {
                putSerializable("bulletComments", bulletComments)
            }
            return RoomDanmakuEditDiaFragment().apply {
                arguments = bundle
            }
        }
    }
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?) {
        // The nullable cast lets a missing argument leave bulletComments null. sendTextMsg then
        // treats the count as 0 and shows the tip dialog before any send.
        bulletComments = arguments?.getSerializable("bulletComments") as BulletComments?

        binding.inputContainer.postDelayed({
            // The white navigation bar set here is reset to transparent in onDestroyView.
            activity?.let { BarUtils.setNavBarColor(it, it.getColor(com.netease.nim.uikit.R.color.color_FFFFFF)) }
        }, 200)
        click()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenButtomDialogStyleNoAnim)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        activity?.let { BarUtils.setNavBarColor(it, it.getColor(R.color.color_transparent)) }
        binding.sendIcon.animation=null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let { window ->
            BarUtils.transparentStatusBar(window)
        }
        // 获取根布局
        val rootLayout = view

        // 设置键盘可见性变化的监听器
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            // 计算键盘高度
            val rect = Rect()
            rootLayout.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootLayout.height
            // The keyboard height is the root height minus the bottom of the visible frame. For
            // example, a height of 2000 with rect.bottom 1200 gives 800, which is above 300 (15%),
            // so the input is padded up by 800. A gap of 100 stays under the threshold, and the
            // padding is reset to 0.
            val keypadHeight = screenHeight - rect.bottom

            // 如果键盘高度超过屏幕高度的15%，则认为键盘已打开
            if (keypadHeight > screenHeight * 0.15) {
                // 计算并适配键盘高度
                binding.inputContainer.setPadding(0, 0, 0, keypadHeight)
            } else {
                // 键盘已关闭，恢复原始布局
                binding.inputContainer.setPadding(0, 0, 0, 0)
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun click() {
        viewsNoRepeatClick(binding.medalCl) {
            if (binding.selectLl.visibility == View.VISIBLE) {
                binding.selectLl.visibility = View.GONE
            } else {
                binding.selectLl.visibility = View.VISIBLE
            }
            rotateArrow()
        }

        viewsNoRepeatClick(binding.thisTv) {
            binding.thisTv.color(com.netease.nim.uikit.R.color.color_bd49f3)
            binding.allTv.color(R.color.color_332e3f)
            binding.selectLl.visibility = View.GONE
            binding.countText.text =getString(R.string.string_432)
            mType=1
            rotateArrow()
        }
        viewsNoRepeatClick(binding.allTv) {
            binding.thisTv.color(R.color.color_332e3f)
            binding.allTv.color(com.netease.nim.uikit.R.color.color_bd49f3)
            binding.selectLl.visibility = View.GONE
            binding.countText.text =getString(R.string.string_159)
            mType=2
            rotateArrow()
        }

        binding.emojiButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            it.clickAnim()
            // Trimming drops every char up to the space char. An input of only spaces or control
            // chars therefore sends nothing.
            val content = binding.messageInput.text.toString().trim { c -> c <= ' ' }
            if (content.isNotEmpty()) {
                sendTextMsg(content)
            }
        }
        // Only IME_NULL is consumed, and it appends a space instead of sending. Other actions
        // return false so that default handling still runs.
        binding.messageInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL) {
                binding.messageInput.setText(binding.messageInput.text.toString()+" ") // 文本末尾添加空格
                binding.messageInput.setSelection(binding.messageInput.text.toString().length)//将光标移动到文本末尾
                true
            } else false
        }
        // With the picker open, the first tap only closes it. A second tap dismisses the dialog.
        binding.inputContainer.noMultiClick {
            // 处理返回逻辑：先关闭selectLl，否则关闭Fragment
            if (!handleBackPress()) {
                dismissSafe()
            }
        }
    }
    /**
     * 处理返回按钮逻辑
     * @return true表示消费了返回事件（关闭了selectLl），false表示未处理
     */
    private fun handleBackPress(): Boolean {
        if (binding.selectLl.visibility == View.VISIBLE) {
            // 先关闭selectLl
            binding.selectLl.visibility = View.GONE
            rotateArrow()
            return true
        }
        return false
    }

    fun rotateArrow() {
        // 箭头图标
        val arrowIcon = binding.sendIcon
        // Starting from the current angle lets a quick second toggle reverse smoothly from a
        // partial angle instead of jumping. The target is -180 when the picker is shown and 0 when
        // it is hidden.
        val currentRotation = arrowIcon.rotation// 获取当前旋转角度
        val targetRotation = if (binding.selectLl.visibility == View.VISIBLE) -180f else 0f // 根据selectLl的可见性决定目标旋转角度
        // 创建动画
        val rotate = ObjectAnimator.ofFloat(arrowIcon, View.ROTATION, currentRotation, targetRotation)

        rotate.duration = 300 // 设置动画持续时间
        rotate.start() // 启动动画
    }
    private fun sendTextMsg(content: String) {
        if (!TextUtils.isEmpty(content)){
            // A null object or a count of 0 sends nothing directly. The request runs only after
            // the user confirms in the tip dialog.
            if ((this.bulletComments?.bulletCommentsNum ?: 0) > 0){
                request(content)
            } else{
                RoomDanmakuTipDiaFragment.newInstance(bulletComments).apply {
                    confirm = {
                        request(content)
                    }
                }.show(childFragmentManager)
            }
        }else{
            ToastUtil2.show(R.string.string_148)
        }
    }
    fun setInputText(atName: String?="") {
        // The edit waits until the fragment is resumed, so a call made before the view is ready
        // still lands. For example, text "hi" with atName "x" becomes "hi@x " with the cursor at
        // the end.
        lifecycleScope.launchWhenResumed {
            val current = binding.messageInput.text
            binding.messageInput.setText("${current}@$atName ")
            binding.messageInput.setSelection(binding.messageInput.text.toString().length)
        }
    }
    private fun request(content: String) {
        // roomInfo is read once on the calling thread, before the flow switches to IO.
        val roomInfo = AvRoomDataManager.get().roomInfo
        flow {
            val result = peachService.sendBulletComments(content,roomInfo.roomId,mType)
            if (result.code != ServiceResult.SUCCESS){
                // A non-success code becomes a BusinessException, and errmsg is preferred over
                // message when it is non-empty.
                throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // This block runs only for an emitted result, which happens only after the success
                // check. The local count drops by one, so once it reaches 0 the next send goes
                // through the tip dialog.
                binding.messageInput.setText("")
                bulletComments?.apply {
                    bulletCommentsNum -= 1
                }
            }
            .launchIn(lifecycleScope)
    }
}
