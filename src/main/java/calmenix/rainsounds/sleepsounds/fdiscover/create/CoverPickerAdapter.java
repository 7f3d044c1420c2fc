/*
 * Offers a fixed row of mix covers for the user to pick from and marks the current one. The
 * constructor copies registry entries 1 to 12 into coverOptions and fixes selectedId.
 * onBindViewHolder then loads each cover image, shows the check icon only on the row whose coverId
 * equals selectedId, and attaches a CoverSelectClickListener built from this adapter and the
 * holder. SelectCoverAndNameActivity reads coverOptions and selectedId to find which row to scroll
 * to.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CoverSelectClickListener;
import app.sound.SoundRegistry;
import app.sound2.CoverInfo;

import com.xqyy.xqyy.sleep.R;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;

public class CoverPickerAdapter extends RecyclerView.Adapter {

    /**
     * Holds twelve covers in registry order, and index 0 of mixCategories is not among them, so
     * list position p maps to registry index p + 1.
     */
    public List<CoverInfo> coverOptions;

    public Context context;

    public LayoutInflater inflater;

    /**
     * coverId of the chosen cover, compared with each option's coverId while binding.
     */
    public int selectedId;

    /**
     * Within this class it is set only in onBindViewHolder, so it keeps the int default 0 until
     * the matching row has been bound.
     */
    public int selectedPosition;

    /**
     * 7 dp converted to pixels once and passed to ImageLoader for every cover.
     */
    public int iconPadding;
    public CoverSelectionListener listener;

    public interface CoverSelectionListener {
    }

    public class CoverViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView selectedIcon;

        public ImageView coverImage;

        public CoverViewHolder(View view) {
            super(view);
            this.coverImage = view.findViewById(R.id.iv_cover);
            this.selectedIcon = view.findViewById(R.id.iv_selected_icon);
        }
    }


    /**
     * A value of -1 for selectedCoverId means no cover yet; the first option's coverId is then used, so
     * selectedId always names a listed cover.
     */
    public CoverPickerAdapter(Context context, int selectedCoverId, CoverSelectionListener selectionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        ArrayList<CoverInfo> covers = new ArrayList<>();
        // Entries 1 through 12 are added in order, so getItemCount returns 12.
        covers.add(SoundRegistry.mixCategories.get(1));
        covers.add(SoundRegistry.mixCategories.get(2));
        covers.add(SoundRegistry.mixCategories.get(3));
        covers.add(SoundRegistry.mixCategories.get(4));
        covers.add(SoundRegistry.mixCategories.get(5));
        covers.add(SoundRegistry.mixCategories.get(6));
        covers.add(SoundRegistry.mixCategories.get(7));
        covers.add(SoundRegistry.mixCategories.get(8));
        covers.add(SoundRegistry.mixCategories.get(9));
        covers.add(SoundRegistry.mixCategories.get(10));
        covers.add(SoundRegistry.mixCategories.get(11));
        covers.add(SoundRegistry.mixCategories.get(12));
        this.coverOptions = covers;
        if (selectedCoverId == -1) {
            selectedCoverId = this.coverOptions.get(0).coverId;
        }
        this.selectedId = selectedCoverId;
        this.iconPadding = ScreenUtils.dpToPx(this.context, 7.0f);
        this.listener = selectionListener;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CoverViewHolder holder = (CoverViewHolder) viewHolder;
        CoverInfo coverOption = this.coverOptions.get(position);
        ImageLoader.load(this.context, coverOption.imageResId, holder.coverImage, this.iconPadding, null);
        // Both branches set the icon's visibility because holders are recycled; otherwise a holder
        // that showed the check for another cover would keep it.
        if (this.selectedId == coverOption.coverId) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            this.selectedPosition = position;
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // Each bind replaces any listener left over from the row this holder showed before.
        holder.coverImage.setOnClickListener(new CoverSelectClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_save_custom_mix_sound_cover, parent, false);
        return new CoverViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.coverOptions.size();
    }
}
