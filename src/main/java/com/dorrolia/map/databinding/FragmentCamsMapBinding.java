/*
 * Binds the views of the fragment_cams_map layout, a FrameLayout root holding two image views and
 * a progress-bar container, to final fields so callers can reach them without their own lookups.
 * Both inflate methods end in bind, and bind can also take a root that already exists; it fails at
 * once if any of the three ids is absent.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentCamsMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icEarthMap;

  @NonNull
  public final AppCompatImageView ivCurrentLocation;

  @NonNull
  public final RelativeLayout layoutProgressBar;

  private FragmentCamsMapBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icEarthMap,
      @NonNull AppCompatImageView ivCurrentLocation,
      @NonNull RelativeLayout layoutProgressBar) {
    this.rootView = rootView;
    this.icEarthMap = icEarthMap;
    this.ivCurrentLocation = ivCurrentLocation;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed at false, so parent only supplies layout parameters, then
   * adds the root by hand when asked. Parent must be non-null whenever attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentCamsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cams_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order. id is set before every lookup, so
   * when one returns null the break leaves id naming the first missing view. rootView must be a
   * FrameLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentCamsMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icEarthMap;
      AppCompatImageView icEarthMap = ViewBindings.findChildViewById(rootView, id);
      if (icEarthMap == null) {
        break missingId;
      }

      id = R.id.ivCurrentLocation;
      AppCompatImageView ivCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      RelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      return new FragmentCamsMapBinding((FrameLayout) rootView, icEarthMap, ivCurrentLocation, layoutProgressBar);
    }
    // Turns the failed id into its full name, for example com.dorrolia.map:id/ivCurrentLocation
    // when that view is absent, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
