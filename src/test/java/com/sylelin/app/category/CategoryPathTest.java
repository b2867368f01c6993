/*
 * Walks the Classify tab from the top category grid (FindTreasureActivity) to a sub-category grid
 * (TreasureChildActivity), then to a category's pages of goods lists (DressActivity), and finally
 * to the detail intent. Each step starts the next screen from the intent that the previous screen
 * recorded, read with getNextStartedActivity, which takes that intent off the queue. The helpers
 * tap rows, read what an adapter holds and wait for async loads through Shop.waitFor. The names
 * and ids expected come from the stub server's catalogue, such as 女装 with 上衣 and 裙装.
 */
package com.sylelin.app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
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
import com.sylelin.app.category.views.CategoryMenuView;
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
import org.robolectric.android.controller.ActivityController;

/** From the Classify tab: categories down to a category's goods, and their detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPathTest {

	@Before
	public void startServer() {
		Shop.server();
	}

	// ---- helpers: the user's taps, and what a list shows

	static void tap(AdapterView<?> list, int position) {
		// getChildAt indexes only the visible children, so the first visible position is
		// subtracted; a row that is off screen gives null. The position also serves as the row id.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, position);
	}

	/**
	 * A Type adds its category name and a GoodsList adds its goods id; any other item, such as a
	 * header or footer, is skipped.
	 */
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
		// The footer is not a GoodsList, so names already leaves it out.
		return names(list);
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return start(from, cls).get();
	}

	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
		// Takes the next started intent off the queue, checks that it targets cls, and then builds
		// and sets up that screen with the same intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The goods the detail screen opens on, from the intent the list's tap started. */
	static String detailGoodsId(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ItemFlipActivity.class.getName(), intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<GoodsList> list = (ArrayList<GoodsList>) intent.getSerializableExtra("goodsdata");
		// If the position extra is missing, the default -1 leads to list.get(-2), which throws.
		return list.get(intent.getIntExtra("currentidex", -1) - 1).getGoods_id(); // the list's header is position 0
	}

	static void loadMore(XListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The footer is the adapter's last position; clicking the view it builds asks for the next
		// page.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	static void pullDown(XListView list) {
		// A made-up drag from y 10 down to y 300 over 100 ms, the pull that asks for a refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	/** Does what the user does to the list, then waits until the list shows the answer. */
	static List<String> after(XListView list, Runnable gesture) {
		final int[] changes = {0};
		// Counts the adapter's change notifications. It is registered before the gesture so an
		// early answer is not missed, and it is removed after the wait so later calls start again
		// from zero.
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		};
		list.getAdapter().registerDataSetObserver(observer);
		gesture.run();
		Shop.waitFor(() -> changes[0] > 0);
		list.getAdapter().unregisterDataSetObserver(observer);
		return goods(list);
	}

	static List<String> ids(int from, int to) {
		List<String> ids = new ArrayList<String>();
		// Both ends are included, so ids(6, 10) is "6" to "10".
		for (int i = from; i <= to; i++) {
			ids.add(String.valueOf(i));
		}
		return ids;
	}

	/** The Classify tab, then a tap on a top category. */
	static TreasureChildActivity openTop(int position) {
		return openTopController(position).get();
	}

	static ActivityController<TreasureChildActivity> openTopController(int position) {
		FindTreasureActivity top = Robolectric.buildActivity(FindTreasureActivity.class).setup().get();
		AdapterView<?> grid = top.findViewById(R.id.root_gridview);
		// Waits until the adapter has its 3 top categories and 3 child views are laid out, so that
		// tap finds a view.
		Shop.waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
		tap(grid, position);
		return start(top, TreasureChildActivity.class);
	}

	static AdapterView<?> subGrid(TreasureChildActivity child, String... expected) {
		AdapterView<?> grid = child.findViewById(R.id.treasure_child_root_gridview);
		// List equality also checks the order of the names.
		Shop.waitFor(() -> names(grid).equals(List.of(expected)) && grid.getChildCount() == expected.length);
		return grid;
	}

	static XListView dressList(DressActivity dress, int page) {
		ViewPager pager = dress.findViewById(R.id.dress_viewpager);
		// The pager's children follow its pages, so the list is read only once that page exists.
		Shop.waitFor(() -> pager.getChildCount() > page);
		return pager.getChildAt(page).findViewById(R.id.vertical_pager);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The second category's dress page: 女装 → 裙装. */
	static DressActivity openDress(TreasureChildActivity child) {
		tap(subGrid(child, "上衣", "裙装"), 1);
		// peekNextStartedActivity leaves the intent queued, so next can still take it.
		Shop.waitFor(() -> shadowOf(child).peekNextStartedActivity() != null);
		return next(child, DressActivity.class);
	}

	@Test
	public void classifyTabDownToCategoryGoodsAndDetail() {
		TreasureChildActivity child = openTop(0);
		assertEquals("女装", text(child, R.id.title));
		DressActivity dress = openDress(child);
		assertEquals("裙装", text(dress, R.id.title));

		XListView popular = dressList(dress, 0);
		Shop.waitFor(() -> goods(popular).equals(List.of("6", "7", "8", "9", "10")));
		// The header is at position 0, so goods 6, 7 and 8 sit at positions 1 to 3, and a tap on 3
		// opens goods 8.
		tap(popular, 3);
		assertEquals("8", detailGoodsId(dress));
	}

	@Test
	public void menuSwitchesTheTopCategoryOnItsFirstTap() {
		ActivityController<TreasureChildActivity> controller = openTopController(0);
		TreasureChildActivity child = controller.get();
		subGrid(child, "上衣", "裙装");
		// Tapping the title opens the category menu.
		child.findViewById(R.id.title).performClick();
		AdapterView<?> menu = ((CategoryMenuView) child.findViewById(R.id.menu)).getCategoryGridView();
		Shop.waitFor(() -> menu.getChildCount() == 3);
		tap(menu, 1);
		assertEquals("男装", text(child, R.id.title));
		subGrid(child, "上装", "裤装");

		// back from a deeper screen, and the search button, keep the chosen top category
		controller.pause().resume();
		subGrid(child, "上装", "裤装");
		child.findViewById(R.id.search).performClick();
		Intent search = shadowOf(child).getNextStartedActivity();
		assertEquals("男装", ((Type) search.getSerializableExtra("currenttype")).getGc_name());
	}

	@Test
	public void cartButtonsOpenTheCartAndBackButtonsClose() {
		TreasureChildActivity child = openTop(0);
		DressActivity dress = openDress(child);
		// On each screen, the cart button starts the cart without finishing the screen, and back
		// finishes it.
		for (Activity screen : List.of(child, dress)) {
			screen.findViewById(R.id.to_shoppingcart_btn).performClick();
			assertEquals(ShoppingCartActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertFalse(screen.isFinishing());
			screen.findViewById(R.id.back).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void thirdLevelTabsListTheirGoodsAndRefreshReloadsPageOne() {
		DressActivity dress = openDress(openTop(0));
		XListView popular = dressList(dress, 0);
		Shop.waitFor(() -> goods(popular).equals(ids(6, 10)));
		// Pulling down reloads page one, which gives the same five goods.
		assertEquals(List.of("6", "7", "8", "9", "10"), after(popular, () -> pullDown(popular)));

		ViewGroup tabs = dress.findViewById(R.id.thirdtypetitles);
		assertEquals("连衣裙", ((TextView) tabs.getChildAt(1)).getText().toString());
		// The third-level tab 连衣裙 narrows the list to goods 6 to 8, and a refresh keeps that
		// filter.
		assertEquals(ids(6, 8), after(popular, () -> tabs.getChildAt(1).performClick()));
		assertEquals(ids(6, 8), after(popular, () -> pullDown(popular)));

		// the 新品 page lists the same category's goods
		((ViewGroup) dress.findViewById(R.id.dress_home_tab)).getChildAt(1).performClick();
		XListView fresh = dressList(dress, 1);
		Shop.waitFor(() -> goods(fresh).equals(ids(6, 10)));
		// On the 新品 page, the third tab lists goods 9 and 10.
		assertEquals(ids(9, 10), after(fresh, () -> tabs.getChildAt(2).performClick()));
	}

	@Test
	public void subCategoryScreensSearchListsItsTopCategorysGoods() {
		// Top category 1 is 男装, whose search lists goods 11 to 20.
		TreasureChildActivity child = openTop(1);
		subGrid(child, "上装", "裤装");
		child.findViewById(R.id.search).performClick();
		SearchGoodsResultActivity result = next(child, SearchGoodsResultActivity.class);
		assertEquals("男装", text(result, R.id.searchtitle));
		XListView list = result.findViewById(R.id.scroll_view);
		Shop.waitFor(() -> goods(list).size() == 10);
		assertEquals(ids(11, 20), goods(list));
		assertEquals(ids(11, 20), after(list, () -> pullDown(list)));
		// Neither the refresh nor load more changes these ten, so the second load adds no
		// duplicates.
		assertEquals(ids(11, 20), after(list, () -> loadMore(list)));
		// With the header at 0, position 4 is the fourth goods, 14.
		tap(list, 4);
		assertEquals("14", detailGoodsId(result));
	}
}
