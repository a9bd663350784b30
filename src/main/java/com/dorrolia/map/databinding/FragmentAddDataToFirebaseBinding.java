/*
 * Base data binding for fragment_add_data_to_firebase, exposing a submit button, a category
 * spinner and two Material text inputs. The protected constructor takes views a subclass has
 * already located and stores them as public final fields. The static factories inflate the layout
 * or bind an existing view through the ViewDataBinding helpers. They fill in DataBindingUtil's
 * default component when none is passed. Reading the inputs and handling the button are left to
 * whoever holds this binding.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentAddDataToFirebaseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextInputEditText videoTitle;

  @NonNull
  public final TextInputEditText videoUrl;

  /**
   * Arguments must come in field order; videoTitle and videoUrl share a type, so swapping them
   * would compile and bind each to the other's field.
   */
  @SuppressWarnings("unchecked")
  protected FragmentAddDataToFirebaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSubmit, Spinner spinnerCategory,
      TextInputEditText videoTitle, TextInputEditText videoUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.spinnerCategory = spinnerCategory;
    this.videoTitle = videoTitle;
    this.videoUrl = videoUrl;
  }

  @NonNull
  public static FragmentAddDataToFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component, so both paths build the
    // binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddDataToFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the helper adds the inflated view to root.
    return ViewDataBinding.<FragmentAddDataToFirebaseBinding>inflateInternal(inflater, R.layout.fragment_add_data_to_firebase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDataToFirebaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddDataToFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the view itself.
    return ViewDataBinding.<FragmentAddDataToFirebaseBinding>inflateInternal(inflater, R.layout.fragment_add_data_to_firebase, null, false, component);
  }

  public static FragmentAddDataToFirebaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDataToFirebaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding to build, and the cast assumes the view came from
    // fragment_add_data_to_firebase.
    return (FragmentAddDataToFirebaseBinding)bind(component, view, R.layout.fragment_add_data_to_firebase);
  }
}
