/*
 * Binds the favourite item layout, keeping only its CardView root. It follows the same dirty-flag
 * steps as the category item: invalidateAll sets a bit and requests a rebind, hasPendingBindings
 * reports non-zero flags, and executeBindings clears them. No view here reads the model, so
 * binding writes nothing to the views.
 */
package com.dorrolia.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.data.model.FavouriteModel;

public class ItemFavouriteAdapterBindingImpl extends ItemFavouriteAdapterBinding  {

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

  public ItemFavouriteAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one tagged view is collected, the root CardView at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemFavouriteAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the root's tag once it is captured removes the binding tag set at inflation.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Setting the flags means hasPendingBindings reports true until the first binding pass clears
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 replaces any earlier value; any non-zero value counts as pending.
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
    // Variable id 2 is the only id handled here; any other id returns false.
    if (2  == variableId) {
      setFavouriteModel((com.dorrolia.map.data.model.FavouriteModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFavouriteModel(@Nullable FavouriteModel FavouriteModel) {
    // Only stores the model: no flag is set and no rebind is requested, which matches
    // executeBindings reading nothing from it.
    this.mFavouriteModel = FavouriteModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes are never acted on.
    return false;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only clear the pending state
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
