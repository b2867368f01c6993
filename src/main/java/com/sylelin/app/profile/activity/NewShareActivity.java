/*
 * Builds the compose screen for a new share on top of the photo-choosing base activity. onCreate
 * lays out a list with a padded blank footer and fills the message box from the "text" intent
 * extra. It routes the back, finish, add-picture, item-image and three share-target buttons to
 * this activity's click handler. Fields such as hasPicture, isSending, magazineId and
 * isMagazineShare start as false, false, "0" and false for that handler to work with.
 */
package com.sylelin.app.profile.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.photo.PhotoChooseActicity;
import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

public class NewShareActivity extends PhotoChooseActicity
  implements View.OnClickListener
{
  private TextView footerView;
  private View backButton;
  private View finishButton;
  private ImageView addPicView;
  private EditText messageEdit;
  private boolean hasPicture = false;
  private Dialog dialog;
  private ImageView itemImage;
  private String picturePath = null;
  private ListView listView;
  private ImageButton sinaButton;
  private Bitmap shareBitmap;
  private ImageButton qzoneButton;
  private ImageButton magazineButton;
  private boolean isSending = false;
  /**
   * Defaults to "0" until a magazine is picked.
   */
  private String magazineId = "0";
  private boolean isMagazineShare = false;

  @Override
  public void onClick(View v)
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
    // Android throws.
    requestWindowFeature(1);
    setContentView(R.layout.collectmagazinelayout);
    // pageSize is a field inherited from PhotoChooseActicity and is overridden to 20 here.
    this.pageSize = 20;
    this.listView = ((ListView)findViewById(R.id.list));
    this.footerView = new CustomTextView(this);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the footer spans the list.
    this.footerView.setLayoutParams(
      new AbsListView.LayoutParams(-1, -2));
    // A single space gives the footer one line of text height even when there is no real content.
    this.footerView.setText(" ");
    // 17 is Gravity.CENTER.
    this.footerView.setGravity(17);
    this.footerView.setTextColor(getResources().getColor(R.color.main_text_color));

    // Unit 1 is COMPLEX_UNIT_DIP, so 15dp is converted to pixels for the current screen. For
    // example, at density 2.0 this gives 30 px top and bottom.
    int padding = (int)TypedValue.applyDimension(
      1, 15.0F, 
      getResources().getDisplayMetrics());
    this.footerView.setPadding(0, padding, 0, padding);
    this.listView.addFooterView(this.footerView);

    this.backButton = findViewById(R.id.back);
    this.finishButton = findViewById(R.id.finish);

    this.addPicView = ((ImageView)findViewById(R.id.imageview_addpic));
    this.addPicView.setOnClickListener(this);
    this.itemImage = ((ImageView)findViewById(R.id.item_image));
    this.itemImage.setOnClickListener(this);

    this.messageEdit = ((EditText)findViewById(R.id.edit_message));

    String text = getIntent().getStringExtra("text");
    // A missing extra becomes "", so the next line can call length() without a null check and the
    // selection lands at 0.
    if (text == null) text = "";
    this.messageEdit.setText(text);
    // Places the cursor after the prefilled text.
    this.messageEdit.setSelection(text.length());

    this.sinaButton = ((ImageButton)findViewById(R.id.share_sina));
    this.qzoneButton = ((ImageButton)findViewById(R.id.share_qzone));
    this.magazineButton = ((ImageButton)findViewById(R.id.magazine));

    this.messageEdit.setFocusableInTouchMode(true);

    this.backButton.setOnClickListener(this);
    this.finishButton.setOnClickListener(this);
    this.sinaButton.setOnClickListener(this);
    this.qzoneButton.setOnClickListener(this);
    this.magazineButton.setOnClickListener(this);

    ((TextView)findViewById(R.id.title)).setText(R.string.text_new_share);

    // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard does not pop up when the screen
    // opens.
    getWindow().setSoftInputMode(3);
    this.listView.setFadingEdgeLength(0);
  }
}
