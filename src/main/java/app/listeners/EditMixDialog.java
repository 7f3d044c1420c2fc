/*
 * Full-screen dialog offering actions for one saved mix: edit its sounds, change its name and
 * cover, delete it, or cancel. Each action lives in a separate listener class that reads
 * editListener and soundMix from this dialog, so both must be set before a tap. With no listener,
 * the open and delete actions skip their work and only dismiss.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.sound2.MixSoundModel;

public class EditMixDialog extends DialogFragment {
    public static final int defaultValue = 0;
    /**
     * Read by the click listeners, which cast it to DiscoverFragmentHolder.
     */
    public EditMixListener editListener;
    public MixSoundModel soundMix;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.xqyy.xqyy.sleep.R.style.FullScreenDialogTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.xqyy.xqyy.sleep.R.layout.dialog_edit_custom_mix_sound, container);
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        View outsideView = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.outside_view);
        View editSoundsLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.edit_sounds_layout);
        View editNameAndCoverLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.edit_name_and_cover_layout);
        View deleteLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.delete_layout);
        View cancelLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.cancel_layout);
        // A tap outside the panel and the cancel row both just dismiss the dialog.
        outsideView.setOnClickListener(new PlayClickListener(this, 0));
        editSoundsLayout.setOnClickListener(new OpenCustomMixListener(this));
        editNameAndCoverLayout.setOnClickListener(new OpenCoverSelectListener(this));
        deleteLayout.setOnClickListener(new EditClickListener(this, 0));
        cancelLayout.setOnClickListener(new CloseClickListener(this, 0));
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Width and height of -1 are MATCH_PARENT, stretching the window over the screen each time
        // the dialog resumes.
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = -1;
            layoutParams.height = -1;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    public interface EditMixListener {}
}
