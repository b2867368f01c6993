/*
 * Hosts the "my looks" screen. It sets a title, routes the back button to onClick, and places a
 * DressPosterFragment in the fashion_content container. The "r" extra is read into tag when
 * present.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.herprofile.fragment.DressPosterFragment;
import com.quadelia.eshop.youfan.R;

//我的妆容
public class ProfileDressedActivity extends BaseActivity
  implements View.OnClickListener
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Called before super.onCreate and setContentView, because window features must be requested
    // before the content is set.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fashion_layout);
    findViewById(R.id.back).setOnClickListener(this);
    ((TextView)findViewById(R.id.title)).setText(R.string.text_profile_dress);

    Intent intent = getIntent();
    String tag = null;
    if (intent.hasExtra("r")) {
      tag = intent.getStringExtra("r");
    }
    FragmentManager manager = getSupportFragmentManager();
    DressPosterFragment poster = new DressPosterFragment();
    // commit only schedules the transaction, so the fragment is attached after onCreate returns,
    // not during this line.
    manager.beginTransaction().add(R.id.fashion_content, poster).commit();
  }

  @Override
  public void onClick(View v)
  {
  }
}
