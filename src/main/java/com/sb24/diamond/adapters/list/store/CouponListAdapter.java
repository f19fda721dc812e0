package com.sb24.diamond.adapters.list.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;

import java.util.List;

/**
 * The coupon list of ListActivity (COUPONS): one row a coupon code of the voucher pack.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

	private final List<Object> coupons;

	public CouponListAdapter(List<Object> coupons) {
		this.coupons = coupons;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_d_row_coupon, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.textViewCode.setText(String.valueOf(coupons.get(position)));
	}

	@Override
	public int getItemCount() {
		return coupons.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView textViewCode;

		ViewHolder(View itemView) {
			super(itemView);
			textViewCode = itemView.findViewById(R.id.textViewCode);
		}
	}
}
