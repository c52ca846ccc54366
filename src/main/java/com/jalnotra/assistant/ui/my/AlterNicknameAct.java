/*
 * Screen for editing the user's nickname. Callers open it through Companion.start, which passes
 * the old nickname as an extra and waits for a result. onCreate prefills the edit box, attaches
 * NicknameClickListener to the alter button and observes the view model's result through
 * NicknameObserver. The static accessors let helper classes read the view model, set newNickname
 * and trigger saveNickname, which stores the name, signals a refresh, returns RESULT_OK and
 * closes. newNickname must be set before commitNickname runs.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

import app.common.ViewIds;
import app.common.prefs.UserPrefs;
import app.install.RefreshNotifier;
import app.common.util.FragmentTransitionsKt;
import app.common.util.KeyboardUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlterNicknameAct extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alter_nickname);
        // Null when the activity was started without the extra; the edit box then stays empty.
        // Otherwise the cursor goes after the text, so a four-character name puts it at index 4.
        String oldNickname = getIntent().getStringExtra(OLD_NAME);
        if (oldNickname != null) {
            ((EditText) findCachedView(ViewIds.nickname_edit)).setText(oldNickname);
            ((EditText) findCachedView(ViewIds.nickname_edit)).setSelection(oldNickname.length());
        }
        ((Button) findCachedView(ViewIds.alter)).setOnClickListener(new NicknameClickListener(this, oldNickname));
        ViewModel vm = ViewModelProviders.of(this).get(AlterNicknameViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(vm, "ViewModelProviders.of(this).get(T::class.java)");
        mViewModel = (AlterNicknameViewModel) vm;
        // The activity is the lifecycle owner, so result updates stop once it is destroyed.
        mViewModel.getResult().observe(this, new NicknameObserver(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The keyboard is requested in onPostCreate, once the content view is set, so the edit box
        // exists and can take focus.
        super.onPostCreate(savedInstanceState);
        EditText nicknameEdit = (EditText) findCachedView(ViewIds.nickname_edit);
        Intrinsics.checkExpressionValueIsNotNull(nicknameEdit, "nickname_edit");
        KeyboardUtils.showSoftKeyboard(nicknameEdit);
    }

    private AlterNicknameViewModel mViewModel;
    private String newNickname;
    /**
     * Raw map from view id to view, created on the first findCachedView call.
     */
    private HashMap viewCache;
    public AlterNicknameAct() {
        super();
    }

    public static final class Companion {
        private Companion() {
        }
        /**
         * requestCode comes back to the caller's onActivityResult, paired with the RESULT_OK that
         * saveNickname sets.
         */
        public final void start(Activity ctx, String nickname, int requestCode) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intent intent = new Intent(ctx, AlterNicknameAct.class);
            intent.putExtra(OLD_NAME, nickname);
            ctx.startActivityForResult(intent, requestCode);
            // The transition is applied after the launch, so it takes effect for the new screen.
            FragmentTransitionsKt.overrideLeftTransition(ctx);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Throws if called before onCreate has assigned mViewModel.
     */
    public static final AlterNicknameViewModel getViewModel(AlterNicknameAct act) {
        AlterNicknameViewModel viewModel = act.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return viewModel;
    }

    public static final void setNewNickname(AlterNicknameAct act, String newNickname) {
        act.newNickname = newNickname;
    }

    /**
     * Requires setNewNickname to have been called first; otherwise saveNickname throws an
     * uninitialized-property exception.
     */
    public static final void commitNickname(AlterNicknameAct act) {
        act.saveNickname();
    }

    /**
     * Intent extra key shared by start() and onCreate().
     */
    private static final String OLD_NAME = "NICKNAME";
    public static final AlterNicknameAct.Companion companion = new AlterNicknameAct.Companion((DefaultConstructorMarker) null);
    /**
     * A lookup that finds nothing stores null, so the next call for the same id searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    private final void saveNickname() {
        UserPrefs prefs = UserPrefs.INSTANCE;
        String nickname = newNickname;
        if (nickname == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newNickname");
            throw null;
        }
        prefs.updateNickname(nickname);
        // The notification is sent after the preference update, so observers that reload user data
        // see the saved name.
        RefreshNotifier.INSTANCE.notifyRefresh();
        // The result is set before finish() so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
