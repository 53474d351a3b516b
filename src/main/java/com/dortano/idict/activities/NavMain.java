/*
 * Hosts the app's main screen: a navigation drawer beside one fragment container, frame. onCreate
 * stores the title view and application context in statics so other code can call setTitleText,
 * then installs SearchFragment. It also stores a string from the native library in
 * ApplicationClass, asks for the camera permission if needed, and bolds the drawer titles. Ads
 * start only when a network is active. Drawer choices either push a fragment onto the back stack
 * or start another activity, and the drawer closes after every choice.
 */
package com.dortano.idict.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.dortano.idict.R;
import com.dortano.idict.ocr.CaptureActivity;
import com.dortano.idict.utils.ApplicationClass;

import ads.AdLoadRequest;
import app.fragments.FavoritesFragment;
import app.fragments.PrivacyPolicyFragment;
import app.fragments.RecentWordsFragment;
import app.fragments.SearchFragment;
import app.fragments.SettingsFragment;
import app.dictionary.AdConsentManager;
import app.dictionary.FontStyleSpan;

public class NavMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Loaded near the end of onCreate, after the menu loop has already run.
	 */
	Typeface mediumTypeface, boldTypeface;
	/**
	 * Built from the package name in onCreate and opened by the rate item.
	 */
	String playStoreUrl;
	String appPackage;
	/**
	 * These are static so setTitleText can be called without an instance. They are set in
	 * onCreate, and a call before that throws inside setTitleText, where the exception is only
	 * logged. onDestroy lets go of its own titleView, which would keep the activity alive.
	 */
	static Context appContext;
	static TextView titleView;

	/**
	 * Replace fragment in the fragment container, frame, without back stack
	 */
	public void replaceFragment(Fragment fragment) {		
		// With no back-stack entry, Back from this fragment leaves the activity; onCreate uses it
		// for the starting search screen.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "fragment") .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
	}

	/**
	 * Replace a fragment with back stack
	 */
	public void replaceFragmentWithBackStack(Fragment fragment) {	
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Pressing Back pops this entry. For example, Search, then Settings, then Back returns to
		// Search.
		ft.addToBackStack("frag");
		ft.replace(R.id.frame, fragment, "fragment") .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
	}

	/**
	 * The native method declared
	 */
	public native String getMsgFromJni();

	/**
	 * Load library to be used with JNI
	 */
	static {
		// Runs when the class loads, before onCreate, so getMsgFromJni has its library ready; if
		// loading fails, the class cannot be used at all.
		System.loadLibrary("hello-android-jni");
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// An open drawer takes the first Back press; only with the drawer closed does Back pop a
		// fragment or finish.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static is cleared only when it still points to this instance's view. A newer NavMain
		// may already have replaced it, and clearing that one would break its title.
		if (titleView == findViewById(R.id.tv_title)) {
			titleView = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nav_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		ApplicationClass.setAppContext(getApplicationContext());
		// titleView and appContext must both be set before the setTitleText call below, which
		// reads both.
		titleView = (TextView) findViewById(R.id.tv_title);
		setSupportActionBar(toolbar);			
		appContext = getApplicationContext();        
        setTitleText("iDict");

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		// Makes the toolbar's drawer icon match the drawer's current open or closed state.
		toggle.syncState();
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// A null tint list shows the menu icons in their own colours.
		navigationView.setItemIconTintList(null);

		// replace with searchFragment
		replaceFragment(new SearchFragment());

		// getting message from jni
		ApplicationClass.jniMessage = getMsgFromJni();

		String[] permissions = new String[] { Manifest.permission.CAMERA };

		// The request is made only when the check finds a missing grant; request code 1 marks it.
		if (!hasPermissions(this, permissions)) {
			ActivityCompat.requestPermissions(this, permissions, 1);
		}

		appPackage = getPackageName();

		// setting the store url used by the rate item
		playStoreUrl = "https://play.google.com/store/apps/details?id=" + appPackage;

		Menu menu = navigationView.getMenu();
		// Bolds every top-level item and each item of its submenu.
		for (int a = 0; a < menu.size(); a++) {
			// getting each top level menu item
			MenuItem item = menu.getItem(a);

			// getting all the sub menus
			Menu subMenu = item.getSubMenu();
			if (subMenu != null && subMenu.size() > 0) {
				for (int s = 0; s < subMenu.size(); s++) {
					MenuItem subItem = subMenu.getItem(s);
					applyBoldTitle(subItem);
				}
			}

			// apply bold title to top level menu items
			applyBoldTitle(item);
		}

		// These are still null while the menu loop runs, which is why applyBoldTitle loads its own
		// typeface.
		boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/bold.otf");
		mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/medium.otf");

		// A missing header view only logs, so the rest of onCreate still runs.
		try {
			View headerView = navigationView.getHeaderView(0);
			TextView headName = (TextView) headerView.findViewById(R.id.draw_name);
			headName.setTypeface(boldTypeface);

			TextView headDesc = (TextView) headerView.findViewById(R.id.draw_desc);
			headDesc.setTypeface(mediumTypeface);

			TextView headDrawerVersion = (TextView) headerView.findViewById(R.id.draw_version);
			headDrawerVersion.setTypeface(boldTypeface);

			// Default version name
			headDrawerVersion.setText("1.3");

		} catch (Exception e) {
			e.printStackTrace();
		}

		initAdsIfOnline();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the toolbar options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Settings, favorites, recent words and privacy policy push fragments. Rate, OCR, more
		// apps and feedback start activities. Any other id only closes the drawer.
		if (id == R.id.nav_settigs) {
			Fragment frag = new SettingsFragment();
			replaceFragmentWithBackStack(frag);			
		} else {
			if (id == R.id.nav_fav_words) {
				Fragment frag = new FavoritesFragment();
				replaceFragmentWithBackStack(frag);			
			} else {
				if (id == R.id.nav_recent_words) {
					
					Fragment frag = new RecentWordsFragment();
					replaceFragmentWithBackStack(frag);			
				} else {
					if (id == R.id.nav_privacy_policy) {
						
						Fragment frag = new PrivacyPolicyFragment();
						replaceFragmentWithBackStack(frag);			
					}else{
						if(id == R.id.nav_rate){
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
							startActivity(intent);
						}else{
							if(id == R.id.nav_ocr){
								Intent intent = new Intent(this, CaptureActivity.class);
								startActivity(intent);
							}else{
								if(id == R.id.nav_more_apps){									
									openMoreApps();
								}else{
									if(id == R.id.nav_feedback){
										sendFeedbackEmail();
									}
								}
							}
						}
					}
				}
			}
		}

		// Returning true marks the item as the selected one.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Applying bold font to title
	 */
	private void applyBoldTitle(MenuItem item){
		// applying font to menu item
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/bold.otf");
		// The span covers the whole title, from 0 to its length; the inclusive flags let it also
		// cover text inserted at either end.
		SpannableString s = new SpannableString(item.getTitle());
		s.setSpan(new FontStyleSpan("", font), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		item.setTitle(s);
	}

	public static boolean hasPermissions(Context context, String... permissions) {
		// Below API 23, or with a null context or array, the result is true without any check. For
		// example, API 22 always returns true.
		if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
			for (String permission : permissions) {
				// The first permission that is not granted returns false.
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	private void initAdsIfOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// This is null with no active network, and then ads are skipped for this creation.
			NetworkInfo net = cm.getActiveNetworkInfo();
			if (net != null && net.isConnectedOrConnecting()) {
				MobileAds.initialize(this);
				AdConsentManager consent = AdConsentManager.getInstance(this);
				// The banner loads only inside the callback, after the consent request finishes
				// and canShowAds allows it.
				consent.requestConsent(this, result -> { if (consent.canShowAds()) loadBannerAd(); });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void loadBannerAd() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public static void setTitleText(String text) {
		try {
			// Before onCreate has set the statics this throws; the exception is logged and the
			// title is left unchanged.
			Typeface font = Typeface.createFromAsset(appContext.getAssets(), "fonts/medium.otf");
			titleView.setTypeface(font);
			titleView.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
     * Opens the publisher's apps in the store
     */
    private void openMoreApps() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Example+Publisher"));
            // With no app that handles the market link, startActivity throws, and the catch below
            // ignores it.
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // no store app to handle the link
        }
    }
    
    /**
     * Send an email to developer for feedback
     */
    public void sendFeedbackEmail() {
        // A SENDTO intent with a mailto URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "iDict Dictionary1.3");
        // These flags start the chosen mail app in its own new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(Intent.createChooser(intent,
                "Contact iDict Dictionary"));
    }

}
