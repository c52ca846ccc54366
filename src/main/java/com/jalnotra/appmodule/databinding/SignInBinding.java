/*
 * Collects the sign-in screen's views once from root: the sign button, a SignInCountView of signed
 * days, a StatusLayout, and the try-game card with its header, icon, HTML title, description and
 * reward text.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.HtmlTextView;
import com.jalnotra.appmodule.widget.SignInCountView;
import com.jalnotra.appmodule.widget.StatusLayout;

public class SignInBinding extends PlainBinding {
    public final TextView signButton;
    public final SignInCountView signDaysView;
    public final StatusLayout statusLayout;
    public final TextView tryGameDesc;
    public final View tryGameHeader;
    public final ImageView tryGameIcon;
    public final View tryGameLayout;
    public final HtmlTextView tryGameTitle;
    public final TextView tryRewardText;

    /**
     * Lookups run only here, so the fields keep these views for the binding's life; an id the
     * layout lacks gives null.
     */
    public SignInBinding(View root) {
        super(root);
        signButton = root.findViewById(R.id.sign_button);
        signDaysView = root.findViewById(R.id.sign_days_view);
        statusLayout = root.findViewById(R.id.status_layout);
        tryGameDesc = root.findViewById(R.id.try_game_desc);
        tryGameHeader = root.findViewById(R.id.try_game_header);
        tryGameIcon = root.findViewById(R.id.try_game_icon);
        tryGameLayout = root.findViewById(R.id.try_game_layout);
        tryGameTitle = root.findViewById(R.id.try_game_title);
        tryRewardText = root.findViewById(R.id.try_reward_text);
    }
}
