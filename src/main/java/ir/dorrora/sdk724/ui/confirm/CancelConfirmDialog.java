package ir.dorrora.sdk724.ui.confirm;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.github.taldenor.widget.ParsiAutoFitTextView;

import ir.dorrora.sdk724.R;

/**
 * Dialog shown when the session starts, asking the user to confirm the payment before going on.
 */
public class CancelConfirmDialog extends DialogFragment {
    private View rootView;
    private CancelConfirmListener listener;

    public static CancelConfirmDialog newInstance(CancelConfirmListener listener) {
        CancelConfirmDialog dialog = new CancelConfirmDialog();
        dialog.listener = listener;
        return dialog;
    }

    private void bindViews() {
        ParsiAutoFitTextView okButton = rootView.findViewById(R.id.zz_sdk_cancel_confirm_btn_ok);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.zz_sdk_dlg_confirm_cancel, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
    }

    public interface CancelConfirmListener {
        void onConfirm();
    }
}
