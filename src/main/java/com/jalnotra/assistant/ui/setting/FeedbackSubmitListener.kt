package com.jalnotra.assistant.ui.setting

import android.view.View
import com.jalnotra.assistant.bean.Feedback

internal class FeedbackSubmitListener(
    private val activity: FeedbackAct
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // An empty or whitespace-only input is not rejected here, so an empty feedback is still
        // added to the list and submitted.
        val content = activity.mBinding.input.text.toString().trim()
        val timestamp = System.currentTimeMillis() / 1000

        // 先添加到RecyclerView中
        val feedbackItem = FeedbackItem(Feedback(content, null, timestamp.toInt()))
        // The item is shown locally before the request, so it stays in the list even when the
        // submit later fails.
        activity.adapter.add(feedbackItem)
        activity.mBinding.recyclerView.layoutManager?.scrollToPosition(activity.adapter.itemCount - 1)

        // 再提交反馈请求
        activity.viewModel.submitFeedback(content)
    }
}
