/*
 * Base data binding for fragment_altitude, exposing nineteen views as public final fields. They
 * are three constraint layouts, two card views, one ImageView, six AppCompatImageViews, a linear
 * layout, a progress bar, a recycler view, a search view and three text views. A subclass locates
 * the views and passes them to the protected constructor, which only stores them. The static
 * factories inflate fragment_altitude or bind an existing view through the ViewDataBinding
 * helpers. They fill in DataBindingUtil's default component when none is given. Nothing here reads
 * or changes the views; callers use the fields directly.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.map.R;

public abstract class FragmentAltitudeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeadAltitude;

  @NonNull
  public final ConstraintLayout clItemsearch;

  @NonNull
  public final CardView cvCurrentLocation;

  @NonNull
  public final CardView cvSearchAddress;

  @NonNull
  public final ImageView doteMarker;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivLocationShare;

  @NonNull
  public final AppCompatImageView ivMapType;

  @NonNull
  public final AppCompatImageView ivTraffic;

  @NonNull
  public final AppCompatImageView ivZoomIn;

  @NonNull
  public final AppCompatImageView ivZoomOut;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final ConstraintLayout mainFragment;

  @NonNull
  public final ProgressBar pBSugesstedPlaces;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvAltiTitle;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvLocationAddress;

  /**
   * Arguments must come in field order. Several share a type, such as the six AppCompatImageViews,
   * so a swapped pair like ivZoomIn and ivZoomOut would still compile but bind each view to the
   * other's field.
   */
  @SuppressWarnings("unchecked")
  protected FragmentAltitudeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeadAltitude, ConstraintLayout clItemsearch, CardView cvCurrentLocation,
      CardView cvSearchAddress, ImageView doteMarker, AppCompatImageView ivDot,
      AppCompatImageView ivLocationShare, AppCompatImageView ivMapType,
      AppCompatImageView ivTraffic, AppCompatImageView ivZoomIn, AppCompatImageView ivZoomOut,
      LinearLayout llZoom, ConstraintLayout mainFragment, ProgressBar pBSugesstedPlaces,
      RecyclerView rvSuggestion, SearchView searchView, TextView tvAltiTitle, TextView tvAltitude,
      TextView tvLocationAddress) {
    // The base class receives the root and the observed-field count; everything after this only
    // assigns fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeadAltitude = clHeadAltitude;
    this.clItemsearch = clItemsearch;
    this.cvCurrentLocation = cvCurrentLocation;
    this.cvSearchAddress = cvSearchAddress;
    this.doteMarker = doteMarker;
    this.ivDot = ivDot;
    this.ivLocationShare = ivLocationShare;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llZoom = llZoom;
    this.mainFragment = mainFragment;
    this.pBSugesstedPlaces = pBSugesstedPlaces;
    this.rvSuggestion = rvSuggestion;
    this.searchView = searchView;
    this.tvAltiTitle = tvAltiTitle;
    this.tvAltitude = tvAltitude;
    this.tvLocationAddress = tvLocationAddress;
  }

  @NonNull
  public static FragmentAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component, so both paths build the
    // binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the helper adds the inflated view to root.
    return ViewDataBinding.<FragmentAltitudeBinding>inflateInternal(inflater, R.layout.fragment_altitude, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the view itself.
    return ViewDataBinding.<FragmentAltitudeBinding>inflateInternal(inflater, R.layout.fragment_altitude, null, false, component);
  }

  public static FragmentAltitudeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAltitudeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build, and the cast assumes the view came from
    // fragment_altitude.
    return (FragmentAltitudeBinding)bind(component, view, R.layout.fragment_altitude);
  }
}
