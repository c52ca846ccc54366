/*
 * Holds the rank top widget's views, found once from root: the container, crown and first-release
 * flags, the game icon as a Fresco SimpleDraweeView, name, type, rank label, a progress bar and a
 * GameDownloadView button.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.GameDownloadView;

public class WidgetRankTopViewBinding extends PlainBinding {
    public final View containerLayout;
    public final ImageView crownFlag;
    public final GameDownloadView downloadButton;
    public final View firstReleaseFlag;
    public final SimpleDraweeView gameIcon;
    public final TextView gameName;
    public final TextView gameType;
    public final ProgressBar progressBar;
    public final TextView rankLabel;

    /**
     * Each lookup runs once; a view missing from the layout leaves its field null, and a view of
     * another type fails the implied cast.
     */
    public WidgetRankTopViewBinding(View root) {
        super(root);
        containerLayout = root.findViewById(R.id.container_layout);
        crownFlag = root.findViewById(R.id.crown_flag);
        downloadButton = root.findViewById(R.id.download_button);
        firstReleaseFlag = root.findViewById(R.id.first_release_flag);
        gameIcon = root.findViewById(R.id.game_icon);
        gameName = root.findViewById(R.id.game_name);
        gameType = root.findViewById(R.id.game_type);
        progressBar = root.findViewById(R.id.progress_bar);
        rankLabel = root.findViewById(R.id.rank_label);
    }
}
