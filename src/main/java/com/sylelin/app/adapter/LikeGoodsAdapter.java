/*
 * Displays the user's FavoritesList entries as tiles with an image, name and price. It follows the
 * same owned-list pattern as the goods adapters. addItemTop replaces the list, addItemLast appends
 * to it, and getFavoritesList exposes the live list. None of these notify the view, so the caller
 * must call notifyDataSetChanged after any change.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.sylelin.app.model.FavoritesList;
import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class LikeGoodsAdapter extends AsyncImageBaseAdapter {
    private Context context;
    private ArrayList<FavoritesList> mFavoritesList = new ArrayList<>();

    private LayoutInflater inflater;

    public LikeGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mFavoritesList == null ? 0 : mFavoritesList.size();
    }

    public ArrayList<FavoritesList> getFavoritesList() {
        return mFavoritesList;
    }

    @Override
    public Object getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return mFavoritesList.get(position);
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
        FavoritesList favoritesList = mFavoritesList.get(position);

        // A new row is inflated and its children are cached in a ViewHolder. Recycled rows skip
        // this and read the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tile_view_item, null);
            ViewHolder holder = new ViewHolder();
            holder.img = (ScaleImageView) convertView.findViewById(R.id.img);
            holder.info = (CustomTextView) convertView.findViewById(R.id.info);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            // The like view is looked up, but it is never written to when the row is bound, so it
            // keeps the layout's own text.
            holder.like = (TextView) convertView.findViewById(com.huewu.pla.sample.R.id.like);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.info.setText(favoritesList.getGoods_name());
        holder.price.setText(favoritesList.getGoods_price());
        // Every bind requests the current item's image for this ImageView, so a recycled row
        // replaces its old picture. There is no fade-in listener.
        imageLoader.displayImage(favoritesList.getGoods_image_url(), holder.img, options);
        return convertView;
    }

    /**
     * Calling this with getFavoritesList() clears the list before copying it, which leaves zero
     * favorites.
     */
    public void addItemTop(ArrayList<FavoritesList> dataList) {
        mFavoritesList.clear();
        mFavoritesList.addAll(dataList);
    }

    /**
     * Appends in order. Repeated entries are kept.
     */
    public void addItemLast(ArrayList<FavoritesList> dataList) {
        for (FavoritesList data : dataList) {
            mFavoritesList.add(data);
        }
    }

    /**
     * Caches a tile's child views so binding skips repeated lookups.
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
