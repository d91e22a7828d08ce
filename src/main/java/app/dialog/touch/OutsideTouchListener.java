/*
 * Forwards touches that fall outside a dialog's content box to the dialog as outside events. The
 * constructor stores the given rectangle's top-left offset and the window touch slop. onTouch adds
 * that offset to the content view's position, tests the event point against the box, and for a
 * point outside it hands a copied and re-tagged event to the dialog's own touch handling.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        // Below API 28 the copied event is moved this slop plus one pixel up and to the left of
        // the window origin.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }


    /**
     * 当点击区域不在对话框内容范围内时，把事件转交给dialog处理
     *
     * @param view  触摸的view
     * @param event 触摸事件
     * @return 点击在内容范围内时返回false，否则返回dialog处理事件的结果
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // 1.获取到内容窗口区域范围
        int left = this.left + content.getLeft(), right = left + content.getWidth();
        int top = this.top + content.getTop(), bottom = top + content.getHeight();
        RectF rectF = new RectF(left, top, right, bottom);

        // Event coordinates are relative to the touched view, and the box is the content's
        // position in that view shifted by the stored offset.
        float x = event.getX(), y = event.getY();

        // 2. 当点击区域不包含对话框本身的时候
        if (!rectF.contains(x, y)) {
            // 3. 获取到新的事件
            MotionEvent outside = MotionEvent.obtain(event);
            // 4. 事件处理：点击之后释放的情况
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 5. 改为外部点击事件
                outside.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // 6. getScaledWindowTouchSlop返回的是视图窗口触摸感应的距离
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // 低于 API 28 手动设置事件
                // 7. 设置为按下事件，并移到窗口之外
                outside.setAction(MotionEvent.ACTION_DOWN);
                // With a slop of 8 the event lands at (-9, -9), one pixel beyond the slop
                // distance. The action also becomes DOWN here, even when the step above set
                // OUTSIDE.
                outside.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            // 8. 事件点击
            view.performClick();

            // 9. 交给dialog处理
            return dialog.onTouchEvent(outside);
        }
        // Touches inside the content box are not consumed, so the view keeps its normal handling
        // of them.
        return false;
    }

}
