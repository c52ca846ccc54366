package com.jalnotra.assistant.ui.setting

import android.view.View
import com.jalnotra.assistant.bean.Feedback

internal class FeedbackSubmitListener(
    private val activity: FeedbackAct
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The send button is off while the input is empty; a whitespace-only input is not rejected
        // here, so it is still added to the list and submitted.
        val content = FeedbackAct.`access$getMBinding$p`(activity).input.text.toString().trim()
        val timestamp = System.currentTimeMillis() / 1000

        // 先添加到RecyclerView中
        val feedbackItem = FeedbackItem(Feedback(content, null, timestamp.toInt()))
        // The item is shown locally before the request, so it stays in the list even when the
        // submit later fails.
        FeedbackAct.`access$getMAdapter$p`(activity).addItem(feedbackItem)
        FeedbackAct.`access$getMBinding$p`(activity).recyclerView.layoutManager?.scrollToPosition(FeedbackAct.`access$getMAdapter$p`(activity).itemCount - 1)

        // 再提交反馈请求
        FeedbackAct.`access$getMViewModel$p`(activity).submitFeedback(content)
    }
}
