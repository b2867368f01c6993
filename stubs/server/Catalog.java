// Stand-in replacement for the shop server: the catalogue (categories, goods, stores, areas)
// read from the data file /server/shop-data.txt.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
	static final class Category {
		String id, parent, name;
	}

	static final class Store {
		String id, name, sgName, label, star, areaInfo;
	}

	static final class Goods {
		String id, name, price, image, gcId, storeId;
		int storage, salenum;
	}

	static final class Area {
		String id, parent, name;
	}

	final Map<String, Category> classes = new LinkedHashMap<>();
	final Map<String, Store> stores = new LinkedHashMap<>();
	final Map<String, Goods> goods = new LinkedHashMap<>();
	final Map<String, Area> areas = new LinkedHashMap<>();
	private final String origin;

	Catalog(String origin) throws IOException {
		this.origin = origin;
		InputStream in = Catalog.class.getResourceAsStream("/server/shop-data.txt");
		if (in == null) throw new IOException("resource /server/shop-data.txt not found");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.isBlank() || line.startsWith("#")) continue;
				String[] f = line.split("\t");
				switch (f[0]) {
				case "class": {
					Category c = new Category();
					c.id = f[1];
					c.parent = f[2];
					c.name = f[3];
					classes.put(c.id, c);
					break;
				}
				case "store": {
					Store s = new Store();
					s.id = f[1];
					s.name = f[2];
					s.sgName = f[3];
					s.label = f[4];
					s.star = f[5];
					s.areaInfo = f[6];
					stores.put(s.id, s);
					break;
				}
				case "goods": {
					Goods g = new Goods();
					g.id = f[1];
					g.name = f[2];
					g.price = f[3];
					g.storage = Integer.parseInt(f[4]);
					g.salenum = Integer.parseInt(f[5]);
					g.gcId = f[6];
					g.storeId = f[7];
					g.image = f[8];
					goods.put(g.id, g);
					break;
				}
				case "area": {
					Area a = new Area();
					a.id = f[1];
					a.parent = f[2];
					a.name = f[3];
					areas.put(a.id, a);
					break;
				}
				default:
					throw new IOException("unknown record: " + line);
				}
			}
		}
	}

	String upload(String path) {
		return origin + "/eshop/data/upload/shop/" + path;
	}

	String goodsImage(Goods g) {
		return upload("store/goods/" + g.storeId + "/" + g.image);
	}

	/** Top categories for an empty parent, else the children of the given one. */
	List<Object> classList(String parent) {
		String p = parent == null || parent.isEmpty() ? "0" : parent;
		List<Object> list = new ArrayList<>();
		for (Category c : classes.values()) {
			if (c.parent.equals(p)) {
				list.add(Json.obj("gc_id", c.id, "gc_name", c.name, "image", upload("common/category_" + c.id + ".png")));
			}
		}
		return list;
	}

	/** True when the goods' category is gcId or lies under it. */
	boolean inCategory(Goods g, String gcId) {
		for (Category c = classes.get(g.gcId); c != null; c = classes.get(c.parent)) {
			if (c.id.equals(gcId)) return true;
		}
		return false;
	}

	Map<String, Object> goodsRow(Goods g) {
		return Json.obj("goods_id", g.id, "goods_name", g.name, "goods_price", g.price,
				"goods_salenum", String.valueOf(g.salenum), "goods_storage", String.valueOf(g.storage),
				"goods_image_url", goodsImage(g), "store_id", g.storeId, "store_name", stores.get(g.storeId).name);
	}

	Map<String, Object> storeRow(Store s) {
		int sold = 0, count = 0;
		for (Goods g : goods.values()) {
			if (g.storeId.equals(s.id)) {
				sold += g.salenum;
				count++;
			}
		}
		return Json.obj("store_id", s.id, "store_name", s.name, "sg_name", s.sgName, "store_label", s.label,
				"evaluation_good_star", s.star, "area_info", s.areaInfo, "goods_salenum", String.valueOf(sold),
				"goodnum", String.valueOf(count), "store_credit", s.star, "store_desccredit", s.star,
				"store_servicecredit", s.star, "store_deliverycredit", s.star);
	}

	List<Object> areaList(String parent) {
		String p = parent == null || parent.isEmpty() ? "0" : parent;
		List<Object> list = new ArrayList<>();
		for (Area a : areas.values()) {
			if (a.parent.equals(p)) list.add(Json.obj("area_id", a.id, "area_name", a.name));
		}
		return list;
	}
}
