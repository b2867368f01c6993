/*
 * Tests the address screens: listing, adding and editing through the area dialog, deleting, and
 * picking an address for an order. Spinners use real selection for the whole test and are reset
 * after it. pickArea steps the area dialog one spinner at a time, using lists to find an entry and
 * remember its position and shows to see it selected. row waits until a list row is laid out.
 * Results are checked against the server's address_list.
 */
package com.sylelin.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Shop;
import com.sylelin.app.model.AddressDetails;
import com.sylelin.app.model.CityList;
import com.sylelin.app.profile.activity.AddAddressActivity;
import com.sylelin.app.profile.activity.AddressActivty;
import com.sylelin.app.profile.activity.AddressSelectAreaDialog;
import com.sylelin.app.profile.activity.ProfileSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The address list, adding and editing with the area dialog, deleting, and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	@Before
	public void logIn() {
		// Robolectric's own setSelection would report a selection twice (twice the requests)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		Shop.server();
		Shop.logIn();
	}

	@After
	public void spinners() {
		// Clears the property so later tests get Robolectric's default spinners.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static JSONArray addresses() throws Exception {
		return new JSONObject(MeTest.post("member_address&op=address_list")).getJSONArray("address_list");
	}

	/**
	 * Finds the area by name and stores its position in the spinner's tag, where pickArea reads it
	 * to select; false while the adapter is null or the name is not yet listed.
	 */
	private static boolean lists(Spinner spinner, String name) {
		SpinnerAdapter adapter = spinner.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (((CityList) adapter.getItem(i)).getArea_name().equals(name)) {
				spinner.setTag(i);
				return true;
			}
		}
		return false;
	}

	/** The spinner shows the area, laid out, so its selection has been reported. */
	private static boolean shows(Spinner spinner, String name) {
		// Only a laid-out selected view shows the text, so a match means the selection has been
		// reported.
		View shown = spinner.getSelectedView();
		return shown instanceof TextView && ((TextView) shown).getText().toString().equals(name);
	}

	/**
	 * Opens the area dialog from the form and picks province, city and district (none for a city without
	 * districts): each pick waits until the district list its answers bring is shown (firstDistrict: of the
	 * province's first city), so one request is out at a time. Hands the result back to the form.
	 */
	private static Intent pickArea(AddAddressActivity form, String province, String firstDistrict, String city,
			String district) {
		form.findViewById(R.id.textview_area).performClick();
		Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
		AddressSelectAreaDialog dialog = Robolectric.buildActivity(AddressSelectAreaDialog.class, open).setup().get();
		Spinner provinces = dialog.findViewById(R.id.province_spinnner);
		Spinner cities = dialog.findViewById(R.id.city_spinnner);
		Spinner districts = dialog.findViewById(R.id.country_spinnner);
		// The dialog opens with a default province, whose district list includes "东城区"; that list
		// showing means the first load is done.
		Shop.waitFor(() -> shows(districts, "东城区") && lists(provinces, province));
		// Selecting the province triggers the next requests; the wait that follows makes sure
		// their answers are in before the city is picked.
		provinces.setSelection((Integer) provinces.getTag());
		Shop.waitFor(() -> shows(districts, firstDistrict) && lists(cities, city));
		cities.setSelection((Integer) cities.getTag());
		if (district == null) {
			// A city with no districts ends with an empty district list.
			Shop.waitFor(() -> districts.getAdapter().getCount() == 0);
		} else {
			Shop.waitFor(() -> lists(districts, district));
			districts.setSelection((Integer) districts.getTag());
			Shop.waitFor(() -> shows(districts, district));
		}
		dialog.findViewById(R.id.sure_button).performClick();
		// The dialog reports success with result code 100, which the form is then given along with
		// the intent.
		assertEquals(100, shadowOf(dialog).getResultCode());
		Intent result = shadowOf(dialog).getResultIntent();
		shadowOf(form).receiveResult(open, 100, result);
		return result;
	}

	private static View row(AddressActivty list, int position) {
		ListView view = list.findViewById(R.id.listview_address);
		// Waits until the row at that position is laid out, then returns it.
		Shop.waitFor(() -> view.getChildCount() > position);
		return view.getChildAt(position);
	}

	@Test
	public void addEditAndDeleteFromTheList() throws Exception {
		ProfileSettingActivity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_profile_address).performClick();
		ActivityController<AddressActivty> controller = Robolectric.buildActivity(AddressActivty.class,
				shadowOf(settings).getNextStartedActivityForResult().intent).setup();
		AddressActivty list = controller.get();
		ListView listView = list.findViewById(R.id.listview_address);
		// A new member starts with no addresses, so the empty view shows.
		Shop.waitFor(() -> list.findViewById(R.id.empty_address).getVisibility() == View.VISIBLE);

		// add
		list.findViewById(R.id.button_add_new).performClick();
		// The list is paused and stopped as if covered by the form; restart and resume below make
		// it load again.
		controller.pause().stop();
		AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		((TextView) add.findViewById(R.id.edittext_myname)).setText("林一");
		((TextView) add.findViewById(R.id.edittext_phonenum)).setText("13800000001");
		((TextView) add.findViewById(R.id.edittext_street)).setText("中山路1号");
		pickArea(add, "浙江", "西湖区", "宁波市", "鄞州区");
		assertEquals("浙江宁波市鄞州区", ((TextView) add.findViewById(R.id.textview_area)).getText().toString());
		add.findViewById(R.id.submit_btn).performClick();
		Shop.waitFor(add::isFinishing);
		JSONObject saved = addresses().getJSONObject(0);
		// Ningbo and Yinzhou come back as city 202 and area 20202.
		assertEquals("202", saved.getString("city_id"));
		assertEquals("20202", saved.getString("area_id"));
		controller.restart().resume();
		Shop.waitFor(() -> listView.getCount() == 1);

		// edit the name only: the area stays, and no second address appears
		row(list, 0).findViewById(R.id.textview_address_edit).performClick();
		controller.pause().stop();
		AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		TextView name = edit.findViewById(R.id.edittext_myname);
		assertEquals("林一", name.getText().toString());
		name.setText("林二");
		edit.findViewById(R.id.submit_btn).performClick();
		Shop.waitFor(edit::isFinishing);
		assertEquals(1, addresses().length());
		saved = addresses().getJSONObject(0);
		assertEquals("林二", saved.getString("true_name"));
		assertEquals("20202", saved.getString("area_id"));
		controller.restart().resume();
		// The renamed row shows once the list has reloaded.
		Shop.waitFor(() -> "林二".equals(((TextView) row(list, 0).findViewById(R.id.textview_name)).getText().toString()));

		// delete: one question, and the list empties
		row(list, 0).findViewById(R.id.textview_address_delete).performClick();
		Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Exactly one dialog is shown for the delete question.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> listView.getCount() == 0);
		assertEquals(0, addresses().length());
	}

	@Test
	public void editStartedWithAnOrdersAddressEditsIt() throws Exception {
		// The form is started with an existing address as the addressId extra, so submitting edits
		// that address instead of adding one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("addressId",
				new AddressDetails(MeTest.addAddress(), "林", "13800000000", "北京北京市东城区", "一号", "101", "10101"));
		AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
		((TextView) edit.findViewById(R.id.edittext_street)).setText("二号");
		edit.findViewById(R.id.submit_btn).performClick();
		Shop.waitFor(edit::isFinishing);
		// Still one address, now with the new street.
		assertEquals(1, addresses().length());
		assertEquals("二号", addresses().getJSONObject(0).getString("address"));
	}

	@Test
	public void cityWithoutDistrictsKeepsNoEarlierDistrict() throws Exception {
		AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		Intent result = pickArea(add, "广东", "天河区", "东莞市", null);
		assertEquals("广东东莞市", result.getStringExtra("strAddress"));
		assertEquals("303", result.getStringExtra("city_id"));
		// No district was picked, so the area id is empty rather than carrying one from earlier.
		assertEquals("", result.getStringExtra("area_id"));
	}

	@Test
	public void pickedAddressGoesToTheOrder() throws Exception {
		MeTest.addAddress();
		// A one-element array lets the anonymous receiver hand the broadcast back.
		final Intent[] picked = new Intent[1];
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				picked[0] = intent;
			}
		}, new IntentFilter("Action.to.changeAddress"));
		// With an addressId extra, tapping a row broadcasts that address and finishes the list.
		Intent intent = new Intent(app, AddressActivty.class).putExtra("addressId", new AddressDetails());
		AddressActivty list = Robolectric.buildActivity(AddressActivty.class, intent).setup().get();
		ListView listView = list.findViewById(R.id.listview_address);
		listView.performItemClick(row(list, 0), 0, 0);
		Shop.waitFor(() -> picked[0] != null);
		assertEquals("10101", picked[0].getStringExtra("areaId"));
		assertEquals("林", picked[0].getStringExtra("tureName"));
		assertTrue(list.isFinishing());

		// back from the list hands the first address to the settings screen
		AddressActivty again = Robolectric.buildActivity(AddressActivty.class).setup().get();
		// Waits for the first row so the list has loaded before back is pressed.
		row(again, 0);
		again.findViewById(R.id.back_btn).performClick();
		assertEquals(100, shadowOf(again).getResultCode());
		assertEquals("北京北京市东城区一号", shadowOf(again).getResultIntent().getStringExtra("address"));
	}
}
