/*
 * Drives the search path from the Classify tab: tap its search box, type a keyword, press search,
 * then check the result list, its paging and the detail a tap opens. The list helpers (goods,
 * after, loadMore, pullDown, tap, next) come from CategoryPathTest, so these tests read and drive
 * the XListView the same way it does. A keyword matching two goods gives one page. A blank keyword
 * lists goods in pages of ten up to thirty. An empty keyword only raises a toast.
 */
package com.sylelin.app.category;

import static com.sylelin.app.category.CategoryPathTest.after;
import static com.sylelin.app.category.CategoryPathTest.detailGoodsId;
import static com.sylelin.app.category.CategoryPathTest.goods;
import static com.sylelin.app.category.CategoryPathTest.ids;
import static com.sylelin.app.category.CategoryPathTest.loadMore;
import static com.sylelin.app.category.CategoryPathTest.next;
import static com.sylelin.app.category.CategoryPathTest.pullDown;
import static com.sylelin.app.category.CategoryPathTest.tap;
import static com.sylelin.app.category.CategoryPathTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Shop;
import com.sylelin.app.category.activity.FindTreasureActivity;
import com.sylelin.app.category.activity.SearchActivity;
import com.sylelin.app.category.activity.SearchGoodsResultActivity;

import java.util.List;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search from the Classify tab, its result list and goods detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void startServer() {
		Shop.server();
	}

	/** The Classify tab's search box, then a keyword and the search button. */
	private static SearchActivity search(String keyword) {
		FindTreasureActivity top = Robolectric.buildActivity(FindTreasureActivity.class).setup().get();
		top.findViewById(R.id.search_parent).performClick();
		SearchActivity search = next(top, SearchActivity.class);
		((EditText) search.findViewById(R.id.searchkeycontent)).setText(keyword);
		search.findViewById(R.id.search).performClick();
		// The search screen, not the result screen, is returned because callers still need it:
		// results() asserts that it finished, and the empty-keyword test asserts that it did not.
		return search;
	}

	/**
	 * Requires the search screen to be finishing, moves to the result activity it started, and
	 * waits until exactly count goods are listed, so callers compare only a fully loaded first
	 * page.
	 */
	private static XListView results(SearchActivity search, int count) {
		assertTrue(search.isFinishing());
		SearchGoodsResultActivity result = next(search, SearchGoodsResultActivity.class);
		XListView list = result.findViewById(R.id.scroll_view);
		Shop.waitFor(() -> goods(list).size() == count);
		return list;
	}

	@Test
	public void keywordListsMatchingGoodsAndOpensDetail() {
		SearchActivity search = search("衬衫");
		XListView list = results(search, 2);
		assertEquals(List.of("4", "5"), goods(list));
		// The list's context is the result activity, which is how the test reaches it without
		// results() returning it.
		SearchGoodsResultActivity result = (SearchGoodsResultActivity) list.getContext();
		assertEquals("衬衫", text(result, R.id.searchtitle));

		// no second page: load more adds nothing, refresh shows page 1 again
		assertEquals(List.of("4", "5"), after(list, () -> loadMore(list)));
		// A pull-down refresh reloads page 1, so the same two goods come back with no duplicates.
		assertEquals(List.of("4", "5"), after(list, () -> pullDown(list)));
		// Position 2 opens goods 5, the second row, because rows start one position in. In the
		// blank-keyword test, the tap at 8 opening goods 8 shows the same offset.
		tap(list, 2);
		assertEquals("5", detailGoodsId(result));
	}

	@Test
	public void emptyKeywordAsksForOneAndStays() {
		SearchActivity search = search("");
		// An empty keyword is refused with a toast and starts no activity. The single space in the
		// next test is accepted.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertFalse(search.isFinishing());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void blankKeywordListsAllGoodsAndLoadMoreAppendsTheNextPages() {
		// A single space is not treated as empty: it reaches the server and matches all goods.
		XListView list = results(search(" "), 10);
		assertEquals(ids(1, 10), goods(list));
		assertEquals(ids(1, 20), after(list, () -> loadMore(list)));
		assertEquals(ids(1, 30), after(list, () -> loadMore(list)));
		// A third load more adds nothing, so thirty goods are the end of the list.
		assertEquals(ids(1, 30), after(list, () -> loadMore(list)));
		// Pulling down resets the list to the first ten goods.
		assertEquals(ids(1, 10), after(list, () -> pullDown(list)));
		// refresh after the short last page lets the list load more again
		assertEquals(ids(1, 20), after(list, () -> loadMore(list)));
		tap(list, 8);
		assertEquals("8", detailGoodsId((SearchGoodsResultActivity) list.getContext()));
	}
}
