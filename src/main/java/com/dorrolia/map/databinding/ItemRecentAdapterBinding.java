/*
 * Holds the binding for the item_recent_adapter layout with a single bindable RecentModel slot and
 * no exposed child views; a subclass provides the setter. inflate creates the tree from the
 * layout, and bind attaches to an existing view. Overloads without a component forward
 * DataBindingUtil's default component. The component-taking overloads reach ViewDataBinding with
 * R.layout.item_recent_adapter.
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
import com.dorrolia.map.data.model.RecentModel;

public abstract class ItemRecentAdapterBinding extends ViewDataBinding {
  /**
   * Only the subclass setter assigns this field; getRecentModel returns it as stored, null before
   * any set.
   */
  @Bindable
  protected RecentModel mRecentModel;

  protected ItemRecentAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecentModel(@Nullable RecentModel recentModel);

  @Nullable
  public RecentModel getRecentModel() {
    return mRecentModel;
  }

  @NonNull
  public static ItemRecentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecentAdapterBinding>inflateInternal(inflater, R.layout.item_recent_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout parameters.
    return ViewDataBinding.<ItemRecentAdapterBinding>inflateInternal(inflater, R.layout.item_recent_adapter, null, false, component);
  }

  public static ItemRecentAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_recent_adapter for this cast to succeed, because the lookup
    // uses that layout id.
    return (ItemRecentAdapterBinding)bind(component, view, R.layout.item_recent_adapter);
  }
}
