/*
 * Binds the home screen, a ScrollView root holding eight CardView entries, each kept in a public
 * final field. bind looks the cards up in field order, from cvAbout to cvWeather, and all eight
 * must be present. The inflate methods only build the tree and then defer to bind.
 */
package com.dorrolia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolia.map.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ScrollView, so bind accepts only a view tree whose top
   * view is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvAbout;

  @NonNull
  public final CardView cvAltitude;

  @NonNull
  public final CardView cvDistanceFinder;

  @NonNull
  public final CardView cvLiveCams;

  @NonNull
  public final CardView cvMyLocation;

  @NonNull
  public final CardView cvSatellite;

  @NonNull
  public final CardView cvShareLocation;

  @NonNull
  public final CardView cvWeather;

  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvAbout,
      @NonNull CardView cvAltitude,
      @NonNull CardView cvDistanceFinder,
      @NonNull CardView cvLiveCams,
      @NonNull CardView cvMyLocation,
      @NonNull CardView cvSatellite,
      @NonNull CardView cvShareLocation,
      @NonNull CardView cvWeather) {
    this.rootView = rootView;
    this.cvAbout = cvAbout;
    this.cvAltitude = cvAltitude;
    this.cvDistanceFinder = cvDistanceFinder;
    this.cvLiveCams = cvLiveCams;
    this.cvMyLocation = cvMyLocation;
    this.cvSatellite = cvSatellite;
    this.cvShareLocation = cvShareLocation;
    this.cvWeather = cvWeather;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the last child of parent after inflation,
   * and parent must then be non-null. The returned binding's getRoot is the inflated ScrollView,
   * not parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Records which card is being sought so that, after a break, the error message names it. If
    // cvAbout and cvWeather are both missing, only cvAbout is reported, because the search stops
    // at the first gap.
    int id;
    missingId: {
      id = R.id.cvAbout;
      CardView cvAbout = ViewBindings.findChildViewById(rootView, id);
      if (cvAbout == null) {
        break missingId;
      }

      id = R.id.cvAltitude;
      CardView cvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (cvAltitude == null) {
        break missingId;
      }

      id = R.id.cvDistanceFinder;
      CardView cvDistanceFinder = ViewBindings.findChildViewById(rootView, id);
      if (cvDistanceFinder == null) {
        break missingId;
      }

      id = R.id.cvLiveCams;
      CardView cvLiveCams = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveCams == null) {
        break missingId;
      }

      id = R.id.cvMyLocation;
      CardView cvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvMyLocation == null) {
        break missingId;
      }

      id = R.id.cvSatellite;
      CardView cvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (cvSatellite == null) {
        break missingId;
      }

      id = R.id.cvShareLocation;
      CardView cvShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvShareLocation == null) {
        break missingId;
      }

      id = R.id.cvWeather;
      CardView cvWeather = ViewBindings.findChildViewById(rootView, id);
      if (cvWeather == null) {
        break missingId;
      }

      // Runs once every card has been found. All eight references are passed in the same order as
      // the fields.
      return new FragmentHomeBinding((ScrollView) rootView, cvAbout, cvAltitude, cvDistanceFinder, cvLiveCams, cvMyLocation, cvSatellite, cvShareLocation, cvWeather);
    }
    // getResourceName gives the package-qualified name of the missing id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
