/*
 * Loads a preview bitmap of the file named by the "path" extra, lets the user turn it in 90-degree
 * steps, and on OK writes the result as PNG back to that same path. Both rotate buttons add to one
 * shared Matrix and always rebuild from the unrotated prevBM, so the matrix holds the total angle
 * rather than one step. The activity reports RESULT_OK only when the PNG write succeeds. onRestart
 * reloads prevBM from the path.
 */
package com.melvolio.urdunote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class RotateImageActivity extends Activity {

	private ImageView imageview;
	private float dpWidth, dpHeight;
	private Matrix mat;
	private Bitmap bMapRotate, prevBM;
	private float density;
	private Button leftRotateBtn, rightRotateBtn, okBtn;
	private int imageWidth, imageHeight;
	private int rotatePos;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotateimageactivity);
		imageview = (ImageView) findViewById(R.id.imageView1);
		leftRotateBtn = (Button) findViewById(R.id.button1);
		rightRotateBtn = (Button) findViewById(R.id.button2);
		okBtn = (Button) findViewById(R.id.button3);
		// Accumulates every turn. For example, three right taps give 270 degrees, the same picture
		// as one left tap, and left followed by right gives 0.
		mat = new Matrix();
		path = getIntent().getStringExtra("path");
		prevBM = Utils.getPreviewBitmap(path);
		// Starts as the unrotated preview, so pressing OK without rotating rewrites the original
		// as PNG.
		bMapRotate = prevBM;
		imageview.setImageBitmap(prevBM);
		leftRotateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					imageWidth = prevBM.getWidth();
					imageHeight = prevBM.getHeight();
					mat.postRotate(-90);
					bMapRotate = null;
					// Rebuilt from prevBM with the full matrix, so earlier turns are not applied
					// twice; filter true smooths the resampled pixels.
					bMapRotate = Bitmap.createBitmap(prevBM, 0, 0, imageWidth,
							imageHeight, mat, true);
					imageview.setImageBitmap(bMapRotate);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		rightRotateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					imageWidth = prevBM.getWidth();
					imageHeight = prevBM.getHeight();
					mat.postRotate(90);
					bMapRotate = null;
					bMapRotate = Bitmap.createBitmap(prevBM, 0, 0, imageWidth,
							imageHeight, mat, true);
					imageview.setImageBitmap(bMapRotate);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FileOutputStream out = null;

				try {
					out = new FileOutputStream(path);
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					if (bMapRotate.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						setResult(RESULT_OK);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Reached whatever the outcome; the caller gets RESULT_OK only if the write
					// succeeded.
					finish();
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (prevBM != null)
			prevBM = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the preview from the same path that OK writes to.
		prevBM = Utils.getPreviewBitmap(path);
	}
}
