/*
 * Two-button confirmation dialog. newInstance stores the listener, the message and the button
 * labels in public fields. onCreateView copies them into three text views. Each button gets a
 * click listener object that is built with this dialog and the value 1.
 */
package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import click.DialogNegativeClickListener;
import click.DialogPositiveClickListener;

public class CommonDialog extends BaseDialogFragment {

    public CommonDialogListener listener;
    public String content;
    public String positiveText;
    public String negativeText;

    public static CommonDialog newInstance(CommonDialogListener dialogFragListener, String content, String positiveText, String negativeText) {
        CommonDialog dialogFragment = new CommonDialog();
        dialogFragment.listener = dialogFragListener;
        dialogFragment.content = content;
        dialogFragment.positiveText = positiveText;
        dialogFragment.negativeText = negativeText;
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.xqyy.xqyy.sleep.R.layout.layout_common_dialog, container);
        // The title area is removed here because window features must be requested before the
        // dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView tv_content = view.findViewById(com.xqyy.xqyy.sleep.R.id.tv_content);
        TextView tv_positive = view.findViewById(com.xqyy.xqyy.sleep.R.id.tv_positive);
        TextView tv_negative = view.findViewById(com.xqyy.xqyy.sleep.R.id.tv_negative);
        tv_content.setText(content);
        tv_positive.setText(positiveText);
        tv_negative.setText(negativeText);

        tv_positive.setOnClickListener(new DialogPositiveClickListener(this, 1));
        tv_negative.setOnClickListener(new DialogNegativeClickListener(this, 1));

        // Both the fragment and its existing dialog are made cancelable, so the back key closes
        // the dialog without a button press.
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCancelable(true);
        }
        return view;
    }

    @Override
    public String getDialogTag() {
        // This tag prefixes any onStart error reported by the base class.
        return "CommonDialog";
    }
}
