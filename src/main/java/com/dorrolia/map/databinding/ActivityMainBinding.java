/*
 * View binding for activity_main. The inflate overloads inflate the layout, attach it to the
 * parent if asked, and hand the root to bind. bind finds each required child by id, binds the
 * included dashboard through LayoutDashboardBinding.bind, and passes everything to the private
 * constructor. If any lookup fails, the id that failed is turned into its resource name and thrown
 * in a NullPointerException, so a layout that drops or renames one of these views fails at bind
 * time.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrolia.map.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBtnBackpress;

  @NonNull
  public final RelativeLayout rvToolbarView;

  @NonNull
  public final TextView tvMaintitle;

  @NonNull
  public final LayoutDashboardBinding vDashboard;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBtnBackpress,
      @NonNull RelativeLayout rvToolbarView,
      @NonNull TextView tvMaintitle,
      @NonNull LayoutDashboardBinding vDashboard,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBtnBackpress = ivBtnBackpress;
    this.rvToolbarView = rvToolbarView;
    this.tvMaintitle = tvMaintitle;
    this.vDashboard = vDashboard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach off and then added by hand, so a call with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // which is what the exception below reports.
    missingId: {
      id = R.id.iv_btn_backpress;
      AppCompatImageView ivBtnBackpress = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBackpress == null) {
        break missingId;
      }

      id = R.id.rv_toolbar_view;
      RelativeLayout rvToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rvToolbarView == null) {
        break missingId;
      }

      id = R.id.tv_maintitle;
      TextView tvMaintitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintitle == null) {
        break missingId;
      }

      id = R.id.v_dashboard;
      View vDashboard = ViewBindings.findChildViewById(rootView, id);
      if (vDashboard == null) {
        break missingId;
      }
      // The included layout is bound at once, so a view missing inside the dashboard throws from
      // LayoutDashboardBinding.bind, not from this method.
      LayoutDashboardBinding binding_vDashboard = LayoutDashboardBinding.bind(vDashboard);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has any other type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, ivBtnBackpress, rvToolbarView, tvMaintitle, binding_vDashboard, viewPager);
    }
    // The name comes from the last id assigned. For example, a missing view_pager puts the
    // resource name of R.id.view_pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
