/*
 * Builds the GPS speed page's binding. mapBindings uses the static id table to fill a seven-slot
 * array, and the private constructor casts slots 1 to 6 into the parent's dial and readout fields
 * and keeps slot 0 as the root. A dirty flag protected by the instance lock tells
 * hasPendingBindings whether work is queued. invalidateAll sets it and schedules a pass, and
 * executeBindings only clears it.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class FragmentGpsSpeedBindingImpl extends FragmentGpsSpeedBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Six ids take slots 1 to 6 and slot 0 holds the root, hence the 7 given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.mProgressView, 1);
        viewIdMap.put(R.id.tvSpeedCurrent, 2);
        viewIdMap.put(R.id.tvSpeedMax, 3);
        viewIdMap.put(R.id.tvLatitude, 4);
        viewIdMap.put(R.id.tvLongitude, 5);
        viewIdMap.put(R.id.tvElevation, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Nonzero means a pass is pending. The flag starts as -1L, becomes 0x1 in invalidateAll and
     * returns to 0 in executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentGpsSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private FragmentGpsSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order, not slot order. Slot 6 (the tvElevation id) goes
        // second and slot 2 (tvSpeedCurrent) goes fifth. Swapping two TextView casts would still
        // compile but would put a readout in the wrong field.
        super(bindingComponent, root, 0
            , (com.velnotia.jjdt.ui.view.ProgressView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
