/*
 * Lists the signed-in user's past feedback and submits new feedback, with FeedbackLoaderCallback
 * fetching the list and building the rows. The activity owns feedbackItems, which the loader reads
 * to count and bind rows, and the handler methods here fill that list on success. Requests run on
 * the io scheduler, report on the main thread and are bound to the DESTROY event. A result code of
 * 1037 from either request marks the session logged out and opens LoginActivity.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.AdapterFeedbackItemBinding;
import com.jalnotra.appmodule.databinding.ActFeedbackBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.feedback.FeedbackItem;
import com.jalnotra.appmodule.http.bean.feedback.JSONFeedback;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.ToastBuilder;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends AppMaterialActivity<ActFeedbackBinding> {

    private GameListAdapter adapter = null;
    /**
     * Raw list of FeedbackItem entries shared with the loader; it is package-visible so the
     * loader's getItemCount and onBindViewHolder can read it.
     */
    List feedbackItems = new ArrayList();
    /**
     * Created with this in a field initializer; the constructor only stores the reference, and ui
     * is reached later, after setDataBindingView has run.
     */
    private ListLoadCallback loader = new FeedbackLoaderCallback(this);

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_feedback);
        initViews();
    }

    private void initViews() {
        ui.submitButton.setOnClickListener(this::onSubmitClick);
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return loader;
            }
        };
        // Started after adapter is assigned, since handleFeedbackList passes adapter to
        // onLoadFinished.
        loader.startLoad();
    }

    private void onSubmitClick(View v) {
        sendFeedback();
    }

    private void sendFeedback() {
        // A logged-out user is sent to login instead. Otherwise the trimmed text is required, so
        // input of only spaces shows the prompt toast and sends nothing.
        if (!UserSession.getInstance(this).isLoggedIn()) {
            new Navigator().open(this, LoginActivity.class);
        } else {
            String content = ui.contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)){
                ToastBuilder.make(this,"请输入反馈内容!").show();
            }else {
                String userId = UserSession.getInstance(this).getUserId();
                String token = UserSession.getInstance(this).getToken();
                ((ApiService) RetrofitClient.create(ApiService.class).getService()).submitFeedback(content, userId, token)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(FeedbackActivity::doNothing)
                        .subscribe(this::handleSubmitResponse, this::handleSubmitFailure);
            }
        }
    }

    /**
     * Empty completion hook; results are handled only in the subscribe callbacks.
     */
    static void doNothing() { }

    private void handleSubmitResponse(JSONBase response) {
        handleSubmitResult(response, null);
    }

    private void handleSubmitFailure(Throwable t) {
        handleSubmitResult(null, t);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ui.contentEdit.getWindowToken(), 0);
    }

    /**
     * Gets either a response, or null plus the error. t itself is not read, so any null response
     * shows the generic failure toast.
     */
    private void handleSubmitResult(JSONBase response, Throwable t) {
        if (response != null) {
            if (response.getResult() == 0) {
                ToastBuilder.make(this,"反馈成功!").show();
                List list = new ArrayList();
                FeedbackItem feedbackItem = new FeedbackItem();
                // The new row is built locally: createAt is the current time in milliseconds as a
                // string, say is the text still in the edit box, and content is empty.
                feedbackItem.setCreateAt("" + System.currentTimeMillis());
                feedbackItem.setSay(ui.contentEdit.getText().toString().trim());
                feedbackItem.setContent("");
                list.add(feedbackItem);
                loader.appendItems(adapter, feedbackItems, list, true, true);
                // Cleared only after the text was copied into the new item above; reversing these
                // steps would store an empty say.
                ui.contentEdit.setText("");
                hideKeyboard();
                // Scrolls to the last row, where the appended item lands; item count minus one is
                // that index.
                ui.recyclerView.getRecyclerView().scrollToPosition(ui.recyclerView.getRecyclerView().getAdapter().getItemCount() - 1);
            } else if(response.getResult() == 1037){
                // 1037: the login session is no longer valid
                UserSession.getInstance(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().open(this, LoginActivity.class);

            }else {
                ToastBuilder.make(this,response.getError()).show();
            }
        } else {
            ToastBuilder.make(this,"反馈失败!").show();
        }
    }

    class FeedbackViewHolder extends BindingViewHolder<AdapterFeedbackItemBinding> {
        public FeedbackViewHolder(AdapterFeedbackItemBinding binding) {
            super(binding);
        }
    }

    /**
     * Called by FeedbackLoaderCallback with a response or null; the second argument is not read.
     * Success needs result 0 and non-null data, and every other outcome reports a failed load
     * before showing a login or error toast.
     */
    void handleFeedbackList(JSONFeedback response, Object o) {
        if (response != null) {
            if (response.getResult() == 0 && response.getData() != null) {
                loader.onLoadFinished(adapter, feedbackItems, response.getData(), true);
            } else {
                loader.onLoadFinished(null, null, null, false);
                if(response.getResult() == 1037){
                    UserSession.getInstance(this).setLoggedIn(false);
                    ToastBuilder.make(this, "登录失效").show();
                    new Navigator().open(this, LoginActivity.class);
                }else {
                    ToastBuilder.make(this, response.getError()).show();
                }
            }
        } else {
            loader.onLoadFinished(null, null, null, false);
            ToastBuilder.make(this, "服务器连接失败!").show();
        }

    }
}
