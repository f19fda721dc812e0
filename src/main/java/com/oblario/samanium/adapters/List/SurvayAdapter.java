/*
 * Shows one survey question's options as recycler rows. Type 1 uses radio buttons for a single
 * choice, type 2 uses checkboxes for several choices, and any other type shows only the option
 * text. Taps write the selected flag straight into the option objects. For type 1, the adapter
 * also keeps lastCheckedPos and rebinds the old and new rows so only one radio looks checked. When
 * comments are active, the comment box is shown for chosen options, and its text is saved into the
 * option bound to that row through a watcher that is replaced on every bind.
 */
package com.oblario.samanium.adapters.List;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.model.httpResponse.nazarsanji.NazarsanjiQuestionOptionsResponseObject;

import java.util.List;

public class SurvayAdapter extends RecyclerView.Adapter<SurvayAdapter.ViewHolder> {

    private final View rootView;
    /**
     * The adapter keeps the list reference it was given and changes each option's selected flag
     * and comment in place, so whoever holds the same list sees the answers.
     */
    public List<NazarsanjiQuestionOptionsResponseObject> optionList = null;

    /**
     * 1 selects radio mode, 2 selects checkbox mode, and any other value hides both controls.
     */
    int optionType;
    /**
     * When false, bind and click code never changes the comment box's visibility, so it keeps its
     * layout default.
     */
    boolean isCommentActive;
    Context mContext = null;
    LayoutInflater inflater;
    SurvayAdapter adapter;
    /**
     * The checked radio position of this adapter's question; -1 means no row is checked yet.
     */
    private int lastCheckedPos = -1;
    private static RadioButton lastChecked = null;

    /**
     * Caches the views of one row so binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private final View root;
        private final SurvayAdapter adapter;
        private final List<NazarsanjiQuestionOptionsResponseObject> obtionsList;
        private TextView textOption;
        private EditText editTextComment;
        private CheckBox checkBox;
        private RadioButton radioButton;
        /**
         * The watcher now attached to editTextComment, kept so the next bind can detach it.
         */
        private TextWatcher commentWatcher;

        public ViewHolder(View rootView, SurvayAdapter adapter, List<NazarsanjiQuestionOptionsResponseObject> list, View row, Context mContext) {

            super(row);

            this.mContext = mContext;
            this.root = rootView;
            this.adapter = adapter;
            this.obtionsList = list;

            textOption = row.findViewById(R.id.textOption);
            editTextComment = row.findViewById(R.id.editTextComment);
            checkBox = row.findViewById(R.id.checkBox);
            radioButton = row.findViewById(R.id.radioButton);
        }

    }


    /**
     * The inflater is made once from the context and reused for every row created.
     */
    public SurvayAdapter(Context context, View rootView, List<NazarsanjiQuestionOptionsResponseObject> list, int optionType, boolean isCommentActive) {

        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.rootView = rootView;
        this.adapter = this;
        this.optionList = list;
        this.optionType = optionType;
        this.isCommentActive = isCommentActive;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row inflates the same layout whatever optionType is; bind then decides which
        // control is visible.
        View v = inflater.inflate(R.layout.a_e_row_radio_question, parent, false);
        ViewHolder vh = new ViewHolder(rootView, this, optionList, v, mContext);
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {

        vh.textOption.setText(optionList.get(position).getText());

        if (optionType == 1) {

            vh.radioButton.setVisibility(View.VISIBLE);
            vh.checkBox.setVisibility(View.GONE);
            // A selected option shows its comment box after a rebind, such as the one after a
            // click.
            if (isCommentActive) {
                if (optionList.get(position).isSelected() == true) {
                    vh.editTextComment.setVisibility(View.VISIBLE);
                } else {
                    vh.editTextComment.setVisibility(View.GONE);
                }
            }

            // The checked look comes from lastCheckedPos, not from the option's selected flag, so
            // at most one radio appears checked.
            vh.radioButton.setChecked(position == lastCheckedPos);
            vh.radioButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The tapped option is marked, and every option with a different id is
                            // cleared. With ids 5, 6 and 7, tapping 6 leaves only 6 selected.
                            optionList.get(position).setSelected(true);

                            for (final NazarsanjiQuestionOptionsResponseObject rowObject : optionList) {
                                if (rowObject.getId() != optionList.get(position).getId()) {
                                    rowObject.setSelected(false);
                                }
                            }

                            if (isCommentActive) {
                                if (((RadioButton) view).isChecked()) {
                                    vh.editTextComment.setVisibility(View.VISIBLE);
                                } else {
                                    vh.editTextComment.setVisibility(View.GONE);
                                }
                            }

                            // The old position is copied before it is overwritten so that both
                            // rows rebind: the previous row unchecks and the tapped row checks.
                            int copyOfLastCheckedPos = lastCheckedPos;
                            lastCheckedPos = position;
                            notifyItemChanged(copyOfLastCheckedPos);
                            notifyItemChanged(lastCheckedPos);

                        }
                    });

            // When row 0 binds with its option selected and its checkbox checked, position 0
            // becomes the checked radio for later binds.
            if (position == 0 && optionList.get(0).isSelected() && vh.checkBox.isChecked()) {
                vh.checkBox.setChecked(true);
                lastChecked = vh.radioButton;
                lastCheckedPos = 0;
            }


        } else if (optionType == 2) {

            vh.radioButton.setVisibility(View.GONE);
            vh.checkBox.setVisibility(View.VISIBLE);
            // The old listener is detached first, so restoring a recycled row's state cannot fire
            // the listener of the position it showed before and overwrite that option's flag.
            vh.checkBox.setOnCheckedChangeListener(null);
            vh.checkBox.setChecked(optionList.get(position).isSelected());
            vh.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

                            // Each checkbox changes only its own option, so any number of options
                            // can be selected.
                            optionList.get(position).setSelected(isChecked);

                            if (isChecked && isCommentActive) {
                                if (isChecked) {
                                    vh.editTextComment.setVisibility(View.VISIBLE);
                                } else {
                                    vh.editTextComment.setVisibility(View.GONE);
                                }
                            }

                            vh.checkBox.setChecked(isChecked);

                        }
                    }
            );

        } else {

            // For other types, the row shows only the option text.
            vh.radioButton.setVisibility(View.GONE);
            vh.checkBox.setVisibility(View.GONE);

        }

        // The previous watcher is removed before a new one is added, so a recycled row writes
        // comments only into its current position.
        if (vh.commentWatcher != null) {
            vh.editTextComment.removeTextChangedListener(vh.commentWatcher);
        }
        vh.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // fires right after the text has changed
                optionList.get(position).setComment(s.toString());
            }
        };
        vh.editTextComment.addTextChangedListener(vh.commentWatcher);

    }

    @Override
    public int getItemCount() {
        // There is one row for each option in the list.
        return optionList.size();
    }

}
