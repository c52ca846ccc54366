/*
 * Implements a draggable floating ball: a frame holding one padded logo image that turns finger
 * drags into new window coordinates for an OnMoveListener. Dragging works only after
 * setOnMoveListener installs DragTouchListener. That listener reads the view's
 * WindowManager.LayoutParams, so the view must be added through a WindowManager. The listener's
 * owner moves the window, and overlaps lets callers test the ball against a screen rectangle.
 */
package com.jalnotra.appmodule.floater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;

public class FloaterWindow extends FrameLayout{
private OnMoveListener moveListener;
    public FloaterWindow(Context context) {
        this(context,null);
    }

    public FloaterWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloaterWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors delegate here, so initView runs once on every construction
        // path.
        initView();
    }

    private void initView() {
        ImageView icon = new ImageView(getContext());
        // The icon fills the ball and the padding sets the logo inset.
        addView(icon, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        Resources resources = getResources();
        icon.setImageDrawable(resources.getDrawable(R.mipmap.com_xinkuai_sdk_logo));
        icon.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_floater));

        // The 6dp inset is converted with system density; at density 2.0 dpToPx(6) gives 12px on
        // each side.
        int pad = dpToPx( 6);
        icon.setPadding(pad, pad, pad, pad);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
        // Drag handling is installed only here, so the ball ignores drags until a listener is set.
        // onTouch calls the listener with no null check, so a non-null listener is expected.
        super.setOnTouchListener(new DragTouchListener());
    }

    /**
     * Converts raw screen touch positions into window positions by keeping the finger's offset
     * from where it first went down.
     */
    class DragTouchListener implements OnTouchListener {
        // 是否移动了
        private boolean moved = false;
        // 上次ACTION_DOWN触发时的坐标
        private float touchDownRawX;
        private float touchDownRawY;
        // 上次ACTION_DOWN触发时悬浮窗口的位置
        private float startWindowX;
        private float startWindowY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveListener.onDragStart();
                    moved = false;
                    // Raw screen coordinates are used because the window moves during the drag, so
                    // view-relative coordinates would shift under the finger.
                    touchDownRawX = event.getRawX();
                    touchDownRawY = event.getRawY();
                    // This cast requires the view's layout params to be
                    // WindowManager.LayoutParams.
                    startWindowX = ((WindowManager.LayoutParams) getLayoutParams()).x;
                    startWindowY = ((WindowManager.LayoutParams) getLayoutParams()).y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 移动超过3dp时视为拖动，抬起时不再当作点击
                    if (Math.abs(event.getRawX() - touchDownRawX) >= dpToPx(3) ||
                            Math.abs(event.getRawY() - touchDownRawY) >= dpToPx(3)) {
                        moved = true;
                    }
                    // The new position is the start position plus the finger's travel. For
                    // example, a touch down at raw (100, 200) with the window at (10, 20), then a
                    // move to (130, 210), gives onDragMove(40, 30).
                    moveListener.onDragMove(
                            (int)(event.getRawX() - touchDownRawX + startWindowX),
                            (int)(event.getRawY() - touchDownRawY + startWindowY));
                    break;
                case MotionEvent.ACTION_UP:
                    moveListener.onDragEnd();
                    // Consuming the up event after a real drag keeps it from also counting as a
                    // click. Without a drag, control falls through to default and false is
                    // returned.
                    if (moved) {
                        return true;
                    }
                default:
                    break;
            }

            // Returning false still lets the view's own onTouchEvent run for this event.
            return false;
        }
    }

    public interface OnMoveListener {
        void onDragStart();
        void onDragMove(int x, int y);
        void onDragEnd();
    }

    /*
     * 当前悬浮球是否与某个矩形重叠
     */
    public boolean overlaps(Rect rect) {
        int[] locs = new int[2];
        getLocationOnScreen(locs);

        // The ball is taken as a 44dp square at its on-screen top-left corner. Rect.intersect
        // alters only the temporary rectangle, never the argument.
        return new Rect(
                locs[0], locs[1],
                locs[0] + dpToPx(44), locs[1] + dpToPx(44))
                .intersect(rect);
    }

    /*
     * dp转像素
     */
    static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 2.75 is 8.25 + 0.5 = 8.75, which gives 8. Density comes from the system metrics, not the
        // view's context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
