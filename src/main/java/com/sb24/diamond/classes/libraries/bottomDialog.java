/*
 * Bottom sheet dialog in which setCancelable(false) also stops the sheet being dismissed by a tap
 * outside or by dragging it down; the constructors only pass through to BottomSheetDialog.
 */
package com.sb24.diamond.classes.libraries;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.dorrora.sdk724.R;

public class bottomDialog extends BottomSheetDialog {

    public bottomDialog(@NonNull Context context) {
        super(context);
    }

    public bottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected bottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * When cancelable is false, the outside-tap view loses its click listener and the sheet
     * behavior becomes non-hideable. Both views are found by the Material library's ids in the
     * window's decor view, so they must be present in the view tree when this runs. Passing true
     * later leaves both changes in place, since only the superclass call runs then.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (!cancelable){
            getWindow().getDecorView().findViewById(R.id.touch_outside).setOnClickListener(null);
            BottomSheetBehavior.from(getWindow().getDecorView().findViewById(R.id.design_bottom_sheet)).setHideable(false);
        }
    }
}
