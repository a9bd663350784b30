/*
 * Wraps the distance finder screen. It has a CoordinatorLayout root with a search view, a
 * current-location card, map-type and traffic icons, and two included layouts that are exposed
 * through their own binding classes rather than as plain views. inflate builds the tree and hands
 * it to bind. bind finds each child by id in declaration order and builds the nested bindings as
 * it goes. The caller gets either a fully populated object or an exception naming the first id
 * that could not be found.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentDistanceFinderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included drawer layout, not the view itself. Its root is found by id in
   * bind and handed to LayoutDistanceDrawerBinding.bind.
   */
  @NonNull
  public final LayoutDistanceDrawerBinding bottomDrawer;

  @NonNull
  public final CardView cvCurrentLocation;

  @NonNull
  public final AppCompatImageView ivMapType;

  @NonNull
  public final AppCompatImageView ivTraffic;

  @NonNull
  public final LayoutDistancebottomsheetBinding layoutDistanceBottomSheet;

  @NonNull
  public final SearchView searchView;

  private FragmentDistanceFinderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutDistanceDrawerBinding bottomDrawer,
      @NonNull CardView cvCurrentLocation,
      @NonNull AppCompatImageView ivMapType,
      @NonNull AppCompatImageView ivTraffic,
      @NonNull LayoutDistancebottomsheetBinding layoutDistanceBottomSheet,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.bottomDrawer = bottomDrawer;
    this.cvCurrentLocation = cvCurrentLocation;
    this.ivMapType = ivMapType;
    this.ivTraffic = ivTraffic;
    this.layoutDistanceBottomSheet = layoutDistanceBottomSheet;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because parent.addView is called on it. With
   * false, parent may be null and the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentDistanceFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_distance_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceFinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomDrawer;
      // Found as a plain View because only its id is known here. Typed access to its children
      // comes from the nested bind call below, which runs before any later id is checked.
      View bottomDrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer == null) {
        break missingId;
      }
      LayoutDistanceDrawerBinding binding_bottomDrawer = LayoutDistanceDrawerBinding.bind(bottomDrawer);

      id = R.id.cvCurrentLocation;
      CardView cvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentLocation == null) {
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

      id = R.id.layoutDistanceBottomSheet;
      View layoutDistanceBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceBottomSheet == null) {
        break missingId;
      }
      // Follows the same pattern as the drawer: the found view becomes the root passed to
      // LayoutDistancebottomsheetBinding.bind.
      LayoutDistancebottomsheetBinding binding_layoutDistanceBottomSheet = LayoutDistancebottomsheetBinding.bind(layoutDistanceBottomSheet);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The cast requires the inflated root to
      // be a CoordinatorLayout.
      return new FragmentDistanceFinderBinding((CoordinatorLayout) rootView, binding_bottomDrawer, cvCurrentLocation, ivMapType, ivTraffic, binding_layoutDistanceBottomSheet, searchView);
    }
    // Resolves the id left by the failed step to its resource name, for example
    // com.dorrolia.map:id/searchView when only the search view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
