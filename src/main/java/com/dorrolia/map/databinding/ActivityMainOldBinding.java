/*
 * View binding for activity_main_old, whose root is a DrawerLayout. bind finds the included app
 * bar, the navigation view and the version text by id and passes them, with the root, to the
 * private constructor. A missing view ends the labeled block, and its resource name is thrown in a
 * NullPointerException. inflate only inflates, attaches if asked, and delegates to bind.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainOldBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView txtVersion;

  private ActivityMainOldBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarMain,
      @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is dereferenced, so that overload needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The included app bar goes through AppBarMainBinding.bind, which resolves it by the
      // app_bar_main layout id. The app's mapper therefore also checks that included view's tag.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // drawerLayout is the root itself, not a child, so it needs no lookup and can never be
      // missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // rootView appears twice in the constructor call, as the root returned by getRoot and as the
      // public drawerLayout field.
      return new ActivityMainOldBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
