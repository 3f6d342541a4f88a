/*
 * Resolves data-binding classes for this module's two layouts. A static table maps each layout id
 * to type 1 or 2. getDataBinder looks up the type, then checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the binding. getLayoutId maps such a tag back
 * to its layout id.
 */
package uz.mytaxi.feature.corporate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

import databinding.FragmentOrderDetailBindingImpl;
import databinding.ItemOrderLoadStateBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled once in the static block; a lookup for a layout that is not listed returns
     * SparseIntArray's default of 0.
     */
    public static final SparseIntArray layoutIdToType;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIdToType = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_order_detail, 1);
        sparseIntArray.put(R.layout.item_order_load_state, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Adds the library's base adapters mapper as the only dependency.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout yields 0, so the type check below returns null for any layout outside
        // this module.
        int type = layoutIdToType.get(layoutId);
        if (type <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A view without a tag can't be matched to a layout variant, so it fails at once.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (type == 1) {
            // Only the _0 tag is accepted; any other tag for this layout throws instead of binding
            // a view that doesn't match.
            if ("layout/fragment_order_detail_0".equals(tag)) {
                return new FragmentOrderDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        // Any type other than 1 or 2 gets no binding.
        if (type != 2) {
            return null;
        }
        if ("layout/item_order_load_state_0".equals(tag)) {
            return new ItemOrderLoadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_load_state is invalid. Received: " + tag);
    }
    /** Neither layout has a merge root, so no binding is made from several root views. */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if ("layout/fragment_order_detail_0".equals(tag)) {
            return R.layout.fragment_order_detail;
        }
        if ("layout/item_order_load_state_0".equals(tag)) {
            return R.layout.item_order_load_state;
        }
        // 0 tells the caller that the tag names none of this module's layouts.
        return 0;
    }

    /** This module's layouts bind no BR-named variables. */
    @Override
    public final String convertBrIdToString(int id) {
        return null;
    }
}
