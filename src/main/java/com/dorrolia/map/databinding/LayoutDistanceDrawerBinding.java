/*
 * Holds typed views for layout_distance_drawer: a ConstraintLayout root and two image views,
 * looked up once by id and kept as final fields. inflate creates the tree and hands it to bind.
 * bind checks each required child in turn and either builds the holder or throws, naming the first
 * missing id. No data variables or rebinding are involved.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class LayoutDistanceDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so the root serves as the drawer container.
   */
  @NonNull
  public final ConstraintLayout clDrawerBottomsheet;

  @NonNull
  public final AppCompatImageView ivBottomSheet;

  @NonNull
  public final AppCompatImageView ivDeleteRoute;

  private LayoutDistanceDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDrawerBottomsheet, @NonNull AppCompatImageView ivBottomSheet,
      @NonNull AppCompatImageView ivDeleteRoute) {
    this.rootView = rootView;
    this.clDrawerBottomsheet = clDrawerBottomsheet;
    this.ivBottomSheet = ivBottomSheet;
    this.ivDeleteRoute = ivDeleteRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDistanceDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDistanceDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout's own root, which is added to
    // parent by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_distance_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDistanceDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id holding the failed lookup, which skips
    // the constructor.
    missingId: {
      // The cast requires a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      ConstraintLayout clDrawerBottomsheet = (ConstraintLayout) rootView;

      id = R.id.ivBottomSheet;
      // findChildViewById searches the children of rootView for the id and returns null when no
      // child has it.
      AppCompatImageView ivBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_delete_route;
      AppCompatImageView ivDeleteRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRoute == null) {
        break missingId;
      }

      return new LayoutDistanceDrawerBinding((ConstraintLayout) rootView, clDrawerBottomsheet,
          ivBottomSheet, ivDeleteRoute);
    }
    // id still holds the last id tried; for example, if ivBottomSheet is found but iv_delete_route
    // is not, the message names iv_delete_route.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
