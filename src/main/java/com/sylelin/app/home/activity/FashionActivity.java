/*
 * Shows a single TopicFragment in the fashion_content container and hands it the intent's string
 * extra under key "r" as its title.
 */
package com.sylelin.app.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.home.fragment.TopicFragment;
import com.quadelia.eshop.youfan.R;

public class FashionActivity extends BaseActivity implements View.OnClickListener {

    private String topicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because window features can no
        // longer be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fashion_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        topicName = getIntent().getStringExtra("r");
        TopicFragment topicFragment = new TopicFragment(topicName);
        fragmentManager.beginTransaction().add(R.id.fashion_content,topicFragment).commit();
        findViewById(R.id.back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

    }
}
