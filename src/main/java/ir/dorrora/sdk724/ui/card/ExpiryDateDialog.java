/*
 * Shows a dialog where the user picks a card expiry month and year from two three-column grids,
 * then returns both to a DateConfirmListener. Each grid's adapter reports a tapped cell through an
 * ItemSelectListener, which writes the value into selectedMonth or selectedYear. The confirm
 * button reads those two fields, so it returns the last tapped cells, or the values given to
 * newInstance if nothing was tapped. The grids are rebuilt from rootView on every onResume, and
 * the layout managers and cell inflation use the activity captured in onAttach. onDestroyView
 * clears both the activity and rootView, so a new onCreateView must come before the next resume.
 */
package ir.dorrora.sdk724.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.taldenor.widget.ParsiAutoFitTextView;
import io.github.taldenor.widget.ParsiButton;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.utils.PersianDateUtils;

import java.util.ArrayList;

public class ExpiryDateDialog extends DialogFragment {

    private View rootView;
    private DateConfirmListener listener;
    private Activity activity;
    private RecyclerView monthList;
    private RecyclerView yearList;
    /**
     * The selected year and month default to the current date from PersianDateUtils; newInstance
     * replaces them with the values passed in.
     */
    private int selectedYear = PersianDateUtils.currentYear();
    private int selectedMonth = PersianDateUtils.currentMonth();
    /**
     * startYear is never reassigned after construction, so the year grid always begins at the year
     * in which the dialog object was created.
     */
    private int startYear = PersianDateUtils.currentYear();


    /**
     * The listener and initial date are assigned straight to fields, not to an arguments bundle;
     * the year and month given here become the highlighted cells.
     */
    public static ExpiryDateDialog newInstance(int year, int month, DateConfirmListener listener) {
        ExpiryDateDialog dialog = new ExpiryDateDialog();
        dialog.listener = listener;
        dialog.selectedMonth = month;
        dialog.selectedYear = year;
        return dialog;
    }
    /**
     * Runs from onResume, so it runs again every time the dialog resumes; a SpacingDecoration is
     * added to each list only when it has none, so the offsets stay the same on each resume.
     */
    private void setupViews() {
        ParsiButton buttonConfirm = rootView.findViewById(R.id.zz_sdk_card_exp_date_confirm);
        monthList = rootView.findViewById(R.id.zz_sdk_expdatr_list_months);
        yearList = rootView.findViewById(R.id.zz_sdk_expdatr_list_years);
        // Confirm always dismisses the dialog, even when no listener is set.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onDateConfirmed(selectedYear, selectedMonth);

                ExpiryDateDialog.this.dismiss();
            }
        });


        setupMonthList();
        setupYearList();
    }

    private void setupMonthList() {

        ArrayList<DateItem> months = new ArrayList<>();
        // Runs for i = 1 through 12, giving the strings "1" to "12" in order.
        for (int i = 1; i < 13; i++) {
            DateItem item = new DateItem().setValue(String.valueOf(i));
            months.add(item);
        }

        // The adapter highlights the cell whose parsed value equals selectedMonth; for example,
        // month 7 highlights the seventh cell.
        MonthYearAdapter adapter = new MonthYearAdapter(months, selectedMonth, new ItemSelectListener() {
            @Override
            public void onItemSelected(DateItem item) {
                // parseInt cannot fail here because every value was built from an int in the loop
                // above.
                selectedMonth = Integer.parseInt(item.getValue());
            }
        });

        monthList.setHasFixedSize(true);
        // Three columns lay out the twelve months as four rows.
        monthList.setLayoutManager(new GridLayoutManager(activity, 3));
        if (monthList.getItemDecorationCount() == 0) monthList.addItemDecoration(new SpacingDecoration(5));
        // This is set before setAdapter because RecyclerView.Adapter rejects changes to this flag
        // once it has registered observers.
        adapter.setHasStableIds(true);
        monthList.setAdapter(adapter);
    }

    private void setupYearList() {

        ArrayList<DateItem> years = new ArrayList<>();
        // Produces twelve consecutive years; with startYear 1400 the cells run from 1400 to 1411.
        for (int i = startYear; i < startYear + 12; i++) {
            DateItem item = new DateItem().setValue(String.valueOf(i));
            years.add(item);
        }

        // If selectedYear falls outside the twelve-year range, no cell is highlighted, but confirm
        // still returns that year.
        MonthYearAdapter adapter = new MonthYearAdapter(years, selectedYear, new ItemSelectListener() {
            @Override
            public void onItemSelected(DateItem item) {
                selectedYear = Integer.parseInt(item.getValue());
            }
        });

        yearList.setHasFixedSize(true);
        yearList.setLayoutManager(new GridLayoutManager(activity, 3));
        if (yearList.getItemDecorationCount() == 0) yearList.addItemDecoration(new SpacingDecoration(5));
        adapter.setHasStableIds(true);
        yearList.setAdapter(adapter);
    }

    /**
     * This overload and the Context overload below both store the host activity; whichever the
     * platform calls keeps the field set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity and throws ClassCastException
        // otherwise.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set, which
        // DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.zz_sdk_payment_card_expdate, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Both references are dropped with the view, and setupViews depends on rootView, so it can
        // only run again after onCreateView has inflated a new view.
        activity = null;
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Receives the chosen year and a month in the range 1 to 12.
     */
    public interface DateConfirmListener {
        void onDateConfirmed(int year, int month);
    }

    private interface ItemSelectListener {
        void onItemSelected(DateItem item);
    }

    private class DateItem {
        private String value;


        public DateItem setValue(String value) {
            this.value = value;
            return this;
        }


        public String getValue() {
            return value;
        }
    }

    /**
     * Applies a pixel offset around each grid cell; both lists use 5.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {


        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view,
                                   RecyclerView parent, @NonNull RecyclerView.State state) {


            // Every cell gets left, right and bottom offsets, so neighbouring cells in a row end
            // up two spacings apart (10 px with spacing 5) and rows one spacing apart.
            rect.left = spacing;
            rect.right = spacing;
            rect.bottom = spacing;


            // only the first item gets top spacing
            if (parent.getChildLayoutPosition(view) == 0) {
                rect.top = spacing;
            } else {
                rect.top = 0;
            }
        }

    }

    /**
     * Keeps the selected value as an int and compares it against each item's parsed string to
     * choose the highlight.
     */
    private class MonthYearAdapter extends RecyclerView.Adapter<MonthYearAdapter.ItemViewHolder> {

        private ItemSelectListener listener;
        private ArrayList<DateItem> items;
        /**
         * The -1 default is always replaced by the constructor argument.
         */
        private int selectedValue = -1;

        MonthYearAdapter(ArrayList<DateItem> items, int selectedValue, ItemSelectListener listener) {
            this.items = items;
            this.listener = listener;
            this.selectedValue = selectedValue;
        }

        public ItemViewHolder createHolder(ViewGroup parentView, int position) {
            // Inflation uses the dialog's captured activity, so holders can only be created while
            // the dialog is attached.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.zz_sdk_lisitem_date_value, null);
            return new ItemViewHolder(itemView);
        }

        public void bindHolder(ItemViewHolder viewHolder, int position) {
            // The item is looked up by the holder's current adapter position rather than the
            // position argument.
            final DateItem item = items.get(viewHolder.getAdapterPosition());
            viewHolder.textView.setText(item.getValue());

            // Resource id 0 clears the background, which removes a highlight left on a recycled
            // holder from an earlier binding.
            int bgResId = 0;

            if (Integer.parseInt(item.getValue()) == selectedValue) {
                bgResId = R.drawable.zz_sdk_bg_rect_accent;
            }

            viewHolder.cardView.setBackgroundResource(bgResId);

            // A tap notifies the dialog first, then stores the new selection and rebinds every
            // cell, so the old highlight is cleared and the new one drawn in the same pass.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemSelected(item);
                    selectedValue = Integer.parseInt(item.getValue());
                    MonthYearAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        /**
         * Holds the highlightable container and the text label of one cell.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            LinearLayout cardView;
            ParsiAutoFitTextView textView;

            ItemViewHolder(View itemView) {
                super(itemView);
                this.cardView = itemView.findViewById(R.id.zz_sdk_expdate_item_cardview);
                this.textView = itemView.findViewById(R.id.zz_sdk_expdate_item_tv);
            }
        }
    }
}
