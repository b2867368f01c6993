package com.sylelin.app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Shop;
import com.sylelin.app.category.activity.FindTreasureActivity;
import com.sylelin.app.category.activity.SearchGoodsResultActivity;
import com.sylelin.app.category.activity.TreasureChildActivity;
import com.sylelin.app.dress.activity.DressActivity;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.Type;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6 from the Classify tab: categories down to a category's goods, and their detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPathTest {

	@Before
	public void startServer() {
		Shop.server();
	}

	// ---- helpers: the user's taps, and what a list shows

	static void tap(AdapterView<?> list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, position);
	}

	static List<String> names(AdapterView<?> grid) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = (ListAdapter) grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Type) {
				names.add(((Type) item).getGc_name());
			} else if (item instanceof GoodsList) {
				names.add(((GoodsList) item).getGoods_id());
			}
		}
		return names;
	}

	/** Goods ids the list shows, without the list's footer. */
	static List<String> goods(XListView list) {
		return names(list);
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The goods the detail screen opens on, from the intent the list's tap started. */
	static String detailGoodsId(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ItemFlipActivity.class.getName(), intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<GoodsList> list = (ArrayList<GoodsList>) intent.getSerializableExtra("goodsdata");
		return list.get(intent.getIntExtra("currentidex", -1)).getGoods_id();
	}

	static void loadMore(XListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	static void pullDown(XListView list) {
		shadowOf(list).getOnTouchListener();
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 300, 0));
	}

	/** The Classify tab, then a tap on a top category. */
	static TreasureChildActivity openTop(int position) {
		FindTreasureActivity top = Robolectric.buildActivity(FindTreasureActivity.class).setup().get();
		AdapterView<?> grid = top.findViewById(R.id.root_gridview);
		Shop.waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
		tap(grid, position);
		return next(top, TreasureChildActivity.class);
	}

	static AdapterView<?> subGrid(TreasureChildActivity child, String... expected) {
		AdapterView<?> grid = child.findViewById(R.id.treasure_child_root_gridview);
		Shop.waitFor(() -> names(grid).equals(List.of(expected)) && grid.getChildCount() == expected.length);
		return grid;
	}

	static XListView dressList(DressActivity dress, int page) {
		ViewPager pager = dress.findViewById(R.id.dress_viewpager);
		Shop.waitFor(() -> pager.getChildCount() > page);
		return pager.getChildAt(page).findViewById(R.id.vertical_pager);
	}

	@Test
	public void classifyTabDownToCategoryGoodsAndDetail() {
		TreasureChildActivity child = openTop(0);
		assertEquals("女装", ((TextView) child.findViewById(R.id.title)).getText().toString());
		tap(subGrid(child, "上衣", "裙装"), 1);
		Shop.waitFor(() -> shadowOf(child).peekNextStartedActivity() != null);
		DressActivity dress = next(child, DressActivity.class);
		assertEquals("裙装", ((TextView) dress.findViewById(R.id.title)).getText().toString());

		XListView popular = dressList(dress, 0);
		Shop.waitFor(() -> goods(popular).equals(List.of("6", "7", "8", "9", "10")));
		tap(popular, 2);
		assertEquals("8", detailGoodsId(dress));
	}
}
