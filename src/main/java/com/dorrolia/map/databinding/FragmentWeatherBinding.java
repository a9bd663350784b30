/*
 * Collects the fourteen views of the weather screen (one image, one progress bar and twelve text
 * views) under a FrameLayout root, so callers can reach each one directly. inflate inflates
 * fragment_weather and forwards the root to bind. bind resolves the fourteen ids in the order the
 * fields are declared and passes them to the private constructor. It throws for the first id it
 * cannot find.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * generic View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewWeather;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewFeelsLike;

  @NonNull
  public final TextView textViewHumidity;

  @NonNull
  public final TextView textViewPressure;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewSunrise;

  @NonNull
  public final TextView textViewSunset;

  @NonNull
  public final TextView textViewTemperature;

  @NonNull
  public final TextView textViewUpdatedTime;

  @NonNull
  public final TextView textViewWind;

  /**
   * Named with a lowercase v, unlike the other text fields, matching the id
   * R.id.textviewMaxTemperature that bind looks up for it.
   */
  @NonNull
  public final TextView textviewMaxTemperature;

  @NonNull
  public final TextView textviewMinimumTemperature;

  /**
   * Private, so instances come only from bind after every view has been found. The parameter order
   * must match the argument order in bind's return statement. Twelve of the parameters share the
   * TextView type, so swapping two would still compile.
   */
  private FragmentWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewWeather,
      @NonNull ProgressBar progressBar,
      @NonNull TextView textViewAddress,
      @NonNull TextView textViewFeelsLike,
      @NonNull TextView textViewHumidity,
      @NonNull TextView textViewPressure,
      @NonNull TextView textViewStatus,
      @NonNull TextView textViewSunrise,
      @NonNull TextView textViewSunset,
      @NonNull TextView textViewTemperature,
      @NonNull TextView textViewUpdatedTime,
      @NonNull TextView textViewWind,
      @NonNull TextView textviewMaxTemperature,
      @NonNull TextView textviewMinimumTemperature) {
    this.rootView = rootView;
    this.imageViewWeather = imageViewWeather;
    this.progressBar = progressBar;
    this.textViewAddress = textViewAddress;
    this.textViewFeelsLike = textViewFeelsLike;
    this.textViewHumidity = textViewHumidity;
    this.textViewPressure = textViewPressure;
    this.textViewStatus = textViewStatus;
    this.textViewSunrise = textViewSunrise;
    this.textViewSunset = textViewSunset;
    this.textViewTemperature = textViewTemperature;
    this.textViewUpdatedTime = textViewUpdatedTime;
    this.textViewWind = textViewWind;
    this.textviewMaxTemperature = textviewMaxTemperature;
    this.textviewMinimumTemperature = textviewMinimumTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_weather without attaching, then calls parent.addView only when
   * attachToParent is true. A null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the fourteen lookups, so after a break it identifies the
    // view that was not found.
    int id;
    missingId: {
      // imageViewWeather is checked first, so a layout missing both it and any later view reports
      // imageViewWeather.
      id = R.id.imageViewWeather;
      ImageView imageViewWeather = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWeather == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewFeelsLike;
      TextView textViewFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeelsLike == null) {
        break missingId;
      }

      id = R.id.textViewHumidity;
      TextView textViewHumidity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHumidity == null) {
        break missingId;
      }

      id = R.id.textViewPressure;
      TextView textViewPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewPressure == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewSunrise;
      TextView textViewSunrise = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunrise == null) {
        break missingId;
      }

      id = R.id.textViewSunset;
      TextView textViewSunset = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunset == null) {
        break missingId;
      }

      id = R.id.textViewTemperature;
      TextView textViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperature == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedTime;
      TextView textViewUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedTime == null) {
        break missingId;
      }

      id = R.id.textViewWind;
      TextView textViewWind = ViewBindings.findChildViewById(rootView, id);
      if (textViewWind == null) {
        break missingId;
      }

      id = R.id.textviewMaxTemperature;
      TextView textviewMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxTemperature == null) {
        break missingId;
      }

      id = R.id.textviewMinimumTemperature;
      TextView textviewMinimumTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinimumTemperature == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast to FrameLayout throws
      // ClassCastException if the layout root has another type.
      return new FragmentWeatherBinding((FrameLayout) rootView, imageViewWeather, progressBar, textViewAddress, textViewFeelsLike, textViewHumidity, textViewPressure, textViewStatus, textViewSunrise, textViewSunset, textViewTemperature, textViewUpdatedTime, textViewWind, textviewMaxTemperature, textviewMinimumTemperature);
    }
    // Builds the message from the resource name, for example com.dorrolia.map:id/textViewWind when
    // that text view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
