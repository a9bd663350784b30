/*
 * Abstract data binding base for app_bar_main, which exposes the toolbar and the included snackbar
 * layout. Every static entry point ends in ViewDataBinding, either inflateInternal or bind, with
 * the app_bar_main layout id. That id is what the app's mapper uses to check the root tag and
 * build the concrete Impl. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;

/**
 * Data binding base for app_bar_main: the included snackbar layout and the toolbar.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {
  /**
   * Nullable, so callers must check for null before using the snackbar views.
   */
  @Nullable
  public final LayoutSnackbarBinding includeLayoutSnackbar;

  @NonNull
  public final Toolbar toolbar;

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSnackbarBinding includeLayoutSnackbar, Toolbar toolbar) {
    // _localFieldCount is passed through unchanged for the base class to size its field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutSnackbar = includeLayoutSnackbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload without a component uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here selects the mapper's entry, so the result is the Impl built for
    // app_bar_main.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }

  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building an AppBarMainBinding subclass for this layout id.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
