/*
 * Finds the layout's views with one mapBindings pass and feeds them, cast to their widget types,
 * to ActivityPoiPanoramaBinding, keeping the RelativeLayout root for itself. The rest of the class
 * only tracks whether a rebind is pending. invalidateAll raises a flag, hasPendingBindings reads
 * it and executeBindings clears it, all under the instance lock.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityPoiPanoramaBindingImpl extends ActivityPoiPanoramaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Indices 1 to 10 here plus the root at 0 exactly fill the 11 slots requested from
        // mapBindings.
        viewIdMap.put(R.id.adLinearLayout, 1);
        viewIdMap.put(R.id.web_layout, 2);
        viewIdMap.put(R.id.llTitleContainer, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.ivIntroduce, 6);
        viewIdMap.put(R.id.tvMore, 7);
        viewIdMap.put(R.id.llIntroduce, 8);
        viewIdMap.put(R.id.ivCloseIntroduce, 9);
        viewIdMap.put(R.id.tvIntroduce, 10);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * After construction only bit 0x1 is used; any nonzero value counts as pending.
     */
    private long dirtyFlags = -1L;

    public ActivityPoiPanoramaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private ActivityPoiPanoramaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent keeps none of these views, so the casts only check each view's class; a view
        // of another class at one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reports any id as set and ignores the value, as there is no variable field to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting the flags in one synchronized step means an invalidateAll arriving
        // during a pass sets them again and is not wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
