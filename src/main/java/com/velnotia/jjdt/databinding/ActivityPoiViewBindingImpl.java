/*
 * Maps the screen's views in one mapBindings pass and passes all eighteen slots, cast to their
 * widget types, to ActivityPoiViewBinding. Unlike the other layouts here it keeps no root field of
 * its own: slot 0 goes in as rootView and is reached afterwards through the parent's rootLayout.
 * The remaining code only tracks a pending-rebind flag. The layout declares no variables or
 * observables, so a pass changes no view.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityPoiViewBindingImpl extends ActivityPoiViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Ids take 1 to 17 and the root takes 0, which is why mapBindings below is asked for 18
        // slots.
        viewIdMap.put(R.id.map, 1);
        viewIdMap.put(R.id.rlTop, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.ivLoc, 4);
        viewIdMap.put(R.id.panoramaInclude, 5);
        viewIdMap.put(R.id.ll, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.tvStreetAddress, 8);
        viewIdMap.put(R.id.ivCurrentPanorama, 9);
        viewIdMap.put(R.id.cardGoThere, 10);
        viewIdMap.put(R.id.llZoom, 11);
        viewIdMap.put(R.id.ivZoomIn, 12);
        viewIdMap.put(R.id.ivZoomOut, 13);
        viewIdMap.put(R.id.ivMapType, 14);
        viewIdMap.put(R.id.btn_location, 15);
        viewIdMap.put(R.id.llMapNoContainer, 16);
        viewIdMap.put(R.id.tvMapNo, 17);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityPoiViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private ActivityPoiViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the parameter of the view it was mapped from: map sits at 1 and
        // becomes mapView, and btn_location at 15 becomes btnLocation.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // rootLayout was assigned by the super call, so it already holds slot 0 when its mapping
        // tag is removed here and setRootTag attaches this binding to the root.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered because 0 local fields were passed to super; returning
        // false asks for no rebind.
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
