// Stand-in replacement for the shop server: the calls of index.php and the state they keep in
// memory (members, login keys, SMS codes, carts, favourites, followed stores, addresses, orders,
// reviews).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Shop {
	/** What a call answers: datas, and for lists hasmore and count. */
	static final class Reply {
		final Object datas;
		final boolean hasmore;
		final int count;

		Reply(Object datas, boolean hasmore, int count) {
			this.datas = datas;
			this.hasmore = hasmore;
			this.count = count;
		}
	}

	/** A failed call: its code, login flag and message. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code, login;

		Fail(int code, int login, String message) {
			super(message);
			this.code = code;
			this.login = login;
		}
	}

	static final String[] STATE_DESC = { "已取消", "待付款", "待发货", "待收货", "交易完成" };
	static final int CANCELLED = 0, UNPAID = 1, TO_SHIP = 2, TO_RECEIVE = 3, DONE = 4;
	static final String FREIGHT = "10.00";

	static final class Member {
		String id, name, password, truename, email = "", avatar = "";
		long time;
		final List<CartRow> cart = new ArrayList<>();
		final List<String[]> favorites = new ArrayList<>(); // {fav_id, goods_id}
		final Set<String> stores = new LinkedHashSet<>();
		final List<Map<String, Object>> addresses = new ArrayList<>();
	}

	static final class CartRow {
		String id, goodsId;
		int num;
	}

	static final class Order {
		String id, sn, paySn, memberId, storeId;
		long addTime;
		int state = UNPAID;
		boolean evaluated;
		Map<String, Object> address;
		final List<Map<String, Object>> goods = new ArrayList<>();
		double goodsAmount;
		Object review;
	}

	final Catalog catalog;
	private final Map<String, Member> members = new LinkedHashMap<>();
	private final Map<String, Member> keys = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<Order> orders = new ArrayList<>();
	private final Random random = new Random();
	private int nextId = 1;

	Shop(Catalog catalog) {
		this.catalog = catalog;
	}

	synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	synchronized Reply call(String act, String op, Map<String, String> p, String body) {
		String call = act + "/" + (op == null ? "" : op);
		switch (call) {
		case "login/": return login(p);
		case "login/register": return registerByName(p);
		case "app/buy_msg_check": return sendSms(p);
		case "app/buy_reg": return registerByPhone(p);
		case "app/store_list": return storeList(p);
		case "logout/": return logout(p);
		case "member_index/": return memberIndex(p);
		case "member_index/member_query": return memberQuery(p);
		case "member_index/member_modify": return memberModify(p);
		case "goods_class/": return ok(Json.obj("class_list", catalog.classList(p.get("gc_id"))));
		case "goods/goods_list": return goodsList(p);
		case "goods/goods_detail": return goodsDetail(p);
		case "member_cart/cart_list": return cartList(p);
		case "member_cart/cart_add": return cartAdd(p);
		case "member_cart/cart_edit_quantity": return cartEdit(p);
		case "member_cart/cart_del": return cartDel(p);
		case "member_favorites/favorites_add": return favoritesAdd(p);
		case "member_favorites/favorites_list": return favoritesList(p);
		case "member_favorites/favorites_del": return favoritesDel(p);
		case "app_nl/favorites_store": return followStore(p);
		case "app_nl/favorites_storelist": return followedStores(p);
		case "app_nl/buy_evaluate": return evaluate(p, body);
		case "member_address/area_list": member(p); return ok(Json.obj("area_list", catalog.areaList(p.get("area_id"))));
		case "member_address/address_list": return ok(Json.obj("address_list", member(p).addresses));
		case "member_address/address_add": return addressAdd(p);
		case "member_address/address_edit": return addressEdit(p);
		case "member_address/address_del": return addressDel(p);
		case "member_buy/buy_step1": return buyStep1(p);
		case "member_buy/change_address": return freight(p);
		case "member_buy/buy_step2": return buyStep2(p);
		case "member_order/order_list": return orderList(p);
		case "member_order/order_cancel": return orderMove(p, UNPAID, CANCELLED);
		case "member_order/order_receive": return orderMove(p, TO_RECEIVE, DONE);
		case "member_order/change_address": return orderAddress(p);
		default: throw new Fail(404, 1, "未知的接口 " + call);
		}
	}

	// ---- helpers

	private static Reply ok(Object datas) {
		return new Reply(datas, false, 0);
	}

	private static String need(Map<String, String> p, String name) {
		String v = p.get(name);
		if (v == null || v.isEmpty()) throw new Fail(400, 1, "缺少参数 " + name);
		return v;
	}

	private static int number(Map<String, String> p, String name, int dflt) {
		try {
			return Integer.parseInt(p.getOrDefault(name, "").trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private String id() {
		return String.valueOf(nextId++);
	}

	/** The member whose login key the call carries. */
	private Member member(Map<String, String> p) {
		Member m = keys.get(p.getOrDefault("key", ""));
		if (m == null) throw new Fail(200, 0, "请登录");
		return m;
	}

	private Catalog.Goods goods(String id) {
		Catalog.Goods g = catalog.goods.get(id);
		if (g == null) throw new Fail(400, 1, "商品不存在");
		return g;
	}

	/** A page of a list: curpage from 1 (0 counts as 1), size items a page. */
	private static Reply page(String name, List<?> all, int curpage, int size) {
		int page = Math.max(1, curpage);
		int per = size > 0 ? size : 10;
		int from = Math.min(all.size(), (page - 1) * per);
		int to = Math.min(all.size(), from + per);
		return new Reply(Json.obj(name, new ArrayList<Object>(all.subList(from, to))), to < all.size(), all.size());
	}

	// ---- members

	private Reply loggedIn(Member m) {
		String key;
		do {
			key = String.format("%08x%08x%08x%08x", random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt());
		} while (keys.containsKey(key));
		keys.put(key, m);
		return ok(Json.obj("key", key, "username", m.name));
	}

	private Reply login(Map<String, String> p) {
		String name = need(p, "username"), password = need(p, "password");
		Member m = members.get(name);
		if (m == null || !m.password.equals(password)) throw new Fail(200, 0, "用户名或密码不正确");
		return loggedIn(m);
	}

	private Member newMember(Map<String, String> p) {
		String name = need(p, "username"), password = need(p, "password");
		if (!password.equals(need(p, "password_confirm"))) throw new Fail(400, 1, "两次密码不同");
		if (members.containsKey(name)) throw new Fail(200, 0, "用户名已存在");
		Member m = new Member();
		m.id = id();
		m.name = name;
		m.password = password;
		m.truename = name;
		m.time = System.currentTimeMillis() / 1000;
		return m;
	}

	private Reply registerByName(Map<String, String> p) {
		Member m = newMember(p);
		m.email = p.getOrDefault("email", "");
		members.put(m.name, m);
		return loggedIn(m);
	}

	private Reply sendSms(Map<String, String> p) {
		String phone = need(p, "username");
		if (!phone.matches("1\\d{10}")) throw new Fail(400, 1, "手机号码不正确");
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("SMS code for " + phone + ": " + code);
		return ok(Json.obj("msg", "短信发送成功"));
	}

	private Reply registerByPhone(Map<String, String> p) {
		String code = smsCodes.get(need(p, "username"));
		if (code == null || !code.equals(need(p, "code"))) throw new Fail(200, 0, "验证码不正确");
		Member m = newMember(p);
		members.put(m.name, m);
		smsCodes.remove(m.name);
		return loggedIn(m);
	}

	private Reply logout(Map<String, String> p) {
		keys.remove(p.getOrDefault("key", ""));
		return ok("1");
	}

	private Reply memberIndex(Map<String, String> p) {
		Member m = member(p);
		return ok(Json.obj("member_info", Json.obj("username", m.name, "avator", catalog.upload("avatar/" + avatar(m)),
				"point", "0", "predepoit", "0.00")));
	}

	private static String avatar(Member m) {
		return m.avatar.isEmpty() ? "avatar_none.png" : m.avatar;
	}

	private Reply memberQuery(Map<String, String> p) {
		Member m = member(p);
		Map<String, Object> info = Json.obj("member_id", m.id, "member_name", m.name, "member_truename", m.truename,
				"member_avatar", avatar(m), "member_email", m.email, "member_passwd", "", "member_sex", "0",
				"member_birthday", "", "member_time", String.valueOf(m.time), "member_login_time", String.valueOf(m.time),
				"member_old_login_time", String.valueOf(m.time), "member_login_num", "1", "member_login_ip", "127.0.0.1",
				"member_old_login_ip", "127.0.0.1", "member_qq", "", "member_ww", "", "member_qqopenid", "",
				"member_qqinfo", "", "member_sinaopenid", "", "member_sinainfo", "", "member_points", "0",
				"available_predeposit", "0.00", "freeze_predeposit", "0.00", "inform_allow", "1", "is_buy", "1",
				"is_allowtalk", "1", "member_state", "1", "member_credit", "0", "member_snsvisitnum", "0",
				"member_areaid", "", "member_cityid", "", "member_provinceid", "", "member_areainfo", "",
				"member_privacy", "");
		return ok(Json.obj("member_info", info));
	}

	private Reply memberModify(Map<String, String> p) {
		Member m = member(p);
		if (p.containsKey("password_new")) {
			if (!m.password.equals(p.getOrDefault("password", ""))) throw new Fail(200, 1, "原密码不正确");
			m.password = need(p, "password_new");
		} else if (p.containsKey("member_truename")) {
			m.truename = need(p, "member_truename");
		} else if (p.containsKey("member_avatar")) {
			m.avatar = "avatar_" + m.id + "_" + id() + ".png";
		} else {
			throw new Fail(400, 1, "缺少参数 member_truename");
		}
		return ok("1");
	}

	// ---- catalogue

	private Reply goodsList(Map<String, String> p) {
		String gcId = p.getOrDefault("gc_id", "");
		String keyword = p.getOrDefault("keyword", "").trim();
		List<Catalog.Goods> found = new ArrayList<>();
		for (Catalog.Goods g : catalog.goods.values()) {
			if (!gcId.isEmpty() && !catalog.inCategory(g, gcId)) continue;
			if (!keyword.isEmpty() && !g.name.contains(keyword)) continue;
			found.add(g);
		}
		Comparator<Catalog.Goods> sort;
		switch (p.getOrDefault("key", "")) {
		case "1": sort = Comparator.comparingInt(g -> g.salenum); break;
		case "2": sort = Comparator.comparingDouble(g -> Double.parseDouble(g.price)); break;
		case "3": sort = Comparator.comparingInt(g -> Integer.parseInt(g.id)); break;
		default: sort = null;
		}
		if (sort != null) found.sort("2".equals(p.get("order")) ? sort.reversed() : sort);
		List<Object> rows = new ArrayList<>();
		for (Catalog.Goods g : found) rows.add(catalog.goodsRow(g));
		return page("goods_list", rows, number(p, "curpage", 1), number(p, "page", 10));
	}

	private Reply goodsDetail(Map<String, String> p) {
		Catalog.Goods g = goods(need(p, "goods_id"));
		Catalog.Store s = catalog.stores.get(g.storeId);
		Map<String, Object> info = catalog.goodsRow(g);
		info.put("gc_id", g.gcId);
		info.put("goods_marketprice", money(Double.parseDouble(g.price) * 1.2));
		info.put("goods_jingle", s.sgName + " · " + s.name);
		String image = catalog.goodsImage(g);
		List<Object> commend = new ArrayList<>();
		for (Catalog.Goods o : catalog.goods.values()) {
			if (o.storeId.equals(g.storeId) && !o.id.equals(g.id) && commend.size() < 4) commend.add(catalog.goodsRow(o));
		}
		return ok(Json.obj("goods_info", info, "goods_image", image + "," + image.replace(".png", "_2.png"),
				"store_info", catalog.storeRow(s), "goods_commend_list", commend));
	}

	private Reply storeList(Map<String, String> p) {
		List<Object> rows = new ArrayList<>();
		for (Catalog.Store s : catalog.stores.values()) rows.add(catalog.storeRow(s));
		return page("store_list", rows, number(p, "page", 1), number(p, "pagesize", 10));
	}

	// ---- cart and favourites

	private Map<String, Object> cartRow(CartRow r) {
		Catalog.Goods g = goods(r.goodsId);
		Map<String, Object> row = catalog.goodsRow(g);
		row.put("cart_id", r.id);
		row.put("goods_num", String.valueOf(r.num));
		row.put("goods_total", money(Double.parseDouble(g.price) * r.num));
		return row;
	}

	private CartRow cartRow(Member m, String cartId) {
		for (CartRow r : m.cart) {
			if (r.id.equals(cartId)) return r;
		}
		throw new Fail(400, 1, "购物车中没有这件商品");
	}

	private int quantity(Map<String, String> p, Catalog.Goods g, int already) {
		int n = number(p, "quantity", 0);
		if (n < 1) throw new Fail(400, 1, "缺少参数 quantity");
		if (n + already > g.storage) throw new Fail(400, 1, "库存不足");
		return n;
	}

	private Reply cartList(Map<String, String> p) {
		List<Object> rows = new ArrayList<>();
		for (CartRow r : member(p).cart) rows.add(cartRow(r));
		return new Reply(Json.obj("cart_list", rows), false, rows.size());
	}

	private Reply cartAdd(Map<String, String> p) {
		Member m = member(p);
		Catalog.Goods g = goods(need(p, "goods_id"));
		for (CartRow r : m.cart) {
			if (r.goodsId.equals(g.id)) {
				r.num += quantity(p, g, r.num);
				return ok("1");
			}
		}
		CartRow r = new CartRow();
		r.num = quantity(p, g, 0);
		r.id = id();
		r.goodsId = g.id;
		m.cart.add(r);
		return ok("1");
	}

	private Reply cartEdit(Map<String, String> p) {
		CartRow r = cartRow(member(p), need(p, "cart_id"));
		r.num = quantity(p, goods(r.goodsId), 0);
		return ok("1");
	}

	private Reply cartDel(Map<String, String> p) {
		Member m = member(p);
		m.cart.remove(cartRow(m, need(p, "cart_id")));
		return ok("1");
	}

	private Reply favoritesAdd(Map<String, String> p) {
		Member m = member(p);
		Catalog.Goods g = goods(need(p, "goods_id"));
		for (String[] f : m.favorites) {
			if (f[1].equals(g.id)) return ok("1");
		}
		m.favorites.add(0, new String[] { id(), g.id });
		return ok("1");
	}

	private Reply favoritesList(Map<String, String> p) {
		List<Object> rows = new ArrayList<>();
		for (String[] f : member(p).favorites) {
			Map<String, Object> row = catalog.goodsRow(goods(f[1]));
			row.put("fav_id", f[0]);
			rows.add(row);
		}
		return page("favorites_list", rows, number(p, "curpage", 1), number(p, "page", 10));
	}

	private Reply favoritesDel(Map<String, String> p) {
		Member m = member(p);
		String favId = need(p, "fav_id");
		if (!m.favorites.removeIf(f -> f[0].equals(favId))) throw new Fail(400, 1, "收藏不存在");
		return ok("1");
	}

	private Reply followStore(Map<String, String> p) {
		Member m = member(p);
		String storeId = need(p, "store_id");
		if (!catalog.stores.containsKey(storeId)) throw new Fail(400, 1, "店铺不存在");
		m.stores.add(storeId);
		return ok(Json.obj("result", "1"));
	}

	private Reply followedStores(Map<String, String> p) {
		List<Object> rows = new ArrayList<>();
		for (String id : member(p).stores) rows.add(catalog.storeRow(catalog.stores.get(id)));
		return page("store_list", rows, number(p, "page", 1), number(p, "pagesize", 10));
	}

	// ---- addresses

	private Map<String, Object> address(Member m, String id) {
		for (Map<String, Object> a : m.addresses) {
			if (a.get("address_id").equals(id)) return a;
		}
		throw new Fail(400, 1, "地址不存在");
	}

	private static void fillAddress(Map<String, Object> a, Map<String, String> p) {
		for (String f : new String[] { "true_name", "mob_phone", "city_id", "area_id", "area_info", "address" }) {
			a.put(f, need(p, f));
		}
	}

	private Reply addressAdd(Map<String, String> p) {
		Member m = member(p);
		Map<String, Object> a = Json.obj("address_id", null);
		fillAddress(a, p);
		a.put("address_id", id());
		a.put("is_default", m.addresses.isEmpty() ? "1" : "0");
		m.addresses.add(a);
		return ok(Json.obj("address_id", a.get("address_id")));
	}

	private Reply addressEdit(Map<String, String> p) {
		Member m = member(p);
		Map<String, Object> a = address(m, need(p, "address_id"));
		Map<String, Object> changed = new LinkedHashMap<>(a);
		fillAddress(changed, p);
		a.putAll(changed);
		return ok("1");
	}

	private Reply addressDel(Map<String, String> p) {
		Member m = member(p);
		Map<String, Object> a = address(m, need(p, "address_id"));
		m.addresses.remove(a);
		if ("1".equals(a.get("is_default")) && !m.addresses.isEmpty()) m.addresses.get(0).put("is_default", "1");
		return ok("1");
	}

	private static Map<String, Object> defaultAddress(Member m) {
		for (Map<String, Object> a : m.addresses) {
			if ("1".equals(a.get("is_default"))) return a;
		}
		return m.addresses.isEmpty() ? Json.obj() : m.addresses.get(0);
	}

	// ---- checkout

	/** The rows of cart_id ("id|num,…"): cart rows when ifcart=1, else goods ids (buy now). */
	private List<CartRow> buying(Member m, Map<String, String> p) {
		boolean fromCart = "1".equals(p.get("ifcart"));
		List<CartRow> rows = new ArrayList<>();
		for (String item : p.getOrDefault("cart_id", "").split(",")) {
			if (item.isBlank()) continue;
			String[] f = item.trim().split("\\|");
			CartRow r = new CartRow();
			r.id = fromCart ? f[0] : "";
			r.goodsId = fromCart ? cartRow(m, f[0]).goodsId : goods(f[0]).id;
			try {
				r.num = f.length > 1 ? Integer.parseInt(f[1]) : 1;
			} catch (NumberFormatException e) {
				throw new Fail(400, 1, "数量不正确");
			}
			if (r.num < 1) throw new Fail(400, 1, "数量不正确");
			rows.add(r);
		}
		return rows;
	}

	/** The rows grouped by store: store_id → {store_name, store_goods_total, goods_list}. */
	private Map<String, Map<String, Object>> byStore(List<CartRow> rows) {
		Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
		for (CartRow r : rows) {
			Catalog.Goods g = goods(r.goodsId);
			Map<String, Object> s = stores.computeIfAbsent(g.storeId, id -> Json.obj("store_name",
					catalog.stores.get(id).name, "store_goods_total", "0.00", "goods_list", new ArrayList<Object>()));
			Map<String, Object> row = cartRow(r);
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>) s.get("goods_list");
			list.add(row);
			s.put("store_goods_total", money(Double.parseDouble((String) s.get("store_goods_total"))
					+ Double.parseDouble((String) row.get("goods_total"))));
		}
		return stores;
	}

	private Reply buyStep1(Map<String, String> p) {
		Member m = member(p);
		Map<String, Map<String, Object>> stores = byStore(buying(m, p));
		String freightHash = "fh-" + String.join("-", stores.keySet());
		return ok(Json.obj("store_cart_list", stores, "address_info", defaultAddress(m), "freight_hash", freightHash,
				"vat_hash", "vat-" + m.id, "inv_info", Json.obj("inv_id", "0", "content", "不需要发票"),
				"available_predeposit", "0"));
	}

	private Reply freight(Map<String, String> p) {
		member(p);
		need(p, "city_id");
		need(p, "area_id");
		Map<String, Object> content = new LinkedHashMap<>();
		String hash = p.getOrDefault("freight_hash", "");
		if (hash.startsWith("fh-")) {
			for (String store : hash.substring(3).split("-")) {
				if (!store.isEmpty()) content.put(store, FREIGHT);
			}
		}
		return ok(Json.obj("content", content, "offpay_hash", "op-" + p.get("area_id")));
	}

	private Reply buyStep2(Map<String, String> p) {
		Member m = member(p);
		need(p, "cart_id");
		Map<String, Object> address = address(m, need(p, "address_id"));
		List<CartRow> rows = buying(m, p);
		if (rows.isEmpty()) throw new Fail(400, 1, "缺少参数 cart_id");
		String paySn = String.valueOf(2000000000L + nextId);
		long now = System.currentTimeMillis() / 1000;
		for (Map.Entry<String, Map<String, Object>> e : byStore(rows).entrySet()) {
			Order o = new Order();
			o.id = id();
			o.sn = String.valueOf(1000000000L + Long.parseLong(o.id));
			o.paySn = paySn;
			o.memberId = m.id;
			o.storeId = e.getKey();
			o.addTime = now;
			o.address = new LinkedHashMap<>(address);
			o.goodsAmount = Double.parseDouble((String) e.getValue().get("store_goods_total"));
			for (Object row : (List<?>) e.getValue().get("goods_list")) {
				Map<?, ?> r = (Map<?, ?>) row;
				o.goods.add(Json.obj("goods_id", r.get("goods_id"), "goods_name", r.get("goods_name"),
						"goods_price", r.get("goods_price"), "goods_num", r.get("goods_num"),
						"goods_image_url", r.get("goods_image_url")));
			}
			orders.add(o);
		}
		if ("1".equals(p.get("ifcart"))) {
			for (CartRow r : rows) m.cart.removeIf(c -> c.id.equals(r.id));
		}
		return ok(Json.obj("pay_sn", paySn));
	}

	// ---- orders

	private Order order(String id, Member m) {
		for (Order o : orders) {
			if (o.id.equals(id) && (m == null || o.memberId.equals(m.id))) return o;
		}
		throw new Fail(400, 1, "订单不存在");
	}

	/** Unpaid amount of a payment, for the payment page; null for an unknown one. */
	synchronized String unpaid(String key, String paySn) {
		Member m = keys.get(key == null ? "" : key);
		double sum = 0;
		boolean found = false;
		for (Order o : orders) {
			if (m != null && o.memberId.equals(m.id) && o.paySn.equals(paySn) && o.state == UNPAID) {
				sum += o.goodsAmount + Double.parseDouble(FREIGHT);
				found = true;
			}
		}
		return found ? money(sum) : null;
	}

	private boolean matches(Order o, String state) {
		switch (state) {
		case "": return true;
		case "10": return o.state == UNPAID;
		case "20": return o.state == TO_SHIP;
		case "30": return o.state == TO_RECEIVE;
		case "40": return o.state == DONE && !o.evaluated;
		default: return false; // 50 (refunds): the stand-in has none
		}
	}

	private Map<String, Object> orderRow(Order o) {
		return Json.obj("order_id", o.id, "order_sn", o.sn, "pay_sn", o.paySn, "store_id", o.storeId,
				"store_name", catalog.stores.get(o.storeId).name, "add_time", String.valueOf(o.addTime),
				"order_state", String.valueOf(o.state * 10), "state_desc", STATE_DESC[o.state],
				"goods_amount", money(o.goodsAmount), "shipping_fee", FREIGHT,
				"order_amount", money(o.goodsAmount + Double.parseDouble(FREIGHT)),
				"if_cancel", o.state == UNPAID, "if_deliver", o.state == TO_RECEIVE, "if_receive", o.state == TO_RECEIVE,
				"if_lock", false, "evaluation_state", o.evaluated ? "1" : "0", "address_info", o.address,
				"extend_order_goods", o.goods);
	}

	private Reply orderList(Map<String, String> p) {
		Member m = member(p);
		String state = p.getOrDefault("order_state", "");
		Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			if (!o.memberId.equals(m.id) || !matches(o, state)) continue;
			Map<String, Object> g = groups.computeIfAbsent(o.paySn,
					sn -> Json.obj("pay_sn", sn, "add_time", String.valueOf(o.addTime), "order_list", new ArrayList<Object>()));
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>) g.get("order_list");
			list.add(0, orderRow(o));
		}
		return page("order_group_list", new ArrayList<>(groups.values()), number(p, "curpage", 1), number(p, "page", 10));
	}

	private Reply orderMove(Map<String, String> p, int from, int to) {
		Order o = order(need(p, "order_id"), member(p));
		if (o.state != from) throw new Fail(400, 1, "订单状态为" + STATE_DESC[o.state] + "，不能操作");
		o.state = to;
		return ok("1");
	}

	private Reply orderAddress(Map<String, String> p) {
		Member m = member(p);
		Order o = order(need(p, "order_id"), m);
		Map<String, Object> a = address(m, need(p, "address_id"));
		if (o.state != UNPAID && o.state != TO_SHIP) throw new Fail(400, 1, "订单已发货，不能修改地址");
		o.address = new LinkedHashMap<>(a);
		return ok("1");
	}

	private Reply evaluate(Map<String, String> p, String body) {
		Member m = member(p);
		Object review;
		try {
			review = Json.read(body == null ? "" : body);
		} catch (RuntimeException e) {
			throw new Fail(400, 1, "评价内容不是 JSON");
		}
		if (!(review instanceof Map)) throw new Fail(400, 1, "评价内容不是 JSON 对象");
		Object orderId = ((Map<?, ?>) review).get("order_id");
		if (orderId == null) throw new Fail(400, 1, "缺少参数 order_id");
		Order o = order(orderId.toString(), m);
		if (o.state != DONE || o.evaluated) throw new Fail(400, 1, "订单不能评价");
		o.review = review;
		o.evaluated = true;
		return ok(Json.obj("result", "1"));
	}
}
