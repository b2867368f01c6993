/*
 * Binds AddressList rows into address_item views and wires each row's buttons. The owner hands in
 * a list with setAddressLists and then refreshes it, and getView reuses recycled rows through a
 * ViewHolder kept as the view's tag. Editing opens AddAddressActivity with the row's address.
 * Delete and make-default only send broadcasts, so the shown list changes only when the owning
 * screen answers them and hands in a new list.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelin.app.model.AddressList;
import com.sylelin.app.profile.activity.AddAddressActivity;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/**
 * The member's addresses. The first one is the default and carries the select mark; each row can
 * be edited, deleted or made the default, which the list's activity hears by broadcast.
 */
public class AddressListViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AddressList> addressLists;

	public AddressListViewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself and does not refresh, so the caller calls
	 * notifyDataSetChanged afterwards.
	 */
	public void setAddressLists(ArrayList<AddressList> addressLists) {
		this.addressLists = addressLists;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so the adapter can be attached before the addresses arrive.
		return addressLists == null ? 0 : addressLists.size();
	}

	@Override
	public Object getItem(int position) {
		return addressLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The holder lookups run only for a freshly inflated row; a recycled row gets its
			// holder back from the tag.
			convertView = inflater.inflate(R.layout.address_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.textview_name);
			holder.phone = (TextView) convertView.findViewById(R.id.textview_phone);
			holder.area = (TextView) convertView.findViewById(R.id.textview_address_Area);
			holder.selectMark = convertView.findViewById(R.id.imageview_address_select_pre);
			holder.selectDefault = convertView.findViewById(R.id.layout_select_default);
			holder.edit = convertView.findViewById(R.id.textview_address_edit);
			holder.delete = convertView.findViewById(R.id.textview_address_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every bind, because a recycled row still carries the
		// listeners of the address it showed before.
		final AddressList item = addressLists.get(position);
		holder.name.setText(item.getTrue_name());
		holder.phone.setText(item.getMob_phone());
		holder.area.setText(item.getArea_info() + item.getAddress());
		// INVISIBLE rather than GONE keeps the mark's space, so every row lines up.
		holder.selectMark.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddAddressActivity.class);
				intent.putExtra("addresslist", item);
				context.startActivity(intent);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("action.deleteAddressInfo");
				intent.putExtra("Address_id", item.getAddress_id());
				context.sendBroadcast(intent);
			}
		});
		// The chosen address moves to the front, where the default stands.
		holder.selectDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works on a copy, so the shown list stays as it is until the screen answers. For
				// [A, B, C] and position 2, the broadcast carries [C, A, B].
				ArrayList<AddressList> reordered = new ArrayList<AddressList>(addressLists);
				reordered.remove(position);
				reordered.add(0, item);
				Intent intent = new Intent("action.defaultAddressInfo");
				intent.putExtra("default", reordered);
				context.sendBroadcast(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView phone;
		TextView area;
		View selectMark;
		View selectDefault;
		View edit;
		View delete;
	}
}
