/*
 * Binds the account page's layout to its fields. mapBindings fills a fourteen-slot array using the
 * static id table, and the private constructor casts slots 1 to 13 into the parent's header,
 * option-row, exit and ad fields and keeps slot 0 as the root. A lock-guarded dirty flag drives
 * hasPendingBindings. invalidateAll marks it and schedules a pass, and executeBindings clears it
 * without writing to views.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Thirteen ids take slots 1 to 13. The ll_privacy and ll_agreement entries use underscores,
     * unlike the other row ids, and must match the layout's spelling. With the root in slot 0 the
     * array holds 14.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.llHeadContainer, 1);
        viewIdMap.put(R.id.tvName, 2);
        viewIdMap.put(R.id.tvVipType, 3);
        viewIdMap.put(R.id.ivBuyVip, 4);
        viewIdMap.put(R.id.llOption, 5);
        viewIdMap.put(R.id.llShare, 6);
        viewIdMap.put(R.id.llAbout, 7);
        viewIdMap.put(R.id.ll_privacy, 8);
        viewIdMap.put(R.id.ll_agreement, 9);
        viewIdMap.put(R.id.llExitContainer, 10);
        viewIdMap.put(R.id.llExit, 11);
        viewIdMap.put(R.id.llLogout, 12);
        viewIdMap.put(R.id.adLinearLayout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Begins at -1L so the binding counts as pending from the start. It is 0x1 after invalidateAll
     * and 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. Slot 13 comes first, then slot 4 as the
        // TextView for ivBuyVip, then slots 9 and 8 for the agreement and privacy rows. Slot 3
        // closes the list as the ImageView for tvVipType.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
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
