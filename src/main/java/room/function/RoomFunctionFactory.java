/*
 * Decides which room functions appear for each room type and builds the icon-and-title bean for
 * each one. Both methods read the current RoomInfo from AvRoomDataManager at call time, so their
 * results follow the room's live state, and a missing RoomInfo falls back to the off or omitted
 * variants. RoomFunctionDialog calls getFunctionsForRoomType and then createFunctionBean for each
 * returned enum, in order.
 */
package room.function;

import android.content.Context;

import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.base.core.room.bean.RoomFunctionBean;
import com.sysaza.base.core.room.bean.RoomFunctionEnum;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间功能等都展示
 */
public class RoomFunctionFactory {

    /**
     * 功能设置
     */
    public RoomFunctionBean createFunctionBean(RoomFunctionEnum functionEnum, Context context) {
        // The function type is set before the switch, so every bean carries its enum even when it
        // falls to the default appearance.
        RoomFunctionBean roomFunctionBean = new RoomFunctionBean();
        roomFunctionBean.setFunctionType(functionEnum);
        // Read once per bean and possibly null; each case below checks it before use.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        switch (functionEnum) {
            case ROOM_SETTING:
                roomFunctionBean.setImgRes(R.drawable.ic_room_settings);
                roomFunctionBean.setTitle(context.getString(R.string.room_setting));
                break;
            case ROOM_PUBLIC_ENABLE:
                //公屏是否开启
                if (roomInfo != null && roomInfo.getPublicChatSwitch() == 1) {
                    roomFunctionBean.setImgRes(R.drawable.ic_room_gongping);
                    roomFunctionBean.setTitle(context.getString(R.string.gongping_enable));
                } else {
                    roomFunctionBean.setImgRes(R.drawable.ic_room_gongping_close);
                    roomFunctionBean.setTitle(context.getString(R.string.gongping_disable));
                }
                break;
            case ROOM_CHARM_VALUE:
                // The on/off state here is also read from getPublicChatSwitch, so this entry
                // always shows the same state as ROOM_PUBLIC_ENABLE.
                if (roomInfo != null && roomInfo.getPublicChatSwitch() == 1) {
                    roomFunctionBean.setImgRes(R.drawable.icon_room_charmvalue_on);
                    roomFunctionBean.setTitle(context.getString(R.string.room_charm_value_on));
                } else {
                    roomFunctionBean.setImgRes(R.drawable.icon_room_charmvalue_off);
                    roomFunctionBean.setTitle(context.getString(R.string.room_charm_value_off));
                }
                break;
            case ROOM_COUNT_DOWN:
                //是否开启计时器
                if (roomInfo != null) {
                    // 0 shows the time-to-close variant, and any non-zero value shows the timer-on
                    // variant.
                    if (roomInfo.getTimerOpenOn() == 0) {
                        roomFunctionBean.setImgRes(R.drawable.ic_room_time_to_close);
                        roomFunctionBean.setTitle(context.getString(R.string.time_to_close));
                    } else {
                        roomFunctionBean.setImgRes(R.drawable.ic_room_time_on);
                        roomFunctionBean.setTitle(context.getString(R.string.time_on));
                    }

                }
                break;
            case ROOM_FEEDBACK:
                roomFunctionBean.setImgRes(R.drawable.ic_room_feedback);
                roomFunctionBean.setTitle(context.getString(R.string.feedback));
                break;
            case ROOM_RANKING:
                roomFunctionBean.setImgRes(R.drawable.ic_room_ranking);
                roomFunctionBean.setTitle(context.getString(R.string.room_ranking));
                break;
            case ROOM_REMOVE_CHARM:
                //删除魅力值
                roomFunctionBean.setImgRes(R.drawable.ic_room_delete_meiliz);
                roomFunctionBean.setTitle(context.getString(R.string.remove_charm_value));
                break;
            case ROOM_REMOVE_ALL_CHARM:
                //清除周魅力
                roomFunctionBean.setImgRes(R.drawable.ic_room_remove_all_meiliz);
                roomFunctionBean.setTitle(context.getString(R.string.remove_all_meiliz));
                break;
            case ROOM_RED_PACKET:
                roomFunctionBean.setImgRes(R.drawable.ic_room_red_packet);
                roomFunctionBean.setTitle(context.getString(R.string.red_packet));
                break;
            case ROOM_QUIT:
                roomFunctionBean.setImgRes(R.drawable.ic_room_function_close);
                roomFunctionBean.setTitle(context.getString(R.string.close));
                break;
            // Any enum without its own case is drawn exactly like ROOM_QUIT.
            default:
                roomFunctionBean.setImgRes(R.drawable.ic_room_function_close);
                roomFunctionBean.setTitle(context.getString(R.string.close));
        }
        return roomFunctionBean;
    }

    /**
     * 获取每个房间的功能显示
     */
    public RoomFunctionEnum[] getFunctionsForRoomType(int roomType) {
        // The order of the add calls is the order of the tiles in the grid. Ranking is inserted
        // just before the red packet, and only when getIsPermitRoom() is 1. For example, type 2 in
        // a permitted room gives SETTING, PUBLIC_ENABLE, COUNT_DOWN, FEEDBACK, RANKING,
        // RED_PACKET: six tiles, filling one row of four and two tiles of a second row.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        List<RoomFunctionEnum> functions = new ArrayList<>();
        switch (roomType) {
            // Types 1 and 3 build identical lists. Type 2 leaves out both charm-removal entries,
            // and type 4 leaves out only ROOM_REMOVE_CHARM.
            case 1:
                functions.add(RoomFunctionEnum.ROOM_SETTING);
                functions.add(RoomFunctionEnum.ROOM_PUBLIC_ENABLE);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_CHARM);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_ALL_CHARM);
                if (roomInfo != null && roomInfo.getIsPermitRoom() == 1) {
                    functions.add(RoomFunctionEnum.ROOM_RANKING);
                }
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            case 2:
                functions.add(RoomFunctionEnum.ROOM_SETTING);
                functions.add(RoomFunctionEnum.ROOM_PUBLIC_ENABLE);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                if (roomInfo != null && roomInfo.getIsPermitRoom() == 1) {
                    functions.add(RoomFunctionEnum.ROOM_RANKING);
                }
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            case 3:
                functions.add(RoomFunctionEnum.ROOM_SETTING);
                functions.add(RoomFunctionEnum.ROOM_PUBLIC_ENABLE);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_CHARM);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_ALL_CHARM);
                if (roomInfo != null && roomInfo.getIsPermitRoom() == 1) {
                    functions.add(RoomFunctionEnum.ROOM_RANKING);
                }
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            case 4:
                functions.add(RoomFunctionEnum.ROOM_SETTING);
                functions.add(RoomFunctionEnum.ROOM_PUBLIC_ENABLE);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_ALL_CHARM);
                if (roomInfo != null && roomInfo.getIsPermitRoom() == 1) {
                    functions.add(RoomFunctionEnum.ROOM_RANKING);
                }
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            // Types 5 to 8 never offer settings, the public-chat toggle or ranking, whatever
            // RoomInfo says.
            case 5:
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_REMOVE_CHARM);
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            case 6:
            case 7:
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            case 8:
                functions.add(RoomFunctionEnum.ROOM_FEEDBACK);
                functions.add(RoomFunctionEnum.ROOM_COUNT_DOWN);
                functions.add(RoomFunctionEnum.ROOM_RED_PACKET);
                break;
            // Any unlisted type, including the dialog's default -1, yields just ROOM_QUIT, so the
            // returned array is never empty.
            default:
                functions.add(RoomFunctionEnum.ROOM_QUIT);
        }
        // The array is presized to the list, so toArray fills it in place and returns that same
        // array.
        return (RoomFunctionEnum[]) functions.toArray(new RoomFunctionEnum[functions.size()]);
    }
}
