/*
 * Profile screen. onCreate hides the title bar, inflates her_layout and keeps references to the
 * header widgets: avatar, nickname, tag image, tip text, follower and following counts, and follow
 * label. It also keeps the home tab strip, the ViewPager and the center background container for
 * later use.
 */
package com.sylelin.app.herprofile.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.GsImage;
import com.sylelin.app.views.RoundImageView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HerProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE (1) is requested here even before super.onCreate; the only requirement
        // is that it comes before setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.her_layout);
        // Each lookup is cast to the declared field type. The matching ids in her_layout must be
        // those view classes, or a ClassCastException is thrown.
        homeTabView = (HomeTabView) findViewById(R.id.home_tab);
        avatarView = (RoundImageView) findViewById(R.id.avatar);
        gsImageView = (GsImage) findViewById(R.id.gs_image);
        nicknameView = (TextView) findViewById(R.id.nickname);
        tagView = (ImageView) findViewById(R.id.tag);
        darenTipView = (TextView) findViewById(R.id.daren_tip);
        followedView = (TextView) findViewById(R.id.followed);
        followingView = (TextView) findViewById(R.id.following);
        followTextView = (TextView) findViewById(R.id.guanzhu_text);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        centerBgView = (ViewGroup) findViewById(R.id.center_bg);
    }

    private String currentTab;
    private RoundImageView avatarView;
    private GsImage gsImageView;
    private Method getMethod;
    private Field getField;
    private HomeTabView homeTabView;
    private View contentView3;
    private String searchKey = "";
    private TextView darenTipView;
    private TextView followTextView;
    private ImageView tagView;
    private TextView nicknameView;
    private ViewGroup centerBgView;
    private TextView followingView;
    private ViewPager viewPager;
    private TextView followedView;
}
