/*
 * Gives the user center its five SettingView rows (avatar, nickname, mobile, QQ and WeChat
 * binding), found once from root, and keeps a UserInfoState set by setState and read by getState.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.UserCenterActivity;
import com.jalnotra.appmodule.widget.SettingView;

public class UserCenterBinding extends PlainBinding {
    public final SettingView avatarItem;
    public final SettingView bindQqItem;
    public final SettingView bindWeChatItem;
    public final SettingView mobileItem;
    public final SettingView nicknameItem;
    /**
     * Null until setState; the rows are not filled from it by this class.
     */
    private UserCenterActivity.UserInfoState state;

    public UserCenterBinding(View root) {
        super(root);
        avatarItem = root.findViewById(R.id.avatar_item);
        bindQqItem = root.findViewById(R.id.bind_qq_item);
        bindWeChatItem = root.findViewById(R.id.bind_we_chat_item);
        mobileItem = root.findViewById(R.id.mobile_item);
        nicknameItem = root.findViewById(R.id.nickname_item);
    }

    public void setState(UserCenterActivity.UserInfoState state) {
        this.state = state;
    }

    public UserCenterActivity.UserInfoState getState() {
        return state;
    }
}
