/*
 * Shows the VIP privilege list from VipMainVm and lets the user toggle a privilege, open a send
 * dialog or spin a slot-machine draw. initViews reads the caller's level, wires the observers,
 * list and click handling, then requests the list. View-model results return through LiveData into
 * mAdapter. Toggle results rebind the whole row. Draw results go through the PLAY_LOAD_SM payload,
 * so the payload overload of convert runs the reels instead of a normal rebind. Each button click
 * except the help mark first compares levelSeq with the row's levelSeq.
 */
package com.sysaza.mobile.ui.me.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.eventbus.RefreshVIPCenterPrivilegeEvent
import com.sysaza.base.core.user.bean.VipMainUser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActVipSettingBinding
import com.sysaza.mobile.ui.me.vip.game.SlotMachineView
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.view.rv.DividerUtil
import kotlin.math.max

class VipSettingActivity : BaseActivity<ActVipSettingBinding>(ActVipSettingBinding::inflate) {
    private val mViewModel by viewModels<VipMainVm>()

    /**
     * Registering these child ids is what makes the setOnItemChildClickListener in initViews
     * receive taps on these four views.
     */
    private val mAdapter = object : BaseQuickAdapter<VipMainUser.Privilege, BaseViewHolder>(R.layout.item_vip_setting) {
        init {
            addChildClickViewIds(R.id.play_iv, R.id.btn_tv, R.id.event_iv, R.id.illustration_iv)
        }

        override fun convert(holder: BaseViewHolder, item: VipMainUser.Privilege) {
            holder.setText(R.id.title_tv, item.privilegeName)

            // The description is formatted only when it holds "%s", with drawNum as the argument;
            // for example "Draws left: %s" with drawNum 2 shows "Draws left: 2".
            if (item.privilegeDesc?.contains("%s") == true && !TextUtils.isEmpty(item.privilegeDesc)) {
                holder.setText(R.id.content_tv, item.privilegeDesc?.format(item.drawNum.toString()))
            } else {
                holder.setText(R.id.content_tv, item.privilegeDesc)
            }

            // isToggleable() picks the row's control: 3 shows check_tv, 1 shows btn_tv, and 2
            // shows event_iv with the draw's reels and its help mark. Any other value hides all three.
            holder.setGone(R.id.check_tv, item.isToggleable != 3)
            holder.setGone(R.id.btn_tv, item.isToggleable != 1)
            holder.setGone(R.id.event_iv, item.isToggleable != 2)
            holder.setGone(R.id.game_layout, item.isToggleable != 2)
            holder.setGone(R.id.illustration_iv, item.isToggleable != 2)
            // The draw count text is set on every row, whatever its control type.
            holder.setText(R.id.send_tv, this@VipSettingActivity.getString(R.string.vip_send_draw, item.drawNum.toString()))
            // status 1 means selected; the toggle observer flips status between 0 and 1 and then
            // rebinds through this line.
            holder.getView<TextView>(R.id.btn_tv).isSelected = item.status == 1

            // At zero draws play_iv is only dimmed to half alpha; its clicks still reach the
            // listener.
            holder.getView<View>(R.id.play_iv).alpha = if (item.drawNum > 0) 1f else 0.5f

            holder.getView<android.widget.ImageView>(R.id.icon_iv).loadNormalUrl(item.iconUrl)
        }

        // Only the first payload is checked. PLAY_LOAD_SM starts the slot machine and returns
        // without a full bind, PLAY_LOAD_CHECK only flips btn_tv's selected state, and any other
        // payload goes to super.
        override fun convert(holder: BaseViewHolder, item: VipMainUser.Privilege, payloads: List<Any>) {
            if (payloads.getOrNull(0) == PLAY_LOAD_SM) {
                holder.getView<SlotMachineView>(R.id.play_rv).also { view ->
                    view.setOnScrollListener {
                        getItem(holder.layoutPosition).run {
                            drawNum = max(0, drawNum -1)
                            holder.setText(R.id.send_tv, this@VipSettingActivity.getString(R.string.vip_send_draw, drawNum.toString()))
                            if (privilegeDesc?.contains("%s") == true && !TextUtils.isEmpty(privilegeDesc)) {
                                holder.setText(R.id.content_tv, privilegeDesc?.format(drawNum.toString()))
                            } else {
                                holder.setText(R.id.content_tv, privilegeDesc)
                            }
                            holder.getView<View>(R.id.play_iv).alpha = if (drawNum > 0) 1f else 0.5f
                            game?.let { game ->
                                VipGameResultDiaFragment.newInstance(game)
                                    .show(this@VipSettingActivity.supportFragmentManager)
                            }
                        }
                    }
                    // Gift ids for the three reels of the slot machine
                    val ids = item.game?.run {
                        // With one gift, all three reels show it. With two, the gift with the
                        // higher giftNum fills the first two reels: giftNum 5 for A and 1 for B
                        // gives A, A, B. With three, reels follow list order. Any other size gives
                        // an empty list, so no result is set.
                        when (size) {
                            1 -> {
                                listOf(this[0].giftId, this[0].giftId, this[0].giftId)
                            }

                            2 -> {
                                val game = sortedByDescending { it.giftNum }

                                listOf(game[0].giftId, game[0].giftId, game[1].giftId)
                            }

                            3 -> {
                                map {
                                    it.giftId
                                }.let {
                                    if (it.size == 3) {
                                        it
                                    } else null

                                }
                            }

                            else -> {
                                emptyList()
                            }
                        }
                    }
                    // ids is null when game is null; the reels still start without a set result.
                    if (ids != null && ids.size == 3) {
                        view.setResult(ids[0], ids[1], ids[2])
                    }
                    view.start()
                }
                return
            } else if (payloads.getOrNull(0) == PLAY_LOAD_CHECK) {
                val select = holder.getView<TextView>(R.id.btn_tv).isSelected
                holder.getView<TextView>(R.id.btn_tv).isSelected = !select
                return
            }
            super.convert(holder, item, payloads)
        }
    }

    private fun observer() {
        // Each delivery replaces the whole adapter list.
        mViewModel.vipSettingLiveData.observerRt {
            mAdapter.setList(it)
        }

        mViewModel.vipPrivilegeLiveData.observerKt {
            // xor 1 flips 0 and 1 (1 becomes 0). The event is posted after the flip, so it carries
            // the updated status.
            mAdapter.getItem(it).status = mAdapter.getItem(it).status xor  1
            mAdapter.notifyItemChanged(it)
            postEvent(RefreshVIPCenterPrivilegeEvent(null, mAdapter.getItem(it)))
        }

        mViewModel.vipDrawLiveData.observerKt  {
            // game is stored on the item before the notify, because the PLAY_LOAD_SM branch reads
            // item.game to choose the reels.
            mAdapter.getItem(it.first).game = it.second
            mAdapter.notifyItemChanged(it.first, PLAY_LOAD_SM)
        }
    }

    /**
     * The viewer's VIP level from the intent, compared with each row's levelSeq before a privilege
     * action runs.
     */
    var levelSeq = 0


    override fun initImmersionBar() {
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(ContextCompat.getColor(this, R.color.navigation_bar))
        )
        // The insets are applied once, then the listener removes itself. Each later dispatch would
        // otherwise add the status bar height to the toolbar margin again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            binding.toolBar.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // The status bar height is added to the toolbar's existing top margin, so the
                // margin from the layout is kept.
                params.topMargin = systemBars.top + ((it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                it.layoutParams = params
            }

            // Bottom padding keeps the list above the navigation bar in edge-to-edge mode.
            v.setPadding(0, 0, 0, navigationBar.bottom)
            ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, null)
            insets
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Defaults to 0 when the extra is absent, so every row with a positive levelSeq is
        // blocked.
        levelSeq = intent.getIntExtra(DB_VIP_LEVEL, 0)
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        observer()
        binding.settingList.addItemDecoration(
            DividerUtil.getDefaultDivider(
                this,
                true,
                Color.parseColor("#1AFFFFFF"),
                0.5f
            )
        )
        // With no item animator, notifyItemChanged updates are drawn in place, without change
        // animations.
        binding.settingList.itemAnimator = null
        binding.settingList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_tv -> {
                    val item = mAdapter.getItem(position)
                    // A viewer below the row's level gets a toast and the request is not sent.
                    if (levelSeq < item.levelSeq) {
                        toast(getString(R.string.mine_kitty_text7))
                        return@setOnItemChildClickListener
                    }
                    mViewModel.getVipPrivilege(position, item)
                }

                R.id.event_iv -> {
                    view.clickAnim()
                    val item = mAdapter.getItem(position)
                    if (levelSeq < item.levelSeq) {
                        toast(getString(R.string.mine_kitty_text7))
                        return@setOnItemChildClickListener
                    }
                    val fragment = VipSendDiaFragment.newInstance()
                    // The dialog's callback takes one draw from the count the item had at click
                    // time, clamped at 0, then rebinds the row with no payload.
                    fragment.block = {
                        mAdapter.getItem(position).drawNum = max(0, item.drawNum - 1)
                        mAdapter.notifyItemChanged(position)
                    }
                    fragment.show(supportFragmentManager)
                }
                R.id.play_iv -> {
                    view.clickAnim()
                    val item = mAdapter.getItem(position)
                    if (levelSeq < item.levelSeq) {
                        toast(getString(R.string.mine_kitty_text7))
                        return@setOnItemChildClickListener
                    }
                    // The position is passed along so vipDrawLiveData can return the result for
                    // this same row.
                    mViewModel.getVipDraw(position)
                }

                // The help mark opens its dialog for any level; it has no level check.
                R.id.illustration_iv -> {
                    view.clickAnim()
                    VipGameTipFragment.newInstance().show(supportFragmentManager)
                }
            }
        }
        request()
    }

    fun request() {
        mViewModel.getVipSetting()
    }

    companion object {
        const val DB_VIP_LEVEL = "DB_VIP_LEVEL"
        const val PLAY_LOAD_SM = "PLAY_LOAD_SM"
        const val PLAY_LOAD_CHECK = "PLAY_LOAD_CHECK"

        @JvmStatic
        fun start(context: Context?, levelSeq: Int?) {
            val intent = Intent(context, VipSettingActivity::class.java).putExtra(DB_VIP_LEVEL, levelSeq)
            context?.startActivity(intent)
        }
    }
}
