/*
 * View binding for fragment_all_cams: a constraint layout root holding a linear layout, a relative
 * layout, a recycler view and a text view. Both inflate paths inflate the view unattached, add it
 * to the parent only when asked and end in bind. bind looks up the four children by id in a fixed
 * order and throws, naming the first id it cannot find. There are no rebind cycle or dirty flags,
 * and the fields are fixed after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentAllCamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RelativeLayout layoutProgressBar;

  @NonNull
  public final RecyclerView rvCamList;

  @NonNull
  public final TextView tvEmptyResult;

  private FragmentAllCamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutList, @NonNull RelativeLayout layoutProgressBar,
      @NonNull RecyclerView rvCamList, @NonNull TextView tvEmptyResult) {
    this.rootView = rootView;
    this.layoutList = layoutList;
    this.layoutProgressBar = layoutProgressBar;
    this.rvCamList = rvCamList;
    this.tvEmptyResult = tvEmptyResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the inflated root; inflating with
    // attach set to true would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_all_cams, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCamsBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so the failure path can name the missing view.
    int id;
    // Each null lookup breaks out of this labeled block while success returns from inside it. If
    // both layoutList and rv_cam_list are absent, only layoutList is reported, because it is
    // checked first.
    missingId: {
      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      RelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_cam_list;
      RecyclerView rvCamList = ViewBindings.findChildViewById(rootView, id);
      if (rvCamList == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up; it is cast, so a root of another type
      // throws ClassCastException.
      return new FragmentAllCamsBinding((ConstraintLayout) rootView, layoutList, layoutProgressBar,
          rvCamList, tvEmptyResult);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
