/*
 * Shows a room's fans-group dialog with the room avatar, the viewer's fan nickname and level
 * progress, a task list and a join button. initViews wires the adapter and click handlers, then
 * calls request, which loads the group data on the IO dispatcher and fills every view along with
 * the cached level and user fields. Those fields feed the list and benefits dialogs, so they stay
 * null until a request succeeds. join sends the join call and, on success, runs exit and then
 * request again. The host sets switchBlock and exit before showing the dialog.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.eventbus.FansGroupTaskEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupMainBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class FansGroupMainFragment :
    BaseDiaFragment<LayoutFansGroupMainBinding>(LayoutFansGroupMainBinding::inflate) {

    /**
     * Cached from the last successful request and handed to the benefits dialog, so it is null if
     * that dialog opens before data arrives.
     */
    private var mRoomFansLevel: FansGroupMain.RoomFansLevel? = null
    private var mRoomFansUser: FansGroupMain.RoomFansUser? = null

    /**
     * Optional hook invoked just before a task event is posted; exit below defaults to a no-op.
     */
    var switchBlock: (() -> Unit)? = null
    var exit: () -> Unit = {}

    /**
     * Binds each task's name, content and button text; only tasksOperate is registered for child
     * clicks.
     */
    private val mAdapter =
        object :
            BaseQuickAdapter<FansGroupMain.Task, BaseViewHolder>(R.layout.item_fans_main_task) {
            init {
                addChildClickViewIds(R.id.tasksOperate)
            }

            override fun convert(holder: BaseViewHolder, item: FansGroupMain.Task) {
                holder.setText(R.id.tasksTitle, item.name)
                    .setText(R.id.tasksContent, item.content)
                    .setText(R.id.tasksOperate, item.buttonText)
            }
        }

    override fun initViews(view: View?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        binding.avatarIv.loadUrl(roomInfo?.avatar)
        binding.taskRv.adapter = mAdapter
        // Tapping a task's operate button runs switchBlock, posts a FansGroupTaskEvent with that
        // task's id, then dismisses this dialog.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            switchBlock?.invoke()
            postEvent(FansGroupTaskEvent(mAdapter.getItem(position).id))
            dismissSafe()
        }
        mAdapter.addEmptyView()
        viewsClick(
            binding.whyIv, binding.groupTv, binding.groupIconIv, binding.benefitsTv, binding.nextBtn
        ) {
            when (it) {
                binding.whyIv -> {
                    //规则说明页
                    WebViewActivity.start(
                        context,
                        "https://api.fansapp.example/front/page-room-medal/index.html#/rule"
                    )
                }

                // This dialog is dismissed first and the list is shown on the parent's manager
                // rather than this dialog's child manager, since child fragments are removed along
                // with their parent.
                binding.groupTv, binding.groupIconIv -> {
                    //粉丝团列表和贡献榜列表
                    dismissSafe()
                    FansGroupListFragment.newInstance(mRoomFansUser?.fansNick)
                        .show(parentFragmentManager)
                }

                // The benefits dialog is a child of this one; its callback runs exit and then
                // dismisses this dialog.
                binding.benefitsTv -> {
                    //粉丝团等级权益
                    FansGroupLevelFragment().also {
                        it.show(
                            childFragmentManager,
                            mRoomFansLevel,
                            mRoomFansUser?.fansNick
                        ) {
                            exit()
                            dismissSafe()
                        }
                    }
                }

                binding.nextBtn -> {
                    //去加入
                    join()
                }
            }
        }
        request()
    }

    /**
     * A non-success code becomes a BusinessException whose message is errmsg when non-empty,
     * otherwise message; throwing before emit means the success block below is skipped.
     */
    private fun join() {
        flow {
            val result = peachService.fansGroupJoin(AvRoomDataManager.get().roomInfo.uid)
            if (result.code != ServiceResult.SUCCESS)
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            // After a successful join, exit runs and the data is reloaded so status, price and
            // progress reflect membership.
            exit()
            request()
        }.launchIn(lifecycleScope)
    }

    private fun request() {
        flow {
            val result = peachService.fansGroupMain(AvRoomDataManager.get().roomInfo.uid)
            if (result.code != ServiceResult.SUCCESS)
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                mRoomFansUser = it?.roomFansUser
                mRoomFansLevel = it?.roomFansLevel
                binding.fansNickTv.text = mRoomFansUser?.fansNick
                // A null leftNum is treated as the top level: the max text is shown and the bar is
                // filled to 100.
                if (mRoomFansLevel?.leftNum == null) {
                    binding.levelTipsTv.text = getString(R.string.str_max)
                    binding.levelPb.progress = 100
                } else {
                    binding.levelTipsTv.text = getString(
                        R.string.str_fans_group_main_level_tips,
                        it?.roomFansLevel?.leftNum
                    )
                    // levelPercent is a fraction scaled to 0–100 and truncated, e.g. 0.376 gives
                    // 37; a missing percent gives 0.
                    binding.levelPb.progress =
                        ((it?.roomFansLevel?.levelPercent ?: 0f) * 100).toInt()
                }
                binding.groupTv.text = getString(R.string.str_fans_group_main_num, it?.roomFansUser?.fansNum)
                binding.levelIv.loadOverrideSize(
                    it?.roomFansLevel?.levelIconSmall,
                    25f
                )
                mAdapter.setList(it?.taskList)
                binding.nextBtn.text = getString(R.string.str_fans_group_main_price, it?.roomFansUser?.goldNum)
                // The same filter greys both the level icon and the progress drawable when status
                // is 3, and restores full colour for any other status.
                val matrix = ColorMatrix()
                matrix.setSaturation(if (mRoomFansUser?.status == 3) 0f else 1f) //饱和度 0灰色，1正常
                val filter = ColorMatrixColorFilter(matrix)
                binding.levelIv.colorFilter = filter
                binding.levelPb.progressDrawable.colorFilter = filter
                // Status 3 hides the task group and shows lightGp; any other status, including
                // null, does the reverse.
                binding.taskGp.visibility = if (mRoomFansUser?.status == 3) View.GONE else View.VISIBLE
                binding.lightGp.visibility = if (mRoomFansUser?.status == 3) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)
    }

    override fun getDimAmount() = 0f

}
