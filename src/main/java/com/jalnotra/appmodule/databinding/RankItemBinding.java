/*
 * Holds a rank row's four slots, each an item view and its AssistantRankItemView download view
 * found once from root, plus a GameListState kept by setModel and read by getModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.fragment.home.HomeAssistantGameFragment;
import com.jalnotra.appmodule.widget.AssistantRankItemView;

public class RankItemBinding extends PlainBinding {
    /**
     * Slot n uses rankItemN for the item and rankDownloadN for its download view; numbering runs 1
     * to 4, with no slot 0.
     */
    public final AssistantRankItemView rankDownload1;
    public final AssistantRankItemView rankDownload2;
    public final AssistantRankItemView rankDownload3;
    public final AssistantRankItemView rankDownload4;
    public final View rankItem1;
    public final View rankItem2;
    public final View rankItem3;
    public final View rankItem4;
    /**
     * Only stored; nothing here updates the eight views from it.
     */
    private HomeAssistantGameFragment.GameListState model;

    public RankItemBinding(View root) {
        super(root);
        rankDownload1 = root.findViewById(R.id.rank_download1);
        rankDownload2 = root.findViewById(R.id.rank_download2);
        rankDownload3 = root.findViewById(R.id.rank_download3);
        rankDownload4 = root.findViewById(R.id.rank_download4);
        rankItem1 = root.findViewById(R.id.rank_item1);
        rankItem2 = root.findViewById(R.id.rank_item2);
        rankItem3 = root.findViewById(R.id.rank_item3);
        rankItem4 = root.findViewById(R.id.rank_item4);
    }

    public void setModel(HomeAssistantGameFragment.GameListState model) {
        this.model = model;
    }

    public HomeAssistantGameFragment.GameListState getModel() {
        return model;
    }
}
