/*
 * Holds the binding for the item_favourite_adapter layout and exposes no child views, only a
 * bindable FavouriteModel slot whose setter a subclass supplies. inflate creates a new tree from
 * the layout, and bind wraps a view that is already inflated. Overloads without a component
 * forward DataBindingUtil's default component. The component-taking overloads call ViewDataBinding
 * with the item_favourite_adapter layout id.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;
import com.dorrolia.map.data.model.FavouriteModel;

public abstract class ItemFavouriteAdapterBinding extends ViewDataBinding {
  /**
   * Set by the subclass setter and read back unchanged by getFavouriteModel; it is null until a
   * model is supplied.
   */
  @Bindable
  protected FavouriteModel mFavouriteModel;

  protected ItemFavouriteAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFavouriteModel(@Nullable FavouriteModel favouriteModel);

  @Nullable
  public FavouriteModel getFavouriteModel() {
    return mFavouriteModel;
  }

  @NonNull
  public static ItemFavouriteAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavouriteAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavouriteAdapterBinding>inflateInternal(inflater, R.layout.item_favourite_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavouriteAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavouriteAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so its root gets no parent layout parameters.
    return ViewDataBinding.<ItemFavouriteAdapterBinding>inflateInternal(inflater, R.layout.item_favourite_adapter, null, false, component);
  }

  public static ItemFavouriteAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavouriteAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, so the cast holds only when the view was
    // inflated from item_favourite_adapter.
    return (ItemFavouriteAdapterBinding)bind(component, view, R.layout.item_favourite_adapter);
  }
}
