/*
 * Full-screen image viewer: it reads the int extra "id" as a drawable resource id, shows that
 * drawable, and attaches PhotoViewAttacher so the image can be pinch-zoomed and panned.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.cdairport.www.R;

/** 图片展示页面 */

public class ImageShowAty extends Activity {

	PhotoViewAttacher zoomer;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show_aty);
		// The caller must pass a valid drawable id; 0 is used when the extra is absent.
		id = getIntent().getIntExtra("id", 0);
		initViews();
		
		
		
	}

	private void initViews() {
		
		
		ImageView imageView=(ImageView) findViewById(R.id.image_show_iv);
		imageView.setImageDrawable(getResources().getDrawable(id));
		zoomer = new PhotoViewAttacher(imageView);
	}

}
