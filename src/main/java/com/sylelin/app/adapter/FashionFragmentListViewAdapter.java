/*
 * Shows GoodsList items as tiles with an image, name, price and sale count. The adapter owns one
 * list and changes it in place. addItemTop replaces its contents, addItemLast appends to it, and
 * getGoodsLists returns the live list. None of these call notifyDataSetChanged, so after changing
 * data the caller must do so for the view to refresh.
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

/**
 * 流行单品适配器
 */
public class FashionFragmentListViewAdapter extends AsyncImageBaseAdapter {

    private Context context;
    private ArrayList<GoodsList> goodsLists = new ArrayList<>();

    private LayoutInflater inflater;

    public FashionFragmentListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsLists == null ? 0 : goodsLists.size();
    }

    public ArrayList<GoodsList> getGoodsLists() {
        return goodsLists;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        return goodsLists.get(position);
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
        GoodsList goodName = goodsLists.get(position);

        // Only a new row is inflated and has its child lookups cached in a ViewHolder. A recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tile_view_item, null);
            ViewHolder holder = new ViewHolder();
            holder.img = (ScaleImageView) convertView.findViewById(R.id.img);
            holder.info = (CustomTextView) convertView.findViewById(R.id.info);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            // This id comes from the com.huewu.pla.sample R class rather than the app's R. It has
            // to match a view in tile_view_item, or like stays null.
            holder.like = (TextView) convertView.findViewById(com.huewu.pla.sample.R.id.like);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.info.setText(goodName.getGoods_name());
        holder.like.setText(goodName.getGoods_salenum());
        holder.price.setText(goodName.getGoods_price());
        // The same ImageView is passed on each rebind, so a recycled row switches to the new URL.
        // No listener is passed, so there is no fade-in.
        imageLoader.displayImage(goodName.getGoods_image_url(), holder.img, options);
        return convertView;
    }

    /**
     * It clears and then copies. Passing getGoodsLists() itself would therefore empty the list
     * before addAll runs, leaving zero items.
     */
    public void addItemTop(ArrayList<GoodsList> dataList) {
        goodsLists.clear();
        goodsLists.addAll(dataList);
    }

    /**
     * Items are appended in the given order, and duplicates are not filtered.
     */
    public void addItemLast(ArrayList<GoodsList> dataList) {
        for (GoodsList data : dataList) {
            goodsLists.add(data);
        }
    }

    /**
     * Caches a tile's four child views so that rebinding a recycled row skips findViewById.
     */
    public class ViewHolder {
        ScaleImageView img;
        CustomTextView info;
        TextView price;
        TextView like;

        ViewHolder() {
        }
    }

}
