package zc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import config.AppConfig;
import util.LanguageUtils;
import prefs.PrefsHelper;

public abstract class BaseFragment extends Fragment {
    public boolean hidden = false;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    /**
     * The language is set on attach so that resources resolved during inflation use the saved
     * locale.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (AppConfig.useLanguage) {
            LanguageUtils.setLanguage(context, PrefsHelper.getInstance(context).prefs.getInt("pref_key_app_lan_index", 0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(getLayoutId(), container, false);

        // Data is prepared before the views are bound so initView can read it.
        initData();
        initView(rootView);
        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (!this.hidden) {
            onShown();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onShown runs when the fragment is shown: on a resume while it is not hidden, and when it
     * stops being hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            onShown();
        }
    }

    public void onShown() {
        // To be optionally overriden by fragments.
    }
}
