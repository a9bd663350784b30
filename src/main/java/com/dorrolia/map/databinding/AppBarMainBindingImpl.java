/*
 * Binds the app bar layout: a coordinator root holding a relative layout, a toolbar, an included
 * snackbar layout and an included content_main layout whose binding is nested as a child. The
 * constructor maps views into five slots, wraps the snackbar view in its own binding and registers
 * the content binding as contained. Invalidation, the pending-binding check, the lifecycle owner
 * and executeBindings then all cascade from this binding down to the content binding. There are no
 * variables or observed fields, so the only state is one dirty flag.
 */
package com.dorrolia.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorrolia.map.R;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 the relative layout, 2 the snackbar include, 3 the
        // content_main include and 4 the toolbar; the include entry under slot 0 places
        // content_main inside the root at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"content_main"},
            new int[] {3},
            new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id rather than by binding tag and are stored at the given
        // slot.
        sViewsWithIds.put(R.id.include_layout_snackbar, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @Nullable
    private final ContentMainBinding contentMainBinding;
    @NonNull
    private final RelativeLayout relativeLayout;

    public AppBarMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is null when no snackbar view was found, and the base class then gets a null
        // snackbar binding instead of a failed bind.
        super(bindingComponent, root, 0
            , bindings[2] != null ? LayoutSnackbarBinding.bind((View) bindings[2]) : null
            , (Toolbar) bindings[4]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root and relative layout are tagged for mapping; setting their tags to null leaves
        // them untagged once mapping is done.
        this.coordinatorLayout.setTag(null);
        this.contentMainBinding = (ContentMainBinding) bindings[3];
        // Registering the child lets the base class treat content_main as part of this binding.
        setContainedBinding(this.contentMainBinding);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Sets the flag so the first rebind runs even though nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables, so any nonzero value means a
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child here keeps both bindings scheduled for the same pass.
        contentMainBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentMainBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentMainBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so an invalidate arriving
            // later still schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentMainBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
