/*
 * Edits the user's nickname. onCreate prefills the edit box from the "nickname" extra and routes
 * the delete, cancel and save buttons through onClick. Save calls modifyNickName, which posts the
 * text to the member_modify endpoint with the login key. It then shows a toast and closes the
 * screen only when the server reply has no "error". The network result arrives later through the
 * Callback, so the activity stays open while the request runs.
 */
package com.sylelin.app.profile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//修改昵称
public class NicknameActivity extends BaseActivity
  implements View.OnClickListener
{
  private EShopApplication myApp;
  private ProgressDialog progressDialog;
  private EditText nickname_edit;
  private String nickname;
  private ImageView nickname_delete;
  private TextView nickname_cancle;
  private TextView nickname_save;
  private boolean isSaving = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setContentView(R.layout.change_nickname);
    this.myApp = ((EShopApplication)getApplication());
    String nicknameStr = getIntent().getStringExtra("nickname");
    // Keeps the nickname passed in, separate from whatever the user types afterward.
    this.nickname = nicknameStr;
    this.nickname_edit = ((EditText)findViewById(R.id.change_nickname_edit));
    this.nickname_edit.setText(nicknameStr);
    // Moves the cursor to the end of the prefilled name.
    this.nickname_edit.setSelection(this.nickname_edit.getText().length());
    this.nickname_delete = ((ImageView)findViewById(R.id.change_nickname_delete));
    this.nickname_delete.setOnClickListener(this);
    this.nickname_cancle = ((TextView)findViewById(R.id.change_nickname_cancle));
    this.nickname_cancle.setOnClickListener(this);
    this.nickname_save = ((TextView)findViewById(R.id.change_nickname_save));
    this.nickname_save.setOnClickListener(this);
  }

  //修改用户昵称
  public void modifyNickName()
  {
    String strName = this.nickname_edit.getText().toString();
    // Only an exactly empty string is rejected here. A name of spaces, such as " ", passes and is
    // sent.
    if ("".equals(strName)) {
      Toast toast = Toast.makeText(this, "昵称不能为空", 2000);
      toast.setGravity(Gravity.CENTER, 0, 10);
      toast.show();
      return; }
    HashMap<String, Object> params = new HashMap<>();
    params.put("key", EShopApplication.getLoginKey());
    // The new name is sent under the member_truename parameter.
    params.put("member_truename", strName);
    String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_index&op=member_modify";
    // asyncPost2 returns right away. dataLoaded runs when the reply arrives, and every toast and
    // the finish call happen there.
    RemoteDataHandler.asyncPost2(url, params, new Callback() {
      @Override
      public void dataLoaded(ResponseData res) {
        if (res.getCode() == 200) {
          String json = null;
          try {
            json = res.getJson();
            // Any body containing the substring "error" counts as a failure, for example
            // {"error":"..."}. Anything else counts as success.
            if (json.contains("error")) {
              // optString gives "" when the key is missing instead of throwing, so the toast text
              // would end right after the prefix.
              String error = new JSONObject(json).optString("error");
              Toast toast = Toast.makeText(NicknameActivity.this, "提示信息: " + error, 2000);
              toast.setGravity(Gravity.CENTER, 0, 10);
              toast.show();
            } else {
              Toast toast = Toast.makeText(NicknameActivity.this, "修改成功", 2000);
              toast.setGravity(Gravity.CENTER, 0, 10);
              toast.show();
              // The screen closes only on success, so the user can retry after an error.
              NicknameActivity.this.finish();
            }
          } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(NicknameActivity.this, "修改失败", 2000).show();
          }
        } else {
          // Any HTTP code other than 200 shows the same failure toast and leaves the screen open.
          Toast.makeText(NicknameActivity.this, "修改失败", 2000).show();
        }
      }
    });
  }

  //按钮点击事件
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      break;
    case R.id.change_nickname_cancle:
      finish();
      break;
    case R.id.change_nickname_save:
      modifyNickName();
      break;
    case R.id.change_nickname_delete:
      // Clears only the text box. Nothing is sent until save is pressed.
      this.nickname_edit.setText("");
    }
  }
}
