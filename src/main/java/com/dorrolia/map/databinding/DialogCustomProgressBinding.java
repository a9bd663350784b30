/*
 * View binding for the dialog_custom_progress layout, holding its root constraint layout, a card,
 * an inner constraint layout, a progress bar and a title text. Both inflate paths inflate the view
 * unattached, add it to the parent only on request and then call bind. bind looks up each required
 * child by id and fails with the resource name of the first one that is missing. There are no
 * dirty flags or rebind cycle, and the fields stay fixed once built.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class DialogCustomProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardProgress;

  /**
   * This is the same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clMainBg;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCustomProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardProgress, @NonNull ConstraintLayout clMainBg,
      @NonNull ConstraintLayout clView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardProgress = cardProgress;
    this.clMainBg = clMainBg;
    this.clView = clView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards makes the returned view
    // the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_custom_progress, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomProgressBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so the failure path can report which view was absent.
    int id;
    // Each null lookup breaks out of this labeled block while success returns from inside it, so
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cardProgress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      // The root is cast directly with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clMainBg = (ConstraintLayout) rootView;

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomProgressBinding((ConstraintLayout) rootView, cardProgress, clMainBg,
          clView, progressBar, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
