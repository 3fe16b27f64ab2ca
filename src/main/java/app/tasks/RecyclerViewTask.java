package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.MessageAdapter;

/**
 * UI-thread step after a message was put at the top of the chat list (kind 2): the new row is
 * shown and the list scrolls to it.
 */
public final class RecyclerViewTask implements Runnable {
    public final MessageAdapter adapter;
    public final RecyclerView recyclerView;
    public final int kind;

    public RecyclerViewTask(MessageAdapter adapter, RecyclerView recyclerView, int kind) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.notifyItemInserted(0);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
