/*
 * Shows the current room's fan group in a dialog: the header comes from room info, then a summary
 * request fills in the member count and join cost. Tapping join sends a join request, and when its
 * result arrives the `next` callback runs and the dialog closes. Tapping the count or the list
 * label replaces this dialog with the fan list, passing the nick from the last loaded summary.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupAddBinding
import com.sysaza.mobile.ui.room.game.fans.vm.FansGroupVm
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsClick

class FansGroupAddFragment : BaseDiaFragment<LayoutFansGroupAddBinding>(LayoutFansGroupAddBinding::inflate) {
    private val mViewModel: FansGroupVm by viewModels()
    /**
     * Set only by the summary observer, so a list tap before that result arrives passes a null
     * nick.
     */
    private var roomFansUser: FansGroupMain.RoomFansUser? = null
    /**
     * Set by the caller; the default does nothing. It runs before the dialog dismisses after a
     * join result.
     */
    var next: () -> Unit = {}

    override fun getDimAmount(): Float = 0.0f
    override fun initViews(view: View?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Uses the owner's nick when the room title is null or empty.
        val titleName = if (!TextUtils.isEmpty(roomInfo.title)) roomInfo.title else roomInfo.nick
        binding.titleTv.text = getString(R.string.fans_group_100024242, titleName)
        binding.avatarIv.loadUrl(roomInfo.avatar)

        viewsClick(binding.ruleTv, binding.fansNumTv, binding.fansListTv, binding.joinTv) {
            when (it) {
                binding.ruleTv -> {
                    WebViewActivity.start(context, "https://api.fansroom.example/front/page-room-medal/index.html#/rule")
                }
                binding.joinTv -> {
                    mViewModel.joinLiveData(AvRoomDataManager.get().roomInfo.uid)
                }
                binding.fansNumTv, binding.fansListTv -> {
                    // Closes this dialog before the list opens, so the two are not shown together.
                    dismissSafe()
                    FansGroupListFragment.newInstance(roomFansUser?.fansNick).show(parentFragmentManager)
                }
            }
        }
        // Observers are registered before the summary request is sent, so its result has a
        // subscriber.
        observer()
        mViewModel.addMainLiveData(AvRoomDataManager.get().roomInfo.uid)
    }

    private fun observer() {
        observerRt(mViewModel.addMainLiveData) {
            roomFansUser = it?.roomFansUser
            // A null summary passes null values into both format strings.
            binding.fansNumTv.text = getString(R.string.fans_num, it?.roomFansUser?.fansNum)
            binding.joinTv.text = getString(R.string.fans_join_payment, it?.roomFansUser?.goldNum)
        }
        observerRt(mViewModel.joinLiveData) {
            next()
            dismissSafe()
        }
    }
}
