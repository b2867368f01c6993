/*
 * Builds a bottom sheet of three text rows in code, launches the camera or the gallery for a
 * result from the tapped row, and later turns the activity's result into a file URL. Between those
 * two steps the state is the request code and, for the camera, the cameraFile field fixed before
 * launch. So the same instance has to receive the result through getImageUrl from the activity's
 * onActivityResult.
 */
package com.sylelin.app.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylelin.app.common.Constants;
import com.quadelia.eshop.youfan.R;

import java.io.File;

/**
 * Asks whether the avatar comes from the camera or the album, starts that for a result, and turns
 * the result into a file URL.
 */
public class PickPhotoPopupWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Passed to startActivityForResult and matched again in getImageUrl; the activity sees them
	 * too, so its own request codes must differ.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	private final Activity activity;
	private final TextView takePhoto;
	private final TextView fromAlbum;
	private File cameraFile;

	public PickPhotoPopupWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		takePhoto = addChoice(content, activity.getString(R.string.text_goodsshow_takephoto));
		fromAlbum = addChoice(content, activity.getString(R.string.text_chooce_from_album));
		// The cancel row keeps no field, so onClick matches neither branch and only dismisses.
		addChoice(content, activity.getString(android.R.string.cancel));
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	private TextView addChoice(LinearLayout content, String text) {
		TextView choice = new TextView(activity);
		choice.setText(text);
		choice.setGravity(Gravity.CENTER);
		// 15 dp in pixels, rounded: at density 3.0, 15 × 3 + 0.5 = 45.5 gives 45.
		int padding = (int) (15 * activity.getResources().getDisplayMetrics().density + 0.5f);
		choice.setPadding(padding, padding, padding, padding);
		choice.setOnClickListener(this);
		content.addView(choice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return choice;
	}

	/**
	 * Shows the choices at the bottom of the activity's window.
	 */
	public void show() {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first for every row, cancel included.
		dismiss();
		if (v == takePhoto) {
			File dir = new File(Constants.CACHE_DIR_IMAGE);
			dir.mkdirs();
			// The time in the name gives each shot a new file.
			cameraFile = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes to the file and its result Intent may carry no
			// data, which is why getImageUrl answers from cameraFile.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			activity.startActivityForResult(intent, REQUEST_CAMERA);
		} else if (v == fromAlbum) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, REQUEST_ALBUM);
		}
	}

	/**
	 * The picked picture as a file URL ("file:///..."), or null when the result is not one of this
	 * window's requests or was cancelled.
	 */
	public String getImageUrl(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		if (requestCode == REQUEST_CAMERA && cameraFile != null) {
			return Uri.fromFile(cameraFile).toString();
		}
		if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			Uri uri = data.getData();
			if ("file".equals(uri.getScheme())) {
				return uri.toString();
			}
			// A content URI is resolved to its path on disk through the media DATA column.
			String[] column = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null);
			if (cursor != null) {
				try {
					// An empty cursor or a null path falls through to null.
					if (cursor.moveToFirst() && cursor.getString(0) != null) {
						return Uri.fromFile(new File(cursor.getString(0))).toString();
					}
				} finally {
					cursor.close();
				}
			}
		}
		return null;
	}
}
