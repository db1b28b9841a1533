/*
 * Shows a list of dialing regions and hands the chosen code back to the calling screen. initViews
 * wires the toolbar, a title decoration and the adapter, then calls request. request reads a
 * bundled JSON asset on the IO dispatcher, puts six fixed regions first under the "other" label,
 * gives each asset entry a first-letter label, and sorts the list. The sorted list is then passed
 * to the adapter in the lifecycle scope. Tapping a row returns RESULT_OK with that row's code and
 * closes the screen.
 */
package com.sysaza.mobile.ui.login

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.auth.RegionAZBean
import com.sysaza.base.core.auth.RegionBean
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRegionBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.rv.TitleDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegionActivity : BaseActivity<LayoutRegionBinding>(LayoutRegionBinding::inflate) {

    companion object {
        /**
         * Intent extra key for the picked region code, which is stored as a plain string without
         * the plus sign.
         */
        const val RESULT_REGION_CODE = "RESULT_REGION_CODE"
    }

    private val mAdapter =
        object : BaseQuickAdapter<RegionAZBean, BaseViewHolder>(R.layout.layout_item_region) {
            override fun convert(holder: BaseViewHolder, item: RegionAZBean) {
                holder.setText(R.id.region_name, item.value)
                // The code is stored bare, so it is shown with a prefix, e.g. "86" displays as
                // "+86".
                holder.setText(R.id.region_code, "+${item.code}")
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.regionList.addItemDecoration(
            TitleDecoration(
                TitleDecoration.TitleAttributes().setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.border_gray_bfbfbf
                    )
                )
            )
        )
        binding.regionList.adapter = mAdapter
        // The clicked row's code string becomes the result, so callers read it under
        // RESULT_REGION_CODE.
        mAdapter.setOnItemClickListener { _, _, position ->
            val regionAZBean = mAdapter.getItem(position)
            setResult(
                RESULT_OK,
                android.content.Intent().putExtra(RESULT_REGION_CODE, regionAZBean.code)
            )
            finish()
        }
        // Called after the adapter is attached, so setList in request fills an adapter already
        // bound to the list.
        request()
    }

    override fun initImmersionBar() {
        binding.container.bar(
        )
    }

    private fun request() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val area =
                    GsonUtils.fromJson(ResourceUtils.readAssets2String("area_code.json"), RegionBean::class.java)
                val list: ArrayList<RegionAZBean> = arrayListOf()
                // These hand-added entries carry the "other" label, so the sort keeps them in this
                // order ahead of every lettered entry.
                list.add(RegionAZBean(getString(R.string.taiwan), "886", getString(R.string.other)))
                list.add(RegionAZBean(getString(R.string.Hong_Kong), "852", getString(R.string.other)))
                list.add(RegionAZBean(getString(R.string.macau), "853", getString(R.string.other)))
                list.add(RegionAZBean(getString(R.string.mainland), "86", getString(R.string.other)))
                list.add(RegionAZBean(getString(R.string.singapore), "65", getString(R.string.other)))
                list.add(RegionAZBean(getString(R.string.malaysia_2), "60", getString(R.string.other)))
                val lang = LanguageUtils.getSystemLanguage().country.lowercase()
                if (lang == "cn") {
                    area.list?.forEach { value ->
                        var letter = value.en?.substring(0, 1)?.uppercase()
                        // A null label or any character outside A to Z, such as a digit, falls
                        // back to the "other" label and joins the fixed regions at the top.
                        if (letter?.matches(Regex("[A-Z]")) != true) {
                            letter = getString(R.string.other)
                        }
                        list.add(RegionAZBean(value.en, value.code.toString(), letter))
                    }
                } else {
                    area.list?.forEach { value ->
                        var letter = value.en?.substring(0, 1)?.uppercase()
                        if (letter?.matches(Regex("[A-Z]")) != true) {
                            letter = getString(R.string.other)
                        }
                        list.add(RegionAZBean(value.en, value.code.toString(), letter))
                    }
                }
                // Entries carrying the "other" label sort ahead of lettered entries and keep their
                // order among themselves; lettered entries are ordered by their letter.
                list.sortWith { o1, o2 ->
                    val other1 = o1.letters == getString(R.string.other)
                    val other2 = o2.letters == getString(R.string.other)
                    if (other1 || other2) {
                        // Example: o1 is other and o2 is lettered, so false.compareTo(true) gives
                        // -1 and o1 comes first; two "other" entries compare as 0.
                        return@sortWith other2.compareTo(other1)
                    }
                    // A null label compares as an empty string, so it sorts before "A".
                    o1.letters.orEmpty().compareTo(o2.letters.orEmpty())
                }
                // The list is built off the main thread, and the let block below then runs back in
                // lifecycleScope to replace the adapter's data.
                return@withContext list
            }.let { mAdapter.setList(it) }
        }


    }
}
