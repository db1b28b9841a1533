/*
 * Lists red packet records of one type, given as an argument, for the current room in a
 * three-column grid. Pages of 20 come from peachService.redPacketRecord, and requestRoomRecord
 * puts a full-width date separator before each record whose day differs from the one before it.
 * The load-more listener increments mPage before each request, and a failed load-more rolls it
 * back. Tapping a record opens RedPkgDetailActivity with its id.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgRecord
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutFraRedPkgRecordBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadUrl

class RedPkgRecordFragment:BaseFragment<LayoutFraRedPkgRecordBinding>(LayoutFraRedPkgRecordBinding::inflate) {
    companion object{
        /**
         * Argument key that newInstance writes and initViews reads.
         */
        private const val TYPE = "TYPE"
        fun newInstance(type:Int):RedPkgRecordFragment{
            return RedPkgRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
        }
    }

    /**
     * The record type, 0 or 1, is sent to the server as mType + 1. It also decides whether tv2 is
     * shown.
     */
    var mType = 0

    /**
     * Page numbers start at 1. Page 1 replaces the list, while any later page is appended.
     */
    var mPage = 1

    // item type 0: record, 1: date separator
    private val adapter = object : BaseMultiItemQuickAdapter<RedPkgRecord,BaseViewHolder>(),LoadMoreModule{
        init {
            addItemType(0,R.layout.layout_item_red_pkg_record_list)
            addItemType(1,R.layout.layout_item_red_pkg_record_date)
        }
        // A record shows at most the first four characters of its title, and tv2 is hidden on the
        // type 0 page. A separator shows only its createTime as yyyy-MM-dd.
        override fun convert(holder: BaseViewHolder, item: RedPkgRecord) {
            if(item.itemType == 0){
                holder.getView<ImageView>(R.id.iv1).loadUrl(item.userAvatar)
                holder.setText(R.id.tv1,item.userNick)
                holder.setText(R.id.tv2,getString(R.string.redPkg_room_title,item.title?.take(4)))
                holder.setVisible(R.id.tv2,mType != 0)
            }else{
                holder.setText(R.id.tvDate,e0_2.h(item.createTime,"yyyy-MM-dd"))
            }
        }
    }

    override fun initViews(view: View?) {
        // A missing arguments bundle falls back to type 0.
        mType = arguments?.getInt(TYPE) ?: 0
        binding.b.layoutManager = GridLayoutManager(context,3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // A separator takes all 3 spans so it fills a whole row, while a record takes
                    // one cell.
                    return if(adapter.getItem(position).itemType == 1) 3 else 1
                }
            }
        }
        binding.b.adapter = adapter
        adapter.addEmptyView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            requestRoomRecord()
        }
        // Only records open the detail page, so taps on separators are ignored.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position).apply {
            if(itemType == 0){
                RedPkgDetailActivity.start(context,id)
            }
        }}
        requestRoomRecord()
    }


    private fun requestRoomRecord(){
        // With no previous time this returns true, so the first record always gets a separator.
        // Otherwise days are compared as formatted strings. For example, 23:59 on one day and
        // 00:01 on the next give different strings, so a separator is added.
        fun shouldAddDateSeparator(currentTime:Long,lastTime:Long?):Boolean{
            return lastTime?.let {
                e0_2.h(currentTime,"yyyy-MM-dd") != e0_2.h(it,"yyyy-MM-dd")
            }?:true
        }
        lifecycleScope.launchWithEx {
            val result = baseCallApi {
                // roomUid is passed even when it is null, and each page holds 20 records.
                peachService.redPacketRecord(AvRoomDataManager.get()?.roomUid,mType+1,mPage,20)
            }
            if(result.isSuccess){
                val list = result.getOrNull()
                val newList = arrayListOf<RedPkgRecord>()
                list?.forEachIndexed { index, redPkgRecord ->
                    // the first new record is compared with the last record already shown
                    val oldDate = if(index == 0){
                        (adapter.getItemOrNull(adapter.itemCount -2 ) as? RedPkgRecord)?.createTime
                    }else{
                        // Within one page, each record is compared with the record just before it.
                        list.getOrNull(index-1)?.createTime
                    }
                    // The separator is a new RedPkgRecord that carries only createTime and
                    // itemType 1, and it goes before the record it dates.
                    if(shouldAddDateSeparator(redPkgRecord.createTime,oldDate)){
                        newList.add(RedPkgRecord(createTime = redPkgRecord.createTime, itemType = 1))
                    }
                    newList.add(redPkgRecord)
                }
                // A later page that is empty ends load-more. A page with records is appended, and
                // the loading state is cleared.
                if(mPage > 1){
                    if(newList.isNotEmpty()){
                        adapter.addData(newList)
                        adapter.loadMoreModule.loadMoreComplete()
                    }else{
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }else if(mPage == 1){
                    if(newList.isNotEmpty()){
                        adapter.setList(newList)
                    }else{
                        // An empty first page clears the list and also stops load-more from asking
                        // for page 2.
                        adapter.setList(null)
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
            // A failed later page rolls mPage back, so the next load-more asks for the same page
            // again. A failed first page clears the list.
            if(result.exceptionOrNull() != null){
                if(mPage > 1){
                    mPage--
                    adapter.loadMoreModule.loadMoreFail()
                }else{
                    adapter.setList(null)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }
}
