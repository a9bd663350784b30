/*
 * Exposes the two recycler views of the favourite/recent screen, rvFavourite and rvRecent, under
 * their LinearLayout root. inflate builds the view tree and calls bind. bind checks rvFavourite
 * first, then rvRecent, and throws naming whichever one is missing first.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentFavouriteRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavourite;

  @NonNull
  public final RecyclerView rvRecent;

  private FragmentFavouriteRecentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFavourite,
      @NonNull RecyclerView rvRecent) {
    this.rootView = rootView;
    this.rvFavourite = rvFavourite;
    this.rvRecent = rvRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachment happens only through the explicit
    // addView below. After that, bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_favourite_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteRecentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // The code after the block runs only through a break, because the block itself ends in a
    // return.
    missingId: {
      id = R.id.rvFavourite;
      RecyclerView rvFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavourite == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      return new FragmentFavouriteRecentBinding((LinearLayout) rootView, rvFavourite, rvRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
