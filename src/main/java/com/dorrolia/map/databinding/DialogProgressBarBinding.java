/*
 * Base data binding for dialog_progress_bar that exposes its progress bar. The static factories
 * inflate the layout or bind an existing view through the ViewDataBinding helpers. They pass
 * DataBindingUtil's default component when none is given. A subclass supplies the progress bar
 * view through the protected constructor.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;

public abstract class DialogProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and the progress bar is
   * stored as given.
   */
  @SuppressWarnings("unchecked")
  protected DialogProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the helper adds the inflated view to root.
    return ViewDataBinding.<DialogProgressBarBinding>inflateInternal(inflater, R.layout.dialog_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<DialogProgressBarBinding>inflateInternal(inflater, R.layout.dialog_progress_bar, null, false, component);
  }

  public static DialogProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build, and the cast assumes the view came from
    // dialog_progress_bar.
    return (DialogProgressBarBinding)bind(component, view, R.layout.dialog_progress_bar);
  }
}
