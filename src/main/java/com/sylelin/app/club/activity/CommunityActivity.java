/*
 * Hosts a two-tab community screen. Tab titles come from string resources and drive a ViewPager
 * with one fragment per tab, in the same order. Each fragment is looked up in the fragment manager
 * by its simple class name first. After a re-creation, the instances already attached are
 * therefore reused rather than duplicated. The pager adapter adds each fragment to the container
 * on demand under that same tag. destroyItem is empty, so fragments stay added once shown. The
 * screen also converts 10 dp to pixels and binds the like-animation and show-animation views.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sylelin.app.club.fragment.FindBeautifulFragment;
import com.sylelin.app.club.fragment.PredaySelectedFragment;
import com.sylelin.app.club.view.ClubShowAnimationView;
import com.sylelin.app.photo.PhotoChooseActicity;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区(例如 晒单)
 * 
 * 
 */
public class CommunityActivity extends PhotoChooseActicity implements
		View.OnClickListener {
	private HomeTabView tabView;
	/**
	 * Index 0 selects the first title added below, the tab_love_beauty tab.
	 */
	private int tabIndex = 0;
	private ViewPager viewPager;
	private String sourceParam;
	private View likeAnimView;
	private Animation addLikeAnim;
	public PredaySelectedFragment predaySelectedFragment;
	private String tabParam;
	private FindBeautifulFragment findBeautifulFragment;
	int dp10Padding = 0;
	private String pendingTag;
	protected boolean isRestored;
	private ImageView envelopeImage;
	private List<String> tabTitles = new ArrayList<String>();
	private ClubShowAnimationView animationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.community_layout);

		// Both extras stay null if no intent is present or they are absent.
		if (getIntent() != null) {
			sourceParam = getIntent().getStringExtra("r");
			tabParam = getIntent().getStringExtra("tab");
		}

		envelopeImage = (ImageView) findViewById(R.id.profile_login_envelope_image);
		envelopeImage.setOnClickListener(this);

		likeAnimView = findViewById(R.id.iv_addlike_anim);
		addLikeAnim = AnimationUtils.loadAnimation(this, R.anim.add_like);

		findViewById(R.id.back).setOnClickListener(this);
		tabView = (HomeTabView) findViewById(R.id.title_tab);

		tabTitles.add(getString(R.string.tab_love_beauty));
		tabTitles.add(getString(R.string.tab_discovery));
		tabView.setTabViewList(tabIndex, tabTitles);

		viewPager = (ViewPager) findViewById(R.id.vPager);

		final List<Fragment> list = new ArrayList<Fragment>();
		// The tag looked up here must match the tag used in instantiateItem, or restored fragments
		// would not be found.
		predaySelectedFragment = (PredaySelectedFragment) getSupportFragmentManager()
				.findFragmentByTag(
						PredaySelectedFragment.class.getSimpleName());
		findBeautifulFragment = (FindBeautifulFragment) getSupportFragmentManager()
				.findFragmentByTag(
						FindBeautifulFragment.class.getSimpleName());

		if (predaySelectedFragment == null) {
			predaySelectedFragment = new PredaySelectedFragment();
		}
		if (findBeautifulFragment == null) {
			findBeautifulFragment = new FindBeautifulFragment();
		}

		// The list order decides page order and must match the order of tabTitles.
		list.add(predaySelectedFragment);
		list.add(findBeautifulFragment);

		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// A page matches an object only when the object is a fragment whose root view is
				// that exact page view.
				return ((Fragment) object).getView() == view;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment fragment = list.get(position);
				// Because destroyItem never removes anything, this check stops a second add when
				// the pager asks for the page again.
				if (!fragment.isAdded()) {
					getSupportFragmentManager().beginTransaction()
							.add(container.getId(), fragment,
									fragment.getClass().getSimpleName())
							.commitAllowingStateLoss();
					// Runs the add at once instead of on a later message, so the fragment is
					// attached before the adapter returns it.
					getSupportFragmentManager().executePendingTransactions();
				}
				return fragment;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
			}
		});

		// Rounds 10 dp to the nearest pixel; for example, density 1.5 gives 15 + 0.5 = 15.5, which
		// becomes 15, and density 2.625 gives 26.75, which becomes 26.
		dp10Padding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
		animationView = (ClubShowAnimationView) findViewById(R.id.show_animation_view);


	}


	@Override
	public void onClick(View v) {

	}

}
