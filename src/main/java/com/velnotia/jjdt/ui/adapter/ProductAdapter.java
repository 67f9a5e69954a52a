/*
 * Shows purchasable products as fixed-width cards in a RecyclerView, with one product marked
 * checked. Checked state lives on the ProductVO objects and is mirrored in checkedProduct. Tapping
 * a card clears every product, checks the tapped one, tells the listener and redraws, which turns
 * that card's text white and its wrapper selected. onClick reads the list, so setProducts has to
 * come first.
 */
package com.velnotia.jjdt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.net.net.Linq;
import com.velnotia.net.net.common.vo.ProductFeatureVO;
import com.velnotia.net.net.common.vo.ProductVO;

import java.util.List;

import dimen.DimenUtils;

import util.DisplayUtils;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductVO> products;
    private ProductVO checkedProduct;
    private Context context;
    private OnProductSelectedListener onProductItemListener;
    /**
     * Position that shows the hot icon; an int starts at 0, so the first card shows it until
     * setHotPosition changes it.
     */
    private int hotPosition;
    private int itemWidth;

    public ProductAdapter setOnProductItemListener(OnProductSelectedListener onProductItemListener) {
        this.onProductItemListener = onProductItemListener;
        return this;
    }

    public ProductAdapter(Context context) {
        this.context = context;

        // A third of the screen minus dp(20); on 1080 px with dp(20) = 60 px each card is 360 - 60
        // = 300 px.
        itemWidth = DisplayUtils.getScreenWidth(context) / 3 - DimenUtils.dp(8 + 4 + 8);
    }

    public ProductVO getCheckedProduct() {
        return checkedProduct;
    }

    /**
     * Marks the given product checked but neither unchecks others nor redraws, so call it before
     * setProducts or refresh afterwards; null only clears the field.
     */
    public ProductAdapter setCheckedProduct(ProductVO checkedProduct) {
        this.checkedProduct = checkedProduct;
        if (checkedProduct != null) {
            this.checkedProduct.setChecked(true);
        }
        return this;
    }

    public ProductAdapter setHotPosition(int hotPosition) {
        this.hotPosition = hotPosition;
        return this;
    }

    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Outer edges get 8dp and inner edges 4dp, so neighbours end up 8dp apart; a single item
        // is both first and last and gets 8dp on each side.
        if (position == 0) {
            layoutParams.leftMargin = DimenUtils.dp(8);
        } else {
            layoutParams.leftMargin = DimenUtils.dp(4);
        }
        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = DimenUtils.dp(8);
        } else {
            layoutParams.rightMargin = DimenUtils.dp(4);
        }
        layoutParams.topMargin = DimenUtils.dp(1);
        layoutParams.bottomMargin = DimenUtils.dp(1);
        viewHolder.cardView.setLayoutParams(layoutParams);

        ProductVO productVO = products.get(position);
        viewHolder.currentPriceText.setText(productVO.getPrice() + "");
        viewHolder.hotIcon.setVisibility((hotPosition != position) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.featuresText.setText(describeFeatures(productVO));

        // Checked cards use white text and unchecked ones black, for the sign, features and price
        // alike.
        viewHolder.priceSignText.setTextColor(productVO.isChecked() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
        viewHolder.featuresText.setTextColor(productVO.isChecked() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
        viewHolder.currentPriceText.setTextColor(productVO.isChecked() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));

        viewHolder.wrapperLayout.setSelected(productVO.isChecked());
    }

    /**
     * Joins the describeFeature text of each feature with line breaks, one line per feature.
     */
    private String describeFeatures(ProductVO item) {
        return Linq.of(item.getProductFeatures())
                .map(ProductAdapter::describeFeature)
                .join("\n");
    }

    /**
     * Amount text comes first, then the expiry length followed by the unit's description, with no
     * separator; a length of 3 with unit text X gives 3X. With neither limit the result is an
     * empty string, which still takes a line in the join.
     */
    private static String describeFeature(ProductFeatureVO pf) {
        StringBuilder sb = new StringBuilder();
        if (pf.isLimitAmount()) {
            sb.append(pf.getAmountDesc());
        }
        if (pf.isLimitExpireTime()) {
            sb.append(pf.getExpireLength() + pf.getExpireUnit().getDesc());
        }
        if (pf.isLimitAmount() || pf.isLimitExpireTime()) {
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public interface OnProductSelectedListener {
        void onProductSelected(ProductVO productVO);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        private ConstraintLayout wrapperLayout;
        private View hotIcon;
        private TextView featuresText;
        private TextView currentPriceText;
        private TextView priceSignText;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.itemCareView);
            wrapperLayout = itemView.findViewById(R.id.ll_product_wrapper);
            hotIcon = itemView.findViewById(R.id.ivHot);
            featuresText = itemView.findViewById(R.id.tv_product_features);
            currentPriceText = itemView.findViewById(R.id.tv_current_price);
            priceSignText = itemView.findViewById(R.id.tvPriceSign);

            // The listener is set once when the holder is made, not per bind, so the item is
            // looked up by adapter position at click time.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative position means the holder is no longer tied to an item, so the click is
            // ignored.
            if (getAdapterPosition() < 0) {
                return;
            }
            // Clearing first keeps at most one product checked; notifyDataSetChanged then
            // recolours every card.
            clearChecked();
            checkedProduct = products.get(getAdapterPosition());
            checkedProduct.setChecked(true);
            if (onProductItemListener != null) {
                onProductItemListener.onProductSelected(checkedProduct);
            }
            notifyDataSetChanged();
        }
    }

    private void clearChecked() {
        if (products != null) {
            for (ProductVO productVO : products) {
                productVO.setChecked(false);
            }
        }
    }
}
