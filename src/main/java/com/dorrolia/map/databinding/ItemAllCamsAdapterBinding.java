/*
 * Binds one row of the cams list: a CardView root with a favourite icon, a video thumbnail image
 * and four text views. The row is built with inflate, whose three-argument form lets a parent
 * supply layout parameters while leaving attachment to the caller. bind resolves every child
 * before the binding is returned.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class ItemAllCamsAdapterBinding implements ViewBinding {
  /**
   * The row's root is itself this CardView. bind casts the supplied view to it, so binding any
   * other view type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivFavourite;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAllCamsAdapterBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivFavourite,
      @NonNull ImageView ivVideoImage,
      @NonNull TextView tvCountry,
      @NonNull TextView tvDelete,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFavourite = ivFavourite;
    this.ivVideoImage = ivVideoImage;
    this.tvCountry = tvCountry;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCamsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent stays out of the tree but still supplies the root's
   * layout params. With true, the root is appended to parent, which then must not be null.
   */
  @NonNull
  public static ItemAllCamsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_cams_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCamsAdapterBinding bind(@NonNull View rootView) {
    // Tracks the current id so the failure path can name the missing view. The lookups run in this
    // order: ivFavourite, ivVideoImage, tvCountry, tvDelete, tvTime, tvTitle.
    int id;
    missingId: {
      id = R.id.ivFavourite;
      AppCompatImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivVideoImage;
      ImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // tvDelete is required like the rest. A row layout without it makes bind throw rather than
      // return a binding with a null field.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAllCamsAdapterBinding((CardView) rootView, ivFavourite, ivVideoImage, tvCountry, tvDelete, tvTime, tvTitle);
    }
    // For example, if only tvTitle is missing, the first five checks pass and id is R.id.tvTitle
    // at the break. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
