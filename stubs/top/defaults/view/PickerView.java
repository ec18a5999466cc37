// Stand-in for the PickerView library (top.defaults.view): a small working picker, not the original.
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Shows the selected item (with its neighbours above and below); dragging up or down changes it. */
public class PickerView extends View {
    public interface PickerItem { String getText(); }

    public interface OnItemSelectedListener<T extends PickerItem> { void onItemSelected(T item); }

    private final List<PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener<? extends PickerItem> listener;
    private int selected;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) { this(context, null); }

    public PickerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public <T extends PickerItem> void setItems(List<? extends T> items, OnItemSelectedListener<T> listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
        selected = 0;
        invalidate();
    }

    public int getSelectedItemPosition() { return selected; }

    /** Positions outside the items are ignored. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= items.size() || position == selected) return;
        selected = position;
        invalidate();
        if (listener != null) ((OnItemSelectedListener) listener).onItemSelected(items.get(position));
    }

    /** The selected item, or null when there are no items. */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        return items.isEmpty() ? null : cls.cast(items.get(selected));
    }

    private float rowHeight() { return paint.getTextSize() * 2; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int steps = (int) ((lastY - e.getY()) / rowHeight());
            if (steps != 0) {
                lastY -= steps * rowHeight();
                setSelectedItemPosition(Math.max(0, Math.min(items.size() - 1, selected + steps)));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int d = -2; d <= 2; d++) {
            int i = selected + d;
            if (i < 0 || i >= items.size()) continue;
            paint.setColor(d == 0 ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(items.get(i).getText()), getWidth() / 2f, cy + d * rowHeight(), paint);
        }
    }
}
