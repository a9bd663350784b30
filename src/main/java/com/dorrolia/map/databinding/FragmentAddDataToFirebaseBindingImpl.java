/*
 * Data binding for fragment_add_data_to_firebase. The static table gives mapBindings slots 1 to 4
 * for the submit button, the category spinner and the two text inputs, with slot 0 for the root.
 * The constructor casts each slot to its widget type in the order the base constructor expects.
 * The dirty flag has a single bit, and executeBindings only clears it.
 */
package com.dorrolia.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;

/**
 * Binding for the add-data form; its four views are found by id and it declares no variables.
 */
public class FragmentAddDataToFirebaseBindingImpl extends FragmentAddDataToFirebaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the bindings indexes cast in the constructor. Moving one would
    // hand a view of the wrong type to the base.
    sViewsWithIds.put(R.id.buttonSubmit, 1);
    sViewsWithIds.put(R.id.spinnerCategory, 2);
    sViewsWithIds.put(R.id.videoTitle, 3);
    sViewsWithIds.put(R.id.videoUrl, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public FragmentAddDataToFirebaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root and the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddDataToFirebaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is button, spinner, title input and then URL input, which matches
        // slots 1 to 4.
        super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Spinner) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the dirty bit and requests a rebind, so the first pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is read under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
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
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, this pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
