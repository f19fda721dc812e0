/*
 * Shows a title-less confirmation dialog and passes the user's choice to an ExitConfirmListener
 * given to newInstance. The layout is inflated in onCreateView, but the buttons are looked up and
 * wired only in onResume, so clicks are handled from the first resume onward. onStart then
 * stretches the dialog window to full width, with its height wrapping the content. Each button
 * dismisses the dialog first and then calls the listener if one is set. onDestroyView drops the
 * listener together with every view reference.
 */
package ir.dorrora.sdk724.ui.mainscreen;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.github.taldenor.widget.ParsiAutoFitTextView;

import ir.dorrora.sdk724.R;

/**
 * Dialog asking the user to confirm leaving the payment.
 */
public class ExitConfirmDialog extends DialogFragment {
    private Activity activity;
    private View rootView;
    private ExitConfirmListener listener;
    private ParsiAutoFitTextView titleText;
    private ParsiAutoFitTextView okButton;
    private ParsiAutoFitTextView cancelButton;

    /**
     * Creates a new instance of the dialog.
     */
    public static ExitConfirmDialog newInstance(ExitConfirmListener listener) {
        // The listener is stored only in a field, not in the fragment arguments. A dialog built
        // any other way has a null listener, and its buttons only dismiss it.
        ExitConfirmDialog dialog = new ExitConfirmDialog();
        dialog.listener = listener;
        return dialog;
    }

    private void bindViews() {
        titleText = rootView.findViewById(R.id.zz_sdk_exit_confirm_tv_title);
        okButton = rootView.findViewById(R.id.zz_sdk_exit_confirm_btn_ok);
        cancelButton = rootView.findViewById(R.id.zz_sdk_exit_confirm_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closing
                // whatever the listener does next, such as finishing the host activity.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the attaching context to be an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.zz_sdk_dlg_confirm_exit, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
        listener = null;
        rootView = null;
        titleText = null;
        cancelButton = null;
        okButton = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the views are looked up again and the click listeners are
        // replaced each time; repeated calls are harmless.
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window sizing is applied in onStart because the dialog window exists by then.
            // MATCH_PARENT width overrides the narrow default width of dialogs.
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
    }

    /**
     * Listener for exit confirmation actions.
     */
    public interface ExitConfirmListener {
        /**
         * Called when exit is confirmed.
         */
        void onConfirm();

        /**
         * Called when exit is cancelled.
         */
        void onCancel();
    }
}
