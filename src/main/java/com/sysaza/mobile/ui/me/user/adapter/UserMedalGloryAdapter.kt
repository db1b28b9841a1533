/*
 * Binds each glory medal into a card with a static picture or an animation, a pair of date and
 * duration lines, and a nested list of the users shown for that medal. The layout of a card is
 * picked by item.status, where 4 and 3 each have special handling. The nested RecyclerView gets
 * its adapter the first time its view is bound. On later binds the same adapter is reused and only
 * its list is replaced. Tapping a user in that list opens their profile.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.saturation
import com.tencent.qgame.animplayer.AnimView
import navigation.UserProfileNavigator

class UserMedalGloryAdapter :
    BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_user_home_medal_glory,
        null) {

    override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {


        holder.getView<TextView>(R.id.name).text = item.medalName

        // The icon starts visible only when there is no animation URL; the status branch below may
        // change this again.
        holder.getView<View>(R.id.icon).visibility =
            if (item.vggUrl.isNullOrEmpty()) View.VISIBLE else View.GONE

        val icon = holder.getView<ImageView>(R.id.icon)
        val animView = holder.getView<AnimView>(R.id.anim)

        // For status 4 the static picture is shown desaturated, and the animation is made
        // INVISIBLE, so it still takes up its space.
        if (item.status == 4) {
            animView.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
            icon.loadNormalUrl(item.picUrl)
            icon.saturation(true)
        } else {
            // For other statuses a non-empty vggUrl plays the animation and the icon stays GONE;
            // otherwise the picture is shown at full saturation.
            animView.visibility = if (item.vggUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!item.vggUrl.isNullOrEmpty()) {
                animView.config()
                animView.load(item.vggUrl)
            } else {
                icon.loadNormalUrl(item.picUrl)
                icon.saturation(false)
            }
        }


        holder.getView<TextView>(R.id.content).text = item.content

        val tv1 = holder.getView<TextView>(R.id.tv1)
        val tv2 = holder.getView<TextView>(R.id.tv2)
        val remock = holder.getView<TextView>(R.id.remock)

        // Status 4 hides all three text lines. Status 3 shows remock, hides tv2 and uses the
        // hold-medal wording in tv1. Any other status shows tv2 with the holding time.
        if (item.status == 4) {
            tv1.visibility = View.GONE
            tv2.visibility = View.GONE
            remock.visibility = View.GONE
        } else {
            tv1.visibility = View.VISIBLE
            remock.visibility = if (item.status == 3) View.VISIBLE else View.GONE
            tv2.visibility = if (item.status == 3) View.GONE else View.VISIBLE
            // createTime is read as epoch milliseconds and printed as yyyy-MM-dd inside the chosen
            // string.
            tv1.text = context.getString(if (item.status == 3) R.string.umi_time_has_hold_medal else R.string.umi_time_has_unlock,
                TimeUtils.millis2String(item.createTime, "yyyy-MM-dd"))
            // A residueDate of -1 selects the forever text; any other value, e.g. 30, is put into
            // the remaining-days string.
            tv2.text = if (item.residueDate == -1) context.getString(R.string.umi_forever) else
                context.getString(R.string.umi_remain_hold_day, item.residueDate)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.rv)


        // Animations are turned off and a new vertical LinearLayoutManager is set on every bind.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The nested adapter is built only when this view has none yet, so a recycled card keeps
        // its adapter and click listener.
        if (recyclerView.adapter == null) {
            val itemAdapter = UserMedalGloryItemAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    val user = adapter.getItem(position) as UserMedal.GloryUserModel

                    // this@UserMedalGloryAdapter picks the outer adapter's context, because a
                    // plain context here would be the nested adapter's own.
                    UserProfileNavigator.openProfile(this@UserMedalGloryAdapter.context, user.uid)
                }
            }
            recyclerView.adapter = itemAdapter
            itemAdapter.addEmptyView()
        }
        (recyclerView.adapter as UserMedalGloryItemAdapter).setList(item.gloryUserList)
    }


    /**
     * Binds each user's nickname, unlock date (epoch milliseconds shown as yyyy-MM-dd) and avatar.
     */
    inner class UserMedalGloryItemAdapter :
        BaseQuickAdapter<UserMedal.GloryUserModel, BaseViewHolder>(R.layout.item_user_home_medal_glory_list,
            null) {
        override fun convert(
            holder: BaseViewHolder,
            item: UserMedal.GloryUserModel,
        ) {
            holder.setText(R.id.name, item.nick)
                .setText(R.id.tv1,
                    context.getString(R.string.umi_time_has_unlock, TimeUtils.millis2String(item.time, "yyyy-MM-dd")))
            holder.getView<ImageView>(R.id.icon).loadUrl(item.avatar)
        }
    }
}
