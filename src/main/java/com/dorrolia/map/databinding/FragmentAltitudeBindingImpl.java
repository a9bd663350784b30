/*
 * Data binding for fragment_altitude. The static table gives mapBindings one slot per view id, and
 * the constructor casts each slot to its widget type and passes them, in the base constructor's
 * order, to FragmentAltitudeBinding. There are no variables, so the single dirty bit set by
 * invalidateAll is the only state, and executeBindings only clears it. Adding a view to the layout
 * means adding an id, a slot number, a cast and a constructor argument in step.
 */
package com.dorrolia.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrolia.map.R;

/**
 * Binding for fragment_altitude: the root (mainFragment) is the tagged view in slot 0, the other eighteen views are found by id.
 */
public class FragmentAltitudeBindingImpl extends FragmentAltitudeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    // Slots 1 to 18 follow the id names in alphabetical order. Each number must match the bindings
    // index cast in the constructor.
    sViewsWithIds.put(R.id.clHeadAltitude, 1);
    sViewsWithIds.put(R.id.clItemsearch, 2);
    sViewsWithIds.put(R.id.cvCurrentLocation, 3);
    sViewsWithIds.put(R.id.cvSearchAddress, 4);
    sViewsWithIds.put(R.id.doteMarker, 5);
    sViewsWithIds.put(R.id.ivDot, 6);
    sViewsWithIds.put(R.id.ivLocationShare, 7);
    sViewsWithIds.put(R.id.ivMapType, 8);
    sViewsWithIds.put(R.id.ivTraffic, 9);
    sViewsWithIds.put(R.id.ivZoomIn, 10);
    sViewsWithIds.put(R.id.ivZoomOut, 11);
    sViewsWithIds.put(R.id.llZoom, 12);
    sViewsWithIds.put(R.id.pBSugesstedPlaces, 13);
    sViewsWithIds.put(R.id.rvSuggestion, 14);
    sViewsWithIds.put(R.id.searchView, 15);
    sViewsWithIds.put(R.id.tvAltiTitle, 16);
    sViewsWithIds.put(R.id.tvAltitude, 17);
    sViewsWithIds.put(R.id.tvLocationAddress, 18);
    }

    public FragmentAltitudeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots means slot 0 for the root plus the 18 views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAltitudeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the thirteenth argument, between llZoom and
        // pBSugesstedPlaces, because that is where the base constructor declares it.
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.appcompat.widget.SearchView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
            );
        // Unlike the other Impl classes here, this one keeps no separate field for slot 0 and
        // clears no tag on it. The root reaches the base only as a constructor argument.
        setRootTag(root);
        // The dirty bit is set and a rebind is requested, so one binding pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used, because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock as the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, the pass only resets the flag, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
