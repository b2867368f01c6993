/*
 * Loads the photo grid layout, sets its title text, and looks up the photo count label, the grid
 * and the loading wrapper. The selection limit starts at one, multiple choice at true and the
 * selected paths list empty.
 */
package com.sylelin.app.photo;

import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.LoadingWrapperLinear;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {

	private GridView photoGrid;

	private TextView photoCountText;

	private int maxCount = 1;

	private boolean multipleChoice = true;

	/**
	 * MediaStore image columns: display name, latitude and longitude, row id, bucket id and name,
	 * and the file path in DATA.
	 */
	private static final String[] mediaColumns = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };

	private String albumName;

	private ArrayList<String> selectedPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photoalbum_gridview);
		((TextView) this.findViewById(R.id.title)).setText("Test 照片");

		this.photoCountText = (TextView) this.findViewById(R.id.photo_count);

		this.photoGrid = (GridView) this.findViewById(R.id.photo_gridview);
		LoadingWrapperLinear photoWrapper = (LoadingWrapperLinear) this.findViewById(R.id.photo_wrapper);

	}
}
