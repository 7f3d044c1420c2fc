/*
 * Lists the sounds chosen for a mix in a horizontal row, each with an icon, a name, a volume
 * slider and a delete button. The list passed to the constructor is kept when non-null, so in edit
 * mode it is the same object as CustomMixActivity's initialMix.soundList and changes made here
 * reach that mix. Dragging a slider writes the clamped volume into the SoundModel and sets the
 * activity's changed flag. When the service is bound, it also pushes the volume to the matching
 * player and queued track in SoundService.playerState. Deleting is handed to a SoundDeleteListener
 * given the bound position and sound.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.sound2.SoundModel;

import audio.decrypt.SoundPlayer;
import audio.decrypt.TrackQueue;

import com.xqyy.xqyy.sleep.R;

import app.ui.listeners.SoundDeleteListener;

import java.util.ArrayList;
import java.util.List;

import calmenix.rainsounds.sleepsounds.sounds.SoundService;

public class SelectedSoundsAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    /**
     * Must also be a CustomMixActivity, because the slider callback casts it to one.
     */
    public SoundEditListener listener;

    /**
     * Empty list used when no initial sounds are given, so create mode starts with zero items.
     */
    public List<SoundModel> sounds = new ArrayList<>();


    public SelectedSoundsAdapter(Context context, List<SoundModel> initialSounds, SoundEditListener editListener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = editListener;
        if (initialSounds != null) {
            // Kept by reference rather than copied.
            this.sounds = initialSounds;
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SoundViewHolder holder = (SoundViewHolder) viewHolder;
        SoundModel sound = this.sounds.get(position);
        holder.icon.setImageResource(sound.iconResId);
        holder.nameText.setText(sound.soundName);
        holder.volumeSeekBar.setProgress(sound.volume);
        // The position and model are captured at bind time, so a recycled holder gets a listener
        // for the row it now shows.
        holder.deleteButton.setOnClickListener(new SoundDeleteListener(this, position, sound));
        // A fresh listener replaces the old one on each bind, so callbacks act on the sound
        // currently shown in this holder.
        holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress during binding reports fromUser as false, so rebinding a holder
                // never changes a volume.
                if (!fromUser) {
                    return;
                }
                SoundEditListener editListener = listener;
                if (editListener == null) {
                    return;
                }
                // Clamps to 0..100; for example, a progress of 120 becomes 100 and -5 becomes 0.
                int value = progress;
                if (value < 0) {
                    value = 0;
                } else if (value > 100) {
                    value = 100;
                }
                CustomMixActivity activity = (CustomMixActivity) editListener;
                // Stored and marked changed even when unbound; only the players need the service.
                activity.changed = true;
                sound.volume = value;
                if (!activity.bound) {
                    return;
                }
                // 同步正在播放的音量
                TrackQueue trackQueue = SoundService.playerState;
                // Only the first player whose sound has this soundId gets the new volume.
                for (SoundPlayer player : trackQueue.players) {
                    if (player.sound.soundId == sound.soundId) {
                        player.setVolume(value);
                        break;
                    }
                }
                // The matching queued track model is updated too, so the queue carries the volume
                // as well as the live player; the method returns after the first match.
                for (SoundModel queued : trackQueue.tracks) {
                    if (queued.soundId == sound.soundId) {
                        queued.volume = value;
                        return;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(this.inflater.inflate(R.layout.item_rcv_sounds, parent, false));
    }

/**
 * 音效列表项ViewHolder
 *
 * 显示单个已选中音效的信息，包括图标、名称、音量控制和删除按钮
 */
    public class SoundViewHolder extends RecyclerView.ViewHolder {

        /**
         * 音效图标
         */
        public AppCompatImageView icon;

        /**
         * 音效名称文本框
         */
        public TextView nameText;

        /**
         * 音量调节滑动条
         */
        public AppCompatSeekBar volumeSeekBar;

        /**
         * 删除按钮
         */
        public View deleteButton;

        /**
         * 构造ViewHolder
         *
         * @param itemView 列表项视图
         */
        public SoundViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            volumeSeekBar = itemView.findViewById(R.id.seekbar_volume);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }
/**
 * 音效编辑监听器接口
 */
    public interface SoundEditListener {

    }
}
