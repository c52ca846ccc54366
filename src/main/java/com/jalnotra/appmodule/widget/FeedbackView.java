/*
 * A vertical layout inflated through data binding and backed by one FeedbackModel. bindData writes
 * email, phone and message from the caller, plus the user name from UserSession, into that model.
 * Each setter then notifies the binding so that the bound views refresh. FeedbackModel is an inner
 * observable class whose getters are marked @Bindable.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.FeedbackBinding;
import com.jalnotra.appmodule.user.UserSession;

public class FeedbackView extends LinearLayout {
    private FeedbackBinding binding;


    public FeedbackView(Context context) {
        this(context, null);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }


    private void initBinding() {
        setOrientation(VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_feedback_view, this, true);
        // The model is created once here, and bindData later writes into it through
        // binding.getModel(), so the binding must keep this instance.
        binding.setModel(new FeedbackModel());
    }


    public void bindData(String email, String phone, String message) {
        binding.getModel().setEmail(email);
        binding.getModel().setPhone(phone);
        binding.getModel().setMessage(message);
        // The name comes from the current UserSession, not from the caller, and is set after the
        // other three fields.
        binding.getModel().setName(UserSession.getInstance(getContext()).getUserName());
    }


    public class FeedbackModel extends BaseObservable {
        private String name;
        private String email;
        private String message;


        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            // Each setter reports a fixed property id, and only views bound to that id refresh.
            // The number must therefore match the id the binding assigns to the matching getter.
            notifyPropertyChanged(39);
        }

        @Bindable
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
            notifyPropertyChanged(80);
        }

        @Bindable
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
            notifyPropertyChanged(11);
        }

        @Bindable
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
            notifyPropertyChanged(69);
        }

        private String phone;
    }


}
