/*
 * Feeds a grid of mix sound cards from the items list and inserts up to two extra rows starting at
 * adPosition. A full-width banner row is added when hasTrailingAd is set. An ad row is added when
 * hasExtraItem is set, at adPosition + 1, or at adPosition + 2 when the banner is present.
 * getItemCount, getItemViewType, the index arithmetic in onBindViewHolder and its inverse in
 * onSoundDownloaded must agree on this layout, so changing one means changing the others. Card
 * taps go through ItemClickListener, banner taps go to the listener's onAdRequested, and ad rows
 * are filled by SoundCardBannerAdCache.
 */
package app.melreno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SoundCardBannerAdCache;
import app.sound2.MixSoundModel;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import util.ScreenUtils;

import java.util.List;

import image.ImageLoader;

public class MixSoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ShadowActivity activity;
    public LayoutInflater inflater;
    public List<MixSoundModel> items;
    /**
     * Adapter position where the inserted rows start; items before it map one to one onto
     * positions.
     */
    public int adPosition;
    /**
     * When true, position adPosition is a full-width banner row (view type 2) instead of a sound
     * card.
     */
    public boolean hasTrailingAd;
    public MixSoundListener listener;
    /**
     * When true, an ad row (view type 3) is added after the banner, or at adPosition + 1 when
     * there is no banner. Starts false; changing it changes the count and every later position.
     */
    public boolean hasExtraItem = false;

    /**
     * 6 dp converted to pixels and passed to ImageLoader.load for each cover. It is static, so
     * each new adapter overwrites the value for all instances.
     */
    public static int spacingPx;

    public MixSoundAdapter(ShadowActivity activity, List<MixSoundModel> items, int adPosition, boolean hasTrailingAd, MixSoundListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.adPosition = adPosition;
        this.hasTrailingAd = hasTrailingAd;
        this.listener = listener;
        spacingPx = ScreenUtils.dpToPx(activity, 6.0F);
    }

    @Override
    public int getItemCount() {
        // One card per item plus one row for each set flag; for example, 10 items with both flags
        // give 12.
        int count = items.size();
        if (hasExtraItem) {
            count++;
        }
        if (hasTrailingAd) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 1 for a sound card, 2 for the banner and 3 for the ad row. With both flags and
        // adPosition 4, position 4 is 2, 5 is 1 and 6 is 3. With only hasExtraItem, 4 is 1 and 5
        // is 3.
        if (position == adPosition) {
            return hasTrailingAd ? 2 : 1;
        }
        if (position == adPosition + 1) {
            return !hasTrailingAd && hasExtraItem ? 3 : 1;
        }
        if (position == adPosition + 2) {
            return (hasTrailingAd && hasExtraItem) ? 3 : 1;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Banner rows span the whole grid row, while sound cards and ad rows take one column
            // each. This applies only if a GridLayoutManager is already set when the adapter
            // attaches.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return MixSoundAdapter.this.getItemViewType(position) == 2 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new SoundViewHolder(inflater.inflate(R.layout.item_rcv_mix_sound, parent, false));
                break;
            case 2:
                holder = new BannerViewHolder(inflater.inflate(R.layout.item_rcv_mix_sound_banner, parent, false));
                break;
            // Type 3, the ad row; any other type also ends up here.
            default:
                holder = new AdViewHolder(inflater.inflate(R.layout.item_rcv_mix_sound_ad, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Subtracts one for each inserted row above this position. With adPosition 4 and both
            // flags, position 7 gives index 5, while position 5 gives 4 because only the banner is
            // above it.
            int index = position;
            if (position > adPosition && hasTrailingAd) index--;
            if (position > adPosition + 1 && hasExtraItem) index--;
            MixSoundModel item = items.get(index);
            SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
            ImageLoader.load(activity, item.mixSoundCover.imageResId, soundViewHolder.cover, spacingPx, null);
            soundViewHolder.title.setText(item.mixSoundName);
            // Three tag states: not accessible shows the premium icon, accessible but not
            // available shows the download icon, and both hides the tag. Every branch sets
            // visibility because a recycled holder keeps the previous item's state.
            if (item.isAccessible(activity)) {
                if (item.isAvailable()) {
                    soundViewHolder.premiumTag.setVisibility(View.GONE);
                } else {
                    soundViewHolder.premiumTag.setVisibility(View.VISIBLE);
                    soundViewHolder.premiumTag.setImageResource(R.drawable.vector_ic_mix_download);
                }
            } else {
                soundViewHolder.premiumTag.setVisibility(View.VISIBLE);
                soundViewHolder.premiumTag.setImageResource(R.drawable.pic_ic_premium);
            }
            // A new listener is set on every bind, so a recycled view always reports the item it
            // currently shows.
            soundViewHolder.itemView.setOnClickListener(new ItemClickListener(this, item));
        } else {
            if (getItemViewType(position) == 2) {
                BannerViewHolder viewHolder = (BannerViewHolder) holder;
                // Banner taps only call the listener's onAdRequested; with no listener they do
                // nothing.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAdRequested();
                    }
                });
            } else {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // Ad rows get their content from SoundCardBannerAdCache each time they are bound.
                SoundCardBannerAdCache.getInstance().showView(activity, adViewHolder.adContainer);
            }
        }
    }

    /**
     * Maps a list index to its adapter position (the inverse of the bind mapping) and passes it to
     * notifyItemChanged(). For example, with adPosition 4 and both flags set, index 5 becomes position 7. Only the
     * first matching id is handled, and no match does nothing. The items list is not changed here.
     */
    public void onSoundDownloaded(int id) {
        for (int i = 0; i < items.size(); i++) {
            MixSoundModel item = items.get(i);
            if (id == item.mixSoundId) {
                int position = i;
                if (i >= adPosition && hasTrailingAd) position++;
                if (i >= adPosition + 1 && hasExtraItem) position++;
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Keeps the cover, title and tag views of one item_rcv_mix_sound card, so binding does not
     * look them up again.
     */
    public class SoundViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public ImageView premiumTag;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_name);
            premiumTag = itemView.findViewById(R.id.iv_premium_tag);
        }
    }

    /**
     * adContainer (fl_ad) is the view group that SoundCardBannerAdCache fills on bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_ad);
        }
    }

    /**
     * Keeps no child views; only its itemView gets a click listener.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks to the owner: onItemClick comes from ItemClickListener on card taps, and
     * onAdRequested comes from banner row taps.
     */
    public interface MixSoundListener {
        void onItemClick(final MixSoundModel item);

        void onAdRequested();
    }
}
