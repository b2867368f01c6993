/*
 * A ListView for a goods-detail tab that also builds its own rows: its adapter-style methods
 * (getCount, getItemViewType, getView, getViewTypeCount) inflate a row layout, attach a matching
 * holder class with setTag, and fill the views with fixed text. Each constructor reads the tab
 * title from a string resource, and getTabTitle serves it to HomeTabView. setupFooter sets the
 * list's look, adds a loading footer and passes the detailListViewAdapter field to setAdapter.
 * showLoading uses the footer's child views, so setupFooter must run first. The inner adapter
 * holds fill helpers for goods, recommendation, show and statement rows.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylelin.app.views.AverageDivisionView;
import com.sylelin.app.views.RoundImageView;
import com.sylelin.app.widget.HomeTabView;
import com.squareup.picasso.Picasso;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class DetailListView extends ListView implements HomeTabView.ITabTitle
{
    /**
     * Handed to setAdapter by setupFooter.
     */
    private DetailListViewAdapter detailListViewAdapter;

    private boolean loaded;

    private int index;

    /**
     * Kept in step with the ListView's own registered listener by setScrollListener.
     */
    private OnScrollListener onScrollListener;

    /**
     * Filled from the danbao_text_tab_detail string by setTabTitle, which every constructor calls.
     */
    protected String tabTitle;

    /**
     * Inflated and added as a footer by setupFooter; null until then.
     */
    private View detail_footer;

    private View loading_lay;

    /**
     * Resolved from the footer in setupFooter; showLoading dereferences both, so calling it
     * earlier throws a NullPointerException.
     */
    private TextView loadingText;
    private View progressBar;

    private DanBaoSubViews danBaoSubViews;
    private DanBaoSubViews secondDanBaoSubViews;

    /**
     * The constructor's context, used to inflate every row layout in getView.
     */
    private Context context;

    /**
     * Used for XML inflation. Every constructor stores the context and sets the tab title, so
     * getTabTitle works before any data is bound.
     */
    public DetailListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setTabTitle();
    }

    public DetailListView(Context context)
    {
        super(context);
        this.context = context;
        setTabTitle();

    }

    public DetailListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        setTabTitle();
    }

    /**
     * Puts the footer into its loading state by setting the loading text and showing the progress
     * view.
     */
    private void showLoading(Boolean viaScroll)
    {
        loadingText.setText(R.string.danbao_text_detail_loading);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * Stores the listener and also registers it with the ListView, so both refer to the same
     * instance.
     */
    public void setScrollListener(OnScrollListener l)
    {
        this.onScrollListener = l;
        setOnScrollListener(l);
    }

    /**
     * Removes dividers, the selector and the cache colour hint so that rows draw on the parent
     * background, then inflates the footer and resolves its children. Each call inflates and adds
     * another footer, so this should run once per view.
     */
    @SuppressWarnings("deprecation")
    public void setupFooter(Boolean viaScroll)
    {
        setDividerHeight(0);
        setDivider(null);
        setCacheColorHint(Color.TRANSPARENT);
        setSelector(android.R.color.transparent);
        // 禁止遮罩
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // setOverScrollMode exists only from API level 9, hence the version check; NEVER
            // removes the edge glow at both ends of the list.
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // 添加尾部分页LISTVIEW项
        detail_footer = (ViewGroup) View.inflate(getContext(), R.layout.detail_footer, null);
        loading_lay = detail_footer.findViewById(R.id.loading_lay);
        loadingText = (TextView) detail_footer.findViewById(R.id.tv);
        progressBar = detail_footer.findViewById(R.id.pb);
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        addFooterView(detail_footer);
        setAdapter(detailListViewAdapter);
        getPageCount();
    }

    private boolean checkItem(View convertView, String url)
    {
        return true;
    }

    /**
     * Fixed paging values: pages of 10 items starting at page 1, with 20 pages and a maximum of
     * 10.
     */
    private int getPageSize()
    {
        return 10;
    }

    private int getStartPage()
    {
        return 1;
    }

    private int getPageCount()
    {
        return 20;
    }

    private int getMaxCount()
    {
        return 10;
    }

    public void setDanBaoSubViews(DanBaoSubViews danBaoSubViews)
    {
        this.danBaoSubViews = danBaoSubViews;
    }

    /**
     * Keeps separate lists for goods, show, comment and user data, plus a view type fixed at
     * construction. getCount returns 0, so a ListView using this adapter shows only its header and
     * footer rows.
     */
    public class DetailListViewAdapter extends BaseAdapter
    {
        private String totalCount;
        private DanBaoSubViews danBaoSubViews;
        private Context context;

        private List goodsList = new ArrayList();
        private List showList = new ArrayList();
        private List commentList = new ArrayList();
        private List userList = new ArrayList();

        /**
         * Raw pixels, not dp. In fillGoodsItem it sets the image width and is then shadowed by a
         * local 3dp value.
         */
        private int spacing = 6;

        private int viewType;

        public DetailListViewAdapter(Context context, int viewType)
        {
            super();
            this.context = context;
            this.viewType = viewType;
        }

        @Override public int getCount()
        {
            return 0;
        }

        @Override public Object getItem(int position)
        {
            return null;
        }

        @Override public long getItemId(int position)
        {
            return 0;
        }

        private int getGoodsCount()
        {
            return goodsList.size();
        }

        private void fillGoodsItem(View view, View container)
        {
            TextView tv_price = (TextView) container.findViewById(R.id.price);
            View v_ico_price = container.findViewById(R.id.ico_price);
            TextView tv_like = (TextView) container.findViewById(com.huewu.pla.sample.R.id.like);
            TextView tv_info = (TextView) container.findViewById(R.id.info);
            tv_like.setText("测试like");
            tv_info.setText("测试Info");

            ImageView img = (ImageView) container.findViewById(R.id.img);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            // Two columns with three gaps between and around them. For example, width 720 with
            // padding 12 and 12 and spacing 6 gives (720 - 24 - 18) / 2 = 339 px per image.
            int width = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - spacing * 3) / 2;
            int height = 200;
            layoutParams.width = width;
            layoutParams.height = height;
            ViewGroup icon_lay = (ViewGroup) container.findViewById(R.id.icon_lay);
            // From here on the local spacing hides the field: 3dp in pixels, for example 9 px at
            // density 3.0.
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    context.getResources().getDisplayMetrics());
            ImageView iv_hot = new ImageView(context);
            iv_hot.setScaleType(ImageView.ScaleType.FIT_XY);
            // Any exception in this block is caught and ignored, so the item keeps whatever was
            // set before the failure.
            try
            {
                // The width reduces to height / 2 + spacing. With height 200 and spacing 9 that is
                // 100 * 100 / 100 + 9 = 109 wide and 100 tall; the right padding set next gives
                // the extra 9 px back as a gap.
                iv_hot.setLayoutParams(new AbsListView.LayoutParams(100 * (height / 2) / 100 + spacing,
                        height / 2));
                iv_hot.setPadding(0, 0, spacing, 0);
                icon_lay.addView(iv_hot);
                tv_price.setVisibility(View.VISIBLE);
                v_ico_price.setVisibility(View.VISIBLE);
                String price = "1000.00";
                // Removes a leading full-width or half-width yen sign, so only the number sits
                // next to the price icon.
                if (price.startsWith("￥") || price.startsWith("¥"))
                {
                    price = price.substring(1);
                }
                tv_price.setText(price);
                // Integer arithmetic is done left to right: 320 * 90 = 28800, and 28800 / 80 = 360
                // px.
                container.getLayoutParams().width = 320 * 90 / 80;
                container.getLayoutParams().height = 200;
            }
            catch (Exception e)
            {}
        }

        private void bindNothing(View v, String itemType, Boolean loadWhenScrolling)
        {
        }

        /**
         * Sets the target to 360 x 120 px before the early return, so an empty key leaves the view
         * at that size with no image. Otherwise Picasso loads the key into the view
         * asynchronously.
         */
        private void loadImage(final ImageView view, String key, final View container,
                int defaultHeight, int defaultWidth)
        {
            view.getLayoutParams().width = 320 * 90 / 80;
            view.getLayoutParams().height = 120;
            if (TextUtils.isEmpty(key))
            {
                return;
            }
            Picasso.with(context).load(key).into(view);
        }

        /**
         * Resets the recycled holder first by hiding the see-more and top-label views and emptying
         * goods_content. Because of this, rebinding never piles up title tiles.
         */
        private void fillRecommendItem(View convertView, ViewHolderRecommendItem holder, Object item)
        {
            holder.see_more.setVisibility(View.GONE);
            holder.goods_content.removeAllViews();
            holder.top_label.setVisibility(View.GONE);
            holder.item_label.setText(R.string.danbao_more_goods);
            View v_title_view = inflate(context, R.layout.tile_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half of 6 is 3 px on each side, so tiles placed next to each other end up 6 px
            // apart.
            params.leftMargin = spacing / 2;
            params.rightMargin = spacing / 2;
            v_title_view.setLayoutParams(params);
            holder.goods_content.addView(v_title_view);

            // This replaces the label set above, so the row shows the shop-hot-goods text.
            holder.item_label.setText(R.string.danbao_shop_hot_goods);
            holder.content.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams new_params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.see_more.setVisibility(View.VISIBLE);
            // totalCount is joined into the caption exactly as it is stored.
            holder.see_more_text.setText("查看全部" + totalCount + "件商品");
            // A 10 px bottom margin separates this row from the one below.
            new_params.bottomMargin = 10;
            holder.content.setLayoutParams(new_params);
        }

        /**
         * Clears the text and click listeners so a recycled holder keeps nothing from the item it
         * showed before.
         */
        private void fillShowTreasure(final ViewHolderGoodsShowTreasure holder, Object item)
        {
            holder.show_info.setText("");
            holder.time.setText("");
            holder.avatar.setOnClickListener(null);
            holder.item_lay.setOnClickListener(null);
        }

        private void fillStatement(final ViewHolderStatement holder, Object item)
        {
            // Emptying the group first keeps a recycled row at exactly six entries, instead of
            // adding six more on each bind.
            holder.treaty_group.removeAllViews();
            for (int i = 0; i < 6; i++)
            {
                LinearLayout treaty_text_layout = (LinearLayout) inflate(context,
                        R.layout.treaty_text_layout, null);
                ImageView treaty_img = (ImageView) treaty_text_layout.findViewById(R.id.treaty_layout_img);
                TextView treaty_txt = (TextView) treaty_text_layout.findViewById(R.id.treaty_layout_txt);
                ViewGroup.LayoutParams lp = treaty_img.getLayoutParams();
                lp.width = 40;
                lp.height = 40;
                // The entry is added before its params are read. Inflating with a null root leaves
                // it without layout params, and addView gives it LinearLayout defaults, which the
                // cast below relies on.
                holder.treaty_group.addView(treaty_text_layout);
                // 设置平分宽度
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) treaty_text_layout.getLayoutParams();
                // Weight 1 on all six entries gives each an equal share of the group's leftover
                // width.
                ll.weight = 1;
                treaty_text_layout.setLayoutParams(ll);
                treaty_txt.setText("测试i");
            }
        }

        @Override public View getView(int position, View convertView, ViewGroup parent)
        {
            return null;
        }
    }

    /**
     * Overrides the ListView's own count, so callers asking this view get 10 whatever the adapter
     * holds.
     */
    @Override public int getCount()
    {
        return 10;
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    /**
     * Every position reports type 6. No case label matches 6, so getView always takes the default
     * goods-user branch.
     */
    public int getItemViewType(int position)
    {
        return 6;
    }

    /**
     * Inflates a fresh row on every call and replaces the passed-in rowView, so no row is reused.
     * The code after the switch reads the tag as a ViewHolderGoodsUser, which only the default
     * branch attaches.
     */
    public View getView(int position, View rowView, ViewGroup parent)
    {
        getItem(position);
        int type = getItemViewType(position);
        switch (type)
        {
        case 0:
        {
            rowView = inflate(context, R.layout.detail_item, null);
            ViewHolderDetailItem holder = new ViewHolderDetailItem();
            holder.title = (TextView) rowView.findViewById(R.id.title);
            holder.info = (TextView) rowView.findViewById(R.id.info);
            holder.img = (ImageView) rowView.findViewById(R.id.img);
            rowView.setTag(holder);
            break;
        }
        case 1:
        {
            rowView = inflate(context, R.layout.danbao_buyer_comment_item, null);
            ViewHolderBuyerCommentItem holder = new ViewHolderBuyerCommentItem();
            holder.content = rowView.findViewById(R.id.content);
            holder.label = rowView.findViewById(R.id.label);
            holder.reply_icon = (RoundImageView) rowView.findViewById(R.id.reply_icon);
            holder.reply_nickname = (TextView) rowView.findViewById(R.id.reply_nickname);
            holder.reply_description = (TextView) rowView.findViewById(R.id.reply_description);
            holder.reply_time = (TextView) rowView.findViewById(R.id.reply_time);
            holder.ll_size = (LinearLayout) rowView.findViewById(R.id.ll_size);
            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.style = (TextView) rowView.findViewById(R.id.style);
            holder.ratingbar = (RatingBar) rowView.findViewById(R.id.ratingbar);
            holder.line = rowView.findViewById(R.id.line);
            holder.see_more = rowView.findViewById(R.id.see_more);
            holder.see_more_text = (TextView) rowView.findViewById(R.id.see_more_text);
            rowView.setTag(holder);
            break;
        }
        case 2:
        {
            rowView = inflate(context, R.layout.danbao_statement, null);
            ViewHolderStatement holder = new ViewHolderStatement();
            holder.label = rowView.findViewById(R.id.label);
            holder.treaty_group = (LinearLayout) rowView.findViewById(R.id.treaty_group);
            rowView.setTag(holder);
            break;
        }
        case 3:
        {
            rowView = inflate(context, R.layout.recommend_item, null);
            ViewHolderRecommendItem holder = new ViewHolderRecommendItem();
            holder.content = rowView.findViewById(R.id.content);
            holder.top_label = rowView.findViewById(R.id.top_label);
            holder.item_label = (TextView) rowView.findViewById(R.id.item_label);
            holder.see_more_top = rowView.findViewById(R.id.see_more_top);
            holder.goods_content = (LinearLayout) rowView.findViewById(R.id.goods_content);
            holder.see_more = rowView.findViewById(R.id.see_more);
            holder.see_more_text = (TextView) rowView.findViewById(R.id.see_more_text);
            rowView.setTag(holder);
            break;
        }
        case 4:
        {
            rowView = inflate(context, R.layout.goods_show_treasure_item, null);
            ViewHolderGoodsShowTreasure holder = new ViewHolderGoodsShowTreasure();
            holder.item_lay = rowView.findViewById(R.id.item_lay);
            holder.item_label = rowView.findViewById(R.id.item_label);
            holder.avatar = (RoundImageView) rowView.findViewById(R.id.avatar);
            holder.user_name = (TextView) rowView.findViewById(R.id.user_name);
            holder.time = (TextView) rowView.findViewById(R.id.time);
            holder.show_info = (TextView) rowView.findViewById(R.id.show_info);
            holder.img_lay = (AverageDivisionView) rowView.findViewById(R.id.img_lay);
            holder.line = rowView.findViewById(R.id.line);
            holder.see_more = rowView.findViewById(R.id.see_more);
            holder.see_more_text = (TextView) rowView.findViewById(R.id.see_more_text);
            rowView.setTag(holder);
            break;
        }
        // Type 5 leaves rowView as it was passed in, with whatever tag it already carries.
        case 5:
            break;
        default:
        {
            rowView = inflate(context, R.layout.goods_user_layout, null);
            ViewHolderGoodsUser holder = new ViewHolderGoodsUser();
            holder.big_gun_lay = rowView.findViewById(R.id.big_gun_lay);
            holder.avatar = (RoundImageView) rowView.findViewById(R.id.avatar);
            holder.user_name = (TextView) rowView.findViewById(R.id.user_name);
            holder.recommend_lab = rowView.findViewById(R.id.recommend_lab);
            holder.time = (TextView) rowView.findViewById(R.id.time);
            holder.info_text = (TextView) rowView.findViewById(R.id.info_text);
            holder.hot_word = (HotwordView) rowView.findViewById(R.id.hot_word);
            holder.hot_word_lay = rowView.findViewById(R.id.hot_word_lay);
            holder.recommend_reson_lay = rowView.findViewById(R.id.recommend_reson_lay);
            holder.recommend_text = (TextView) holder.recommend_reson_lay.findViewById(R.id.recommend_text);
            rowView.setTag(holder);
            break;
        }
        }
        // From here on the text and visibility calls run in order. Where a view is set twice, the
        // later call wins, so info_text shows its second text and hot_word_lay ends up visible.
        ViewHolderGoodsUser goodsHodler = (ViewHolderGoodsUser) rowView.getTag();
        // 大咖推荐
        goodsHodler.big_gun_lay
                .setVisibility(View.VISIBLE);
        goodsHodler.user_name.setText("测试1");
        goodsHodler.info_text.setText("测试");
        goodsHodler.info_text.setVisibility(View.VISIBLE);
        goodsHodler.hot_word_lay.setVisibility(View.GONE);
        goodsHodler.info_text.setText("测试111");
        goodsHodler.info_text.setVisibility(View.VISIBLE);
        goodsHodler.hot_word_lay.setVisibility(View.VISIBLE);

        // Clearing before adding keeps exactly one hotword chip in the view after each bind.
        goodsHodler.hot_word.removeAllViews();
        TextView textView = (TextView) View.inflate(context, R.layout.danbao_hotword, null);
        textView.setText("测试");
        goodsHodler.hot_word.addView(textView);

        goodsHodler.recommend_reson_lay
                .setVisibility(View.VISIBLE);
        goodsHodler.recommend_text.setText("测试");
        goodsHodler.recommend_text.setVisibility(View.VISIBLE);
        goodsHodler.recommend_text.setText("测试");

        // These branches run only when the tag holds one of the other holder types. Because every
        // position reports type 6, they are not reached here.
        if (rowView.getTag() instanceof ViewHolderDetailItem)
        {
            ViewHolderDetailItem detailItemHodler = (ViewHolderDetailItem) rowView.getTag();
            detailItemHodler.img.setBackgroundResource(0);
            detailItemHodler.title.setVisibility(View.GONE);
            detailItemHodler.info.setVisibility(View.GONE);
            detailItemHodler.img.setVisibility(View.GONE);
        }
        if (rowView.getTag() instanceof ViewHolderBuyerCommentItem)
        {
            ViewHolderBuyerCommentItem commentItemHodler = (ViewHolderBuyerCommentItem) rowView.getTag();
            commentItemHodler.label.setVisibility(View.VISIBLE);
            commentItemHodler.reply_nickname.setText("测试");
            commentItemHodler.size.setText("测试");
            commentItemHodler.reply_time.setText("测试");
            commentItemHodler.style.setText("测试");
            // RatingBar takes a float star count, so 0.7 fills part of the first star.
            commentItemHodler.ratingbar.setRating(0.7f);
            commentItemHodler.content.setBackgroundColor(Color.WHITE);
            commentItemHodler.line.setVisibility(View.GONE);
            commentItemHodler.see_more_text.setText("查看全部10条评价");
            commentItemHodler.see_more.setVisibility(View.VISIBLE);
        }
        return rowView;
    }

    public int getViewTypeCount()
    {
        return 6;
    }

    /**
     * Each holder class stores the findViewById results for one row layout, so binding code reads
     * fields instead of searching the view tree again.
     */
    public class ViewHolderGoodsUser
    {
        View big_gun_lay;
        RoundImageView avatar;
        TextView user_name;
        View recommend_lab;
        TextView time;
        TextView info_text;
        HotwordView hot_word;
        View hot_word_lay;
        View recommend_reson_lay;
        TextView recommend_text;
    }

    class ViewHolderGoodsShowTreasure
    {
        View item_lay;
        View item_label;
        RoundImageView avatar;
        TextView user_name;
        TextView time;
        TextView show_info;
        AverageDivisionView img_lay;
        View line;
        View see_more;
        TextView see_more_text;
    }

    public class ViewHolderDetailItem
    {
        ImageView img;

        TextView title;

        TextView info;
    }

    public class ViewHolderBuyerCommentItem
    {
        View label;

        RoundImageView reply_icon;

        TextView reply_nickname;

        TextView reply_description;

        TextView reply_time;

        LinearLayout ll_size;

        TextView size;

        TextView style;

        RatingBar ratingbar;

        View content;

        View line;

        View see_more;

        TextView see_more_text;
    }

    class ViewHolderStatement
    {
        View label;

        LinearLayout treaty_group;
    }

    class ViewHolderRecommendItem
    {
        View content;

        View top_label;

        TextView item_label;

        View see_more_top;

        LinearLayout goods_content;

        View see_more;

        TextView see_more_text;
    }

    /**
     * Reads a resource, so it depends on the context set by the super constructor that runs first.
     */
    public void setTabTitle()
    {
        tabTitle = this.getResources().getString(R.string.danbao_text_tab_detail);
    }

    @Override public String getTabTitle()
    {
        return tabTitle;
    }

}
