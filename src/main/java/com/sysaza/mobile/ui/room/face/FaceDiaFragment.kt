/*
 * Shows a full-screen dialog for picking and sending room faces, with a horizontal tab strip above
 * a ViewPager of five-column face grids. The tab strip lists every face group from FaceUtils, but
 * only groups whose type is in TempBean.typeList get a page, so tab positions and page positions
 * are matched by type. Tab clicks move the pager, page changes move the tab highlight, and both
 * report the tab position through block. A face click sends the face and dismisses the dialog, and
 * init runs again on a FaceUnzipSuccessEvent to rebuild the tabs and pages.
 */
package com.sysaza.mobile.ui.room.face

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.eventbus.FaceUnzipSuccessEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.face.FaceInfo
import com.sysaza.base.core.room.face.FaceMainInfo
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogBottomFaceBinding
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.common
import com.sysaza.mobile.utils.ext.loadGifFrame
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceDiaFragment : BaseDiaFragment<DialogBottomFaceBinding>(DialogBottomFaceBinding::inflate) {
    /**
     * Tab position to select first, read from arguments in init. It is separate from the tab
     * adapter's own index field.
     */
    private var index = 0
    /**
     * Groups that get a page, in page order, so page p shows filteredFaceInfos[p].
     */
    private var filteredFaceInfos: List<FaceMainInfo>? = null
    private var extTypeList: List<Int>? = null
    /**
     * Receives the selected tab position whenever the selection moves.
     */
    var block: (Int) -> Unit = {}
    private var viewPagerAdapter: FacePagerAdapter? = null
    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    private val mTabAdapter =
        object : BaseQuickAdapter<FaceMainInfo, BaseViewHolder>(R.layout.item_face_tab, null) {
            // Selected position in the tab data. A row shows the vIsSelect marker only when its
            // layoutPosition equals this value.
            var index = 0
            override fun convert(holder: BaseViewHolder, item: FaceMainInfo) {
                val url = item.gifFace
                // The suffix check here ignores case, and GIF URLs show a single frame.
                if (!url.isNullOrEmpty() && url.endsWith(".gif", true)) {
                    holder.getView<ImageView>(R.id.imgTabIcon).loadGifFrame(item.gifFace)
                } else {
                    val imageView = holder.getView<ImageView>(R.id.imgTabIcon)
                    GlideApp.with(context).load(item.gifFace).common(26).into(imageView)
                }
                holder.getView<View>(R.id.vIsSelect).visibility =
                    if (index == holder.layoutPosition) View.VISIBLE else View.INVISIBLE
                // Tabs whose type is not in extTypeList become INVISIBLE rather than GONE, so they
                // keep their slot and adapter positions still match faceInfos.
                holder.getView<View>(R.id.container).visibility =
                    if (extTypeList?.contains(item.type) != true) View.VISIBLE else View.INVISIBLE
            }
        }

    override fun initViews(view: View?) {
        // The root fills the whole window, so a tap outside the content dismisses the dialog.
        viewsNoRepeatClick(binding.root) { dismissSafe() }
        init()
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun getWithStyle(): Boolean = true

    override fun isCancel(): Boolean = true

    override fun onDestroyView() {
        cleanupAdapters()
        super.onDestroyView()
    }

    companion object {
        const val FACE_INDEX = "FACE_INDEX"
        /**
         * index is a position in the unfiltered tab list, not a page number.
         */
        fun newInstance(index: Int): FaceDiaFragment {
            val bundle = Bundle().apply { putInt(FACE_INDEX, index) }
            return FaceDiaFragment().apply { arguments = bundle }
        }
    }

    private fun cleanupAdapters() {
        // Detaches the listener and the grid adapters so the pages and tabs stop holding them
        // after the view is gone.
        pageChangeListener?.let { binding.vpGift.removeOnPageChangeListener(it) }
        pageChangeListener = null
        viewPagerAdapter?.cleanup()
        viewPagerAdapter = null
        binding.rvTabTile.adapter = null
    }

    private fun createFaceAdapter(faces: List<FaceInfo>): BaseQuickAdapter<FaceInfo, BaseViewHolder> {
        return object : BaseQuickAdapter<FaceInfo, BaseViewHolder>(R.layout.item_face, null) {
            override fun convert(holder: BaseViewHolder, item: FaceInfo) {
                holder.setText(R.id.tvFaceName, item.name)
                val imgView = holder.getView<ImageView>(R.id.imgFace)
                val url = item.gifFace
                // With no gifFace, the icon comes from the local file at iconPos. Otherwise the
                // first file in unpacked folder 0 is used, and the URL is the fallback.
                if (url.isNullOrEmpty()) {
                    val file = File(item.getFacePath(item.iconPos))
                    GlideApp.with(context).load(file).common(45).into(imgView)
                } else {
                    val dir = item.getFacePathDir(0)
                    val dirFile = File(dir)
                    val firstFile = if (dirFile.exists() && dirFile.isDirectory) {
                        // listFiles returns null for an I/O error, and an empty folder also falls
                        // back to the URL. Its order isn't defined, so "first" depends on the file
                        // system.
                        val files = dirFile.listFiles()
                        if (files == null || files.isEmpty()) null else files[0]
                    } else null
                    if (firstFile != null) {
                        val ext = firstFile.extension.lowercase()
                        when (ext) {
                            "gif" -> imgView.loadGifFrame(firstFile)
                            else -> GlideApp.with(context).load(firstFile).common(45).into(imgView)
                        }
                    } else {
                        // This suffix check is case-sensitive, unlike the one in the tab adapter.
                        if (!item.gifFace.isNullOrEmpty() && item.gifFace!!.endsWith("gif")) {
                            imgView.loadGifFrame(item.gifFace)
                        } else {
                            GlideApp.with(context).load(item.gifFace).common(45).into(imgView)
                        }
                    }
                }
            }
        }.apply {
            setList(faces)
            setOnItemClickListener { _, _, position ->
                val face = getItem(position)
                // Faces with resultCount > 0 can be sent only by a user on the mic. All other
                // faces are sent directly.
                if (face.resultCount > 0) {
                    if (!AvRoomDataManager.get().isOnMic(currentUid())) {
                        toast(R.string.hammer_send_fail)
                        return@setOnItemClickListener
                    }
                }
                FaceUtils.sendFace(face)
                dismissSafe()
            }
        }
    }

    // Drops faces hidden by the current room and faces not marked for display.
    private fun filterFaceMain(main: List<FaceMainInfo>?) {
        // A null list leaves nothing to filter.
        main ?: return
        for (info in main) {
            AvRoomDataManager.get().roomInfo?.run {
                // return@run skips only the hide step for this group, and the display filter below
                // still runs.
                val list = this.hideFace ?: return@run
                info.faceList?.removeAll { list.contains(it.id) }
            }

            info.faceList?.retainAll { it.isDisplay }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        // With no arguments, the first tab is selected.
        index = arguments?.getInt(FACE_INDEX) ?: 0
        val faceInfos = FaceUtils.getFaceInfos()?.toMutableList()
        extTypeList = TempBean.typeList
        // With no data, nothing is bound. A later unzip event runs init again.
        if (faceInfos == null || faceInfos.isEmpty()) {
            toast(R.string.send_gift_error_data)
            return
        }

        // Example: group types [1,2,3] with extTypeList [1,3] give pages for types [1,3]. A null
        // extTypeList gives no pages.
        filteredFaceInfos = faceInfos.filter { extTypeList?.contains(it.type) == true }
        // The filter edits faceList on these same objects, which are also the tab adapter's items.
        filterFaceMain(filteredFaceInfos)
        binding.rvTabTile.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTabTile.itemAnimator = null

        mTabAdapter.setOnItemClickListener { _, _, position ->
            val face = mTabAdapter.getItem(position)
            // Hidden tabs ignore clicks.
            if (extTypeList?.contains(face.type) != true) return@setOnItemClickListener

            if (mTabAdapter.index != position) {
                mTabAdapter.index = position
                mTabAdapter.notifyDataSetChanged()

                // This local index hides the field. Example: tab 2 (type 3) maps to page 1, and a
                // type with no page maps to page 0.
                val index = filteredFaceInfos?.indexOfFirst { it.type == face.type } ?: -1
                val targetPosition = if (index >= 0) index else 0
                val pageChanges = binding.vpGift.currentItem != targetPosition
                binding.vpGift.currentItem = targetPosition
                // The page listener calls block on a real page change, so block is called here
                // only when the page stays where it is.
                if (!pageChanges) block(position)
            }
        }

        binding.rvTabTile.adapter = mTabAdapter
        mTabAdapter.setList(faceInfos)

        val pagerViews = setupPagerViews(filteredFaceInfos ?: emptyList())
        viewPagerAdapter = FacePagerAdapter(pagerViews)
        binding.vpGift.adapter = viewPagerAdapter

        val pageChange = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Maps the page back to a tab by type. Example: page 1 (type 3) gives tab 2. A
                // page with no matching tab falls back to tab 0.
                val newIndex = mTabAdapter.data.indexOfFirst { mainInfo ->
                    mainInfo.type == filteredFaceInfos?.get(position)?.type
                }
                mTabAdapter.index = if (newIndex >= 0) newIndex else 0
                mTabAdapter.notifyDataSetChanged()
                block(mTabAdapter.index)
            }
        }
        // init can run more than once, so the old listener is removed to keep only one attached.
        pageChangeListener?.let { binding.vpGift.removeOnPageChangeListener(it) }
        pageChangeListener = pageChange
        binding.vpGift.addOnPageChangeListener(pageChange)

        // The start index selects the tab, and the page is matched to that tab by type.
        mTabAdapter.index = index
        mTabAdapter.notifyDataSetChanged()
        // getOrNull keeps an out-of-range start index from throwing.
        val startType = mTabAdapter.data.getOrNull(index)?.type
        val startPage = filteredFaceInfos?.indexOfFirst { it.type == startType } ?: -1
        binding.vpGift.currentItem = if (startPage >= 0) startPage else 0
    }

    private fun setupPagerViews(faceInfos: List<FaceMainInfo>): List<View> {
        // Builds one grid per group in filtered order, so page positions line up with
        // filteredFaceInfos.
        val pagerViews = ArrayList<View>(faceInfos.size)
        faceInfos.forEach { faceMainInfo ->
            val rv = RecyclerView(requireContext()).apply {
                layoutManager = GridLayoutManager(requireContext(), 5)
                adapter = createFaceAdapter(faceMainInfo.faceList ?: emptyList())
            }
            pagerViews.add(rv)
        }
        return pagerViews
    }

    /**
     * Serves views that are built ahead of time. Each page's key object is its own view.
     */
    inner class FacePagerAdapter(private val mLists: List<View>) : PagerAdapter() {
        override fun getCount(): Int = mLists.size
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Adds the prebuilt view itself. destroyItem detaches it so it can be added again
            // later.
            container.addView(mLists[position])
            return mLists[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Clears each grid's adapter.
         */
        fun cleanup() {
            mLists.forEach { v ->
                if (v is RecyclerView) {
                    v.adapter = null
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window can be null, so the bar colours are set only when it exists.
        dialog?.window?.let { window ->
            BarUtils.setStatusBarColor(window, requireContext().color(R.color.transparent))
            BarUtils.setNavBarColor(window, requireContext().color(R.color.chat_text_name))
        }
    }

    /**
     * Rebuilds on the main thread because init touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnzipSuccess(event: FaceUnzipSuccessEvent) {
        init()
    }
}
