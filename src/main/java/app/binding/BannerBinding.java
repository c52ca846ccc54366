/*
 * Binds a HomeBannerItem's banner list to the single BannerView that makes up the layout. Setting
 * the model or invalidating marks dirty bits under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits. It then hands the list to BannerBinder only
 * when a bit in 0x3 is set and the list is non-null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.bean.Banner;
import com.jalnotra.assistant.ui.home.BannerBinder;
import com.jalnotra.assistant.ui.home.HomeBannerItem;
import com.velsavan.widget.BannerView;

import java.util.List;

public class BannerBinding extends BannerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, and
     * setBannerModel adds 0x1.
     */
    private long dirtyFlags = -1L;

    public BannerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // mapBindings collects one bound view from the layout, and the private constructor below
        // expects it at index 0.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false, so the caller can tell this
        // layout does not use it.
        if (1 == variableId) {
            setBannerModel((HomeBannerItem) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter called during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeBannerItem bannerModel = this.bannerItem;
        List<Banner> homeBannerItemGetBanners = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (bannerModel != null) {
                homeBannerItemGetBanners = bannerModel.getBanners();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null list (no item yet) leaves the banner view unbound.
            if (homeBannerItemGetBanners != null) BannerBinder.bindBanners(this.bannerView, homeBannerItemGetBanners);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private BannerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (BannerView) bindings[0]
            );
        this.bannerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    public void setBannerModel(HomeBannerItem bannerModel) {
        this.bannerItem = bannerModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //flag mapping
        // 0 - bannerModel = 1, 1, 1
}
