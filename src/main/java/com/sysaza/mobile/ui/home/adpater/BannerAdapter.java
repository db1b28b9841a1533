/*
 * Supplies banner pages to a rolling view pager. Each page is an ImageView inflated for its
 * position, optionally resized to a fixed width and height, and loaded from the banner's picture.
 * A tap dispatches on the banner's skip type to a web page or a room. The list and sizes are fixed
 * at construction, and getCount reports zero for a null list.
 */
package com.sysaza.mobile.ui.home.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.sysaza.base.core.home.BannerInfo;
import com.sysaza.base.utils.UriUtils;
import com.sysaza.mobile.ui.room.avroom.other.RoomFrameHandle;
import com.sysaza.mobile.ui.web.WebViewActivity;
import com.sysaza.mobile.utils.image.ImageLoadUtils;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {

    private List<BannerInfo> bannerList = null;
    private LayoutInflater inflater;
    private Context context;
    private int itemWidth;
    private int itemHeight;

    public BannerAdapter(List<BannerInfo> bannerList, Context context, int itemWidth, int itemHeight) {
        this.context = context;
        this.bannerList = bannerList;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /**
     * Type 3 passes the skip URI as the url extra, while type 2 parses a room uid out of the same
     * URI; any other skip type matches no case and the tap does nothing.
     */
    private void onBannerClick(BannerInfo bannerInfo, View view) {
        // skip type 3 opens a web page, 2 enters a room
        switch (bannerInfo.getSkipType()) {
            case 3:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", bannerInfo.getSkipUri());
                context.startActivity(intent);
                break;
            case 2:
                RoomFrameHandle.start(context, UriUtils.parseRoomUid(bannerInfo.getSkipUri()), "1", "");
                break;
        }
    }

    @Override
    public int getCount() {
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final BannerInfo bannerInfo = bannerList.get(position);
        ImageView view = (ImageView) inflater.inflate(2131492945, container, false);
        // An itemWidth of 0 keeps the size from the inflated layout; any other value overrides
        // both width and height, so itemHeight takes effect only with a non-zero width.
        if (itemWidth != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
        }
        ImageLoadUtils.loadImageWithoutCenterCrop(bannerInfo.getBannerPic(), view, 2131231971);
        // The lambda captures this position's BannerInfo, so each page opens its own banner's
        // target regardless of later pages.
        view.setOnClickListener(v -> onBannerClick(bannerInfo, v));
        return view;
    }
}
