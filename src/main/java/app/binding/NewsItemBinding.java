/*
 * Binds one news list row. The News inside a NewsItem supplies an image, a title, a formatted view
 * count and a creation time, and a click on the row hands that NewsItem to an ItemClickHandler.
 * The item and the handler are kept in inherited fields, gameDetailModel and clickHandler, as are
 * the imageView and titleView widgets. setNews and setAdapter record dirty bits and request a
 * rebind. executeBindings reads the fields back and redraws only when the news bit or the
 * rebind-all bit is set. No LiveData is observed, so content changes appear only after setNews is
 * called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.ClickListener;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.News;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.game.detail.NewsItem;
import com.velsavan.adapter.ItemClickHandler;

public class NewsItemBinding extends GameDetailBindingBase implements ClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 news, 0x2 click handler, 0x4 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView titleView2;

    @NonNull
    private final TextView viewsCountView;

    // listeners
    private final View.OnClickListener clickListener;

    public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: the root at 0, the image at 1, the title text at 2, the inherited
        // titleView at 3 and the view count at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private NewsItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[2];
        this.titleView2.setTag(null);
        this.viewsCountView = (TextView) bindings[4];
        this.viewsCountView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, because the rebind-all pass attaches it to the root
        // layout.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 carries the NewsItem and id 2 the click handler. Any other id is rejected with
        // false.
        if (1 == variableId) {
            setNews((NewsItem) variable);
        } else if (2 == variableId) {
            setAdapter((ItemClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsItem news = this.gameDetailModel;
        ItemClickHandler adapter = this.clickHandler;
        // 0x5 covers the news bit and rebind-all but not 0x2. After only setAdapter, 0x2 & 0x5 = 0
        // and nothing is redrawn, since the handler is read at click time rather than bound.
        long newsDirty = dirtyFlags & 0x5L;
        // Starts as null, so a missing news value gives loadImage a null url along with the
        // drawable.
        String image = null;
        String createtime;
        String title;
        String viewsText;
        if (newsDirty != 0) {
            News newsValue;
            if (news != null) {
                newsValue = news.getNews();
            } else {
                newsValue = null;
            }
            int views;
            if (newsValue != null) {
                image = newsValue.getImage();
                createtime = newsValue.getCreatetime();
                views = newsValue.getViews();
                title = newsValue.getTitle();
            } else {
                title = null;
                createtime = null;
                views = 0;
            }
            // Runs even without news, in which case fmt_news_views is formatted with 0. The count
            // is boxed for the format arguments.
            viewsText = this.viewsCountView.getResources().getString(R.string.fmt_news_views, Integer.valueOf(views));
        } else {
            title = null;
            viewsText = null;
            createtime = null;
        }
        if (newsDirty != 0) {
            ImageView view = this.imageView;
            // bmp_news_holder is passed as loadImage's third argument. The other image bindings in
            // this package pass null there.
            ViewExtKt.loadImage(view, image, getDrawableFromResource(view, R.drawable.bmp_news_holder));
            TextViewBindingAdapter.setText(this.titleView2, title);
            TextViewBindingAdapter.setText(this.viewsCountView, viewsText);
            // The inherited titleView receives the creation time, while titleView2 holds the
            // title.
            TextViewBindingAdapter.setText(this.titleView, createtime);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on rebind-all. The listener reads the current fields each time it is
            // clicked.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        NewsItem gameDetailModel = this.gameDetailModel;
        ItemClickHandler clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // Passes the whole NewsItem, which is null if setNews was never called. sourceId is
            // not checked.
            clickHandler.bind(gameDetailModel);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the rebind-all bit 4, which matches both the 0x5 and 0x4 masks in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public void setNews(NewsItem news) {
        this.gameDetailModel = news;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setAdapter(ItemClickHandler adapter) {
        this.clickHandler = adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
