/*
 * Lists search-result rooms in a RecyclerView, capped at twelve rows. Each row shows a room's
 * subtitle next to a circle drawable. Rows 0 to 5 get the search_room_row_odd circle colour and
 * later rows get search_room_row_even. Focusing a row gives its container a rounded highlight,
 * switches the circle to the focus colour and scales the row up. Losing focus restores the
 * position-based colour. Clicking a row passes the room at the holder's adapter position to the
 * SearchItemListener. setRooms only swaps the list reference; nothing in this class notifies the
 * RecyclerView.
 */
package com.dalsaria.kklive.ui.search.roomlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.ui.search.SearchItemListener;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import java.util.List;

public class SearchRoomAdapter extends RecyclerView.Adapter<SearchRoomAdapter.RoomViewHolder> {
    private final Context context;
    /**
     * Null until setRooms is called; binding and counting treat a null or empty list as having no
     * rows.
     */
    private List<HomeItemRoom> rooms;
    /**
     * May be null; a click then does nothing.
     */
    private final SearchItemListener listener;

    public SearchRoomAdapter(Context context,SearchItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setRooms(List<HomeItemRoom> rooms) {
        this.rooms = rooms;
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        if (!ListUtils.isEmpty(rooms)) {
            // A null entry shows an empty subtitle instead of reading from a null room.
            String title = rooms.get(position) == null ? "" : rooms.get(position).getSubTitle();
            holder.title.setText(title);
            // The split sits at 6. For example, position 5 gets the odd colour and position 6 gets
            // the even colour, so a full twelve-row list shows two groups of six.
            if (position < 6) {
                ImageLoader2.setBackground(holder.image, ShapeDrawables.createCircleColorDrawable(context, ResourceUtils.getColor2(R.color.search_room_row_odd)));
            } else {
                ImageLoader2.setBackground(holder.image, ShapeDrawables.createCircleColorDrawable(context, ResourceUtils.getColor2(R.color.search_room_row_even)));
            }
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because the RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_room_row, parent, false);
        return new RoomViewHolder(view);
    }

    /**
     * Worked through the ternary: 20 rooms give 12, 7 rooms give 7, and a null or empty list gives
     * 0.
     */
    @Override
    public int getItemCount() {
        // at most 12 rooms are shown
        return ListUtils.isEmpty(rooms) ? 0 : rooms.size() <= 12 ? rooms.size() : 12;
    }

    /**
     * Registers the holder as the container's click and focus listener, so the whole row reacts,
     * not just the image or the text.
     */
    class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        DbRelativeLayout container;
        DbView image;
        DbTextView title;

        public RoomViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.item_search_room_row_container);
            image = view.findViewById(R.id.item_search_room_row_img);
            title = view.findViewById(R.id.item_search_room_row_title);
            container.setOnClickListener(this);
            container.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read when the click happens, so a recycled holder reports
            // the row it currently shows.
            int position = getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(rooms.get(position));
            }
        }

        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            // On blur, the position picks the restore colour using the same split at 6 as
            // onBindViewHolder, so focus changes stay consistent with binding.
            int position = getAdapterPosition();
            if (hasFocus) {
                // The focused container gets a rounded drawable whose radius is scaled from 5, and
                // the circle switches to the focus colour.
                ImageLoader2.setBackground(container, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.search_room_row_bg_focus), ScreenAdapter.scaleWidth(5)));
                ImageLoader2.setBackground(image, ShapeDrawables.createCircleColorDrawable(context, ResourceUtils.getColor2(R.color.search_room_row_text_focus)));

                AnimationUtils.scaleUpDefault(v);
            } else {
                // Passing null removes the container highlight entirely, leaving only the circle's
                // colour to restore.
                ImageLoader2.setBackground(container, null);
                if (position < 6) {
                    ImageLoader2.setBackground(image, ShapeDrawables.createCircleColorDrawable(context, ResourceUtils.getColor2(R.color.search_room_row_odd)));
                } else {
                    ImageLoader2.setBackground(image, ShapeDrawables.createCircleColorDrawable(context, ResourceUtils.getColor2(R.color.search_room_row_even)));
                }

                AnimationUtils.scaleDownDefault(v);
            }
        }
    }


}
