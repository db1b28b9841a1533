/*
 * Handles taps in an icon row by opening a dialog that matches the tapped UserIconBean, shown on
 * the given fragmentManager. A medal item of type 2 or 5 opens a medal dialog. A cert item opens
 * the cert dialog. Every other item is passed on to block.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.view.View
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.mobile.ui.me.dialog.FansMedalDetailDialog
import com.sysaza.mobile.ui.me.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.room.game.fans.FansGroupMedalDiaFragment

class UserIconClickListener(
    val fragmentManager: FragmentManager,
    val block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit = { _, _, _ -> }
) :
    OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
            // The cast assumes the adapter holds UserIconBean items.
            val item = adapter.getItem(position) as UserIconBean
            // The medal is checked before the cert; a medal item whose type is neither 2 nor 5
            // returns here without opening anything and without calling block.
            item.medal?.let {
                if (item.itemType == 2) {
                    FansMedalDetailDialog.newInstance(it).show(fragmentManager)
                }else if (item.itemType == 5) {
                    FansGroupMedalDiaFragment.newInstance(it).show(fragmentManager)
                }
                return
            }
            item.cert?.let {
                UserInfoCertDialog.newInstance(it).show(fragmentManager)
                return
            }

            // Reached only when the item has neither a medal nor a cert; the default block does
            // nothing.
            block.invoke(adapter, v, position)
        }
    }
