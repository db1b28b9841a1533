/*
 * Shows the current room's fans-group panel as a dialog: room avatar, the user's fan name, level
 * progress, member count, join price and a task list, all loaded by fansGroupMain for the room's
 * uid. initViews sets up the adapter and click handlers, then calls request(). request() fills the
 * views and stores the returned user and level, which the list and level dialogs read when they
 * open later. A successful join runs the exit callback and then reloads the panel. Tapping a
 * task's status button posts a FansGroupTaskEvent with that task's id and closes the dialog.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.eventbus.FansGroupTaskEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupMainBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsClick
import com.sysaza.mobile.utils.ext.visible

class FansGroupMainFragment : BaseDiaFragment<LayoutFansGroupMainBinding>(LayoutFansGroupMainBinding::inflate) {
    /**
     * Both fields stay null until the first successful request, so clicks before that pass a null
     * nick or level to the dialogs.
     */
    private var mRoomFansLevel: FansGroupMain.RoomFansLevel? = null
    private var mRoomFansUser: FansGroupMain.RoomFansUser? = null
    /**
     * Set by the host. It runs after a successful join and when the level dialog's callback fires.
     * By default it does nothing.
     */
    var exit: () -> Unit = {}
    private val mAdapter =
        object : BaseQuickAdapter<FansGroupMain.Task, BaseViewHolder>(R.layout.item_fans_group_task) {
            init {
                // Only taps on the status button reach the child-click listener set in initViews.
                addChildClickViewIds(R.id.mStatusTV)
            }

            override fun convert(holder: BaseViewHolder, item: FansGroupMain.Task) {
                holder.setText(R.id.mTitleTV, item.name).setText(R.id.mDescTV, item.content).setText(R.id.mStatusTV, item.buttonText)
            }
        }

    override fun initViews(v: View?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        binding.c.loadUrl(roomInfo.avatar)
        binding.o.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, _, position ->
            postEvent(FansGroupTaskEvent(mAdapter.getItem(position).id))
            dismiss()
        }
        mAdapter.addEmptyView()
        // One handler serves all five views, and the when below tells them apart by identity.
        setViewsClick(arrayOf(binding.t, binding.h, binding.g, binding.d, binding.l)) { view: View ->
            when (view) {
                binding.t -> {
                    WebViewActivity.start(context, WebViewUrl.FANS_GROUP_RULE)
                }

                // This dialog dismisses itself first, then shows the list on
                // parentFragmentManager, which does not go away with this fragment.
                binding.h, binding.g -> {
                    dismiss()
                    FansGroupListFragment.newInstance(mRoomFansUser?.fansNick).show(parentFragmentManager)
                }

                binding.d -> {
                    // Shown on childFragmentManager. Its callback notifies the host through exit
                    // and then closes this dialog.
                    FansGroupLevelFragment().show(childFragmentManager, mRoomFansLevel, mRoomFansUser?.fansNick) {
                        exit()
                        dismiss()
                    }
                }

                binding.l -> {
                    join()
                }
            }
        }
        request()
    }

    private fun join() {
        callApi(lifecycleScope, {
            peachService.fansGroupJoin(AvRoomDataManager.get().roomInfo.uid)
        }) {
            justSuccess(it) {
                exit()
                request()
            }
        }
    }

    private fun request() {
        callApi(lifecycleScope, {
            peachService.fansGroupMain(AvRoomDataManager.get().roomInfo.uid)
        }) {
            justSuccess(it) { main ->
                mRoomFansUser = main?.roomFansUser
                mRoomFansLevel = main?.roomFansLevel
                binding.k.text = mRoomFansUser?.fansNick
                // A null leftNum means the user is at the top level, so the text reads as top and
                // the bar is full.
                if (mRoomFansLevel?.leftNum == null) {
                    binding.r.text = getString(R.string.fans_group_top)
                    binding.m.progress = 100
                } else {
                    binding.r.text = getString(R.string.fans_group_level_less, main?.roomFansLevel?.leftNum)
                    // levelPercent is a fraction: 0.37 becomes 37. A missing percent gives 0.
                    binding.m.progress = ((main?.roomFansLevel?.levelPercent ?: 0.0f) * 100).toInt()
                }
                binding.h.text = getString(R.string.fans_group_num, main?.roomFansUser?.fansNum)
                binding.i.loadOverrideSize(main?.roomFansLevel?.levelIconSmall, 25f)
                mAdapter.setList(main?.taskList)
                binding.l.text = getString(R.string.fans_group_join, main?.roomFansUser?.goldNum)
                // Status 3: level icon and progress are shown in grayscale and the task group is replaced by the light group
                val matrix = ColorMatrix()
                // Saturation 0 gives grayscale and 1 leaves colours unchanged. Resetting the
                // saturation on every load restores colour if the status changes on a later
                // request.
                matrix.setSaturation(if (mRoomFansUser?.status == 3) 0f else 1f)
                val colorFilter = ColorMatrixColorFilter(matrix)
                binding.i.colorFilter = colorFilter
                binding.m.progressDrawable.colorFilter = colorFilter
                // n and j always have opposite visibility, so only one group shows at a time.
                binding.n.visible(mRoomFansUser?.status != 3)
                binding.j.visible(mRoomFansUser?.status == 3)
            }
        }
    }

    /**
     * A dim amount of 0 leaves the screen behind the dialog undarkened.
     */
    override fun getDimAmount(): Float = 0f
}
