package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;

import app.sound2.MixSoundModel;

/**
 * Full-screen bottom menu for a custom mix: edit sounds, rename and change cover, delete, or
 * cancel. editListener and soundMix must be set before it is shown.
 */
public class EditMixDialog extends k_2 {
    public static final int defaultValue = 0;
    public EditMixListener editListener;
    public MixSoundModel soundMix;

    @Override // androidx.fragment.app.Fragment
    public void F(Bundle savedInstanceState) {

        R = true;
    }

    @Override // androidx.fragment.app.Fragment
    public void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        int nStyle = 0;
        int nTheme = com.xqyy.xqyy.sleep.R.style.FullScreenDialogTheme;
        if (FragmentManager.N(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to " + nStyle + ", " + nTheme);
        }
        // Style 0 with the full-screen theme; setting both here lets the dialog use the theme when
        // it is created.
        this.l0 = nStyle;
        this.m0 = nTheme;
    }

    @Override // androidx.fragment.app.Fragment
    public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.xqyy.xqyy.sleep.R.layout.dialog_edit_custom_mix_sound, container);
        this.n0 = true;
        Dialog dialog = this.s0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        View outsideView = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.outside_view);
        View editSoundsLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.edit_sounds_layout);
        View editNameAndCoverLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.edit_name_and_cover_layout);
        View deleteLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.delete_layout);
        View cancelLayout = rootView.findViewById(com.xqyy.xqyy.sleep.R.id.cancel_layout);
        // A tap outside the panel dismisses just like cancel.
        outsideView.setOnClickListener(new PlayClickListener(this, 0));
        editSoundsLayout.setOnClickListener(new OpenCustomMixListener(this));
        editNameAndCoverLayout.setOnClickListener(new OpenCoverSelectListener(this));
        deleteLayout.setOnClickListener(new EditClickListener(this, 0));
        cancelLayout.setOnClickListener(new CloseClickListener(this, 0));
        return rootView;
    }

    /**
     * Stretches the dialog window to match the parent (-1) in both directions each time the
     * fragment resumes.
     */
    @Override // androidx.fragment.app.Fragment
    public void R() {
        R = true;
        if (this.s0.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = this.s0.getWindow().getAttributes();
            layoutParams.width = -1;
            layoutParams.height = -1;
            this.s0.getWindow().setAttributes(layoutParams);
        }
    }

    public interface EditMixListener {}
}
