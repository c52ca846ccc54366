/*
 * Compound LinearLayout that shows one top-ranked game: a rank number, a tinted crown, the game's
 * icon, name and kind, and a download button. The constructor inflates custom_ranking_view into
 * itself and reads the rank from the RankingView styleable, defaulting to 1. It binds every child
 * view before calling setRanking, which needs those fields set. setGame fills in the text and
 * icon, while the listener setters and setDownloadText let the owner wire up clicks and the button
 * label.
 */
package com.jalnotra.assistant.ui.game.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.ViewExtKt;

import app.common.util.DimenKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingView extends LinearLayout {
    /**
     * Inner container whose bottom padding is set by the rank.
     */
    private final View layoutContainer;
    /**
     * Its drawable is tinted per rank when it is a BitmapDrawable.
     */
    private final ImageView crownView;
    private final ImageView iconView;
    private final TextView rankText;
    private final TextView nameView;
    private final TextView kindView;
    private final Button downloadButton;


    /**
     * Rank 1 gets 24dp of bottom padding and every other value gets 12dp. Ranks 1, 2 and 3 set
     * their digit and their own tint, while any other value keeps the rank 1 tint and leaves the
     * inflated text. For example, rank 2 gives 12dp padding, the text "2" and tint #18b4ed.
     */
    private void setRanking(int i) {
        Log.d("RankingView", "setRanking: " + i);
        if (i == 1) {
            this.layoutContainer.setPadding(0, 0, 0, DimenKt.dp2px(24));
        } else {
            this.layoutContainer.setPadding(0, 0, 0, DimenKt.dp2px(12));
        }
        int parseColor = Color.parseColor("#fd6e74");
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.rankText.setText("3");
                    parseColor = Color.parseColor("#f1bd01");
                }
            } else {
                this.rankText.setText("2");
                parseColor = Color.parseColor("#18b4ed");
            }
        } else {
            this.rankText.setText("1");
            parseColor = Color.parseColor("#fd6e74");
        }
        // Only a BitmapDrawable crown is tinted. The DrawableCompat-wrapped copy is set back on
        // the view so the tint actually shows.
        Drawable drawable = this.crownView.getDrawable();
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            Drawable drawableH = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawableH, parseColor);
            this.crownView.setImageDrawable(drawableH);
        }
    }

    /**
     * The button holds one click listener, so each call replaces the previous one.
     */
    public final void setDownloadClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        this.downloadButton.setOnClickListener(onClickListener);
    }

    public final void setDownloadText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        this.downloadButton.setText(str);
    }

    public final void setGame(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.nameView.setText(game.getName());
        this.kindView.setText(game.getKind());
        // The game's icon reference and the bmp_icon_holder drawable are both handed to loadImage,
        // which decides how the image view is filled.
        ViewExtKt.loadImage(this.iconView, game.getIcon(), ContextCompat.getDrawable(getContext(), R.drawable.bmp_icon_holder));
    }

    public final void setIconClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        this.iconView.setOnClickListener(onClickListener);
    }

    public RankingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A value of 1 is Gravity.CENTER_HORIZONTAL for gravity and LinearLayout.VERTICAL for
        // orientation.
        setGravity(1);
        setOrientation(1);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RankingView);
        // Index 0 of the styleable holds the rank, and a missing attribute yields 1. The
        // TypedArray is recycled as soon as the value is read.
        int i2 = typedArrayObtainStyledAttributes.getInt(0, 1);
        typedArrayObtainStyledAttributes.recycle();
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_ranking_view, this);
        View viewFindViewById = findViewById(R.id.rank_text);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById, "findViewById(R.id.rank_text)");
        this.rankText = (TextView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.crown);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById2, "findViewById(R.id.crown)");
        this.crownView = (ImageView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.icon);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById3, "findViewById(R.id.icon)");
        this.iconView = (ImageView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.app_name);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById4, "findViewById(R.id.app_name)");
        this.nameView = (TextView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.app_kind);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById5, "findViewById(R.id.app_kind)");
        this.kindView = (TextView) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.download_button);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById6, "findViewById(R.id.download_button)");
        this.downloadButton = (Button) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.layout);
        Intrinsics.checkExpressionValueIsNotNull(viewFindViewById7, "findViewById(R.id.layout)");
        this.layoutContainer = viewFindViewById7;
        // Runs last because setRanking reads layoutContainer, rankText and crownView.
        setRanking(i2);
    }

    // Default-argument constructor: bit 2 drops the attribute set, bit 4 the style attribute
    public RankingView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    /**
     * Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style attribute becomes
     * 0.
     */
    public RankingView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 keeps the given attribute set and forces the style attribute to 0. This two-argument
     * form is the one layout inflation uses.
     */
    public RankingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
