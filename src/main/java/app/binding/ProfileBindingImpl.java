/*
 * Binds a ProfileViewModel to the profile screen. Two LiveData values are watched: userProfileSet
 * drives the visibility and bind-status views tied to avatarSet, nicknameSet, qqSet and wechatSet.
 * userInfo drives the avatar image, the nickname text and the mobile status. Each source has its
 * own dirty bit, so executeBindings refreshes only the views of the source that changed; a
 * view-model swap or a full rebind refreshes both. Seven OnItemClickListener instances, each built
 * with its own source id, send taps to _internalCallbackOnItemClick, which turns the id into a
 * view-model call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;

import app.callback.OnItemClickListener;
import app.callback.OnItemClickListener.OnItemClickCallback;

public class ProfileBindingImpl extends ProfileBinding implements OnItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with an id but no binding expression are found by id and placed at slots 17 to 25,
    // after the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label1, 17);
    sViewsWithIds.put(R.id.arrow1, 18);
    sViewsWithIds.put(R.id.arrow2, 19);
    sViewsWithIds.put(R.id.label3, 20);
    sViewsWithIds.put(R.id.arrow3, 21);
    sViewsWithIds.put(R.id.label4, 22);
    sViewsWithIds.put(R.id.arrow4, 23);
    sViewsWithIds.put(R.id.label5, 24);
    sViewsWithIds.put(R.id.arrow5, 25);
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  /**
   * Text views bound by expressions: 2, 7, 10 and 13 get visibility, 5, 11 and 14 get a bind
   * status, and 8 gets the nickname.
   */
  private final TextView mboundView10;
  private final TextView mboundView11;
  private final TextView mboundView13;
  private final TextView mboundView14;
  private final TextView mboundView2;
  private final TextView mboundView5;
  private final TextView mboundView7;
  private final TextView mboundView8;
  // listeners
  private final android.view.View.OnClickListener mCallback6;
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback7;
  private final android.view.View.OnClickListener mCallback5;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback3;

  public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 26 slots: 0 to 16 are found by binding tag, and 17 to 25 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 watches userProfileSet and slot 1 watches userInfo, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[15]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[21]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[25]
      , (com.velsavan.widget.CircleImageView) bindings[3]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[24]
      , (android.widget.Button) bindings[16]
      );
    this.nicknameRow.setTag(null);
    this.accountRow.setTag(null);
    this.phoneRow.setTag(null);
    this.avatar.setTag(null);
    this.avatarRow.setTag(null);
    this.addressRow.setTag(null);
    this.settingsRow.setTag(null);
    this.logoutButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new OnItemClickListener(this, 6);
    mCallback1 = new OnItemClickListener(this, 1);
    mCallback7 = new OnItemClickListener(this, 7);
    mCallback5 = new OnItemClickListener(this, 5);
    mCallback2 = new OnItemClickListener(this, 2);
    mCallback4 = new OnItemClickListener(this, 4);
    mCallback3 = new OnItemClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x8, which every mask in executeBindings includes (0xf, 0xd, 0xe, 0x8), so
        // all views and listeners are rebound.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 3 is the only variable this layout accepts; other ids return false.
    if (3 == variableId) {
      setViewModel((com.jalnotra.assistant.ui.my.profile.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.jalnotra.assistant.ui.my.profile.ProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 lies in both 0xd and 0xe, so a new view model rereads and re-registers both
      // LiveData sources.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slots match the updateLiveDataRegistration calls in executeBindings: 0 for
        // userProfileSet and 1 for userInfo.
        return onChangeProfileSet((androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserProfileSet>) object, fieldId);
      case 1 :
        return onChangeUserInfo((androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProfileSet(androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserProfileSet> profileSet, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets the userProfileSet bit and reports a change; other ids return false.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUserInfo(androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserInfo> userInfo, int fieldId) {
    switch (fieldId) {
      // Same rule for userInfo, which sets bit 0x2.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes that land during this pass set new bits and
    // trigger another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userInfoAvatar = null;
    java.lang.String userInfoNickname = null;
    // The defaults matter: when a source is null, its ints stay 0 and its strings stay null, and
    // those defaults still reach the views.
    boolean profileSetQqSetGetValueInt0ProfileSetQqSetGetValueInt11 = false;
    java.lang.String userInfoMobile = null;
    boolean userInfoMobileJavaLangObjectNull = false;
    androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserProfileSet> profileSet = null;
    int profileSetQqSetGetValue = 0;
    com.jalnotra.assistant.bean.UserProfileSet profileSetGetValue = null;
    boolean profileSetQqSetGetValueInt11 = false;
    boolean profileSetNicknameSetGetValueInt0ProfileSetNicknameSetGetValueInt11 = false;
    androidx.lifecycle.LiveData<com.jalnotra.assistant.bean.UserInfo> userInfo = null;
    boolean profileSetWechatSetGetValueInt1ProfileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11 = false;
    int profileSetWechatSetGetValue = 0;
    boolean profileSetAvatarSetGetValueInt0ProfileSetAvatarSetGetValueInt11 = false;
    com.jalnotra.assistant.ui.my.profile.ProfileViewModel viewModel = this.viewModel;
    int profileSetNicknameSetGetValue = 0;
    com.jalnotra.assistant.bean.UserInfo userInfoGetValue = null;
    int profileSetAvatarSetGetValue = 0;
    boolean profileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11 = false;

    // Each source block reads only its own LiveData. For example, dirtyFlags 0x2 (userInfo
    // changed) fails 0xd = 0x1|0x4|0x8 and passes 0xe = 0x2|0x4|0x8, so only the avatar, mobile
    // and nickname views are touched.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
              // read viewModel.userProfileSet
              profileSet = viewModel.getUserProfileSet();
            }
        // Re-registering slot 0 on each pass keeps observation on the current view model's
        // LiveData; updates only arrive while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, profileSet);


        if (profileSet != null) {
          // read viewModel.userProfileSet.getValue()
          profileSetGetValue = profileSet.getValue();
        }


        // With no profile set, all four ints stay 0, so every == 0 test below is true and every ==
        // 1 test is false.
        if (profileSetGetValue != null) {
          // read viewModel.userProfileSet.getValue().qqSet
          profileSetQqSetGetValue = profileSetGetValue.getQqSet();
          // read viewModel.userProfileSet.getValue().nicknameSet
          profileSetNicknameSetGetValue = profileSetGetValue.getNicknameSet();
          // read viewModel.userProfileSet.getValue().wechatSet
          profileSetWechatSetGetValue = profileSetGetValue.getWechatSet();
          // read viewModel.userProfileSet.getValue().avatarSet
          profileSetAvatarSetGetValue = profileSetGetValue.getAvatarSet();
        }


            // read (viewModel.userProfileSet.getValue().qqSet) == (1)
            profileSetQqSetGetValueInt11 = ((profileSetQqSetGetValue) == (1));
            // read (viewModel.userProfileSet.getValue().qqSet) == (0)
            profileSetQqSetGetValueInt0ProfileSetQqSetGetValueInt11 = ((profileSetQqSetGetValue) == (0));
            // read (viewModel.userProfileSet.getValue().nicknameSet) == (0)
            profileSetNicknameSetGetValueInt0ProfileSetNicknameSetGetValueInt11 = ((profileSetNicknameSetGetValue) == (0));
            // read (viewModel.userProfileSet.getValue().wechatSet) == (1)
            profileSetWechatSetGetValueInt1ProfileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11 = ((profileSetWechatSetGetValue) == (1));
            // read (viewModel.userProfileSet.getValue().wechatSet) == (0)
            profileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11 = ((profileSetWechatSetGetValue) == (0));
            // read (viewModel.userProfileSet.getValue().avatarSet) == (0)
            profileSetAvatarSetGetValueInt0ProfileSetAvatarSetGetValueInt11 = ((profileSetAvatarSetGetValue) == (0));
      }
      // Runs when userInfo changed, when the view model changed or on a full rebind.
      if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
              // read viewModel.userInfo
              userInfo = viewModel.getUserInfo();
            }
        // Same registration for slot 1, so a new userInfo value sets bit 0x2 through
        // onChangeUserInfo.
        updateLiveDataRegistration(1, userInfo);


        if (userInfo != null) {
          // read viewModel.userInfo.getValue()
          userInfoGetValue = userInfo.getValue();
        }


        // With no userInfo value, nickname, avatar and mobile stay null, so the mobile status
        // below becomes false.
        if (userInfoGetValue != null) {
          // read viewModel.userInfo.getValue().nickname
          userInfoNickname = userInfoGetValue.getNickname();
          // read viewModel.userInfo.getValue().avatar
          userInfoAvatar = userInfoGetValue.getAvatar();
          // read viewModel.userInfo.getValue().mobile
          userInfoMobile = userInfoGetValue.getMobile();
        }


        // read viewModel.userInfo.getValue().mobile != null
        userInfoMobileJavaLangObjectNull = (userInfoMobile) != (null);
      }
    }
    // The listeners never change, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {

      // The id inside each callback, not the view, picks the action in
      // _internalCallbackOnItemClick; logoutButton, for example, gets id 7, which calls logout.
      this.nicknameRow.setOnClickListener(this.mCallback1);
      this.accountRow.setOnClickListener(this.mCallback3);
      this.phoneRow.setOnClickListener(this.mCallback6);
      this.avatarRow.setOnClickListener(this.mCallback2);
      this.addressRow.setOnClickListener(this.mCallback4);
      this.settingsRow.setOnClickListener(this.mCallback5);
      this.logoutButton.setOnClickListener(this.mCallback7);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // The ic_not_login drawable is passed as loadImage's third argument, alongside a URL that is
      // null when there is no user info.
      com.jalnotra.assistant.ui.ViewExtKt.loadImage(this.avatar, userInfoAvatar, getDrawableFromResource(this.avatar, R.drawable.ic_not_login));
      // True only when a mobile string exists; an empty string still counts as present.
      com.jalnotra.assistant.ui.my.profile.BindStatusViewKt.setBindStatus(this.mboundView5, userInfoMobileJavaLangObjectNull);
      TextViewBindingAdapter.setText(this.mboundView8, userInfoNickname);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Each of these rows gets a pair: a view passed to setVisible with whether its flag is 0,
      // and a bind status fed from whether the flag is 1. For example, qqSet 1 passes false to
      // setVisible for mboundView10 and true to setBindStatus for mboundView11.
      com.jalnotra.assistant.ui.ViewExtKt.setVisible(this.mboundView10, profileSetQqSetGetValueInt0ProfileSetQqSetGetValueInt11);
      com.jalnotra.assistant.ui.my.profile.BindStatusViewKt.setBindStatus(this.mboundView11, profileSetQqSetGetValueInt11);
      com.jalnotra.assistant.ui.ViewExtKt.setVisible(this.mboundView13, profileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11);
      com.jalnotra.assistant.ui.my.profile.BindStatusViewKt.setBindStatus(this.mboundView14, profileSetWechatSetGetValueInt1ProfileSetWechatSetGetValueInt0ProfileSetWechatSetGetValueInt11);
      // The avatarSet and nicknameSet views only get the == 0 visibility, with no bind status.
      com.jalnotra.assistant.ui.ViewExtKt.setVisible(this.mboundView2, profileSetAvatarSetGetValueInt0ProfileSetAvatarSetGetValueInt11);
      com.jalnotra.assistant.ui.ViewExtKt.setVisible(this.mboundView7, profileSetNicknameSetGetValueInt0ProfileSetNicknameSetGetValueInt11);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel is read at tap time; with none bound, the tap does nothing.
    com.jalnotra.assistant.ui.my.profile.ProfileViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // sourceId is the id given to the tapped listener in the constructor; an id outside 1 to 7
      // matches no case and does nothing.
      switch(sourceId) {
        case 1: {
          viewModel.pickAvatar();
          break;
        }
        case 2: {
          viewModel.promptBindMobile();
          break;
        }
        case 3: {
          viewModel.editNickname();
          break;
        }
        case 4: {
          viewModel.promptBindQq();
          break;
        }
        case 5: {
          viewModel.promptBindWechat();
          break;
        }
        case 6: {
          viewModel.editPassword();
          break;
        }
        case 7: {
          viewModel.logout();
          break;
        }
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.userProfileSet
      flag 1 (0x2L): viewModel.userInfo
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
