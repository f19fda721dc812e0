package com.oblario.samanium.adapters.spinner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sb24.diamond.classes.model.spinner.ItemData;

import java.util.ArrayList;

/**
 * Spinner of ItemData rows, each drawn from the given row layout with the item's text in the
 * given text view.
 */
public class SpinnerAdapter extends ArrayAdapter<ItemData> {

    private final int textViewId;

    public SpinnerAdapter(Activity context, int rowLayoutId, int textViewId, ArrayList<ItemData> list) {
        super(context, rowLayoutId, textViewId, list);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return fill(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return fill(super.getDropDownView(position, convertView, parent), position);
    }

    private View fill(View row, int position) {
        TextView textView = row.findViewById(textViewId);
        textView.setText(getItem(position).getText());
        return row;
    }
}
