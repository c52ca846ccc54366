/*
 * Shows a horizontal strip of remote pictures as a RecyclerView whose items are sized from a
 * width-to-height ratio. The caller supplies data through the PicSource interface with
 * setAdapter(PicSource) and then calls setGamePics. setGamePics computes the item size, sets a
 * horizontal layout manager and installs an internal adapter that reads counts and URLs from that
 * source on demand. A click on an item reports its position to the OnPicClickListener if one is
 * set. The standard setAdapter(RecyclerView.Adapter) is overridden to do nothing, so the internal
 * adapter is the only one this class installs.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;
import org.welvalor.support.adapter.RecyclerAdapter;
import org.welvalor.support.util.DensityUtils;

public class GameInfoPicLayout extends RecyclerView {
    private LinearLayout placeholderLayout;
    private float aspectRatio = 0f;
    /**
     * Item size in pixels, computed by setGamePics and read by each new view holder. Both stay 0
     * until then.
     */
    private int picWidth = 0;
    private int picHeight = 0;
    private PicSource picSource;
    private OnPicClickListener picClickListener;

    public GameInfoPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GameInfoPicLayout(Context context) {
        this(context, null);
    }

    private int dpToPx(float dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }

    /**
     * Ignores external adapters, so callers cannot replace the internal one built in setGamePics.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
    }

    /**
     * Only stores the source. Nothing is shown until setGamePics installs the adapter that reads
     * from it.
     */
    public void setAdapter(PicSource adapter) {
        this.picSource = adapter;
    }

    /**
     * 自动算出每个条目所占空间
     *
     * @param aspectRatio 宽高比
     */

    public void setGamePics(float aspectRatio) {
        // Ratios at or below 0.1 return before any state changes, so the list gets no layout
        // manager and no adapter.
        if (aspectRatio <= 0.1f) return;
        this.aspectRatio = aspectRatio;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Sizing happens only when this view already has layout params. Without them, picWidth and
        // picHeight keep their earlier values.
        if (layoutParams != null) {
            // Landscape pictures take two thirds of the screen width and other pictures two
            // fifths; the height follows from the ratio. On a 1080 px screen a ratio of 1.6 gives
            // 720 x 450, and a ratio of 0.5 gives 432 x 864.
            if (aspectRatio > 1f) {
                picWidth = (int) (DensityUtils.getScreenWidth(getContext()) / 1.5f);
                picHeight = (int) (picWidth / aspectRatio);
            } else {
                picWidth = (int) (DensityUtils.getScreenWidth(getContext()) / 2.5f);
                picHeight = (int) (picWidth / aspectRatio);
            }
            // The list's own height is set to one item's height so the row fits exactly.
            layoutParams.height = picHeight;
            requestLayout();
        }
        setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        super.setAdapter(new RecyclerAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                RecyclerView.ViewHolder vh = null;
                if (picSource != null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_info_pics_drawee_view, null);
                    // Each item gets fixed RecyclerView params with the computed size, because it
                    // was inflated without a parent and has no params of its own.
                    view.setLayoutParams(new RecyclerView.LayoutParams(picWidth, picHeight));
                    vh = new RecyclerView.ViewHolder(view) {
                    };
                }
                return vh;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                if (picSource != null) {
                    SimpleDraweeView drawee = (SimpleDraweeView) viewHolder.itemView.findViewById(R.id.adapter_game_info_pics_drawee_view);
                    String picUrl = picSource.getPicUrl(position);
                    if (!TextUtils.isEmpty(picUrl)) {
                        drawee.setImageURI(picUrl);
                    }
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the event. The position reported is the one captured at bind
                    // time.
                    viewHolder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (picClickListener != null) {
                                picClickListener.onPicClick(position);
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // Reports zero items until a source is set, so the strip stays empty.
                return picSource != null ? picSource.getCount() : 0;
            }
        });
    }

    /**
     * 子项item点击事件回调
     *
     * @see #setOnItemClickListener(OnPicClickListener)
     */
    public interface OnPicClickListener {
        void onPicClick(int position);
    }

    /**
     * 设置子项点击事件
     * 在{@link OnPicClickListener#onPicClick(int) }方法回调时告知点击位置
     *
     * @param listener 事件
     */
    public void setOnItemClickListener(OnPicClickListener listener) {
        this.picClickListener = listener;
    }

    public interface PicSource {
        int getCount();

        String getPicUrl(int position);
    }
}
