/*
 * Shows the first three games of a TopThreeGameItem in three RankingViews. setRankingModel stores
 * the item and sets bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings reads
 * getGames(), takes indices 0, 1 and 2, and passes each Game, possibly null, to
 * RankingBinder.bindGame for the first, second and third view. No LiveData is observed, so the
 * list is re-read only when a setter or invalidateAll schedules a pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.game.rank.RankingBinder;
import com.jalnotra.assistant.ui.game.rank.TopThreeGameItem;
import com.jalnotra.assistant.ui.game.rank.RankingView;

import java.util.List;

public class RankingBindingImpl extends RankingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 rankingModel, 0x2 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public RankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: the root LinearLayout at 0 and the three RankingViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private RankingBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapping is not in index order. Index 2 becomes firstRankingView, index 1
        // secondRankingView and index 3 thirdRankingView, so reordering these arguments changes
        // which view shows which place.
        super(bindingComponent, root, 0
                , (RankingView) bindings[2]
                , (RankingView) bindings[1]
                , (RankingView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRankingView.setTag(null);
        this.secondRankingView.setTag(null);
        this.thirdRankingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setRankingModel((TopThreeGameItem) variable);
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
        TopThreeGameItem rankingModel = this.rankingModel;
        List<Game> rankingModelGames = null;
        Game list2 = null;
        Game list0 = null;
        Game list1 = null;
        // Either bit re-reads the list. A null model or a null list leaves all three games null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rankingModel != null) {
                    rankingModelGames = rankingModel.getGames();
                }

                if (rankingModelGames != null) {
                    // top three games of the ranking
                    list0 = ViewDataBinding.getFromList(rankingModelGames, 0);
                    list1 = ViewDataBinding.getFromList(rankingModelGames, 1);
                    list2 = ViewDataBinding.getFromList(rankingModelGames, 2);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindGame is called for all three views on every pass, so each view is given a value
            // for the current list, null included.
            RankingBinder.bindGame(this.firstRankingView, list0);
            RankingBinder.bindGame(this.secondRankingView, list1);
            RankingBinder.bindGame(this.thirdRankingView, list2);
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
            // Sets only bit 2, which the 0x3 masks in executeBindings match.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setRankingModel(@Nullable TopThreeGameItem rankingModel) {
        this.rankingModel = rankingModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
