/*
 * Reads the selection settings from the launching intent, then loads the album layout and looks up
 * the album grid and its loading wrapper. The limit defaults to one and multiple choice to true.
 */
package com.sylelin.app.photo;

import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.LoadingWrapperLinear;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

public class PhotoAlbumActivity extends BaseActivity {

	private int maxCount = 1;

	private ArrayList<String> selectedPaths = new ArrayList<String>();

	private boolean multipleChoice = true;

	private static final String[] mediaColumns = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };

	private GridView albumGrid;

	private String pathExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photoalbum);
		if (this.getIntent() != null) {
			// Missing extras fall back to 1 and to the field's current value true;
			// getStringArrayListExtra returns null when "selectPaths" is absent, replacing the
			// empty list created above.
			this.maxCount = this.getIntent().getIntExtra("maxCount", 1);
			this.selectedPaths = this.getIntent().getStringArrayListExtra("selectPaths");
			this.multipleChoice = this.getIntent().getBooleanExtra("multipleChoice", multipleChoice);
			this.pathExtra = getIntent().getStringExtra("r");
		}

		this.albumGrid = (GridView) this.findViewById(R.id.album_gridview);
		LoadingWrapperLinear loadingWrapper = (LoadingWrapperLinear) this.findViewById(R.id.photo_album_wrapper);

	}

}
