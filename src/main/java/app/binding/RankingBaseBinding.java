/*
 * Abstract base for the top-three ranking layout. It holds a TopThreeGameItem field for subclasses
 * and exposes three RankingView fields, one per place, which the constructor assigns from its
 * arguments in first, second, third order. Subclasses decide which mapped view is passed for which
 * argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalnotra.assistant.ui.game.rank.TopThreeGameItem;
import com.jalnotra.assistant.ui.game.rank.RankingView;

public abstract class RankingBaseBinding extends ViewDataBinding {

    // variables
    protected TopThreeGameItem rankingModel;

    @NonNull
    public final RankingView firstRankingView;

    @NonNull
    public final RankingView secondRankingView;

    @NonNull
    public final RankingView thirdRankingView;
    protected RankingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount

        , RankingView firstRankingView
        , RankingView secondRankingView
        , RankingView thirdRankingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRankingView = firstRankingView;
        this.secondRankingView = secondRankingView;
        this.thirdRankingView = thirdRankingView;
    }
}
