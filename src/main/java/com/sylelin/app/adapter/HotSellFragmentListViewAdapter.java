/*
 * Binds hot-selling GoodsList entries to tile views showing an image, name, price and sale count.
 * The adapter creates its list in the constructor and only ever mutates it. addItemTop swaps in a
 * new page of data, addItemLast extends it, and getGoodsList returns the live list. Data changes
 * do not call notifyDataSetChanged, so callers must trigger the refresh themselves.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class HotSellFragmentListViewAdapter extends AsyncImageBaseAdapter {

    private ArrayList<GoodsList> goodsList;
    private Context context;

    private LayoutInflater inflater;

    public HotSellFragmentListViewAdapter(Context context) {
        this.context = context;
        this.goodsList = new ArrayList<GoodsList>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public ArrayList<GoodsList> getGoodsList() {
        return goodsList;
    }

    @Override
    public Object getItem(int position) {
        // This indexes the list directly, so positions must lie between zero and getCount() minus
        // one.
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsList goods = goodsList.get(position);
        // Child views are looked up once, when a row is first inflated. After that, recycled rows
        // read them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tile_view_item, null);
            ViewHolder holder = new ViewHolder();
            holder.img = (ScaleImageView) convertView.findViewById(R.id.img);
            holder.name = (CustomTextView) convertView.findViewById(R.id.info);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            // The like count view is found by an id from the com.huewu.pla.sample R class, which
            // the tile_view_item layout must contain.
            holder.likeCount = (TextView) convertView.findViewById(com.huewu.pla.sample.R.id.like);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(goods.getGoods_name());

        holder.price.setText(goods.getGoods_price());
        holder.likeCount.setText(goods.getGoods_salenum());

        // Rebinding a recycled row points the loader at the new URL for the same ImageView. The
        // square options are used with no fade-in listener.
        imageLoader.displayImage(goods.getGoods_image_url(), holder.img, options);
        return convertView;
    }

    /**
     * It empties the list before copying. If data is the list returned by getGoodsList, the
     * adapter ends up with zero items.
     */
    public void addItemTop(ArrayList<GoodsList> data) {
        goodsList.clear();
        goodsList.addAll(data);
    }

    /**
     * Each element is appended in order, with no duplicate check.
     */
    public void addItemLast(ArrayList<GoodsList> goodListInfo2) {
        for (GoodsList info : goodListInfo2) {
            goodsList.add(info);
        }
    }

    /**
     * Holds a tile's child views for reuse across recycled rows.
     */
    class ViewHolder {
        ScaleImageView img;
        CustomTextView name;
        TextView price;
        TextView likeCount;
    }
}
