/*
 * Builds the cells of one page of the sound grid in the mix editor. getView inflates a new cell on
 * each call and sets its height to itemHeight. It fills in the name and icon, picks the corner tag
 * from the sound's access and download state, and gives paid sounds the premium background. It
 * then attaches a SoundItemClickListener holding this adapter, the sound and the cell.
 * updateItemState and applySelectedStyle switch an existing cell between the unselected look and
 * the selected look without rebuilding it.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.sound2.SoundModel;

import com.xqyy.xqyy.sleep.R;

import app.ui.listeners.SoundItemClickListener;

import java.util.List;

public class SoundGridAdapter extends BaseAdapter {

    /**
     * Passed to SoundModel.isAccessible for each sound and used to load the selected background
     * drawable.
     */
    public Context context;

    public List<SoundModel> sounds;

    public SoundSelectionListener listener;

    /**
     * Pixel height set on each cell's view_set_height child, so every cell on a page gets the same
     * height.
     */
    public int itemHeight;

    public LayoutInflater inflater;

    public interface SoundSelectionListener {
    }

    public SoundGridAdapter(Context appContext, List<SoundModel> soundList, SoundSelectionListener selectionListener, int gridItemHeight) {
        this.context = appContext;
        this.sounds = soundList;
        this.listener = selectionListener;
        this.itemHeight = gridItemHeight;
        this.inflater = LayoutInflater.from(appContext);
    }

    public void updateItemState(View itemView, SoundModel sound) {
        ImageView iconView = itemView.findViewById(R.id.iv_icon);
        ImageView tagView = itemView.findViewById(R.id.iv_tag);
        View bgView = itemView.findViewById(R.id.view_bg);
        // Unselected cells show the icon at half opacity; applySelectedStyle sets it back to 1.0.
        iconView.setAlpha(0.5f);

        // 根据 VIP 与下载状态调整标签图标
        if (!sound.isAccessible(context)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.pic_ic_premium);
        } else if (!sound.isUnlocked()) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.vector_ic_sound_download);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // 根据是否为付费标记设置背景
        if (sound.isPaid()) {
            bgView.setBackgroundResource(R.drawable.shape_premium_sound_icon_unseleted_bg);
        } else {
            bgView.setBackgroundResource(R.drawable.shape_sound_icon_unselected_bg);
        }
    }

    public void applySelectedStyle(View itemView) {
        View bgView = itemView.findViewById(R.id.view_bg);
        AppCompatImageView iconView = itemView.findViewById(R.id.iv_icon);
        // Uses the unselected icon's opposite state: the selected background with a fully opaque
        // icon.
        bgView.setBackground(context.getResources().getDrawable(R.drawable.shape_sound_icon_selected_bg));
        iconView.setAlpha(1.0f);
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call rather than reusing convertView.
        View itemView = this.inflater.inflate(R.layout.item_gridview_sounds, null);
        // Height is applied to the inner view_set_height view, taken from the gridItemHeight given
        // to the constructor.
        itemView.findViewById(R.id.view_set_height).getLayoutParams().height = this.itemHeight;
        SoundModel sound = this.sounds.get(position);
        TextView nameView = itemView.findViewById(R.id.tv_name);
        ImageView iconView = itemView.findViewById(R.id.iv_icon);
        ImageView tagView = itemView.findViewById(R.id.iv_tag);
        View bgView = itemView.findViewById(R.id.view_bg);
        nameView.setText(sound.soundName);
        iconView.setImageResource(sound.iconResId);
        if (!sound.isAccessible(this.context)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.pic_ic_premium);
        } else if (!sound.isUnlocked()) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.vector_ic_sound_download);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // Only paid sounds get a background here; other cells keep the one defined by the layout.
        if (sound.isPaid()) {
            bgView.setBackgroundResource(R.drawable.shape_premium_sound_icon_unseleted_bg);
        }
        // Each cell gets its own listener holding the sound it shows and the cell itself.
        itemView.setOnClickListener(new SoundItemClickListener(this, sound, itemView));
        return itemView;
    }
}
