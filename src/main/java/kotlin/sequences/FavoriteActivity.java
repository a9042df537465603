/*
 * Shows the saved favorites as expandable groups in a RecyclerView, with a delayed search filter
 * and banner and interstitial ads chosen from flags in the app database. onCreate sets up the
 * views and opens both database helpers. When the content database is downloaded, it also starts
 * FavoriteLoadTask. The task reads the rows on a background thread and builds groups from runs of
 * equal names in column 2. onPostExecute then replaces groups and childModels on the UI thread and
 * attaches a new GroupAdapter. onRestart and each search clear the list and run the task again on
 * the serial executor, so loads never overlap. Tapping a child opens ContentDisplayActivity with
 * that child's index in childModels and the current search query.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import da.bangla.literature.R;

import java.util.ArrayList;
import java.util.Random;

import garteto.AdHelper;
import garteto.AdmobLoadRunnable;
import garteto.AppDatabase;
import androidx.recyclerview.widget.SimpleItemAnimator;
import garteto.FavoriteStore;
import garteto.GroupAdapter;
import garteto.InterstitialListener;
import garteto.IronSourceBannerListener;
import garteto.ToggleClickListener;

public class FavoriteActivity extends BaseActivity implements SearchView.OnQueryTextListener, GroupAdapter.ChildClickListener, GroupAdapter.GroupToggleListener {

	/**
	 * Group rows backing the adapter. onPostExecute replaces them in bulk, and they are cleared
	 * before every reload.
	 */
	public ArrayList<GroupModel> groups = new ArrayList<GroupModel>();
	/**
	 * Set only by the search timer. It is read by the load task as its filter and passed on by
	 * openChildDetail.
	 */
	public String searchQuery = "";
	public static final int DEFAULT_FLAG = 0;

	/**
	 * True when the toggle button last expanded every group. onPostExecute resets it to false
	 * before calling toggleAllGroups, so each freshly loaded list opens fully expanded.
	 */
	public boolean allExpanded = false;
	public FavoriteStore dbHelper;
	public RecyclerView recyclerView;
	public GroupAdapter groupAdapter;

	public AppDatabase database;
	public TextView noFavoriteText;
	public SearchView searchView;

	//Facebook Banner Ad
	public AdView audienceAdView;

	//Own Banner Ad
	public LinearLayout ownBannerLayout;
	public ImageView bannerImage;
	public TextView bannerTitle, bannerDescription;

	//AdMob Banner Ad
	public FrameLayout admobBannerContainer;

	//Delay timer before running the search
	public CountDownTimer searchTimer;

	/**
	 * Flat list of every child across all groups, in cursor order. openChildDetail searches it to
	 * turn a tapped child into an index.
	 */
	public ArrayList<ChildModel> childModels = new ArrayList<ChildModel>();

	public int selectedIndex = 0;

	public Button toggleButton;
	public com.google.android.gms.ads.AdView admobAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_favorite);

		LinearLayout main = findViewById(R.id.llView);
		// The colour setting is a string holding a colour resource id, parsed to int here. A
		// non-numeric value throws NumberFormatException.
		main.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
		//Set the Action Bar
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle ("Favorite Items");
		getDelegate().setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		recyclerView = findViewById(R.id.recycler_view);

		// Orientation 1 is vertical, and the list is not reversed.
		LinearLayoutManager manager = new LinearLayoutManager (this, 1, false);
		recyclerView.setLayoutManager(manager);
		// The instanceof check keeps this safe for any animator type. Only a SimpleItemAnimator
		// can have its change animations switched off.
		RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
		if (animator instanceof SimpleItemAnimator) {
			// no change animations
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		noFavoriteText = findViewById(R.id.noFavorite);
        noFavoriteText.setTextColor( getResources().getColor( Integer.parseInt(settings.getTextColor())) );

		// Both helpers are opened here, before the load task or any ad code reads them. The task
		// uses dbHelper.db directly.
		database = AppDatabase.getInstance(this);

		database.open();
		dbHelper = FavoriteStore.getInstance (FavoriteActivity.this);
		dbHelper.open();
		if(database.getStartAppId().length() > 0)
		{
			Integer.parseInt(database.getStartAppId().toString());
		}
		RelativeLayout StartAppBanner = (RelativeLayout)findViewById(R.id.startapp_banner_view_container);

		AudienceNetworkAds.initialize(this);

		// Favorites are loaded on open only when the database is downloaded. Otherwise the list
		// stays empty until a search triggers a load.
		if(settings.isDatabaseDownloaded()) {
			// With no downloaded database nothing is loaded here, and noFavoriteText keeps its
			// layout state.
			new FavoriteLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
		}

		toggleButton = findViewById(R.id.toggleList);
		toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));

		toggleButton.setOnClickListener(new ToggleClickListener(this));

		//=======================Interstitial Ad Load Start=========================================

		if(database.isAdmobEnabled()) {

			// AdMob takes priority. The Facebook and IronSource interstitials below are started
			// only when AdMob is off.
			loadAdmobInterstitial(database.getAdmobInterstitialId());

		}
		//========================Interstitial Ad Load End==============================================
		else if(database.isFacebookEnabled()){

			// Both the Facebook interstitial and the IronSource interstitial are requested.
			// InterstitialListener receives IronSource's callbacks.
			loadFbInterstitial(database.getFbInterstitialId());
			//=========================IronSource Implementation code start from here===================

			IronSource.init(this, database.getIronSourceAppKey());

			IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");

			IronSource.loadInterstitial();

			IronSource.setInterstitialListener(new InterstitialListener(this));

			//=========================IronSource Implementation code End Here===================

		}
		// Banners load only when online, using the same priority: AdMob first, then Facebook, then
		// the app's own banner from the more-apps table.
		if(isOnline()) {
			if (database.isAdmobEnabled())//==========Show AdMob Banner==================
			{
				if (database.isAdmobEnabled()) {
					admobBannerContainer = findViewById(R.id.admob_banner_view_container);
					// post queues the AdMob load on the UI thread, so it runs after onCreate has
					// returned and the container is attached.
					admobBannerContainer.post(new AdmobLoadRunnable( this));
				}
			} else if (database.isFacebookEnabled())//==========Show Facebook Banner==================
			{
				loadFacebookBanner() ;
			} else {
				//===========Show Own Server Image Ad as Banner================
				loadOwnBanner();
			}
		}
	}

	/**
	 * Adds a Facebook banner 50 high to fan_banner_view_container. If the load fails, the
	 * container is hidden and an IronSource banner goes into the ironsource_banner frame instead.
	 * With Facebook off, it falls back to loadOwnBanner.
	 */
	public final void loadFacebookBanner()
	{
		if(database.isFacebookEnabled() == true){
			audienceAdView = new AdView (this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
			adContainer.addView (audienceAdView);

			AdListener adListener = new AdListener () {
				@Override
				public void onError (Ad ad, AdError error) {
					// The failed slot is hidden so it takes no space, and the IronSource banner
					// replaces it.
					adContainer.setVisibility(View.GONE);
					//===========IronSource Ad Code start here=============

					//initialize IronSource Banners
					IronSource.init(FavoriteActivity.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);

					final FrameLayout ironSourceBannerLayout = (FrameLayout) findViewById(R.id.ironsource_banner);


					// Index 0 puts the IronSource banner before any existing child of the frame.
					// It fills the width and wraps its height.
					final IronSourceBannerLayout banner = IronSource.createBanner(FavoriteActivity.this, ISBannerSize.BANNER);
					// Add IronSource Banner to layout
					ironSourceBannerLayout.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));


					// Set the IronSource Banner Listener:
					banner.setBannerListener(new IronSourceBannerListener (FavoriteActivity.this));
					IronSource.loadBanner(banner, "DefaultBanner");

					//===========IronSource Ad Code end=============

				}

				@Override
				public void onAdLoaded (Ad ad) {
					adContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked (Ad ad) {
				}

				@Override
				public void onLoggingImpression (Ad ad) {
				}
			};
			// The listener is attached through the load config, so the callbacks above fire only
			// for this load.
			AdView.AdViewLoadConfig loadAdConfig = audienceAdView.buildLoadAdConfig ().withAdListener (adListener).build ();
			audienceAdView.loadAd (loadAdConfig);
		}else {

			loadOwnBanner();
		}
	}

	/**
	 * Picks one random row from the more-apps table and shows its image, title and description,
	 * unless that app is already installed. A status of "0" turns the banner off.
	 */
	public final void loadOwnBanner(){
		if(isOnline()) {
			//===========Show Own Server Image Ad as Banner================
			if(!database.getMoreAppsStatus().equals("0")){
				final Cursor cursor = database.getMoreApps();
				int length = cursor.getCount();
				if (length > 0) {
					Random num = new Random();
					// With 4 rows, nextInt(4) gives 0 to 3, which is always a valid cursor
					// position.
					int rnd = num.nextInt(cursor.getCount());
					cursor.moveToPosition(rnd);
					ownBannerLayout = (LinearLayout) findViewById (R.id.Own_Banner);
					bannerImage = (ImageView) findViewById (R.id.Banner_Image);
					bannerTitle = (TextView) findViewById (R.id.BannerTitle);
					bannerDescription = (TextView) findViewById (R.id.BannerDescription);
					// Column 5 holds the package name. It is used both for the installed check and
					// for the store link.
					String Package = cursor.getString(5);

					PackageManager pm = getPackageManager();
					boolean app_installed;
					try {
						// getPackageInfo throws NameNotFoundException when the package is absent.
						// That exception is the only signal used to decide that the app is not
						// installed.
						pm.getPackageInfo (Package, PackageManager.GET_ACTIVITIES);
						app_installed = true;
					} catch (PackageManager.NameNotFoundException e) {
						app_installed = false;
					}

					if (app_installed) {
						// the advertised app is already installed, so no banner
						ownBannerLayout.setVisibility(View.GONE);
						database.getStartAppId().length();
						cursor.close();

					} else {
						// In this branch the cursor stays open, because the click listener reads
						// column 5 from it later.
						ownBannerLayout.setVisibility (View.VISIBLE);
						// Column 4 holds Base64 image bytes. If they are not a valid image,
						// decodeByteArray returns null and the ImageView is left empty.
						byte[] imageByteArray = Base64.decode (cursor.getString(4), Base64.DEFAULT);
						Bitmap decodedByte = BitmapFactory.decodeByteArray (imageByteArray, 0, imageByteArray.length);
						bannerImage.setImageBitmap (decodedByte);
						bannerTitle.setText (cursor.getString(2));
						// A marquee scrolls only when the TextView is both selected and
						// single-line, so all three calls are needed.
						bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						bannerTitle.setSelected(true);
						bannerTitle.setSingleLine(true);
						bannerDescription.setText (cursor.getString(6));

						ownBannerLayout.setOnClickListener (new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// The market scheme opens the store app. If no activity
									// handles it, the catch opens a web store page built by
									// AdHelper from the same column 5.
									startActivity (new Intent (Intent.ACTION_VIEW,
											Uri.parse("market://details?id=" + cursor.getString(5))));
								} catch (ActivityNotFoundException anfe) {
									startActivity (new Intent (Intent.ACTION_VIEW,
											AdHelper.buildUri(cursor, 5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
								}
							}
						});
					}

				} else {
					cursor.close();
				}
			}else{
				database.getStartAppId().length();
			}
		}
	}

	@SuppressLint ("StaticFieldLeak")
	public class FavoriteLoadTask extends AsyncTask {
		public int data_position = 0;
		public String groupName;
		final ArrayList<GroupModel> rows = new ArrayList<>();
		final ArrayList<ChildModel> children = new ArrayList<>();

		@Override
		public void onPreExecute () {
			super.onPreExecute ();

			showLoading();
		}

		@Override
		public Object doInBackground(Object[] params) {
			String request = ((String[]) params)[0];

			// Rows whose favorite column is "0" are deleted before reading, so favorites removed
			// elsewhere drop out on every load.
			dbHelper.db.delete("favorite", "favorite = ?", new String[] {"0"});
			Cursor cursor = dbHelper.getFavorites(searchQuery);
			// Grouping relies on the cursor returning rows with equal column 2 next to each other.
			// A name that reappears later starts a new group. Rows named X, X, Y, X give the
			// groups X(2), Y(1), X(1).
			if (cursor.getCount() > 0) {
				cursor.moveToFirst ();
				groupName = cursor.getString (2);

				ArrayList<ChildModel> childList = new ArrayList<>();

				// The first group is built from the first row: name from column 2, column 19
				// passed twice, an icon looked up from the drawable name in column 12, and column
				// 20.
				GroupModel fruit = new GroupModel (cursor.getString (2), cursor.getString (19), childList, getDrawableResId (cursor.getString (12)), cursor.getString (19), cursor.getString (20));
				rows.add (fruit);
				do {
					// The same name appends to childList. That list is already held by the last
					// GroupModel, so the group grows in place.
					if (groupName.equals (cursor.getString (2))) {
						ChildModel child = new ChildModel (cursor.getString (0), cursor.getString (1), cursor.getString (2), cursor.getString (3), cursor.getString (4),
								cursor.getString (5), cursor.getString (6), cursor.getString (7), cursor.getString (8), cursor.getString (9),
								cursor.getString (10), cursor.getString (11), cursor.getString (12), cursor.getString (13), cursor.getString (14),
								cursor.getString (15), cursor.getString (16), cursor.getString (17), cursor.getString (18), data_position);
						childList.add (child);
						// The groups and children are collected in the task's own lists;
						// onPostExecute puts them in groups and childModels on the UI thread.
						children.add(child);

					} else {
						// A new name starts a fresh child list and a new GroupModel built from
						// this row.
						groupName = cursor.getString (2);
						childList = new ArrayList<> ();

						ChildModel child = new ChildModel (cursor.getString (0), cursor.getString (1), cursor.getString (2), cursor.getString (3), cursor.getString (4),
								cursor.getString (5), cursor.getString (6), cursor.getString (7), cursor.getString (8), cursor.getString (9),
								cursor.getString (10), cursor.getString (11), cursor.getString (12), cursor.getString (13), cursor.getString (14),
								cursor.getString (15), cursor.getString (16), cursor.getString (17), cursor.getString (18), data_position);
						childList.add (child);
						children.add(child);

						fruit = new GroupModel (cursor.getString (2), cursor.getString (19), childList, getDrawableResId (cursor.getString (12)), cursor.getString (19), cursor.getString (20));
						rows.add (fruit);

					}
					// data_position counts every row across all groups. For example, with groups A
					// (2 rows) and B (3 rows), the children get positions 0 and 1, then 2, 3 and
					// 4, which matches their index in childModels.
					data_position++;
				} while (cursor.moveToNext ());
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		}

		@Override
		public void onPostExecute (Object result) {
			super.onPostExecute (result);
			// The lists are replaced even on a false result. So an empty result leaves groups and
			// childModels empty.
			groups.clear();
			groups.addAll(rows);
			childModels.clear();
			childModels.addAll(children);
			// The task returns true only when the cursor had at least one row. On false, the
			// previous adapter is left as it is.
			if ((Boolean) result) {


				groupAdapter = new GroupAdapter(groups, FavoriteActivity.this, FavoriteActivity.this,FavoriteActivity.this, settings.getLanguage());
				recyclerView.setAdapter(groupAdapter);
				allExpanded = false;
				// Because allExpanded was just set to false, this call expands every group and
				// sets the button to the collapse text.
				toggleAllGroups();

				noFavoriteText.setVisibility(View.GONE);

			} else {
				Toast.makeText (settings, "Sorry! No Data found.", Toast.LENGTH_SHORT).show ();
				noFavoriteText.setVisibility(View.VISIBLE);
			}
			// This pairs with showLoading in onPreExecute and runs on both result paths.
			hideLoading();

		}
	}

	/** Back from the reader, where a favourite may have been removed: the list is loaded again. */
	@Override
	public void onRestart() {
		super.onRestart();
		// Views and groups are cleared and the adapter is notified first, so the list shows
		// nothing stale while the reload runs.
		recyclerView.removeAllViews();
		groups.clear();
		if (groupAdapter != null) groupAdapter.notifyDataSetChanged();
		new FavoriteLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{""});
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar's up arrow behaves exactly like the back button.
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sub_category, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		// The searchable configuration is taken from this activity's own component.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// listening to search query text change
		searchView.setOnQueryTextListener(this);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to SearchView. Filtering happens on text change
		// instead.
		return false;
	}

	@Override
	public boolean onQueryTextChange(final String query) {
		// Here is where we are going to implement the filter logic
		if (searchTimer != null) searchTimer.cancel ();
		searchTimer = new CountDownTimer (1000, 1000) {
			@Override
			public void onTick (long millisUntilFinished) {}

			@Override
			public void onFinish () {
				// The query is lower-cased before it reaches the load task.
				searchQuery = query.toLowerCase ();
				recyclerView.removeAllViews();
				// The old groups are cleared before the task starts; onPostExecute puts in the
				// new ones.
				groups.clear ();
				if (groupAdapter != null) groupAdapter.notifyDataSetChanged();
				new FavoriteLoadTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"SEARCH"});
			}
		};

		searchTimer.start ();
		return false;
	}

	/**
	 * Opens the reader for a tapped child. It finds the child's index in childModels by matching
	 * its position. Since data_position equals the index, a child with position 3 maps to 3. With
	 * no match, the index falls back to 0.
	 */
	public final void openChildDetail(ChildModel child) {
		Intent intent = new Intent (this, ContentDisplayActivity.class)
				.putExtra ("MAIN_ID", child.mainId)
				.putExtra ("MAIN_TITLE", child.mainTitle)
				.putExtra ("SUB_ID", child.subId)
				.putExtra ("FINAL_ID", child.finalId);
		int childTag = child.position; // child's position in the loaded list
		int position = 0;
		for (int i = 0; i < childModels.size(); i++) {
			ChildModel childModel = childModels.get(i);

			if (childModel.position == childTag) {
				position = i;
				break;
			}
		}

		intent.putExtra ("CURRENT_POSITION", position);
		intent.putExtra ("FILTER_DATA", searchQuery);
		intent.putExtra ("ACTIVITY", "FAVORITE");
		startActivity(intent);
	}


	public int getDrawableResId(String drawableName) {
		// getIdentifier returns 0 when no drawable has that name. trim removes surrounding spaces
		// stored in the column.
		String resourceName = "@drawable/" + drawableName.trim();
		return getResources().getIdentifier(resourceName, null, getPackageName());
	}


	/**
	 * Flips allExpanded and the button text. It then toggles only the groups that are in the
	 * opposite state, because toggleGroup flips a group. groupAdapter is read only inside the
	 * loops, so with no groups it is never touched.
	 */
	public final void toggleAllGroups() {
		if (allExpanded) {
			allExpanded = false;
			toggleButton.setText(getResources().getString(R.string.expand_list));
			for (int i = 0; i < groups.size(); i++) {
				if (groupAdapter.isGroupExpanded(groups.get(i))) {
					groupAdapter.toggleGroup(groups.get(i));
				}
			}
		} else {

			allExpanded = true;
			toggleButton.setText(getResources().getString(R.string.collapse_list));
			for (int i = 0; i < groups.size(); i++) {
				if (!groupAdapter.isGroupExpanded(groups.get(i))) {
					groupAdapter.toggleGroup(groups.get(i));
				}
			}
		}
	}
}
