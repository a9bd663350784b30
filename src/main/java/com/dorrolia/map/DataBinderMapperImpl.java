/*
 * Turns an inflated data binding layout into its generated binding object. getDataBinder looks the
 * layout id up in LAYOUT_TAGS, checks the root view's tag against the string stored there, and
 * then builds the matching Impl class from an if-else chain. getLayoutId walks the same table
 * backwards, from tag to layout id. convertBrIdToString turns the variable ids of BR into their
 * names. The table is filled once in the static block and is only read after that.
 */
package com.dorrolia.map;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.databinding.AppBarMainBindingImpl;
import com.dorrolia.map.databinding.ContentMainBindingImpl;
import com.dorrolia.map.databinding.DialogProgressBarBindingImpl;
import com.dorrolia.map.databinding.FragmentAboutBindingImpl;
import com.dorrolia.map.databinding.FragmentAddDataToFirebaseBindingImpl;
import com.dorrolia.map.databinding.FragmentAltitudeBindingImpl;
import com.dorrolia.map.databinding.ItemCategoryAdapterBindingImpl;
import com.dorrolia.map.databinding.ItemFavouriteAdapterBindingImpl;
import com.dorrolia.map.databinding.ItemRecentAdapterBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data binding layout of the app, checked against its root tag, to its Impl class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id. Each value is the tag the layout's root view must carry: the
   * layout name between a "layout/" prefix and a "_0" suffix.
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

  static {
    LAYOUT_TAGS.put(R.layout.app_bar_main, "layout/app_bar_main_0");
    LAYOUT_TAGS.put(R.layout.content_main, "layout/content_main_0");
    LAYOUT_TAGS.put(R.layout.dialog_progress_bar, "layout/dialog_progress_bar_0");
    LAYOUT_TAGS.put(R.layout.fragment_about, "layout/fragment_about_0");
    LAYOUT_TAGS.put(R.layout.fragment_add_data_to_firebase, "layout/fragment_add_data_to_firebase_0");
    LAYOUT_TAGS.put(R.layout.fragment_altitude, "layout/fragment_altitude_0");
    LAYOUT_TAGS.put(R.layout.item_category_adapter, "layout/item_category_adapter_0");
    LAYOUT_TAGS.put(R.layout.item_favourite_adapter, "layout/item_favourite_adapter_0");
    LAYOUT_TAGS.put(R.layout.item_recent_adapter, "layout/item_recent_adapter_0");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null return tells the caller that this mapper does not know the layout, so no tag check is
    // made for foreign ids.
    String expected = LAYOUT_TAGS.get(layoutId);
    if (expected == null) {
      return null;
    }
    // The tag is checked before any binding is built, so a view inflated from some other layout is
    // rejected here instead of being cast to the wrong views later.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!expected.equals(tag)) {
      // The substring drops the 7 characters of "layout/" and the 2 of "_0". For example,
      // "layout/app_bar_main_0" gives "app_bar_main" in the message.
      throw new IllegalArgumentException("The tag for " + expected.substring(7, expected.length() - 2) + " is invalid. Received: " + tag);
    }
    // Every id that reaches this chain has already passed the table lookup and the tag check.
    if (layoutId == R.layout.app_bar_main) {
      return new AppBarMainBindingImpl(component, view);
    } else if (layoutId == R.layout.content_main) {
      return new ContentMainBindingImpl(component, view);
    } else if (layoutId == R.layout.dialog_progress_bar) {
      return new DialogProgressBarBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_about) {
      return new FragmentAboutBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_add_data_to_firebase) {
      return new FragmentAddDataToFirebaseBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_altitude) {
      return new FragmentAltitudeBindingImpl(component, view);
    } else if (layoutId == R.layout.item_category_adapter) {
      return new ItemCategoryAdapterBindingImpl(component, view);
    } else if (layoutId == R.layout.item_favourite_adapter) {
      return new ItemFavouriteAdapterBindingImpl(component, view);
    }
    // Nine ids are in the table and eight are tested above, so only item_recent_adapter falls
    // through to here. A layout added to the table without a branch of its own would also be built
    // as ItemRecentAdapterBindingImpl.
    return new ItemRecentAdapterBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id, so no binding is built from a set of several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or any tag not in the table, yields 0 rather than a resource id.
    if (tag == null) {
      return 0;
    }
    // This is a linear scan of the nine entries, and the first value equal to the tag wins.
    for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
      if (LAYOUT_TAGS.valueAt(i).equals(tag)) {
        return LAYOUT_TAGS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The array index equals the BR constant, so 2 gives "favouriteModel". Any id outside 0 to 3
    // gives null.
    String[] names = {"_all", "categoryModel", "favouriteModel", "recentModel"};
    return localId >= 0 && localId < names.length ? names[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other module's mapper is merged in through this list.
    return Collections.emptyList();
  }
}
