/*
 * Binds a list of mixes to RecyclerView cells of layout item_dis_mix and forwards each tap to a
 * Callback. MixViewHolder looks up the cover, name and tag views once per inflated cell. Its bind
 * method fills them from a MixSoundModel. DiscoverHost reuses this holder and bind for its own
 * row, so a change here changes both rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import java.util.List;

import app.sound2.MixSoundModel;
import image.ImageLoader;
import util.ScreenUtils;

/**
 * Discover's horizontal "Top mixes" row: cover, name and the premium or download tag; a tap goes
 * to the callback with the page "Top".
 */
public class TopSoundsAdapter extends RecyclerView.Adapter<TopSoundsAdapter.MixViewHolder> {
    public Context context;
    public List<MixSoundModel> mixList;
    public Callback callback;

    public TopSoundsAdapter(Context context, List<MixSoundModel> mixList, Callback callback) {
        this.context = context;
        this.mixList = mixList;
        this.callback = callback;
    }

    /**
     * Receives the tapped mix and a page string. This adapter always passes "Top".
     */
    public interface Callback {
        void playOrPurchaseMix(MixSoundModel mix, String page);
    }

    @Override
    public MixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dis_mix, parent, false));
    }

    @Override
    public void onBindViewHolder(MixViewHolder holder, int position) {
        // Indexed directly, because getItemCount equals the list size.
        MixSoundModel mix = mixList.get(position);
        holder.bind(context, mix);
        holder.itemView.setOnClickListener(v -> callback.playOrPurchaseMix(mix, "Top"));
    }

    @Override
    public int getItemCount() {
        return mixList.size();
    }

    /**
     * DiscoverHost also creates this holder, for its add cell as well, but calls bind only for mix
     * cells.
     */
    public static class MixViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public ImageView tag;

        public MixViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            tag = itemView.findViewById(R.id.iv_premium_tag);
        }

        /**
         * The tag follows DiscoverFragment.updateEditorsChoiceTag: premium icon, then download
         * icon, otherwise hidden.
         */
        public void bind(Context context, MixSoundModel mix) {
            // ImageLoader gets the cover's image resource id, the target view, 8 dp converted to
            // pixels for this screen, and null.
            ImageLoader.load(context, mix.mixSoundCover.imageResId, cover, ScreenUtils.dpToPx(context, 8f), null);
            name.setText(mix.mixSoundName);
            // Accessibility is checked first, so a mix that is both locked and not available shows
            // the premium icon, not the download icon.
            if (!mix.isAccessible(context)) {
                tag.setVisibility(View.VISIBLE);
                tag.setImageResource(R.drawable.pic_ic_premium);
            } else if (!mix.isAvailable()) {
                tag.setVisibility(View.VISIBLE);
                tag.setImageResource(R.drawable.vector_ic_mix_download);
            } else {
                // Visibility is set on every path because holders are recycled: a holder could
                // otherwise keep a tag from a mix it showed earlier.
                tag.setVisibility(View.GONE);
            }
        }
    }
}
