/*
 * Binds the category item layout: it takes the CardView root and the category TextView out of the
 * inflated tree, then keeps the TextView's text in step with the current CategoryModel's name.
 * Each change sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later reads and clears the flags in one step, and it writes the text only when a
 * bit it watches is set.
 */
package com.dorrolia.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.data.model.CategoryModel;

public class ItemCategoryAdapterBindingImpl extends ItemCategoryAdapterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CardView mboundView0;

  public ItemCategoryAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 tagged views, index 0 the root CardView and index 1 the name
    // TextView; both tables are null, so no included layouts or id-only views are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemCategoryAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The tags are cleared once the views are captured, so these views no longer carry the
    // layout's binding tags.
    this.mboundView0.setTag(null);
    this.textViewCategoryName.setTag(null);
    setRootTag(root);
    // Sets the flags so the first pass fills the TextView even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This assigns rather than ORs and drops earlier bits, but 0x2 alone already passes
            // the 0x3 mask in executeBindings, so a full rebind still happens.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted; any other id returns false, so the caller knows the
    // variable does not belong to this layout.
    if (1  == variableId) {
      setCategoryModel((com.dorrolia.map.data.model.CategoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategoryModel(@Nullable CategoryModel CategoryModel) {
    this.mCategoryModel = CategoryModel;
    synchronized(this) {
      // Bit 0x1 marks a model change; the OR keeps any pending 0x2 bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are tracked and this never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset under the lock, so a change that arrives during binding sets
      // new bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidTextStringNull = null;
    com.dorrolia.map.data.model.CategoryModel categoryModel = mCategoryModel;

    // Mask 0x3 covers both bits: flags 0x1 after setCategoryModel and 0x2 after invalidateAll both
    // pass, while 0 skips the work.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the text null, and that null is passed to the adapter.
        if (categoryModel != null) {
          // read categoryModel.name
          androidTextStringNull = categoryModel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCategoryName, androidTextStringNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): categoryModel
      flag 1 (0x2L): null
    flag mapping end*/
}
