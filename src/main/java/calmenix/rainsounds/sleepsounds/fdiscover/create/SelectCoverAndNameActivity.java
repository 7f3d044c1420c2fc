/*
 * Shows a screen for naming a mix and choosing its cover, optionally for a saved mix being edited.
 * start puts the mix's level into the intent under "msidw". initView reads it back, looks the mix
 * up through SoundMixer, and builds a CoverPickerAdapter preselected with that mix's cover, or
 * with -1 so the adapter falls back to its first cover. initData needs the adapter and editingMix
 * that initView creates: it fills the name field, lays out the horizontal cover list and scrolls
 * to the selected cover. The check and close buttons get their listeners in initListener.
 */
package calmenix.rainsounds.sleepsounds.fdiscover.create;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.listeners.DismissClickListener;
import app.listeners.SaveClickListener;
import app.mixer.SoundMixer;
import app.sound2.MixSoundModel;

import zc.ServiceBoundActivity;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import util.ScreenUtils;

public class SelectCoverAndNameActivity extends ServiceBoundActivity
        implements CoverPickerAdapter.CoverSelectionListener {

    public static final int DEFAULT_VALUE;
    public CoverPickerAdapter coverAdapter;
    public MixSoundModel editingMix;
    public EditText nameInput;

    @Override
    public void onServiceReady() {
    }

    /**
     * Every item gets leftSpacing and only the last item also gets rightSpacing, so the gaps
     * between covers and the margins at both ends are all 10 dp. With 12 covers, position 11
     * receives both offsets and positions 0 to 10 receive only the left one.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int leftSpacing;

        public int rightSpacing;

        public SpacingItemDecoration() {
            leftSpacing = ScreenUtils.dpToPx(SelectCoverAndNameActivity.this, 10.0f);
            rightSpacing = ScreenUtils.dpToPx(SelectCoverAndNameActivity.this, 10.0f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);
            outRect.left = this.leftSpacing;
            // Offsets are worked out on each call, so the last item is recognised by comparing its
            // adapter position with itemCount - 1.
            if (itemCount - 1 == position) {
                outRect.right = this.rightSpacing;
            }
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cover_and_name;
    }

    public static void start(ShadowActivity activity, MixSoundModel mix) {
        Intent intent = new Intent(activity, SelectCoverAndNameActivity.class);
        // A null mix leaves the extra out, so initView's default of -1 selects create mode.
        if (mix != null) {
            intent.putExtra("msidw", mix.level);
        }
        activity.startActivity(intent);
        // The fade set here and the one in finish make the screen cross-fade on both entry and
        // exit.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_checked).setOnClickListener(new SaveClickListener(this, 0));
        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this, 0));
        Analytics.logEvent(this, "Show_Custom-CoverName");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // -1 means no saved mix was passed, and editingMix stays null.
        int existingSoundLevel = intent.getIntExtra("msidw", -1);
        this.editingMix = null;
        if (existingSoundLevel != -1) {
            this.editingMix = SoundMixer.getInstance(this).getAt(existingSoundLevel);
        }
        // When editing, the mix's current cover is preselected; otherwise -1 lets the adapter
        // choose its first cover.
        this.coverAdapter = new CoverPickerAdapter(this, this.editingMix != null ? this.editingMix.mixSoundCover.coverId : -1, this);
    }

    @Override
    public void initData() {
        this.nameInput = findViewById(R.id.et_name);
        if (this.editingMix != null) {
            this.nameInput.setText(this.editingMix.mixSoundName);
        }
        RecyclerView rcvCovers = findViewById(R.id.rcv_cover);
        rcvCovers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcvCovers.addItemDecoration(new SpacingItemDecoration());
        rcvCovers.setAdapter(this.coverAdapter);
        // 滚动到当前选中封面所在的位置
        int scrollPos = 0;
        // Linear search for the option whose coverId equals selectedId; if none matches, scrollPos
        // stays 0. For example, a selectedId equal to the fourth option's coverId gives scrollPos
        // 3.
        for (int index = 0; index < this.coverAdapter.coverOptions.size(); index++) {
            if (this.coverAdapter.coverOptions.get(index).coverId == this.coverAdapter.selectedId) {
                scrollPos = index;
                break;
            }
        }
        rcvCovers.scrollToPosition(scrollPos);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
