/*
 * Binds the user's mixes to a RecyclerView, adding one trailing cell with its own layout. Both
 * kinds of cell use TopSoundsAdapter.MixViewHolder, but only mix cells go through its bind. The
 * two kinds of cell are told apart by position alone. A long press builds an EditMixDialog and
 * passes it the mix and a DiscoverFragmentHolder made from the callback.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import java.util.List;

import app.discover.DiscoverFragment;
import app.discover.DiscoverFragmentHolder;
import app.listener.PlayOrAddClickListener;
import app.listeners.EditMixDialog;
import app.sound2.MixSoundModel;

/**
 * Discover's "My mixes" row: one cell per custom mix, then a "+" cell that creates a new one. A tap
 * plays the mix (page "My"), a long press opens its edit menu.
 */
public class DiscoverHost extends RecyclerView.Adapter<TopSoundsAdapter.MixViewHolder> {
    public Context context;
    public List<MixSoundModel> mixList;
    public DiscoverCallback callback;

    public DiscoverHost(Context context, List<MixSoundModel> mixList, DiscoverCallback callback) {
        this.context = context;
        this.mixList = mixList;
        this.callback = callback;
    }

    public interface DiscoverCallback {
        void playOrPurchaseMix(MixSoundModel mix, String page);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last mix gets type 1. With 3 mixes, positions 0 to 2 are
        // type 0 and 3 is type 1. An empty list still yields that one type-1 cell.
        return position == mixList.size() ? 1 : 0;
    }

    @Override
    public TopSoundsAdapter.MixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopSoundsAdapter.MixViewHolder(LayoutInflater.from(context)
                .inflate(viewType == 1 ? R.layout.item_dis_add_mix : R.layout.item_dis_mix, parent, false));
    }

    @Override
    public void onBindViewHolder(TopSoundsAdapter.MixViewHolder holder, int position) {
        // Uses the same test as getItemViewType, so the add cell is never bound to a mix.
        // Returning here also skips mixList.get, which would be out of range at this position.
        if (position == mixList.size()) {
            holder.itemView.setOnClickListener(new PlayOrAddClickListener(this, 1));
            return;
        }
        // Captured once per bind, so the lambdas below act on the mix shown when this holder was
        // last bound.
        MixSoundModel mix = mixList.get(position);
        holder.bind(context, mix);
        holder.itemView.setOnClickListener(v -> callback.playOrPurchaseMix(mix, "My"));
        holder.itemView.setOnLongClickListener(v -> {
            EditMixDialog dialog = new EditMixDialog();
            dialog.soundMix = mix;
            // The callback must be a DiscoverFragment here, or this cast throws on long press.
            dialog.editListener = new DiscoverFragmentHolder((DiscoverFragment) callback);
            // The context must be a FragmentActivity to reach its support fragment manager.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "EditMixDialog");
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of mixes, for the trailing add cell.
        return mixList.size() + 1;
    }
}
