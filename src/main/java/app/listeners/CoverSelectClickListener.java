/*
 * Handles a tap on one cover in the cover picker. It hides the keyboard of the name field, then
 * moves the selection to the tapped cover and records that cover's id in the adapter.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import calmenix.rainsounds.sleepsounds.fdiscover.create.CoverPickerAdapter;
import calmenix.rainsounds.sleepsounds.fdiscover.create.CoverPickerAdapter.CoverSelectionListener;
import calmenix.rainsounds.sleepsounds.fdiscover.create.CoverPickerAdapter.CoverViewHolder;
import calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity;

public final class CoverSelectClickListener implements View.OnClickListener {

    public final CoverPickerAdapter owner;
    public final CoverViewHolder holder;

    public CoverSelectClickListener(CoverPickerAdapter owner, CoverViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoverPickerAdapter adapter = this.owner;
        CoverViewHolder holder = this.holder;
        CoverSelectionListener listener = adapter.listener;
        // The listener is taken to be the SelectCoverAndNameActivity, whose name field supplies
        // the window token for hiding the keyboard.
        if (listener != null) {
            SelectCoverAndNameActivity activity = (SelectCoverAndNameActivity) listener;
            View v = activity.nameInput;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        int oldPosition = adapter.selectedPosition;
        // getAdapterPosition is -1 when the holder is no longer bound; then no icon or id is set,
        // but selectedPosition still becomes -1. With an old position of 2 and a tap on 5, item
        // 5's icon shows at once and item 2 is rebound.
        int newPosition = holder.getAdapterPosition();
        if (holder.getAdapterPosition() >= 0) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            adapter.selectedId = adapter.coverOptions.get(newPosition).coverId;
        }
        adapter.notifyItemChanged(oldPosition);
        adapter.selectedPosition = newPosition;
    }
}
