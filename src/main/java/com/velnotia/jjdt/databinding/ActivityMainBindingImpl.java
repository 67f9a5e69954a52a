/*
 * Fills the main screen's binding from its inflated RelativeLayout root. mapBindings collects
 * thirteen slots, index 0 for the root and 1 to 12 for the views whose ids are in viewIdMap, and
 * the private constructor casts them into the superclass fields. The layout declares no variables,
 * so setVariable returns true without storing anything and the dirty flags drive no view updates.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        // The numbers are slots in the bindings array, not the order of views on screen; each must
        // be unique and below 13, or two views share a slot or the array overflows.
        viewIdMap.put(R.id.navView, 1);
        viewIdMap.put(R.id.map, 2);
        viewIdMap.put(R.id.searchCard, 3);
        viewIdMap.put(R.id.ivMapType, 4);
        viewIdMap.put(R.id.tvVR, 5);
        viewIdMap.put(R.id.ivLevelView, 6);
        viewIdMap.put(R.id.ivLocation, 7);
        viewIdMap.put(R.id.ivScaleIn, 8);
        viewIdMap.put(R.id.ivScaleOut, 9);
        viewIdMap.put(R.id.llMapNoContainer, 10);
        viewIdMap.put(R.id.tvMapNo, 11);
        viewIdMap.put(R.id.fragmentContent, 12);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 12, the fragmentContent view,
        // comes first; a view of another type in the XML fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.baidu.mapapi.map.MapView) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast to RelativeLayout, so changing the layout's root type needs this cast
        // changed too.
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
            // hasPendingBindings reads under the same lock as the writers, so it sees the latest
            // flag.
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
