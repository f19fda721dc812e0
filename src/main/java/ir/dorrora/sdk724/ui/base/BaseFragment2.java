package ir.dorrora.sdk724.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

/**
 * Base of the payment screen's fragments: the inflated root view and the host activity.
 */
public abstract class BaseFragment2 extends Fragment {

    protected View rootView;
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }
}
