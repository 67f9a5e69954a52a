/*
 * Builds the concrete binding for the layout behind ActivityPayVipBinding. The public constructor
 * has mapBindings walk the inflated tree once, placing each view whose id is in viewIdMap at its
 * mapped slot and the root at slot 0. The private constructor casts those slots into the parent's
 * arguments, and after that only a dirty flag is kept. The layout has no variables or observable
 * fields, so a rebind clears the flag and sets nothing on the views.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityPayVipBindingImpl extends ActivityPayVipBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Each index must stay unique and below the 11 passed to mapBindings, because index 0 is
        // taken by the root layout.
        viewIdMap.put(R.id.bottom, 1);
        viewIdMap.put(R.id.btWechat, 2);
        viewIdMap.put(R.id.btAliy, 3);
        viewIdMap.put(R.id.cardVipList, 4);
        viewIdMap.put(R.id.recyclerView, 5);
        viewIdMap.put(R.id.tvPriceAverage, 6);
        viewIdMap.put(R.id.text, 7);
        viewIdMap.put(R.id.top, 8);
        viewIdMap.put(R.id.ivBack, 9);
        viewIdMap.put(R.id.tvTitle, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityPayVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private ActivityPayVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by index, not by argument order: R.id.btAliy maps to 3, so bindings[3]
        // is passed as btAliy and lands in aliyButton, while bindings[2] goes to btWechat.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapBindings used to spot the root; setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Requests a later executeBindings pass instead of running one here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
