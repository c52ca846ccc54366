/*
 * Resolves data bindings for the two layouts the footer and item rows use. getDataBinder first
 * turns a layout resource id into a local index through a SparseIntArray. It then checks the root
 * view's tag against the expected tag string, and only a matching pair yields a binding object.
 * getLayoutId runs the same pairing backwards, from tag to id. Binding variable ids are named from
 * ViewTypes, and the mapper from androidx's baseAdapters package is listed as a dependency.
 */
package com.velsavan.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.velsavan.adapter.databinding.DefaultFooterBinding;
import com.velsavan.adapter.databinding.ItemHolderBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the local indexes 1 and 2 used as case labels
     * below; SparseIntArray.get returns 0 for a missing key, so 0 is reserved to mean an unknown
     * layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(LayoutIds.bind_default_footer, 1);
        layoutIds.put(LayoutIds.bind_item_holder, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout id that is not in the map, for example any abc_ layout, gives 0 and falls
        // through to null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must match exactly; a tag belonging to the other layout reaches the
                    // throw below instead of returning null.
                    if ("layout/bind_default_footer_0".equals(tag)) {
                        return new DefaultFooterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bind_default_footer is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/bind_item_holder_0".equals(tag)) {
                        return new ItemHolderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bind_item_holder is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // For a multi-root inflation only the first view's tag is checked, and even a valid tag
        // ends in null for both known layouts.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The inverse of the tag checks above; unknown tags give 0.
        if ("layout/bind_default_footer_0".equals(tag)) {
            return LayoutIds.bind_default_footer;
        }
        if ("layout/bind_item_holder_0".equals(tag)) {
            return LayoutIds.bind_item_holder;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The variable ids of ViewTypes, with 0 for all.
        switch (localId) {
            case 0:
                return "_all";
            case ViewTypes.itemVariableId:
                return "item";
            case ViewTypes.listenerVariableId:
                return "listener";
            // Ids other than 0, 1 and 2 have no name.
            default:
                return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }
}
