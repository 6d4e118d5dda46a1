/*
 * Feeds a RecyclerView two groups of rows built from one list of FollowRoomData. The first
 * rooms.size() positions are "my follows" rows, and the next rooms.size() positions are "follow
 * management" rows over the same entries. View type 0 or 1 decides each row's title and icon in
 * onCreateViewHolder. onBindViewHolder maps positions in the second group back into the list by
 * subtracting its size. The listener is attached only to management rows.
 */
package com.dalsaria.kklive.subscribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbCommonRowView;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.provider.network.util.ListUtils;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {


    /**
     * Shared with the caller; setRooms replaces it without calling any notify method, so the
     * caller must refresh the list itself.
     */
    private List<FollowRoomData> rooms;
    private RoomEventListener listener;

    public FollowAdapter(Context context, RoomEventListener listener, List<FollowRoomData> rooms) {

        this.listener = listener;
        this.rooms = rooms;
    }

    public void setRooms(List<FollowRoomData> rooms) {
        this.rooms = rooms;
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, final int position) {

        // Example with 3 rooms: positions 0 to 2 are type 0 and bind rooms 0 to 2; positions 3 to
        // 5 are type 1 and bind rooms 0 to 2 again through position - 3.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // Only the first row of the group shows its title.
                if(position ==0){
                    holder.myFollowRow.setTitleShow(true);
                }else{
                    holder.myFollowRow.setTitleShow(false);
                }
                if (ListUtils.isEmpty(rooms)) {
                    holder.myFollowRow.bindData(null, true);
                } else {
                    FollowRoomData roomData = rooms.get(position);
                    holder.myFollowRow.bindDataWithEvent(roomData.getRooms(), true, "wodeguanzhu");
                }

                break;
            case 1:
                // position == rooms.size() is the first management row. Position 1 reaches this
                // case only when the list has one entry, where it equals rooms.size() anyway.
                if(position ==1 || position == rooms.size()){
                    holder.followManageRow.setTitleShow(true);
                }else{
                    holder.followManageRow.setTitleShow(false);
                }
                if (ListUtils.isEmpty(rooms)) {

                    holder.followManageRow.setAnchorRowData(null);
                } else {

                    holder.followManageRow.bindAnchorData(rooms.get(position - rooms.size()).getRooms(), "guanzhuguanli");
                }
                break;
        }
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
                //set title
                DbCommonRowView commonRowView0 = (DbCommonRowView) view;
                commonRowView0.setTitle("我的关注", ResourceUtils.getDrawable(R.drawable.icon_my_follow));
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
                // Only management rows get these extra scaled layout values from ScreenAdapter
                // before their title is set.
                ScreenAdapter.setScaledLayout(view, -1, -1, 0, 35, 0, 0);
                DbCommonRowView commonRowView1 = (DbCommonRowView) view;
                commonRowView1.setTitle("关注管理", ResourceUtils.getDrawable(R.drawable.icon_follow_manage));
                commonRowView1.setAnchorListener(listener);
                break;
        }

        // Falls back to a blank View for any other view type, so a holder is still returned.
        if (view == null) {
            view = new View(parent.getContext());
        }
        return new FollowViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list, every position except 0 is type 1, though getItemCount then
        // reports no items.
        if(ListUtils.isEmpty(rooms)){
            if(position==0){
                return 0;
            }else{
                return 1;
            }
        }
        if (position < rooms.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Each entry appears twice, once in each group, so the count is double the list size; a
        // null or empty list gives 0.
        return ListUtils.isEmpty(rooms) ? 0 : rooms.size() * 2;
    }

    /**
     * Only the field for the holder's view type is set and the other stays null, so binding must
     * use the row that matches getItemViewType.
     */
    class FollowViewHolder extends RecyclerView.ViewHolder {

        private DbCommonRowView followManageRow;
        private DbCommonRowView myFollowRow;

        public FollowViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case 0:
                    bindMyFollow(itemView);
                    break;
                case 1:
                    bindFollowManage(itemView);
                    break;
            }

        }


        private void bindMyFollow(View view) {
            // Both lookups expect the item_home layout to hold a row with the id
            // db_common_row_view.
            myFollowRow = (DbCommonRowView) view.findViewById(R.id.db_common_row_view);
        }

        private void bindFollowManage(View view) {
            followManageRow = (DbCommonRowView) view.findViewById(R.id.db_common_row_view);
        }
    }

}
