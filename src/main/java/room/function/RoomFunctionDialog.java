/*
 * Bottom sheet that lists the functions available in the current room as a 4-column grid of icon
 * tiles. onCreate builds the window, grid and adapter. loadFunctions then asks RoomFunctionFactory
 * for the enum list of the stored room type, turns each entry into a bean and hands the list to
 * the adapter. Because the adapter only exists after onCreate, which runs on the first show,
 * loadFunctions has to be called after show. A tile tap forwards its bean to the registered
 * listener, and the cancel text simply dismisses the dialog.
 */
package room.function;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sysaza.base.core.room.bean.RoomFunctionBean;
import com.sysaza.base.core.room.bean.RoomFunctionEnum;
import com.sysaza.base.utils.DensityUtils;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.funtion.RoomFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间功能弹框列表
 */
public class RoomFunctionDialog extends Dialog implements View.OnClickListener, OnItemClickListener {

    private RecyclerView recyclerView;
    private Context context;
    private OnFunctionClickListener listener;
    /**
     * Static, so a value set through any dialog applies to every instance. The initial -1 matches
     * no room type in the factory, which then returns only ROOM_QUIT.
     */
    private static int roomType = -1;

    private RoomFunctionAdapter adapter;
    private RoomFunctionFactory functionProvider;
    private RoomFunctionEnum[] functions;
    private TextView cancelView;

    public RoomFunctionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The factory is created on first use and reused afterwards. The adapter list is only replaced
     * when the factory returns a non-empty array, so otherwise the grid keeps its previous tiles.
     */
    public void loadFunctions(){
        if(functionProvider == null){
            functionProvider  = new RoomFunctionFactory();
        }
        functions = functionProvider.getFunctionsForRoomType(roomType);
        if(functions != null && functions.length > 0){
            List<RoomFunctionBean> roomFunctionBeans = new ArrayList<>();
            for(int i=0;i<functions.length;i++){
                RoomFunctionBean roomFunctionBean = functionProvider.createFunctionBean( functions[i],context);
                roomFunctionBeans.add(roomFunctionBean);
            }
            adapter.setList(roomFunctionBeans);
        }
    }

    /**
     * Writes the shared static field. It takes effect only on the next loadFunctions call.
     */
    public void setRoomType(int type) {
        roomType = type;
    }

    /**
     * Exceptions from the base dismiss are printed and swallowed so that teardown always
     * continues. The listener is dropped afterwards, so a reused dialog forwards no taps until
     * setOnFunctionClickListener is called again.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Registered only on the cancel text, so any click that reaches here closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_function);
        cancelView = findViewById(R.id.tv_cancel);
        Window window = getWindow();
        if (window != null) {
            // 去掉灰色边框
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width with content height, anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ReadingPolicyDialog);
        }
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recyclerView);
        // 10dp is converted to pixels once and applied above and below every tile, so neighbouring
        // rows end up 20dp apart.
        final int padding = DensityUtils.dp2px(getContext(), 10.0F);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = padding;
                outRect.top = padding;
            }
        });
        adapter = new RoomFunctionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Tile taps are routed to onItemClick on this dialog.
        adapter.setOnItemClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when no listener is set, for example after dismiss has cleared it. The
        // item at the tapped position is cast to RoomFunctionBean, which holds because
        // loadFunctions only supplies beans.
        if (listener != null && adapter != null) {
            if (adapter.getData().size() > 0) {
                RoomFunctionBean roomFunctionBean = (RoomFunctionBean) adapter.getData().get(position);
                listener.onFunctionClick(roomFunctionBean);
                roomFunctionBean.getFunctionType();
            }
        }
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Exceptions thrown while showing are printed and swallowed, leaving the dialog unshown
     * without crashing the caller.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(RoomFunctionBean function);
    }
}
