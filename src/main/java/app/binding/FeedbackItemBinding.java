/*
 * Binds a feedback row to a FeedbackItem. The question, answer and date-time text come from the
 * item's Feedback, while answer presence and the user avatar come from the item itself.
 * setFeedbackItem and invalidateAll set dirty bits under a lock and request a rebind, and
 * executeBindings clears them and pushes the values to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Feedback;
import com.jalnotra.assistant.ui.ViewExtKt;
import com.jalnotra.assistant.ui.setting.FeedbackItem;
import com.velsavan.widget.CircleImageView;

public class FeedbackItemBinding extends FeedbackBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // user_layout and service_avatar are found by id in slots 6 and 7; the other views are
        // found by tag, and slot 0 is the root, giving eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_layout, 6);
        sViewsWithIds.put(R.id.service_avatar, 7);
    }

    private final ConstraintLayout rootLayout;
    private final TextView questionView;
    private final TextView answerView;

    /**
     * Bit 0x1 marks the feedback item and 0x2 a full invalidate, which the constructor sets in
     * place of the initial -1.
     */
    private long dirtyFlags = -1L;

    public FeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: service avatar from slot 7, status layout 4,
        // date-time 1, user avatar 3, user layout 6.
        super(bindingComponent, root, 0, (CircleImageView) bindings[7], (RelativeLayout) bindings[4], (TextView) bindings[1], (CircleImageView) bindings[3], (RelativeLayout) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionView = (TextView) bindings[2];
        this.questionView.setTag(null);
        this.answerView = (TextView) bindings[5];
        this.answerView.setTag(null);
        // The two id-mapped views, the user layout and service avatar, get no tag reset here.
        this.statusLayout.setTag(null);
        this.datetimeView.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false.
        if (1 == variableId) {
            setFeedbackItem((FeedbackItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackItem item = this.feedbackItem;
        String itemAnswer = null;
        String feedbackDatetime = null;
        boolean hasAnswer = false;
        String itemAvatar2 = null;
        Feedback feedback = null;
        String feedbackQuestion = null;

        // Mask 0x3 matches either bit. A null item leaves every value null and hasAnswer false; a
        // non-null item with a null Feedback still supplies hasAnswer and the avatar but leaves
        // the three strings null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.feedback
                feedback = item.getFeedback();
                // read item.hasAnswer
                hasAnswer = item.hasAnswer();
                // read item.avatar
                itemAvatar2 = item.getAvatar();
            }
            if (feedback != null) {
                // read item.feedback.datetime
                feedbackDatetime = feedback.getDatetime();
                // read item.feedback.question
                feedbackQuestion = feedback.getQuestion();
                // read item.feedback.answer
                itemAnswer = feedback.getAnswer();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.questionView, feedbackQuestion);
            TextViewBindingAdapter.setText(this.answerView, itemAnswer);
            // The status layout's visibility follows hasAnswer from the item, not whether the
            // answer string is null.
            ViewExtKt.setVisible(this.statusLayout, hasAnswer);
            TextViewBindingAdapter.setText(this.datetimeView, feedbackDatetime);
            ViewExtKt.loadImage(this.userAvatar, itemAvatar2, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setFeedbackItem(FeedbackItem feedbackItem) {
        this.feedbackItem = feedbackItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 before scheduling executeBindings through
        // requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
