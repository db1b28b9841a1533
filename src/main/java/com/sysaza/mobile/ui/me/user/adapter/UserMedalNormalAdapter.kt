/*
 * Binds medals into cards with a picture, name, description and, unless status is 4, a set of
 * status lines. The picture is desaturated only for status 4, and that status also hides every
 * status line. For other statuses a percent banner is built, with prefix wording that depends on
 * isMe. The banner is shown only when residueDate is -1. isMe is mutable, but a change shows up
 * only on items that are bound again afterwards.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.saturation

class UserMedalNormalAdapter(var isMe: Boolean) :
    BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_user_home_medal_normal,
        null) {
    override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {

        holder.getView<ImageView>(R.id.icon).loadNormalUrl(item.picUrl)
        // The same status flag controls greying as in the other medal adapters: only status 4 is
        // desaturated.
        holder.getView<ImageView>(R.id.icon).saturation(item.status == 4)

        holder.setText(R.id.name, item.medalName)

        holder.setText(R.id.content, item.content)

        val tvPercent = holder.getView<TextView>(R.id.tv_percent)
        val tv1 = holder.getView<TextView>(R.id.tv1)
        val tv2 = holder.getView<TextView>(R.id.tv2)
        val remock = holder.getView<TextView>(R.id.remock)
        if (item.status == 4) {
            tv1.visibility = View.GONE
            tv2.visibility = View.GONE
            remock.visibility = View.GONE
            tvPercent.visibility = View.GONE
        } else {
            // Builds prefix, then the percent, then suffix; setSpans colours, doubles the size
            // of and bolds only the percent segment appended just before it.
            SpanUtils.with(tvPercent).append(context.getString(if (isMe) R.string.umi_you_only_prefix_medal else R.string.umi_he_only_win_medal
            ))
                .append(context.getString(R.string.umi_ta_prefix_medal))
                .append("${item.percent}")
                .setSpans(ForegroundColorSpan(ContextCompat.getColor(context,
                    com.netease.nim.uikit.R.color.color_FFF284)),
                    RelativeSizeSpan(2f), StyleSpan(Typeface.BOLD))
                .append(context.getString(R.string.umi_prefix_name))
                .create()

            // The banner text is always rebuilt for statuses other than 4, but it is visible only
            // when residueDate is -1.
            tvPercent.visibility = if (item.residueDate == -1) View.VISIBLE else View.GONE

            // Status 3 shows remock and hides the tv2 holding-time line; every other status does
            // the reverse.
            remock.visibility = if (item.status == 3) View.VISIBLE else View.GONE

            tv2.visibility = if (item.status == 3) View.GONE else View.VISIBLE
            tv1.visibility = View.VISIBLE
            // A residueDate of -1 gives the forever text; any other value, e.g. 7, is put into the
            // remaining-days string.
            tv2.text = if (item.residueDate == -1) context.getString(R.string.umi_forever) else
                context.getString(R.string.umi_remain_hold_day, item.residueDate)
            // createTime is epoch milliseconds shown as yyyy-MM-dd; status 3 uses the hold-medal
            // wording and other statuses use the unlock wording.
            tv1.text =
                context.getString(if (item.status == 3) R.string.umi_time_has_hold_medal else R.string.umi_time_has_unlock,
                    TimeUtils.millis2String(item.createTime, "yyyy-MM-dd"))
        }
    }

}
