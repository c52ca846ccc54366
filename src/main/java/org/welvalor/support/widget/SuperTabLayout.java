/*
 * Replaces each tab's content with a vertical icon-over-label view and fills those views from the
 * pager adapter. newTab builds the view with the icon at child 0 and the label at child 1.
 * setupWithViewPager depends on exactly that order when it sets titles, tinted icons and selection
 * state. Icon size and text size are read from XML attributes in the constructor and applied to
 * every tab created afterwards. The selection indicator is held at zero height, so the selected
 * tab shows only through the selected state of its custom view.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welvalor.support.adapter.SuperTabAdapter;
import org.welvalor.support.reflect.ReflectInvoker;
import org.welvalor.support.util.AppWidget;
import org.welvalor.support.util.BitmapDrawableBuilder;
import org.welvalor.support.util.DensityUtils;

public class SuperTabLayout extends TabLayout implements AppWidget {

    /**
     * Edge length in pixels of each tab's square icon; defaults to 35 dp converted to pixels when
     * the attribute is absent.
     */
    private int iconSize = 0;
    /**
     * Label size passed to TextView.setTextSize, so it is read as sp; defaults to 11.
     */
    private int textSize = 0;

    public SuperTabLayout(Context context) {
        this(context, null);
    }

    public SuperTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        iconSize = DensityUtils.getIntAttribute(getContext(), attrs, "http://schemas.widgets.example/apk/res/android", "iconSize", dpToPx(35));
        textSize = DensityUtils.getIntAttribute(getContext(), attrs, "http://schemas.widgets.example/apk/res/android", "textSize", 11);
    }

    /**
     * Ignores the requested height and always passes 0, so no indicator line is drawn under the
     * selected tab.
     */
    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        super.setSelectedTabIndicatorHeight(0);
    }


    @Override
    public
    @NonNull
    Tab newTab() {
        // Builds a fresh custom view for every tab. The label takes the tab text colors, so its
        // color follows the selected state once setupWithViewPager marks the view selected.
        Tab tab = super.newTab();
        if (tab != null) {
            ViewGroup.LayoutParams layoutParams;
            LinearLayout parent = new LinearLayout(getContext());
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setGravity(Gravity.CENTER);

            ImageView img = new ImageView(getContext());

            TextView labelView = new TextView(getContext());
            labelView.setGravity(Gravity.CENTER);
            labelView.setSelected(false);
            labelView.setTextSize(textSize);
            labelView.setIncludeFontPadding(false);
            labelView.setTextColor(getTabTextColors());
            labelView.setSingleLine(true);

            labelView.setPadding(dpToPx(5), dpToPx(3), dpToPx(5), 0);

            // The icon is added first (index 0) and the label second (index 1); setupWithViewPager
            // reads the children by these indices.
            layoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
            parent.addView(img, layoutParams);

            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(labelView, layoutParams);

            tab.setCustomView(parent);
        }
        return tab;
    }

    private int dpToPx(float dpValue) {
        return DensityUtils.dpToPx(getContext(), dpValue);
    }

    private float pxToDp(int value) {
        return DensityUtils.pxToDp(getContext(), value);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // The superclass creates the tabs through newTab, so each tab already has the custom view
        // that the loop below fills in.
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            // Any failure, such as a tab without the expected custom view, is printed and ends the
            // loop, leaving later tabs without title, icon or selection sync.
            try {
                if (viewPager.getAdapter() != null) {
                    for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                        TextView labelView = (TextView) (((ViewGroup) getTabAt(i).getCustomView()).getChildAt(1));
                        labelView.setText(viewPager.getAdapter().getPageTitle(i));

                        //init icon
                        if (viewPager.getAdapter() instanceof SuperTabAdapter) {
                            Drawable drawable = ((SuperTabAdapter) viewPager.getAdapter()).getPageDrawableIcon(i);
                            int resId = ((SuperTabAdapter) viewPager.getAdapter()).getPageIcon(i);
                            // An icon is set only when getPageIcon returns a nonzero id; with id
                            // 0, any drawable from getPageDrawableIcon is ignored.
                            if (resId != 0) {
                                if (drawable == null) {
                                    drawable = getResources().getDrawable(resId);
                                }
                                if (drawable != null) {
                                    ImageView imageView = (ImageView) (((ViewGroup) getTabAt(i).getCustomView()).getChildAt(0));
                                    // A plain bitmap is rebuilt from the resource id in two tints:
                                    // the tab text color for the selected state (falling back to
                                    // the default color) and the default color for the normal
                                    // state. A state list drawable is used as is, and other
                                    // drawable types leave the icon empty.
                                    if (drawable instanceof BitmapDrawable) {
                                        imageView.setImageDrawable(new BitmapDrawableBuilder(getResources(), resId)
                                                .selectedColor(getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, getTabTextColors().getDefaultColor()))
                                                .normalColor(getTabTextColors().getDefaultColor())
                                                .build());
                                    } else if (drawable instanceof StateListDrawable) {
                                        imageView.setImageDrawable(drawable);
                                    }
                                }
                            }
                        }

                        // sync the selected state of the custom view
                        if (i == getSelectedTabPosition()) {
                            ReflectInvoker.on(getTabAt(i).getCustomView())
                                    .call("setSelected", new Object[]{true});
                        } else {
                            ReflectInvoker.on(getTabAt(i).getCustomView())
                                    .call("setSelected", new Object[]{false});
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
