/*
 * Holds the data binding for the item_category_adapter layout: it exposes the category name
 * TextView and a bindable CategoryModel slot, and a subclass supplies the model setter. inflate
 * builds a new view tree from the layout, while bind wraps a view that already exists. Overloads
 * without a component pass DataBindingUtil's default component on to the component-taking
 * variants. Those variants all end in ViewDataBinding.inflateInternal or the base bind with the
 * same layout id.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;
import com.dorrolia.map.data.model.CategoryModel;

public abstract class ItemCategoryAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewCategoryName;

  /**
   * Written only by the subclass setter; getCategoryModel returns it unchanged, so it stays null
   * until a model is set.
   */
  @Bindable
  protected CategoryModel mCategoryModel;

  protected ItemCategoryAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewCategoryName = textViewCategoryName;
  }

  public abstract void setCategoryModel(@Nullable CategoryModel categoryModel);

  @Nullable
  public CategoryModel getCategoryModel() {
    return mCategoryModel;
  }

  @NonNull
  public static ItemCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryAdapterBinding>inflateInternal(inflater, R.layout.item_category_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and no attach means the inflated root gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemCategoryAdapterBinding>inflateInternal(inflater, R.layout.item_category_adapter, null, false, component);
  }

  public static ItemCategoryAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_category_adapter, because the base bind
    // picks the binding by that layout id.
    return (ItemCategoryAdapterBinding)bind(component, view, R.layout.item_category_adapter);
  }
}
