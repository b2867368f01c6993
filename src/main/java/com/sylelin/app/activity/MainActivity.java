/*
 * Hosts the main tab screen: a TabHost holding three child activities (home, category and the
 * not-logged-in profile) plus a custom bar of tab views whose clicks are routed through onClick.
 * onClick switches the TabHost and then calls clickTab, which resets every icon and label before
 * highlighting the chosen one. The two calls must go together to keep the bar and the content in
 * step. onCreate starts an update check, resolves a start position, wires views and listeners, and
 * opens tab 0; onNewIntent returns to tab 0 as well. navigateToTab turns a "tab" or "tab-subtab"
 * key into a bar click and broadcasts keys that carry a sub-tab.
 */
package com.sylelin.app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sylelin.app.category.activity.FindTreasureActivity;
import com.sylelin.app.discovery.activity.DiscoveryActivity;
import com.sylelin.app.home.activity.HomeActivity;
import com.sylelin.app.profile.activity.ProfileMainActivity;
import com.sylelin.app.profile.activity.ProfileNologinMainActivity;
import com.quadelia.eshop.youfan.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * 多Tab首页
 */
public class MainActivity extends TabActivity implements View.OnClickListener {

  private ViewGroup tab_bars;
  private View tab_home;
  private View tab_classify;
  private View tab_discovery;
  private View tab_koera;
  private View tab_me;
  
  private ImageView imgViewHome;
  private ImageView imgViewSearch;
  private ImageView imgViewFind;
  private ImageView imgViewCollocation;
  private ImageView imgViewMe;
  
  private TextView tvKoera;
  private TextView tvClassify;
  private TextView tvHome;
  private TextView tvDiscovery;
  private TextView tvMe;
  
  private TextView tvMeTips;
  private ImageView imgViewNewRedTip; 
  private TextView tvDiscoveryTips;
  private View imgViewTip;
  private View imgViewDiscoveryPointTip;
  
  private boolean isTabInitialized;
  private Intent intentHomeActivity;
  private Intent intentFindTreasureActivity;
  private Intent intentStore;
  private Intent intentProfileNologinMainActivity;

  
  private int currentSubTab = 0;
  private String tabName;

  private final String TAG = getClass().getSimpleName();

  /**
   * Read in onCreate from the intent's tab_pos extra, or from init_tab_pos when state is restored.
   */
  private int tab_pos = 0;

  private TabHost.TabSpec initTabSpec(String flag, int text, int pic, Intent intent) {
    // The tag identifies the tab, the indicator comes from the string and drawable resources, and
    // the intent is launched as the tab's content activity.
    TabHost.TabSpec spec = getTabHost().newTabSpec(flag).setIndicator(getString(text), getResources().getDrawable(pic)).setContent(intent);
    return spec;
  }

  /**
   * Tags for tab specs; onCreate adds tabs with strHome, strClassify and strNotLogin.
   */
  final private String strHome = "首页";
  final private String strClassify = "分类";
  final private String strFind = "发现";
  final private String strCollection = "店铺";
  final private String strNotLogin = "me_not_login";
  final private String strLogin = "me_login";

  /**
   * Indexes 0, 1 and 2 match the order in which onCreate adds the tabs (home, category, profile);
   * any other index leaves every tab in the normal state.
   */
  public void clickTab(int tab) {
  	// Everything is reset first so that afterwards only the selected tab shows the highlighted
  	// look.
  	imgViewCollocation.setImageResource(R.drawable.store_item);
  	imgViewHome.setImageResource(R.drawable.home_item);
  	imgViewSearch.setImageResource(R.drawable.classify_item);
  	imgViewFind.setImageResource(R.drawable.store_item);
  	imgViewMe.setImageResource(R.drawable.my_item);
  	
  	tvKoera.setTextColor(getResources().getColor(R.color.tabwhite));
  	tvClassify.setTextColor(getResources().getColor(R.color.tabwhite));
  	tvHome.setTextColor(getResources().getColor(R.color.tabwhite));
  	tvDiscovery.setTextColor(getResources().getColor(R.color.tabwhite));
  	tvMe.setTextColor(getResources().getColor(R.color.tabwhite));
  	
  	switch (tab) {
		case 0:
			imgViewHome.setImageResource(R.drawable.home_item_onclick);
			tvHome.setTextColor(getResources().getColor(R.color.black));
			break;

		case 1:
			imgViewSearch.setImageResource(R.drawable.classify_item_onclick);
			tvClassify.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2:
			imgViewMe.setImageResource(R.drawable.my_item_onclick);
			tvMe.setTextColor(getResources().getColor(R.color.black));
			break;

		default:
			break;
		}

  }

  /**
   * Example: key "A-B" is stored as the tab extra on all four intents, broadcast with the
   * change_sub_tab action, and then "A" is compared with the tab name strings; a null or empty key
   * becomes the default home sub-tab key, and an unmatched name goes to home.
   */
  private void navigateToTab(String key) {
    if (TextUtils.isEmpty(key)) {
      key = "首页-流行";
    }
    intentHomeActivity.putExtra("tab", key);
    intentFindTreasureActivity.putExtra("tab",key);
    intentStore.putExtra("tab",key);
    intentProfileNologinMainActivity.putExtra("tab", key);
    // Only keys containing a dash are broadcast, and the broadcast carries the full key.
    if (key.contains("-")) {
      Intent intent = new Intent();
      intent.setAction("com.sylelin.app.action.change_sub_tab");
      intent.putExtra("tab", key);
      sendBroadcast(intent);
    }
    // split keeps the text before the first dash, so for "A-B-C" the tab is "A".
    String tab = key.contains("-") ? key.split("-")[0] : key;
    // Each match simulates a click on the bar view, reusing onClick's switching instead of
    // repeating it.
    if (getString(R.string.tab_home).equals(tab)) {
      onClick(findViewById(R.id.tab_home));
    } else if (getString(R.string.tab_classify).equals(tab)) {
      onClick(findViewById(R.id.tab_classify));
    } else if (getString(R.string.tab_discovery).equals(tab)) {
      onClick(findViewById(R.id.tab_discovery));
    } else if (getString(R.string.tab_collocation).equals(tab)) {
      onClick(findViewById(R.id.tab_koera));
    } else if (getString(R.string.tab_me_login).equals(tab)) {
      onClick(findViewById(R.id.tab_me));
    } else {
      onClick(findViewById(R.id.tab_home));
    }
  }

  private void updateMeTips() {
    if (tvMeTips != null && imgViewNewRedTip != null) {
      boolean bShowTip = ProfileMainActivity.hideUpdateView || ProfileMainActivity.showUpdateBadge;
      if (bShowTip) {
        tvMeTips.setVisibility(View.GONE);
        imgViewNewRedTip.setVisibility(View.VISIBLE);
      }
    } else if (ProfileMainActivity.settingCount > 0) {
      String count = "N";
      tvMeTips.setText(count);
      tvMeTips.setVisibility(View.VISIBLE);
      imgViewNewRedTip.setVisibility(View.GONE);
      return;
    }
    tvMeTips.setVisibility(View.GONE);
    imgViewNewRedTip.setVisibility(View.GONE);
  }

  
  private void updateDiscoveryTip() {
    if (imgViewTip.getVisibility() == View.VISIBLE) {
      tvDiscoveryTips.setVisibility(View.VISIBLE);
    }
    tvDiscoveryTips.setText("N");
    imgViewDiscoveryPointTip.setVisibility(View.INVISIBLE);

    tvDiscoveryTips.setText("");
    imgViewDiscoveryPointTip.setVisibility(View.VISIBLE);
    tvDiscoveryTips.setVisibility(View.INVISIBLE);
    
      tvDiscoveryTips.setVisibility(View.INVISIBLE);
      imgViewDiscoveryPointTip.setVisibility(View.INVISIBLE);
    
  }

  public final void checkNetwork() {
    ConnectivityManager cmgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo info = cmgr.getActiveNetworkInfo();
    if (info != null) {
      String type = info.getTypeName();
      // For non-Wi-Fi connections the lower-cased extra info, when present, replaces the type name
      // before the cmwap/cmnet comparisons; with no active network nothing is examined.
      if (!"wifi".equalsIgnoreCase(type)) {
        if (info.getExtraInfo() != null) {
          type = info.getExtraInfo().toLowerCase();
        }
      }
      if ("cmwap".equals(type)) {
      } else if ("cmnet".equals(type)) {
      }
    }
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  	// The update check is allowed on any network, not only Wi-Fi.
  	UmengUpdateAgent.setUpdateOnlyWifi(false);
  	UmengUpdateAgent.update(this);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    tab_pos = getIntent().getIntExtra("tab_pos", tab_pos);
    // A restored state takes priority over the intent extra.
    if (savedInstanceState != null) {
      tab_pos = savedInstanceState.getInt("init_tab_pos");
    }
    setContentView(R.layout.maintabs);
    imgViewTip = findViewById(R.id.main_tip);
    imgViewTip.setOnClickListener(this);
      // The tip starts hidden; onClick's main_tip case hides it again when it is clicked.
      imgViewTip.setVisibility(View.GONE);
    imgViewTip.setOnClickListener(this);
    
    tvMeTips = (TextView) findViewById(R.id.me_tips);
    tvDiscoveryTips = (TextView) findViewById(R.id.discovery_tips);
    imgViewDiscoveryPointTip = findViewById(R.id.discovery_point_tip);
    imgViewNewRedTip = (ImageView) findViewById(R.id.new_red_tip);
    
    
    checkNetwork();

  	intentHomeActivity = new Intent(this, HomeActivity.class);
  	intentFindTreasureActivity = new Intent(this, FindTreasureActivity.class);
  	intentStore = new Intent(this, DiscoveryActivity.class);
  	intentProfileNologinMainActivity = new Intent(this, ProfileNologinMainActivity.class);
		
		
    // The order in which tabs are added fixes the indexes used by setCurrentTab and clickTab: 0
    // home, 1 category, 2 not-logged-in profile.
    getTabHost().addTab(initTabSpec(strHome, R.string.tab_home, R.drawable.home_item, intentHomeActivity));
    getTabHost().addTab(initTabSpec(strClassify, R.string.tab_classify, R.drawable.classify_item_onclick, intentFindTreasureActivity));
    getTabHost().addTab(initTabSpec(strNotLogin, R.string.tab_me_not_login, R.drawable.my_item_onclick , intentProfileNologinMainActivity));
    
    tab_bars = (ViewGroup) findViewById(R.id.tab_bars);
    tab_home = findViewById(R.id.tab_home);
    tab_classify = findViewById(R.id.tab_classify);
    tab_discovery = findViewById(R.id.tab_discovery);
    tab_koera = findViewById(R.id.tab_koera);
    tab_me = findViewById(R.id.tab_me);
    tab_home.setOnClickListener(this);
    tab_classify.setOnClickListener(this);
    tab_discovery.setOnClickListener(this);
    tab_koera.setOnClickListener(this);
    tab_me.setOnClickListener(this);
    
    // Looked up inside each tab view; clickTab dereferences all of these, so they must be assigned
    // before its first call below.
    imgViewCollocation = (ImageView)tab_koera.findViewById(R.id.icon_koera);
    imgViewHome = (ImageView)tab_home.findViewById(R.id.icon_home);
    imgViewSearch = (ImageView)tab_classify.findViewById(R.id.icon_classify);
    imgViewFind = (ImageView)tab_discovery.findViewById(R.id.icon_discovery);
    imgViewMe = (ImageView)tab_me.findViewById(R.id.icon_me);
    
    tvKoera = (TextView)tab_koera.findViewById(R.id.text_koera);
    tvHome = (TextView)tab_home.findViewById(R.id.text_home);
    tvClassify = (TextView)tab_classify.findViewById(R.id.text_classify);
    tvDiscovery = (TextView)tab_discovery.findViewById(R.id.text_discovery);
    tvMe = (TextView)tab_me.findViewById(R.id.text_me);
 
    // This branch and the lines after it both select tab 0, so the shoppingcar extra does not
    // change the starting tab.
    if(getIntent().hasExtra("shoppingcar")){
    	getTabHost().setCurrentTab(0);
    	clickTab(0);
    }
    getTabHost().setCurrentTab(0);// 首页
    clickTab(0);
  }


  /**
   * A redelivered intent always returns to the home tab; its extras are not read here.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    getTabHost().setCurrentTab(0);// 首页
    clickTab(0);
  }
  
  @Override
  public void onClick(View v) {
    // Only the home, category and me views switch tabs; other views registered with this listener
    // fall to default.
    switch (v.getId()) {
    case R.id.tab_home:
      getTabHost().setCurrentTab(0);// 首页
      clickTab(0);
      break;
    case R.id.tab_classify:
      getTabHost().setCurrentTab(1);// 分类
      clickTab(1);
      break;
    case R.id.tab_me:
      getTabHost().setCurrentTab(2);// 我
      clickTab(2);
      break;
    case R.id.main_tip:
      // No break: main_tip falls through into default, which only breaks.
      v.setVisibility(View.GONE);
    default:
      break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
 

  }
}
