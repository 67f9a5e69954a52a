/*
 * Lists places by name and address in a RecyclerView and reports taps to the listener given to the
 * constructor. setPoiList replaces the data while appendPoiList adds to it, and both redraw the
 * whole list.
 */
package com.velnotia.jjdt.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.PoiViewHolder> {

    private List<PoiBean> poiList;
    private OnPoiClickListener listener;

    public SearchResultListAdapter(OnPoiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself; later appends add into that same list, so it must be
     * mutable.
     */
    public void setPoiList(List<PoiBean> list) {
        this.poiList = list;
        notifyDataSetChanged();
    }
    /**
     * Null or empty input returns without a redraw; with no list yet a new ArrayList is created,
     * so appending works before any set.
     */
    public void appendPoiList(List<PoiBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (this.poiList == null) {
            this.poiList = new ArrayList<>();
        }
        this.poiList.addAll(list);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        PoiBean poi = poiList.get(position);

        holder.nameText.setText(poi.getName());
        holder.addressText.setText(poi.getAddress());

        // A new listener per bind captures this row's poi, so a recycled row reports its current
        // item; a null listener makes taps do nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPoiClick(poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound before data arrives.
        return poiList == null ? 0 : poiList.size();
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView addressText;
        private View itemLayout;

        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            addressText = itemView.findViewById(R.id.tv_address);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface OnPoiClickListener {
        void onPoiClick(PoiBean poiBean);
    }
}
