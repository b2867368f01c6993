package com.sylelin.app.doota.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.register.LoginActivity;
import com.quadelia.eshop.youfan.R;

public final class FastLoginDialog extends Dialog
  implements View.OnClickListener, View.OnTouchListener
{
  private Context context;
  private String extraParam;
  private int orderconfirmfrom = 0;
  private View tv_skip;
  private View btn_wechat;
  private View btn_normal;

  private FastLoginDialog(Context paramContext) {
    super(paramContext, R.style.DialogStyle);
    this.context = paramContext;
    }

    public FastLoginDialog(Context paramContext, int paramInt, String paramString) {
        this(paramContext);
        this.orderconfirmfrom = paramInt;
        this.extraParam = paramString;
    }

    @Override
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case R.id.fast_logging_dialog_btn_normal:
                Intent localIntent = new Intent(this.context, LoginActivity.class);
                localIntent.putExtra("toBuy", true);
                ((Activity)this.context).startActivityForResult(localIntent, 100);
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.fast_logging_dialog_layout);
        this.btn_wechat = findViewById(R.id.fast_logging_dialog_btn_wechat);
        this.btn_wechat.setOnClickListener(this);
        this.btn_normal = findViewById(R.id.fast_logging_dialog_btn_normal);
        this.btn_normal.setOnClickListener(this);
        this.tv_skip = findViewById(R.id.fast_logging_dialog_tv_skip);
        this.tv_skip.setOnTouchListener(this);
   }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        paramView.getId();
        if (!(paramView instanceof TextView)) {
            if ((paramMotionEvent.getAction() != 0) && (paramMotionEvent.getAction() != 2))
                ((TextView)paramView).setTextColor(this.context.getResources().getColor(R.color.pink));
            else if (paramMotionEvent.getAction() == 1)
            {
                if (paramView instanceof TextView)
                    ((TextView)paramView).setTextColor(this.context.getResources().getColor(R.color.eshop_gray));
                switch (this.orderconfirmfrom) {
                    case 0:
                        this.context.sendBroadcast(new Intent("com.meilishuo.app.action.jump2orderconfirmfromitem"));
                        break;
                    case 1:
                        this.context.sendBroadcast(new Intent("com.meilishuo.app.action.jump2orderconfirmfromcart"));
                        break;
                    case 2:
                        this.context.sendBroadcast(new Intent("com.meilishuo.app.action.jump2orderconfirmfrommakeup"));
                        break;
                    default:
                        break;
                 }
            }
        } else {
            ((TextView)paramView).setTextColor(this.context.getResources().getColor(R.color.eshop_gray));
        }
        return true;
    }
}
