/*
 * Splits a list of sounds into pages of equal-size grids for a ViewPager, sizing the grid from the
 * screen and building every page once, in the constructor. Rows and columns live in static fields,
 * so the values set by the latest instance are the ones updateSoundView and resetSoundView use to
 * turn a sound's soundLevel into a page and a cell. instantiateItem and destroyItem only attach
 * and detach these prebuilt grids.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.sound2.SoundModel;

import androidx.viewpager.widget.PagerAdapter;

import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import zc.WrapContentGridView;

public class MixSoundPagerAdapter extends PagerAdapter {

    /**
     * Static and overwritten by each constructor; 3 is also the floor the constructor enforces for
     * both rows and columns.
     */
    public static int rowCount = 3;
    public static int columnCount = 3;
    public static int pageCount = 0;

    public List<GridView> pages = new ArrayList<>();
    public List<SoundGridAdapter> adapters = new ArrayList<>();

    public MixSoundPagerAdapter(Context context,
                                List<SoundModel> sounds, SoundGridAdapter.SoundSelectionListener listener) {
        super();

        // the grid area takes 52% of the screen height
        int viewHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 52.0F * 0.01);
        int viewWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Example: a 2000 px tall screen gives a 1040 px area, and if 90 dp converts to 270 px
        // that is 3 rows; results below 3 are raised to 3.
        rowCount = viewHeight / ScreenUtils.dpToPx(context, 90.0F);
        columnCount = viewWidth / ScreenUtils.dpToPx(context, 119.0F);

        if(rowCount < 3) rowCount = 3;
        if(columnCount < 3) columnCount = 3;

        int soundCount = sounds.size();
        int pageSize = rowCount * columnCount;
        // Ceiling division: 20 sounds on 9-cell pages give 2 full pages plus 1 for the remaining
        // 2, so 3 pages, the last holding the slice 18 to 20.
        int total = soundCount / pageSize + (soundCount % pageSize == 0 ? 0 : 1);
        pageCount = total;
        for (int i = 0; i < total; i++) {
            int start = i * pageSize;
            int end = (i + 1) * pageSize;
            if(end > sounds.size()) end = sounds.size();
            WrapContentGridView gridView = new WrapContentGridView(context);
            gridView.setNumColumns(columnCount);
            SoundGridAdapter adapter = new SoundGridAdapter(context,
                    sounds.subList(start, end), listener, (int) (viewHeight/(rowCount + 0.1)));
            adapters.add(adapter);
            gridView.setAdapter(adapter);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            pages.add(gridView);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough to match
        // views to items.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem leaves the grid in pages, so the same grid object is added back here when
        // the page returns.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    public void updateSoundView(SoundModel model) {
        int pageSize = rowCount * columnCount;
        // soundLevel is used as the sound's position in the full list: with 9 cells per page, 10
        // falls on page 1, cell 1.
        int page = model.soundLevel / pageSize;
        int index = model.soundLevel % pageSize;
        SoundGridAdapter adapter = adapters.get(page);
        View view = pages.get(page).getChildAt(index);
        adapter.updateItemState(view, model);
    }

    public void resetSoundViews(List<SoundModel> sounds) {
        for (SoundModel sound : sounds) {
            resetSoundView(sound);
        }
    }

    public void resetSoundView(SoundModel model) {
        int pageSize = rowCount * columnCount;
        int page = model.soundLevel / pageSize;
        int index = model.soundLevel % pageSize;
        // Positions past the built pages, or cells not present as children of the grid, are
        // skipped.
        if(page >= adapters.size()) return;
        if(index >= pages.get(page).getChildCount()) return;
        adapters.get(page).applySelectedStyle(pages.get(page).getChildAt(index));
    }
}
