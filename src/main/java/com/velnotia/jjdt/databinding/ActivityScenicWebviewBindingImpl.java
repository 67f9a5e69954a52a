/*
 * Creates the binding for ActivityScenicWebviewBinding. One mapBindings pass fills ten slots; the
 * private constructor casts slots 1 to 9 into the parent's arguments and keeps slot 0 as its own
 * RelativeLayout root. The remaining methods manage a single dirty flag under the instance lock.
 * The layout declares no variables or observables, so a pass updates no view.
 */
package com.velnotia.jjdt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gaoqingjiejing.ditur.R;

public class ActivityScenicWebviewBindingImpl extends ActivityScenicWebviewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Nine ids at 1 to 9 plus the root at 0 fill the 10 slots requested from mapBindings
        // below.
        viewIdMap.put(R.id.adLinearLayout, 1);
        viewIdMap.put(R.id.webview, 2);
        viewIdMap.put(R.id.llTitleContainer, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.ivIntroduce, 6);
        viewIdMap.put(R.id.llIntroduce, 7);
        viewIdMap.put(R.id.ivCloseIntroduce, 8);
        viewIdMap.put(R.id.tvIntroduce, 9);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityScenicWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private ActivityScenicWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index: R.id.webview maps to 2, so bindings[2] is the last argument and
        // ends up in webviewLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is untagged and given this binding only after the parent constructor has stored
        // its views.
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
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting under the lock lets an invalidateAll that arrives mid-pass set the flag again
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
