/*
 * Builds the spot list screen's binding. mapBindings walks the inflated tree into a fifteen-slot
 * array, with the root LinearLayout in slot 0 and the fourteen views listed in viewIdMap in slots
 * 1 to 14. The private constructor casts them into the fields of ActivityPanoramaListBinding. The
 * layout has no variables, so the only state kept here is the dirty flag: it starts with all bits
 * set, invalidateAll resets it to 1 and executeBindings clears it.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityPanoramaListBindingImpl extends ActivityPanoramaListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.ivSearch, 4);
        viewIdMap.put(R.id.searchBar, 5);
        viewIdMap.put(R.id.etSearch, 6);
        // Some ids in the XML use underscores, such as iv_clear and btn_search, while the binding
        // fields use camel case; the slot number is what links an id to its field.
        viewIdMap.put(R.id.iv_clear, 7);
        viewIdMap.put(R.id.btn_search, 8);
        viewIdMap.put(R.id.tvCancel, 9);
        viewIdMap.put(R.id.tvSectionTitle, 10);
        viewIdMap.put(R.id.refreshLayout, 11);
        viewIdMap.put(R.id.recyclerView, 12);
        viewIdMap.put(R.id.emptyView, 13);
        viewIdMap.put(R.id.adContainer, 14);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityPanoramaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private ActivityPanoramaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, the iv_clear view, becomes the ivClear argument and slot 8, btn_search, becomes
        // the btnSearch argument; a view whose XML type differs from its cast fails here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to place it in slot 0,
        // before setRootTag puts this binding on root.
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
