/*
 * Shows a mix's sounds as a horizontal strip: at most two sound tiles, followed by one edit tile.
 * updateSounds rebuilds the list from the mix and always appends a null entry, which
 * onBindViewHolder draws as the edit tile, with a badge showing the total sound count when more
 * than two sounds exist. Every tile, sound or edit, calls the same listener method. Tile sizes are
 * recomputed from the screen on each bind.
 */
package calmenix.rainsounds.sleepsounds.fsounds.play;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xqyy.xqyy.sleep.R;

import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

public class SoundListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * A null entry stands for the edit tile; after updateSounds it is always the last item.
     */
    public List<SoundModel> items = new ArrayList<>();
    public SoundItemListener listener;
    /**
     * Total sounds in the mix, not the item count. It keeps the previous mix's value when
     * updateSounds gets a null mix or a null list.
     */
    public int soundCount;

    public SoundListAdapter(Context context, SoundItemListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public interface SoundItemListener {
        void onSoundEditRequest();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(inflater.inflate(R.layout.item_sounds_play, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
        // The badge sits to the right of the tile: its left margin equals the tile width, and the
        // root is 1.48x the tile width so the 0.48x badge fits. For example, a 132 px tile gives a
        // 63 px badge, 44 px badge text and a 195 px wide root.
        ViewGroup.LayoutParams params = soundViewHolder.playLayout.getLayoutParams();
        // 12.2%, min = 6.9%
        params.width = ScreenUtils.getScaledSize(context, 12.2f, 6.9f);
        params.height = params.width;
        //
        ViewGroup.LayoutParams iconParams = soundViewHolder.iconImage.getLayoutParams();
        iconParams.width = ScreenUtils.getScaledSize(context, 10.5f, 6.0f);
        iconParams.height = iconParams.width;
        //
        RelativeLayout.LayoutParams rtParams = (RelativeLayout.LayoutParams) soundViewHolder.countText.getLayoutParams();
        rtParams.leftMargin = params.width;
        rtParams.width = rtParams.height = (int) (params.width * 0.48);
        soundViewHolder.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.width / 3);
        ((RecyclerView.LayoutParams) soundViewHolder.rootView.getLayoutParams()).width =
                (int) (params.width * 1.48);

        SoundModel item = items.get(position);
        if (item != null) {
            soundViewHolder.iconImage.setImageResource(item.iconResId);
            soundViewHolder.volumeText.setText(String.valueOf(item.volume + "%"));
            // setup count
            soundViewHolder.countText.setVisibility(View.INVISIBLE);
        } else {
            soundViewHolder.iconImage.setImageResource(R.drawable.vector_ic_edit);
            // set more text
            soundViewHolder.volumeText.setText(context.getResources().getString(R.string.edit));
            //
            if (soundCount <= 2) {
                soundViewHolder.countText.setVisibility(View.INVISIBLE);
            } else {
                soundViewHolder.countText.setVisibility(View.VISIBLE);
                soundViewHolder.countText.setText(String.valueOf(soundCount));
            }
        }

        // The position is ignored; every tile opens the same editor.
        soundViewHolder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSoundEditRequest();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View playLayout;
        public ImageView iconImage;
        public TextView volumeText;
        public TextView countText;

        public SoundViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            playLayout = rootView.findViewById(R.id.sound_play_layout);
            iconImage = rootView.findViewById(R.id.sound_icon_iv);
            volumeText = rootView.findViewById(R.id.sound_volume_tv);
            countText = rootView.findViewById(R.id.sound_count_tv);
        }
    }

    public void updateSounds(MixSoundModel mixSound) {
        items.clear();
        if (mixSound != null && mixSound.soundList != null) {
            soundCount = mixSound.soundList.size();
            // Only the first two sounds get their own tile.
            if (mixSound.soundList.size() >= 2) {
                items.addAll(mixSound.soundList.subList(0, 2));
            } else {
                items.addAll(mixSound.soundList);
            }
        }
        // Appended even for a null mix, so the strip always has its edit tile.
        // notifyDataSetChanged rebinds every tile.
        items.add(null);
        notifyDataSetChanged();
    }
}
