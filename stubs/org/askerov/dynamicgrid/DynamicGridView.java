/* Stand-in for DynamicGridView (org.askerov.dynamicgrid): a GridView with an edit mode in which
 * items are dragged to new places. Moving reorders an ArrayAdapter's items and tells the drag
 * listener.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {

    /** Told when an item changes place. */
    public interface OnDragListener {
        /**
         * This stub never reports the start of a drag, whereas the library's listener also has an
         * onDragStarted callback.
         */
        default void onDragPositionsChanged(int oldPosition, int newPosition) {
        }
    }

    private OnDragListener onDragListener;
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        this.onDragListener = listener;
    }

    public void startEditMode() {
        editMode = true;
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    /** Moves the item at oldPosition to newPosition, shifting the items between. */
    @SuppressWarnings("unchecked")
    public void moveItem(int oldPosition, int newPosition) {
        ListAdapter adapter = getAdapter();
        // Only an ArrayAdapter is reordered, and the listener is told either way, whereas the
        // library reorders items through its own dynamic grid adapter.
        if (adapter instanceof ArrayAdapter) {
            ArrayAdapter<Object> items = (ArrayAdapter<Object>) adapter;
            Object item = items.getItem(oldPosition);
            items.setNotifyOnChange(false);
            items.remove(item);
            items.insert(item, newPosition);
            items.notifyDataSetChanged();
        }
        if (onDragListener != null) {
            onDragListener.onDragPositionsChanged(oldPosition, newPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    moveItem(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }
}
