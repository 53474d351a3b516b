package com.dortano.idict.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.dortano.idict.R;
import com.dortano.idict.utils.ApplicationClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Splash Screen Activity
 */
public class ActivitySplash extends AppCompatActivity {
	TextView versionView, splashTextView, progressTextView, progressTitleView;
	ImageView logoView;
	ProgressBar progressBar;
	RelativeLayout progressLayout;
	SharedPreferences prefs;
	Typeface lightTypeface, mediumTypeface;
	/**
	 * This flag is static and is read by the delayed runnable in onResume. onPause and onDestroy
	 * clear it, so the main screen does not open if the user left during the delay. onResume sets
	 * it again.
	 */
	static boolean isRunning = true;
	// Runs the delayed start, which onPause takes back so a resume never leaves two.
	Handler handler = new Handler();
	// The copy this splash started; while it runs, a resume waits for it.
	CopyDatabaseTask copyTask;

	public class CopyDatabaseTask extends AsyncTask<Void, Integer, Void> {
		InputStream input;
		OutputStream output;
		String destPath;
		Activity activity;
		Context context;

		public CopyDatabaseTask(Activity activity, Context context, InputStream input, OutputStream output, String destPath) {
			super();
			this.activity = activity;
			this.context = context;
			this.input = input;
			this.output = output;
			this.destPath = destPath;
		}

		/**
		 * Copy database from assets folder to the application's databases
		 * directory, publishing the progress in percent
		 */

		protected Void copyDatabase(Void... params) {

			try {
				byte buffer[] = new byte[1024];

				int length;
				int total = 0;

				// The size is taken from available() before any read, and every percent is
				// measured against it.
				int filesize = input.available();

				// read returns -1 at end of stream, so the loop ends on -1 or 0.
				while ((length = input.read(buffer)) > 0) {
					output.write(buffer, 0, length);
					total += length;

					// The double cast avoids integer division, which would stay 0 until the last
					// chunk. For example, total 1024 of filesize 4096 gives 25.0, which is
					// published as 25.
					double percent = (total / (double) filesize) * 100;
					publishProgress((int) percent);
				}

				output.flush();
				output.close();
				input.close();

			} catch (Exception ex) {
				ex.printStackTrace();
				// A failed copy leaves no partial en.db to be taken for the whole one on a later
				// start; the database helper copies it from the assets when it is opened.
				try {
					output.close();
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				new File(destPath).delete();
			}
			return null;
		}

		@Override
		protected Void doInBackground(Void... params) {
			return copyDatabase(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onCopyDone(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		/**
		 * This runs whether or not the copy succeeded, because copyDatabase catches every
		 * exception.
		 */
		protected void onCopyDone(Void result) {
			super.onPostExecute(result);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Unlike the delayed path, this does not check isRunning.
					startActivity(new Intent(ActivitySplash.this, NavMain.class));
					finish();
				}
			});
		}

		// updating progress
		protected void updateProgress(final Integer... values) {
			super.onProgressUpdate(values);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					progressBar.setProgress(values[0]);
					progressTextView.setText(String.valueOf(values[0]) + " %");
				}
			});
		}

	}

	/**
	 * Apply theme as set in preferences
	 */
	protected void applyTheme() {
		try {
			// The default is "light". On API 21 and above, a value other than light or dark leaves
			// the night mode unchanged. Below 21, light is always used.
			String theme = prefs.getString("cur_theme", "light");
			if (Build.VERSION.SDK_INT >= 21) {
				if (theme.equalsIgnoreCase("light")) {
					AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
				} else {
					if (theme.equalsIgnoreCase("dark")) {
						AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
					}
				}
			} else {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		applyTheme();
		logoView = (ImageView) findViewById(R.id.iv_logo);
		versionView = (TextView) findViewById(R.id.version);
		splashTextView = (TextView) findViewById(R.id.tv_splash);

		versionView.setText("Version 1.3");
		mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/medium.otf");
		lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/light.otf");

		progressTitleView = (TextView) findViewById(R.id.prog_title);
		progressTextView = (TextView) findViewById(R.id.tv_prog);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		progressTextView.setTypeface(mediumTypeface);
		progressTitleView.setTypeface(mediumTypeface);
		// The progress layout stays hidden unless onResume finds no database file.
		progressLayout.setVisibility(View.GONE);

		splashTextView.setTypeface(mediumTypeface);
		versionView.setTypeface(mediumTypeface);

		ApplicationClass.c(false);
	} // onCreate ends here

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isRunning = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isRunning = false;
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunning = true;
		try {
			// The file path is dataDir + "/databases/en.db".
			String destPath = getApplicationInfo().dataDir + "/databases";
			String dbPath = destPath + "/en.db";
			File file = new File(dbPath);

			if (!file.exists()) {

				// Setting progress layout visible
				progressLayout.setVisibility(View.VISIBLE);

				final InputStream input;
				String archivePath = "databases/en.db";

				// opening inputstream of the database in application
				// assets folder
				input = getAssets().open(archivePath);

				File destFile = new File(destPath + "/");

				// If the private storage directory doesn't exist, create it
				if (!destFile.exists()) {
					// mkdir creates only the last level. dataDir itself already exists.
					destFile.mkdir();
				}

				// Opening the stream creates en.db straight away, so file.exists() is true on any
				// later resume, even while the copy is still running: copyTask tells the two apart.
				final OutputStream output = new FileOutputStream(dbPath);

				// Executing coping task in background
				copyTask = new CopyDatabaseTask(this, getApplicationContext(), input, output, dbPath);
				copyTask.execute();
			} else if (copyTask == null) {

				// Opening main activity forwarding after a delay
				// Each resume with the file present posts a new delayed start.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (isRunning) {
							startActivity(new Intent(ActivitySplash.this, NavMain.class));
							finish();
						}
					}
				}, 1500);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // onResume ends here

}
