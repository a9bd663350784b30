/*
 * Holds typed views for layout_distancebottomsheet, whose LinearLayout root is also exposed as
 * bottomSheet. It gives access to two buttons, a header ConstraintLayout and ten TextViews, each
 * resolved once and kept final. inflate builds the tree and passes it to bind. bind resolves the
 * 13 children by id in a fixed order, and either returns a holder with all of them or throws for
 * the first one that is absent.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class LayoutDistancebottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under the id the layout gives its root.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFind;

  @NonNull
  public final ConstraintLayout clHeadBottomsheet;

  /**
   * The four et-prefixed fields are typed TextView, so callers get only the TextView API through
   * them, whatever the concrete view is.
   */
  @NonNull
  public final TextView etDestinationLongi;

  @NonNull
  public final TextView etDstentnLati;

  @NonNull
  public final TextView etSourceLatitude;

  @NonNull
  public final TextView etSourceLongitude;

  /**
   * textView3, textView4, textView6 and textView7 are required like every other field; bind fails
   * if any of them is missing from the layout.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Required like every other field: a layout without textViewDistance makes bind throw.
   */
  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView tvDisTitle;

  /**
   * Every argument is non-null, because bind calls this only after all 13 lookups succeed.
   */
  private LayoutDistancebottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnFind, @NonNull ConstraintLayout clHeadBottomsheet,
      @NonNull TextView etDestinationLongi, @NonNull TextView etDstentnLati,
      @NonNull TextView etSourceLatitude, @NonNull TextView etSourceLongitude,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textViewDistance,
      @NonNull TextView tvDisTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancel = btnCancel;
    this.btnFind = btnFind;
    this.clHeadBottomsheet = clHeadBottomsheet;
    this.etDestinationLongi = etDestinationLongi;
    this.etDstentnLati = etDstentnLati;
    this.etSourceLatitude = etSourceLatitude;
    this.etSourceLongitude = etSourceLongitude;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewDistance = textViewDistance;
    this.tvDisTitle = tvDisTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot and bottomSheet return the same LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutDistancebottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDistancebottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_distancebottomsheet, parent, false);
    if (attachToParent) {
      // The root is added here by hand, which needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDistancebottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id set to the id that failed, and
    // the code falls through to the throw.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any child
      // lookup.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // The lookups run in this fixed order, so when several children are missing the message
      // names the earliest; for example btn_cancel is reported before btn_find.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_find;
      AppCompatButton btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.cl_head_bottomsheet;
      // findChildViewById returns the view as the declared variable type, so a view of another
      // type with this id fails on assignment with ClassCastException.
      ConstraintLayout clHeadBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (clHeadBottomsheet == null) {
        break missingId;
      }

      // A missing coordinate field stops binding at this point, even if the later views are
      // present.
      id = R.id.et_destination_longi;
      TextView etDestinationLongi = ViewBindings.findChildViewById(rootView, id);
      if (etDestinationLongi == null) {
        break missingId;
      }

      id = R.id.et_dstentn_lati;
      TextView etDstentnLati = ViewBindings.findChildViewById(rootView, id);
      if (etDstentnLati == null) {
        break missingId;
      }

      id = R.id.et_source_latitude;
      TextView etSourceLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etSourceLatitude == null) {
        break missingId;
      }

      id = R.id.et_source_longitude;
      TextView etSourceLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etSourceLongitude == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      // tv_dis_title is checked last, so it is reported only when every earlier child was found.
      id = R.id.tv_dis_title;
      TextView tvDisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisTitle == null) {
        break missingId;
      }

      // Reached only when all 13 lookups have returned a view.
      return new LayoutDistancebottomsheetBinding((LinearLayout) rootView, bottomSheet, btnCancel,
          btnFind, clHeadBottomsheet, etDestinationLongi, etDstentnLati, etSourceLatitude,
          etSourceLongitude, textView3, textView4, textView6, textView7, textViewDistance,
          tvDisTitle);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
