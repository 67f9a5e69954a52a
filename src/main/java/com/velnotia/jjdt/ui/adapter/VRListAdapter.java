/*
 * Binds scenic-spot entries into half-screen-wide cards for a RecyclerView, with whole-list
 * replace and append operations. The image base URL, the VIP-badge switch and the card width are
 * read once in the constructor. Each bind loads the poster from the base URL plus the entry's
 * poster path, places margins by position parity, and forwards taps with the bound entry.
 */
package com.velnotia.jjdt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

import dimen.DimenUtils;

import util.DisplayUtils;

public class VRListAdapter extends RecyclerView.Adapter<VRListAdapter.VRViewHolder> {
    private List<ScenicSpotVO> scenicSpots;
    private OnItemClickListener itemClickListener;
    private String keyword = "";
    private String imageBaseUrl;
    private int itemWidth;
    private boolean showVipBadge;

    public VRListAdapter(Context context) {
        imageBaseUrl = CacheUtils.getConfig("", "");
        showVipBadge = CacheUtils.isNeedPay();
        // Half the screen minus dp(20); on 1080 px with dp(20) = 60 px, each card is 540 - 60 =
        // 480 px.
        itemWidth = DisplayUtils.getScreenWidth(context) / 2 - DimenUtils.dp(10 + 10);
    }

    public VRListAdapter setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public void setScenicSpots(List<ScenicSpotVO> list) {
        this.scenicSpots = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes to it show up after the next refresh.
     */
    public List<ScenicSpotVO> getScenicSpots() {
        return scenicSpots;
    }

    /**
     * Null or empty input is ignored; otherwise items go into the current list, which is the one
     * given to setScenicSpots, so that list must be mutable.
     */
    public void appendScenicSpots(List<ScenicSpotVO> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        if (this.scenicSpots == null) {
            this.scenicSpots = new ArrayList<>();
        }
        this.scenicSpots.addAll(itemList);

        notifyDataSetChanged();
    }

    @Override
    public VRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item layout as PanoramaListAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panorama, parent, false);
        return new VRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VRViewHolder holder, int position) {
        ScenicSpotVO entity = scenicSpots.get(position);
        holder.titleView.setText(entity.getTitle());
        ImageLoader.load(holder.posterView.getContext(), imageBaseUrl + entity.getPoster(), holder.posterView);

        // 设置宽度和边距
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get 10dp on the left and 5dp on the right, odd positions the mirror, so
        // two cards per row leave 10dp at each screen edge and 10dp between them.
        if (position % 2 == 0) {
            // 偶数
            layoutParams.leftMargin = DimenUtils.dp(10);
            layoutParams.rightMargin = DimenUtils.dp(5);
        } else {
            layoutParams.leftMargin = DimenUtils.dp(5);
            layoutParams.rightMargin = DimenUtils.dp(10);
        }
        layoutParams.bottomMargin = DimenUtils.dp(10);
        holder.itemLayout.setLayoutParams(layoutParams);

        // INVISIBLE keeps the badge's space; it appears only when CacheUtils.isNeedPay() was true
        // at construction and the spot is VIP.
        holder.vipBadge.setVisibility(showVipBadge && entity.isVip() ? View.VISIBLE : View.INVISIBLE);
        // Rebinding replaces the listener, so a recycled card reports the entity it now shows.
        holder.backgroundView.setOnClickListener(view -> dispatchItemClick(entity, view));
    }

    private void dispatchItemClick(ScenicSpotVO entity, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(entity);
        }
    }

    @Override
    public int getItemCount() {
        return scenicSpots == null ? 0 : scenicSpots.size();
    }

    static class VRViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private ImageView posterView;
        private ImageView vipBadge;
        private View itemLayout;
        private View backgroundView;

        public VRViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            posterView = itemView.findViewById(R.id.iv_icon);
            vipBadge = itemView.findViewById(R.id.ivVip);
            itemLayout = itemView.findViewById(R.id.item_layout);
            backgroundView = itemView.findViewById(R.id.llBackground);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }
}
