/*
 * Turns a left swipe on a RecyclerView row into a row that stays open with a button, using
 * ItemTouchHelper. Drag is refused and only left swipes are allowed. onChildDraw clamps the slide
 * to BUTTON_WIDTH. onSwiped remembers the row in buttonHolder and attaches buttonTouch once per
 * list. buttonTouch turns a finger lift inside the button's rectangle into onRightClicked and
 * clears the holder. onDraw(Canvas) overrides nothing, so the button is painted only when the
 * list's owner calls it explicitly.
 */
package com.app.speedometer.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row to the left uncovers a red DELETE button at its right; touching that button calls
 * onRightClicked with the row's position.
 */
public class SwipeController extends ItemTouchHelper.Callback {
    /**
     * The width is in raw pixels, not dp. One value serves both the swipe clamp and the button
     * rectangle, so they always line up.
     */
    private static final float BUTTON_WIDTH = 300;

    private final SwipeControllerActions actions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder buttonHolder;

    private final RecyclerView.OnItemTouchListener buttonTouch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only a finger lift on an open button counts. Returning false leaves every other
            // touch to normal RecyclerView handling.
            if (e.getActionMasked() != MotionEvent.ACTION_UP || buttonHolder == null
                    || !buttonRect().contains(e.getX(), e.getY())) {
                return false;
            }
            // The position is read before clearing the holder. Clearing it before the callback
            // stops onDraw painting the button again and makes a second tap ignored. The position
            // is RecyclerView.NO_POSITION (-1) if the row has already left the adapter.
            int position = buttonHolder.getAdapterPosition();
            buttonHolder = null;
            actions.onRightClicked(position);
            return true;
        }
    };

    public SwipeController(SwipeControllerActions actions) {
        this.actions = actions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** The swiped row stays open with its button uncovered until the button is touched. */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        buttonHolder = viewHolder;
        RecyclerView parent = (RecyclerView) viewHolder.itemView.getParent();
        // The listener is added only when the parent list changes, so repeated swipes on the same
        // list do not stack listeners.
        if (recyclerView != parent) {
            recyclerView = parent;
            parent.addOnItemTouchListener(buttonTouch);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Left swipes give a negative dX. Example: -450 is clamped to -300, so the row stops
            // exactly over the button. Other action states pass through unclamped.
            dX = Math.max(dX, -BUTTON_WIDTH);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private RectF buttonRect() {
        View row = buttonHolder.itemView;
        // The row's left, top, right and bottom are in its parent's coordinates, the same space as
        // the MotionEvent x and y the RecyclerView listener receives, so contains() compares like
        // with like.
        return new RectF(row.getRight() - BUTTON_WIDTH, row.getTop(), row.getRight(), row.getBottom());
    }

    public void onDraw(Canvas c) {
        if (buttonHolder == null) {
            return;
        }
        RectF button = buttonRect();
        paint.setColor(Color.RED);
        c.drawRect(button, paint);
        paint.setColor(Color.WHITE);
        // Example: a button 150 px tall gets 50 px text with its baseline 16.7 px below centre,
        // which roughly centres the capital letters vertically.
        paint.setTextSize(button.height() / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText("DELETE", button.centerX(), button.centerY() + button.height() / 9, paint);
    }
}
