/*
 * Full-screen screenshot viewer. Companion.start packs a start position and a parcelable
 * screenshot list into the intent, and onCreate reads them back. It then fills a pager whose pages
 * each load one screenshot's origin image into a zoomable PhotoView, and jumps to the start page.
 * A page indicator shows the current position and total; it is set once in onCreate and later
 * updated by ScreenshotPageChangeListener, which reads the list through getScreenshots. A tap on
 * any page reaches ScreenshotCloseClickListener through ScreenshotTapListener and finishes the
 * activity.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.ViewIds;
import app.common.util.ImageViewExtKt;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Screenshot;
import com.jalnotra.assistant.ui.base.BaseActivity;
import com.velsavan.adapter.RecycledPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenshotViewAct extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Lazily created map from view id to found view, used only by findCachedView.
     */
    private HashMap _$_findViewCache;
    /**
     * Index of the page shown first, read from the START_POS extra and 0 when that extra is
     * absent.
     */
    private int startPos;
    private List<? extends Screenshot> screenshots;

    /**
     * Pager adapter over the screenshot list. Each page holds a PhotoView, and one click listener
     * is shared by all pages.
     */
    static final class ScreenshotAdapter extends RecycledPagerAdapter<ScreenshotAdapter.ScreenshotHolder> {
        private View.OnClickListener clickListener;
        private final List<Screenshot> screenshots;

        static final class ScreenshotHolder extends RecycledPagerAdapter.PagerViewHolder {
            private final PhotoView photoView;

            public final PhotoView getPhotoView() {
                return this.photoView;
            }

            public ScreenshotHolder(View view) {
                super(view);
                // The page layout must contain a PhotoView with the id image, or the cast fails.
                View findViewById = view.findViewById(R.id.image);
                this.photoView = (PhotoView) findViewById;
            }
        }

        /**
         * Static accessor that lets ScreenshotTapListener read the current listener, which may be
         * null.
         */
        public static final View.OnClickListener getClickListener(ScreenshotAdapter screenshotAdapter) {
            return screenshotAdapter.clickListener;
        }

        public final void setClickListener(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
        }

        @Override
        public int getCount() {
            return this.screenshots.size();
        }

        @Override
        public ScreenshotHolder createViewHolder(ViewGroup viewGroup) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because the pager adds the page view itself.
            View inflate = from.inflate(R.layout.page_screenshot, viewGroup, false);
            return new ScreenshotHolder(inflate);
        }

        @Override
        public void bindViewHolder(ScreenshotHolder screenshotHolder, int i) {
            PhotoView photoView = screenshotHolder.getPhotoView();
            String origin = this.screenshots.get(i).getOrigin();
            ImageViewExtKt.loadImage(photoView, origin);
            // A new tap listener is created on each bind with this position, so a recycled holder
            // reports the page it now shows.
            screenshotHolder.getPhotoView().setOnViewTapListener(new ScreenshotTapListener(this, i));
        }

        public ScreenshotAdapter(List<? extends Screenshot> list) {
            this.screenshots = (List<Screenshot>) list;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The extra keys must match the ones onCreate reads.
         */
        public final void start(Fragment fragment, int i, ArrayList<Screenshot> arrayList) {
            Intent intent = new Intent(fragment.getContext(), ScreenshotViewAct.class);
            intent.putExtra("START_POS", i);
            intent.putParcelableArrayListExtra("SCREENSHOTS", arrayList);
            fragment.startActivity(intent);
        }
    }

    public static final List getScreenshots(ScreenshotViewAct screenshotViewAct) {
        return screenshotViewAct.screenshots;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window may extend past the screen, applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.act_screenshot_view);
        this.startPos = getIntent().getIntExtra("START_POS", 0);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("SCREENSHOTS");
        // The viewer cannot run without the list, so a missing SCREENSHOTS extra throws at once.
        if (parcelableArrayListExtra == null) {
            throw new NullPointerException();
        }
        this.screenshots = parcelableArrayListExtra;
        // Sets the indicator by hand for the opening page; for example, startPos 2 with 6
        // screenshots shows 3 and 6. This is needed because the page listener is added after the
        // first jump and so never reports it.
        TextView textView = (TextView) findCachedView(ViewIds.pager_indicator);
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.startPos + 1);
        List list = this.screenshots;
        objArr[1] = Integer.valueOf(list.size());
        textView.setText(getString(R.string.fmt_screenshot_indicator, objArr));
        List list2 = this.screenshots;
        ScreenshotAdapter screenshotAdapter = new ScreenshotAdapter(list2);
        // With this listener installed, a tap on any page finishes the viewer.
        screenshotAdapter.setClickListener(new ScreenshotCloseClickListener(this));
        ViewPager viewPager = (HackyViewPager) findCachedView(ViewIds.pager);
        // The adapter must be set before the start item is chosen. The page listener is added last
        // so the initial setCurrentItem does not trigger it.
        viewPager.setAdapter(screenshotAdapter);
        ((HackyViewPager) findCachedView(ViewIds.pager)).setCurrentItem(this.startPos, false);
        ((HackyViewPager) findCachedView(ViewIds.pager)).addOnPageChangeListener(new ScreenshotPageChangeListener(this));
    }

    /**
     * Looks up each view id once and reuses the result. A null result is stored too, but since get
     * then returns null, the lookup is simply repeated on the next call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
