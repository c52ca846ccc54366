/*
 * List footer holding one centred status line whose text and visibility are driven by setStatus.
 * The hide flag set through setHideWhileLoadall changes only how status 1 behaves, so it must be
 * set before that status is applied.
 */
package org.welvalor.support.widget.recyclersub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerFooterLayout extends LinearLayout {

    private TextView statusText;
    private boolean hideWhileLoadAll = false;

    public RecyclerFooterLayout(Context context) {
        this(context, null);
    }

    public RecyclerFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        statusText = new TextView(getContext());
        // The line fills the width and is a fixed 60 dp tall.
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(60)));
        statusText.setTextSize(13);
        statusText.setText("加载中");
        statusText.setGravity(Gravity.CENTER);
    }

    public void setHideWhileLoadall(boolean hide){
        hideWhileLoadAll = hide;
    }

    /**
     * Checks whether the current text equals the label that setStatus(2) writes.
     */
    public boolean isShowingMore(){
        return statusText.getText().equals("查看更多");
    }

    // 0: loading more, 1: everything loaded, 2: show more
    public void setStatus(int status){
        // Statuses 0 and 2 make the line visible again. Status 1 hides it only when the flag is
        // set and otherwise leaves visibility as it was. Any other value changes nothing.
        switch (status){
            case 0:
                statusText.setVisibility(VISIBLE);
                statusText.setText("数据加载中,请稍等");
                break;
            case 1:
                statusText.setText("已经加载全部数据");
                if(hideWhileLoadAll){
                    statusText.setVisibility(GONE);
                }
                break;
            case 2:
                statusText.setVisibility(VISIBLE);
                statusText.setText("查看更多");
                break;
        }
    }

    private int dpToPx(float dpValue){
        return (int)(getContext().getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }
}
