/*
 * Builds the profile ("me") tab as one RecyclerView list: a header row bound to the current user,
 * followed by fixed menu rows. initViews fills the adapter from generateList and then calls
 * loadData each time the view is resumed. loadData refreshes the header user and adds or removes a
 * task row depending on the user's anchor status. Row and child-view clicks open other screens,
 * and the QR scan result comes back through onActivityResult. mUserInfo and mAdapter are shared by
 * all of these steps, and onDestroyView stops the animations of whatever rows are still attached.
 */
package com.sysaza.mobile.ui.me

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.MeInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraMeMainBinding
import com.sysaza.mobile.ui.guild.GuildActivity
import com.sysaza.mobile.ui.me.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.me.setting.CustomServiceActivity
import com.sysaza.mobile.ui.me.setting.ScanActivity
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.ui.me.vip.VipMainActivity
import com.sysaza.mobile.ui.me.visitor.VisitorActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.permission.SimplePermissionCallback
import com.sysaza.mobile.view.CertIconView
import com.sysaza.mobile.view.shimmer.NickTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import navigation.UserProfileNavigator

class MeMainFragment : BaseFragment<FraMeMainBinding>(FraMeMainBinding::inflate) {

    /**
     * Null until the first loadData succeeds; the header row and the room button read it from
     * here.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * Replaced with a new instance in initViews, so every later method works on that second
     * adapter.
     */
    private var mAdapter = MeMainAdapter()

    /**
     * With the defaults (position 0, info null) nothing is inserted; a non-null info is put at
     * position and pushes later rows down, so it must be between 0 and the list size.
     */
    private fun generateList(position: Int = 0, info: MeInfo? = null): MutableList<MeInfo> {
        val list = ArrayList<MeInfo>()
        // The header must stay at index 0, because loadData writes the user into getItem(0).
        list.add(MeInfo(MeInfo.TYPE_TOP, -1, mUserInfo))
        list.add(MeInfo(MeInfo.TYPE_LEVEL, R.drawable.ic_me_gern_big, getString(R.string.letve_me)))
        list.add(MeInfo(MeInfo.TYPE_GUILD, R.drawable.ic_me_yinhui, getString(R.string.guild_me)))
        list.add(MeInfo(MeInfo.TYPE_MY_MEDAL, R.drawable.ic_me_zhuangshi, getString(R.string.badg_me)))
        // Types 15, 5 and 4 are plain literals here and must match the same literals in the click
        // handler.
        list.add(MeInfo(15, R.drawable.ic_me_zhuye, getString(R.string.me_has_home_page)))
        list.add(MeInfo(MeInfo.TYPE_ROOM_FAN_MEDAL, R.drawable.ic_friend_room_medal, getString(R.string.does_room_medal_title)))
        list.add(MeInfo(5, R.drawable.ic_me_fankui, getString(R.string.fankui_me)))
        list.add(MeInfo(MeInfo.TYPE_CUSTOMER, R.drawable.ic_me_kefu, getString(R.string.service_call)))
        list.add(MeInfo(4, R.drawable.ic_me_settings, getString(R.string.setting_me)))


        // The version row always comes last.
        list.add(MeInfo(MeInfo.TYPE_VERSION_CODE, -1, ""))

        if (info != null) {
            list.add(position, info)
        }
        return list
    }

    private fun initAdapterClick() {


        // Dispatches on the row type set in generateList; a type with no branch, such as the
        // header or the version row, does nothing.
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as MeInfo
            // The task row only exists when loadData has inserted it for an anchor.
            when (item.itemType) {
                MeInfo.TYPE_LEVEL -> WebViewActivity.start(context, 2, "https://api.app.example/front/levels/index.html")
                5 -> WebViewActivity.start(context, "https://api.app.example/front/feedback/index.html")
                MeInfo.TYPE_ROOM_FAN_MEDAL -> WebViewActivity.start(context, "https://api.app.example/front/page-room-medal/index.html#/")

                MeInfo.TYPE_MY_MEDAL -> WebViewActivity.start(context, 7, "https://api.app.example/front/page-badge/index.html#/")
                4 -> UserProfileNavigator.openSettings(context)
                MeInfo.TYPE_CUSTOMER -> context?.let {
                    it.startActivity(Intent(it, CustomServiceActivity::class.java))
                }
                MeInfo.TYPE_GUILD -> {
                    GuildActivity.start(context)
                }
                MeInfo.TYPE_TASK -> WebViewActivity.start(context, 6, "https://api.app.example/front/page-streamer-task/index.html#/")
                15 -> UserProfileNavigator.openHomePage(context)
            }

        }

        // Handles taps on child views inside a row; userInfo is read from the tapped row and is
        // only set on the header.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->

            val item = adapter.getItem(i) as MeInfo
            val userInfo = item.userInfo
            when (view.id) {

                R.id.iv_me_copy -> {
                    val content = context?.getString(R.string.pe_number_me, userInfo?.erbanNo)
                    // Keeps only the text after the first colon; if there is no colon, indexOf
                    // gives -1, so +1 gives 0 and the whole string is copied.
                    val cont = content?.substring(content.indexOf(":") + 1)
                    val clip = ClipData.newPlainText("Peach", cont)
                    val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(clip)
                    toast(R.string.has_copied_clipboard_main)
                }
                R.id.iv_me_user_head, R.id.bb_me_user_head -> {
                    if (userInfo != null) {
                        UserProfileNavigator.openUserProfile(context, userInfo.uid)
                    }
                }

                R.id.tv_user_main_cert_name, R.id.my_cert_name -> {
                    userInfo?.let {
                        // Opens the dialog for the first cert tag of the user.
                        UserInfoCertDialog.newInstance(it.certTagList[0]).show(parentFragmentManager)
                    }
                }

                R.id.layout_coin_recharge -> {
                    GooglePayActivity.start(context)
                }

                R.id.tv_me_auth -> {
                    if (userInfo != null) {
                        UserProfileNavigator.openAuth(context)
                    }
                }
                R.id.ll_visitor -> {
                    VisitorActivity.start(context)
                }
                R.id.tv_me_qr_code -> {


                    // Asks for the camera permission first; the scanner only starts from the
                    // granted callback, and REQUEST_CODE links it to onActivityResult.
                    XXPermissions.with(this)
                        .permission(
                            arrayOf(
                                Manifest.permission.CAMERA
                            )
                        ).request(SimplePermissionCallback(context) {
                            startActivityForResult(Intent(context, ScanActivity::class.java),
                                REQUEST_CODE
                            )
                        })


                }
                R.id.scan_share -> {
                    UserProfileNavigator.openShare(context)
                }

                R.id.rl_vip -> {
                    VipMainActivity.start(context)
                }
                R.id.iv_room ->{
                    // Uses uid 0 when no user info has been loaded yet.
                    AudioRoomActivity.start(context,mUserInfo?.uid?:0,"1","")

                }
                R.id.tv_bosom_friend->{
                    loadBosom()
                }

            }
        }
    }

    /**
     * Looks up the current user's cottages on the IO dispatcher; a non-success code becomes a
     * BusinessException carrying errmsg, or message when errmsg is empty.
     */
    private fun loadBosom() {
        flow {
            val uid = currentUid().toString()
            val res = peachService.cottagesList(uid)
            if (res.code != ServiceResult.SUCCESS) {
                throw BusinessException(res.code, if (TextUtils.isEmpty(res.errmsg)) res.message else res.errmsg)
            }
            emit(res.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch  {

            // A null list or an empty list both lead to the else branch and open the user's own
            // main page.
            val data = it?.firstOrNull()
            if(data!=null){
                BosomFriendRoomActivity.start(context, data.cottage?.id,currentUid())
            } else {
                UserMainActivity.start(context, currentUid().toLong(), 1)
            }

        }.launchIn(lifecycleScope)
    }

    /**
     * Called each time the view resumes; it starts the request in the fragment's lifecycleScope
     * and returns at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun loadData() {
        flow {
            val uid = currentUid().toString()
            val res = peachService.getUserInfoByQueryUid(uid)
            if (res.code != ServiceResult.SUCCESS) {
                throw BusinessException(res.code, if (TextUtils.isEmpty(res.errmsg)) res.message else res.errmsg)
            }
            emit(res.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            mUserInfo = it
            //更新数据库
            UserDbCoreImplKt.saveDetailUserInfo(it)
            // Updates the header row in place instead of rebuilding the list, so the menu rows
            // stay as they are.
            mAdapter.getItem(0).userInfo = mUserInfo
            // Index 2 is the slot just after the header and level rows. For example, when
            // anchorStatus is 1 and index 2 holds the guild row, the task row is inserted there;
            // on a later resume the type check stops a second copy from being added.
            if (mUserInfo!=null && mUserInfo!!.anchorStatus==1){
                if (mAdapter.getItem(2).itemType != MeInfo.TYPE_TASK){
                    val info =
                        MeInfo(MeInfo.TYPE_TASK, R.drawable.ic_me_streamer_task_centre, getString(R.string.streamer_task_center))
                    mAdapter.addData(2,info)
                }
            }else{
                // When the user is not an anchor, or no user came back, a task row left from an
                // earlier load is taken out.
                if (mAdapter.getItem(2).itemType == MeInfo.TYPE_TASK) {
                    mAdapter.removeAt(2)
                }
            }

            // A full rebind so the header shows the new user even when no row was added or
            // removed.
            mAdapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
    }

    /**
     * Change animations are turned off so that the full rebind on each resume does not fade the
     * rows.
     */
    override fun initViews(view: View?) {
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).changeDuration = 0



        mAdapter = MeMainAdapter()
        // Both listeners must be set before the list is shown so that bound rows can use them.
        mAdapter.iconClick = UserIconClickListener(supportFragmentManager)

        mAdapter.certOnItemClickListener = object : CertIconView.OnItemClick {
            override fun onClick(item: CertTagList) {
                UserInfoCertDialog.newInstance(item).show(supportFragmentManager)
            }
        }

        initAdapterClick()
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // Fills the list from local data first; the user fields show up only after loadData
        // finishes.
        mAdapter.setList(generateList())

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again every time the view reaches RESUMED, so returning to this tab
            // reloads the user.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadData()
            }

        }
    }

    /**
     * Only results for REQUEST_CODE are handled here; other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {

            // 处理扫描结果（在界面上显示）
            if (null != data) {
                val bundle = data.extras ?: return
                // result_type 1 carries a decoded string and 2 means decoding failed; any other
                // value is ignored silently.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    // launchIn returns a Job, so the second test is false once the scan request
                    // has been launched; only a null result string leads to the empty-result
                    // toast.
                    if (null == result || null == flow {
                            val res = peachService.scanQrCode(result)
                            if (res.code != ServiceResult.SUCCESS) {
                                throw BusinessException(res.code, if (TextUtils.isEmpty(res.errmsg)) res.message else res.errmsg)
                            }
                            emit(res.data)
                        }.flowOn(Dispatchers.IO).onEachAndCatch {
                            // The success toast shows after the scanned string has been sent to
                            // scanQrCode and a success code has come back.
                            toast(R.string.login_success_main)
                        }.launchIn(lifecycleScope)

                    ) {
                        toast(getString(R.string.parse_qr_code_result_empty_main))
                        return
                    }


                } else if (bundle.getInt("result_type") == 2) {
                    toast(getString(R.string.parse_qr_code_failed_main))

                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Stop flipping, SVGA animations and shimmer text of the list rows; failures are ignored
        runCatching {

            val firstItemPosition = 0
            // Goes over adapter positions, but getChildAt indexes only the rows currently attached
            // to the RecyclerView.
            val lastItemPosition = mAdapter.itemCount
            for (index in firstItemPosition until lastItemPosition) {
                runCatching {
                    // Past the attached rows, getChildAt returns null and the next call throws;
                    // the inner runCatching absorbs this so the loop moves on to the next index.
                    val rlHeader = binding.recyclerView.getChildAt(index)

                    val viewFlipper   =  rlHeader.findViewById<ViewFlipper>(R.id.viewFlipper)
                    // Each view is looked up by id and may be missing from a row type, so each one
                    // is checked before it is stopped.
                    viewFlipper?.stopFlipping()

                    val ivChat = rlHeader.findViewById<SVGAImageView>(R.id.iv_room_me)
                    if (ivChat!=null){
                        ivChat.clearAll()
                    }

                    val ivHead = rlHeader.findViewById<SVGAImageView>(R.id.iv_me_avatar)
                    if (ivHead!=null){
                        ivHead.clearAll()
                    }


                    val tvName = rlHeader.findViewById<NickTextView>(R.id.tv_user_main_name)
                    tvName?.release()

                }
            }

        }

        // Called after the cleanup because the binding is still needed to reach the row views.
        super.onDestroyView()
    }


    companion object {
        const val TAG = "MeMainFragment"
        /**
         * Links the scanner launch in the child-click handler with its result in onActivityResult.
         */
        private const val REQUEST_CODE = 111
        @JvmStatic
        fun newInstance() =
            MeMainFragment().apply {
                // An empty argument bundle: the fragment reads no arguments.
                arguments = Bundle().apply {

                }
            }
    }
}
