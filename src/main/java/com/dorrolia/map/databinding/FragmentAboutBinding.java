/*
 * Abstract data binding base for fragment_about, with no view fields of its own. Every inflate and
 * bind overload passes the fragment_about layout id to ViewDataBinding, so the mapper checks the
 * root tag and builds the concrete Impl. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;

/**
 * Data binding base for fragment_about, which binds no views.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed through unchanged to the base.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is supplied, the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here selects the fragment_about entry in the app's mapper.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds as long as the mapper maps fragment_about to a subclass of this type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
