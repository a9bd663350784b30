/*
 * Holds typed references to the map screen's controls under a FrameLayout root: a current-location
 * card, share, map-type and traffic icons, and an address text view. Callers get an instance from
 * inflate, which inflates fragment_map and then calls bind, or from bind on a view they already
 * have. In both cases every one of the five ids must resolve.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCurrentLocation;

  @NonNull
  public final AppCompatImageView ivLocationShare;

  @NonNull
  public final AppCompatImageView ivMapType;

  @NonNull
  public final AppCompatImageView ivTraffic;

  @NonNull
  public final TextView tvLocationAddress;

  private FragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvCurrentLocation,
      @NonNull AppCompatImageView ivLocationShare,
      @NonNull AppCompatImageView ivMapType,
      @NonNull AppCompatImageView ivTraffic,
      @NonNull TextView tvLocationAddress) {
    this.rootView = rootView;
    this.cvCurrentLocation = cvCurrentLocation;
    this.ivLocationShare = ivLocationShare;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.tvLocationAddress = tvLocationAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout parameters. The root joins parent through
   * addView when attachToParent is set, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order: cvCurrentLocation, ivLocationShare, ivMapType, ivTraffic,
    // tvLocationAddress. Each null check breaks out with id still pointing at the view that
    // failed.
    missingId: {
      id = R.id.cvCurrentLocation;
      CardView cvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivLocationShare;
      AppCompatImageView ivLocationShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationShare == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      AppCompatImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ivTraffic;
      AppCompatImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a FrameLayout fails here with
      // ClassCastException, even though every child was found.
      return new FragmentMapBinding((FrameLayout) rootView, cvCurrentLocation, ivLocationShare, ivMapType, ivTraffic, tvLocationAddress);
    }
    // For example, if tvLocationAddress is absent, id still holds R.id.tvLocationAddress and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
