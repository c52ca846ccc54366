/*
 * Fills one player row from a PlayerItem with rank styling, an avatar image, the display name and
 * a formatted login-times string. setPlayer stores the item in the inherited player field, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets 0x2. On either bit, executeBindings
 * reads the Player behind the item and writes all four views. It falls back to rank 0 and null
 * strings when the item or its player is missing. Nothing is observed, so later edits to the
 * Player object appear only after setPlayer or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Player;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.game.detail.PlayerItem;
import com.jalnotra.assistant.ui.game.detail.RankStyler;
import com.velsavan.widget.CircleImageView;

public class PlayerItemBindingImpl extends PlayerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags: 0x1 player, 0x2 rebind all
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView rankView;

    @NonNull
    private final CircleImageView avatarView;

    @NonNull
    private final TextView nameView;

    @NonNull
    private final TextView loginTimesView;

    public PlayerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: the root at 0, rank at 1, avatar at 2, name at 3 and login times at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private PlayerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, so the row is refreshed only through the setters.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankView = (TextView) bindings[1];
        this.rankView.setTag(null);
        this.avatarView = (CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.loginTimesView = (TextView) bindings[4];
        this.loginTimesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and notifyPropertyChanged in setPlayer uses the same id.
        if (1 == variableId) {
            setPlayer((PlayerItem) variable);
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
        PlayerItem player = this.player;
        // 0x3 covers both bits, so every pass this class schedules redraws the whole row.
        long playerDirty = dirtyFlags & 0x3L;
        // Rank stays 0 when there is no player, and RankStyler is still called with 0.
        int rank = 0;
        String avatar;
        String displayName;
        String loginTimesText;
        if (playerDirty != 0) {
            Player playerValue;
            if (player != null) {
                playerValue = player.getPlayer();
            } else {
                playerValue = null;
            }
            String loginTimes;
            if (playerValue != null) {
                loginTimes = playerValue.getLoginTimes();
                rank = playerValue.getRank();
                avatar = playerValue.getAvatar();
                displayName = playerValue.getDisplayName();
            } else {
                displayName = null;
                loginTimes = null;
                avatar = null;
                rank = 0;
            }
            // Formats even when loginTimes is null, in which case null is the argument given to
            // fmt_login_times.
            loginTimesText = this.loginTimesView.getResources().getString(R.string.fmt_login_times, loginTimes);
        } else {
            displayName = null;
            loginTimesText = null;
            avatar = null;
        }
        if (playerDirty != 0) {
            // The rank is handed to RankStyler rather than set as text here.
            RankStyler.setRankStyle(this.rankView, rank);
            // No placeholder drawable is given for the avatar.
            ViewExtKt.loadImage(this.avatarView, avatar, null);
            TextViewBindingAdapter.setText(this.nameView, displayName);
            TextViewBindingAdapter.setText(this.loginTimesView, loginTimesText);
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
            // Overwrites the flags with bit 2 alone. A pending 0x1 is not lost, because the 0x3
            // mask matches either bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setPlayer(PlayerItem player) {
        this.player = player;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
