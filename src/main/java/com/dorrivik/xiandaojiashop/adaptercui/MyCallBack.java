/*
 * Drives drag-to-reorder for an image grid whose last entry is the add button. That entry cannot
 * be dragged, and nothing can be dropped onto it. Each move swaps two entries in the image list,
 * and also in the origin list when that is a separate list, then tells the adapter about the move.
 * Swiping is disabled. An optional listener hears when a drag starts and when the dragged item is
 * released.
 */
package com.dorrivik.xiandaojiashop.adaptercui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 拖拽排序多图网格；最后一项（加号）不参与拖拽
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    private final PostArticleImgAdapter adapter;
    private final ArrayList<String> images;
    private final ArrayList<String> originImages;
    /**
     * Optional and may stay null, in which case the drag start and release notices are skipped.
     */
    private DragListener dragListener;

    public interface DragListener {
        void deleteState(boolean delete);

        void clearView();

        void dragState(boolean start);
    }

    public MyCallBack(PostArticleImgAdapter adapter, ArrayList<String> images, ArrayList<String> originImages) {
        this.adapter = adapter;
        this.images = images;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * The plus entry is taken to be the last element, so the list must keep it at the end: with 4
     * entries, position 3 is the plus.
     */
    private boolean isPlus(int position) {
        return position == images.size() - 1;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isPlus(viewHolder.getAdapterPosition())) {
            return 0;
        }
        // Drag is allowed in all four directions, and swipe flags are 0, so swiping is off and
        // onSwiped has nothing to do.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isPlus(to)) {
            return false;
        }
        Collections.swap(images, from, to);
        // This is a reference comparison: when both lists are the same object, a second swap would
        // undo the first one.
        if (originImages != images) {
            Collections.swap(originImages, from, to);
        }
        // Keeps originImages in the same order as images, position for position, before the
        // adapter animates the move.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported here; the end is reported through clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the user lets go; the listener gets dragState(false) before
        // clearView().
        if (dragListener != null) {
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }
}
