/*
 * Holds typed references to the views of the layout_dashboard layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * up each of the eight child views by id and builds the binding only when all of them are found.
 * Every field is set once in the private constructor, so a binding always refers to a single
 * inflated view tree.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class LayoutDashboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAllcams;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivFavrt;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final LinearLayout lyAllCams;

  @NonNull
  public final LinearLayout lyCategories;

  @NonNull
  public final LinearLayout lyFavrt;

  @NonNull
  public final LinearLayout lyMap;

  private LayoutDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAllcams,
      @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivFavrt,
      @NonNull AppCompatImageView ivMap,
      @NonNull LinearLayout lyAllCams,
      @NonNull LinearLayout lyCategories,
      @NonNull LinearLayout lyFavrt,
      @NonNull LinearLayout lyMap) {
    this.rootView = rootView;
    this.ivAllcams = ivAllcams;
    this.ivCategory = ivCategory;
    this.ivFavrt = ivFavrt;
    this.ivMap = ivMap;
    this.lyAllCams = lyAllCams;
    this.lyCategories = lyCategories;
    this.lyFavrt = lyFavrt;
    this.lyMap = lyMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot take layout params from a container, and the root is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. Passing parent still
    // lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.layout_dashboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the id it was looking
    // for, so the code after the block can name the missing view.
    missingId: {
      id = R.id.iv_allcams;
      AppCompatImageView ivAllcams = ViewBindings.findChildViewById(rootView, id);
      if (ivAllcams == null) {
        break missingId;
      }

      id = R.id.iv_category;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_favrt;
      AppCompatImageView ivFavrt = ViewBindings.findChildViewById(rootView, id);
      if (ivFavrt == null) {
        break missingId;
      }

      id = R.id.iv_map;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ly_all_cams;
      LinearLayout lyAllCams = ViewBindings.findChildViewById(rootView, id);
      if (lyAllCams == null) {
        break missingId;
      }

      id = R.id.ly_categories;
      LinearLayout lyCategories = ViewBindings.findChildViewById(rootView, id);
      if (lyCategories == null) {
        break missingId;
      }

      id = R.id.ly_favrt;
      LinearLayout lyFavrt = ViewBindings.findChildViewById(rootView, id);
      if (lyFavrt == null) {
        break missingId;
      }

      id = R.id.ly_map;
      LinearLayout lyMap = ViewBindings.findChildViewById(rootView, id);
      if (lyMap == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new LayoutDashboardBinding((LinearLayout) rootView, ivAllcams, ivCategory, ivFavrt, ivMap, lyAllCams, lyCategories, lyFavrt, lyMap);
    }
    // Turns the id into its resource name in the package:type/entry form, for example ending in
    // id/iv_map when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
