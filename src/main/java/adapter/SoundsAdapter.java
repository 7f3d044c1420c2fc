/*
 * Feeds a RecyclerView whose item count is Integer.MAX_VALUE, so the list appears endless. Each
 * position maps back onto the sound list by modulo. Each row shows a sound's icon and name through
 * SoundHolder, whose views are looked up once per inflated row.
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

import app.sound2.SoundModel;

/**
 * The premium screen's carousel of paid sounds. It repeats the sounds without end; currentPosition is the far
 * position the screen slowly scrolls towards, so the carousel drifts.
 */
public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.SoundHolder> {

    public final Context context;
    public final List<SoundModel> sounds;
    /**
     * Starts one below Integer.MAX_VALUE, the last valid position when the count is
     * Integer.MAX_VALUE.
     */
    public int currentPosition = Integer.MAX_VALUE - 1;

    public SoundsAdapter(Context context, List<SoundModel> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundHolder(LayoutInflater.from(context).inflate(R.layout.item_premium_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundHolder holder, int position) {
        // Position 7 with 3 sounds shows sounds.get(1). The modulo keeps every position up to
        // Integer.MAX_VALUE - 1 inside the list.
        SoundModel sound = sounds.get(position % sounds.size());
        holder.icon.setImageResource(sound.iconResId);
        holder.name.setText(sound.soundName);
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 rows, so onBindViewHolder is never called and never takes a
        // modulo by zero.
        return sounds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class SoundHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public SoundHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_sound_icon);
            name = itemView.findViewById(R.id.tv_sound_name);
        }
    }
}
