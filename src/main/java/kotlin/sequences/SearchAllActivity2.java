/*
 * Shows the app's book records from the local database in a paged, searchable list with native ads
 * mixed in, plus one banner and an interstitial chosen from the database's ad settings. A
 * SearchTask loads the first page for the current searchText and builds a fresh adapter. The
 * scroll listener then advances offset and starts a LoadMoreTask, which appends the next page held
 * in newItems. Both tasks run on AsyncTask's serial executor, so pages load one after another, and
 * they share offset, limit, adCount and the item lists with the static ad helpers.
 * openContentDisplay starts the reading screen for a record, and showContactDialog builds an
 * action dialog from one address record.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import da.bangla.literature.R;
import garteto.AdHelper;
import garteto.AdsManagerListener;
import garteto.AppDatabase;
import garteto.BannerListener5;
import garteto.BannerPostRunnable4;
import garteto.BookRecord;
import garteto.DialogAdapter;
import garteto.DialogItem;
import garteto.FavoriteStore;
import garteto.InterstitialListener;
import garteto.NativeAdListener;
import garteto.NativeAdLoadListener;
import garteto.ResultAdapter;

/**
 * Acts as the adapter's click and select listener and as the SearchView's query listener. Paging
 * state lives in the public fields below, which the static ad helpers and the garteto listener
 * classes reach through the activity instance they are given.
 */
public class SearchAllActivity2 extends BaseActivity implements ResultAdapter.ItemClickListener, ResultAdapter.ItemSelectListener, SearchView.OnQueryTextListener {

    public static final int INITIAL_INDEX = 0;

    public AppDatabase database;
    public FavoriteStore favoritesManager;
    public ResultAdapter adapter;
    public ArrayList<Object> items = new ArrayList<>();
    public SearchView searchView;
    public String searchText = "";
    /**
     * Index of the first database row of the page being loaded; 0 for the first page and raised by
     * limit each time the scroll listener asks for another page.
     */
    public int offset = 0;
    /**
     * Rows per page; both tasks set it to 50 before they run.
     */
    public int limit = 50;
    /**
     * Ads placed in the list since the last reset. The scroll check adds it because each ad pushes
     * the rows after it to a later position.
     */
    public int adCount = 0;
    /**
     * Buffer for the next page: the scroll listener clears it, LoadMoreTask fills it on the
     * background thread and then appends it to the adapter's list.
     */
    public ArrayList<Object> newItems = new ArrayList<>();
    public int retryCount = 0;
    /**
     * AdMob native ads ready for placement; loadAdmobAds clears it before each request, and the
     * placing code reads it by index.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    /**
     * Facebook native ads ready for placement; SearchTask clears it before each new Facebook
     * request.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();
    /**
     * Kept so LoadMoreTask places Facebook ads only after isLoaded reports the batch is ready; it
     * stays null when only the single-ad path has run.
     */
    public NativeAdsManager fbAdsManager;
    /**
     * Kept so LoadMoreTask can skip placing ads while isLoading is still true.
     */
    public AdLoader admobLoader;
    public String fbNativeId;
    public String admobNativeId;
    /**
     * Native ad network for list ads, set once in onCreate: "FB" wins over "ADMOB" when both are
     * enabled, and an empty value means no list ads.
     */
    public String adType = "";
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public com.google.android.gms.ads.AdView admobBannerView;
    public LinearLayout ownBannerLayout;
    public ImageView ownBannerImage;
    public TextView ownBannerTitle;
    public TextView ownBannerDescription;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key; returning true marks the navigation
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query restarts paging from the first row with no ads counted, so the scroll
        // threshold matches the fresh list.
        offset = 0;
        adCount = 0;
        // The query is lowercased once here, and that text is what searchPage and
        // ContentDisplayActivity receive.
        searchText = query.toLowerCase();
        recyclerView.removeAllViews();
        items.clear();
        // The adapter learns at once that the list is empty; otherwise it would keep reporting the
        // old count until SearchTask installs a new adapter.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        newItems.clear();
        SearchTask task = new SearchTask();
        // Mode "SEARCH" makes SearchTask place the ads already loaded instead of requesting new
        // ones.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "SEARCH");
        // Returning false lets the SearchView also run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning true marks each keystroke handled, so the list is filtered only on submit.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all2);

        LinearLayout ll = (LinearLayout) this.findViewById(R.id.llView);
        // The background setting is stored as a string, parsed to an int and used as a color
        // resource id; a non-numeric value throws NumberFormatException here.
        ll.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.search_all));
        // The toolbar becomes the support action bar before the up button is enabled;
        // getSupportActionBar is null-checked before use.
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both stores are opened here, before any task or ad code below queries them.
        database = AppDatabase.getInstance(this);
        database.open();

        favoritesManager = FavoriteStore.getInstance(this);
        favoritesManager.open();
        int maximumRetries = 0;
        // A non-empty start-app id is parsed as an integer; an empty one leaves the count at 0.
        if (database.getStartAppId().length() > 0) {
            maximumRetries = Integer.parseInt(database.getStartAppId().toString());
        }
        RelativeLayout startAppBannerContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);
        // The Audience Network SDK is initialized before any Facebook ad object is made below or
        // in the tasks.
        AudienceNetworkAds.initialize(this);
        // Native ad unit ids are read once here and used by every later native ad request.
        admobNativeId = database.getAdmobNativeId();
        fbNativeId = database.getFbNativeId();

        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);


        // The first page loads only once the database has been downloaded; mode "" makes
        // SearchTask request new native ads.
        if (settings.isDatabaseDownloaded()) {
            SearchTask task = new SearchTask();
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // onScrollStateChanged fires when scrolling starts, settles or stops, not on every
                // pixel, so the check runs only at those moments. Example: offset 50, limit 50 and
                // adCount 20 put the last entry of the second page at position 119.
                int lastVisibleItemPosition = getItemPosition(recyclerView);
                // Load the next page once the last item of the current page is reached
                if (lastVisibleItemPosition == offset + limit + adCount - 1) {

                    // offset moves past the rows already shown before the task starts, since
                    // doInBackground reads it; the buffer is emptied so only the new rows are
                    // appended.
                    offset = offset + limit;
                    newItems.clear();
                    LoadMoreTask viewTask = new LoadMoreTask();
                    viewTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");
                }


            }
        });

        // fbInterstitialId is a field of the base activity and is set whether or not Facebook is
        // enabled.
        fbInterstitialId = database.getFbInterstitialId();
        // List ads prefer Facebook, while the interstitial below prefers AdMob.
        if (database.isFacebookEnabled()) {
            adType = "FB";
        } else if (database.isAdmobEnabled()) {
            adType = "ADMOB";
        }
        if (database.isAdmobEnabled()) {
            String adMobInterstitialId = database.getAdmobInterstitialId();
            loadAdmobInterstitial(adMobInterstitialId);
        } else if (database.isFacebookEnabled()) {

            loadFbInterstitial(database.getFbInterstitialId());

            // IronSource is initialized only on the Facebook branch; its interstitial loads now
            // and InterstitialListener receives its events.
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(SearchAllActivity2.this));

        }


        // Banners are requested only when online: AdMob first, then Facebook, and with neither the
        // app's own promotion banner.
        if (isOnline()) {

            if (database.isAdmobEnabled()) {

                if (database.isAdmobEnabled()) {


                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // Posting queues the banner loader to run on the UI thread after the current
                    // onCreate work.
                    admobBannerContainer.post(newAdmobBannerRunnable());
                }

            } else if (database.isFacebookEnabled()) {

                loadFbBanner();

            } else {
                loadOwnBanner();
            }
        }

    }

    /**
     * Requests one AdMob native ad per five listed rows, at least one and at most five. Example:
     * 23 rows give 4, 3 rows give 0 raised to 1, and 40 rows give 8 capped to 5. The loader is
     * kept in admobLoader so LoadMoreTask can check isLoading, and NativeAdListener receives the
     * ads.
     */
    public static void loadAdmobAds(SearchAllActivity2 searchActivity) {
        int adCount = searchActivity.items.size() / 5;
        if (adCount >= 5) {
            adCount = 5;
        } else if (adCount < 5) {
            if (adCount == 0) {
                adCount = 1;
            }
        }

        // Ads from an earlier request are dropped so only this batch is placed.
        searchActivity.admobNativeAds.clear();

        AdLoader.Builder builder = new AdLoader.Builder(searchActivity,
                searchActivity.admobNativeId);
        AdLoader admobAdLoader = new AdLoader.Builder(searchActivity, searchActivity.admobNativeId)
                .forNativeAd(new NativeAdListener(searchActivity)).build();
        searchActivity.admobLoader = admobAdLoader;
        // loadAds asks for up to adCount ads with one default request.
        admobAdLoader.loadAds(new AdRequest.Builder().build(), adCount);


    }

    /**
     * Places the loaded AdMob ads in items after a SearchTask and counts each placement in
     * adCount. With fewer than five rows, the first ad goes at the end. Otherwise each position
     * from 5 in steps of 6 is passed to AdHelper.insertAd, and items.size() is reread on every
     * pass. adIndex returns to 0 once it reaches the number of ads, so the ads are used again in
     * turn. Nothing happens while no ads have arrived.
     */
    public static void appendAdmobAds(SearchAllActivity2 searchActivity) {
        int adIndex = 0;
        // Scrolling is stopped before the list changes, so no fling is running while the data set
        // shifts.
        searchActivity.recyclerView.stopScroll();
        if (searchActivity.admobNativeAds.size() > 0) {
            if (searchActivity.items.size() < 5) {
                searchActivity.items.add(searchActivity.items.size(), searchActivity.admobNativeAds.get(0));
                searchActivity.adCount = searchActivity.adCount + 1;
            } else {
                // Example: with 12 rows, i is 5 on the first pass, and the loop runs again at 11
                // only while 11 is below the current size.
                for (int i = 5; i < searchActivity.items.size(); i += 6) {
                    adIndex = AdHelper.insertAd(searchActivity.admobNativeAds, adIndex, searchActivity.items, i, adIndex, 1);

                    if (adIndex == searchActivity.admobNativeAds.size()) {
                        adIndex = 0;
                    }
                    searchActivity.adCount = searchActivity.adCount + 1;
                }
            }
            searchActivity.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Uses the same placement as appendAdmobAds for Facebook ads, but both bounds are inclusive.
     * Five rows still take a single ad at the end, and the loop also runs when i equals the size,
     * so 11 rows give passes at 5 and 11.
     */
    public static void appendFbAds(SearchAllActivity2 searchActivity) {
        int adIndex = 0;
        searchActivity.recyclerView.stopScroll();
        if (searchActivity.fbNativeAds.size() > 0) {
            if (searchActivity.items.size() <= 5) {
                searchActivity.items.add(searchActivity.items.size(), searchActivity.fbNativeAds.get(0));
                searchActivity.adCount = searchActivity.adCount + 1;
            } else {
                for (int i = 5; i <= searchActivity.items.size(); i += 6) {
                    adIndex = AdHelper.insertAd(searchActivity.fbNativeAds, adIndex, searchActivity.items, i, adIndex, 1);
                    if (adIndex == searchActivity.fbNativeAds.size()) {
                        adIndex = 0;
                    }
                    searchActivity.adCount = searchActivity.adCount + 1;
                }
            }
            searchActivity.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Builds a dialog for one address record: a header with an image, a name and four contact
     * values, and a list of eight actions. Nothing is shown when the id matches no row.
     */
    public final void showContactDialog(String id) {

        Cursor c = database.getAddressDetails(id);
        if (c.getCount() > 0) {
            c.moveToFirst();
            // The name column depends on the language setting: column 8 for "ENGLISH", column 9
            // otherwise.
            String displayName = settings.getLanguage().equals("ENGLISH") ? c.getString(8) : c.getString(9);
            final String designation = c.getString(14);
            final String mobile = c.getString(15);
            final String phone = c.getString(16);
            final String email = c.getString(17);
            // The order of this list fixes the positions handled in the click listener below: 0
            // and 1 dial, 2 texts, 3 emails, 4 saves a contact, 5 shares, and 6 and 7 open more
            // apps.
            ArrayList<DialogItem> dialogueItems = new ArrayList<>();
            dialogueItems.add(new DialogItem(R.drawable.call_icon, AdHelper.concat("Call : ", designation)));
            dialogueItems.add(new DialogItem(R.drawable.call_telephone, AdHelper.concat("Call : ", mobile)));
            dialogueItems.add(new DialogItem(R.drawable.sms_icon, AdHelper.concat("SMS : ", designation)));
            dialogueItems.add(new DialogItem(R.drawable.email_icon, AdHelper.concat("Email : ", email)));
            dialogueItems.add(new DialogItem(R.drawable.contact_icon, "Save Contact Details"));
            dialogueItems.add(new DialogItem(R.drawable.share_icon, "Send Contact Details"));
            dialogueItems.add(new DialogItem(R.drawable.location_icon, "See Location Details"));
            dialogueItems.add(new DialogItem(R.drawable.more_apps, "See More Option"));
            DialogAdapter dialogueAdapter = new DialogAdapter(this, R.layout.dialog_component,
                    dialogueItems);
            final Dialog dialog = new Dialog(this);
            // The title bar is removed and the window background made transparent, so only the
            // custom layout is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_listview);
            ListView componentsListView = (ListView) dialog.findViewById(R.id.component_list);
            componentsListView.setAdapter(dialogueAdapter);
            ImageView theImage = (ImageView) dialog.findViewById(R.id.Title_Image);
            String imageName = c.getString(12);
            // Every needed column, including the image name just above, is read before close;
            // later code uses only the copied strings.
            c.close();
            // getIdentifier returns 0 when no drawable has that name, and the launcher icon is
            // used instead.
            int imageResource = getResources().getIdentifier(AdHelper.concat("@drawable/", imageName), null, getPackageName());
            if (imageResource == 0) {
                theImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
            } else {
                theImage.setImageDrawable(getResources().getDrawable(imageResource));
            }

            TextView tv=(TextView)dialog.findViewById(R.id.Title_Menu);
            // Each value is shown as HTML and read back from its TextView, so the strings kept for
            // the intents hold the rendered text without markup.
            tv.setText(Html.fromHtml(displayName));
            final String Name = tv.getText().toString();
            // A marquee needs a single line and a selected view to scroll a long name.
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSelected(true);
            tv.setSingleLine(true);
            TextView dn = (TextView) dialog.findViewById(R.id.Mobile);
            dn.setText(Html.fromHtml(designation));
            final String a = dn.getText().toString();

            TextView dn1 = (TextView) dialog.findViewById(R.id.Telephone);
            dn1.setText(Html.fromHtml(mobile));
            final String b = dn1.getText().toString();

            TextView dn2 = (TextView) dialog.findViewById(R.id.Fax);
            dn2.setText(Html.fromHtml(phone));
            final String d = dn2.getText().toString();


            TextView dn4 = (TextView) dialog.findViewById(R.id.Email);
            dn4.setText(Html.fromHtml(email));
            final String c2 = dn4.getText().toString();

            componentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                    if (position == 0) {
                        // A blank number shows a toast instead. ACTION_DIAL only opens the dialer
                        // with the number filled in, so no call is placed.
                        if (a.trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(AdHelper.newBuilder("tel: ").
                                    append(a.trim()).
                                    toString()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(SearchAllActivity2.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 1) {

                        if (b.trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(AdHelper.newBuilder("tel: ").
                                    append(b.trim()).
                                    toString()));;
                            startActivity(intent);
                        } else {
                            Toast.makeText(SearchAllActivity2.this, "Telephone Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 2) {
                        if (a.trim().length() > 0) {
                            // smsto with an empty sms_body opens a messaging app addressed to that
                            // number.
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(AdHelper.newBuilder("smsto:").
                                    append(a).
                                    toString()));
                            sendIntent.putExtra("sms_body", "");
                            startActivity(sendIntent);
                        } else {
                            Toast.makeText(SearchAllActivity2.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 3) {
                        if (c2.trim().length() > 0) {
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                            emailIntent.setType("text/plain");
                            // The address goes in EXTRA_EMAIL as a one-element array, which is the
                            // form that extra takes.
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{c2});
                            startActivity(emailIntent);
                        } else {
                            Toast.makeText(SearchAllActivity2.this, "E-Mail Address Not Found", Toast.LENGTH_SHORT).show();
                        }

                    } else if (position == 4) {
                        // Opens the contacts app's insert screen with the name, two phone numbers
                        // and the email filled in; blank values are passed as they are.
                        Intent saveIntent = new Intent(Intent.ACTION_INSERT);
                        saveIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        saveIntent.putExtra(ContactsContract.Intents.Insert.NAME, Name);
                        saveIntent.putExtra(ContactsContract.Intents.Insert.PHONE, a);
                        saveIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, b);
                        saveIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, c2);
                        startActivity(saveIntent);
                    } else if (position == 5) {
                        // Each optional line stays an empty string when its value is blank, so
                        // blank fields add nothing to the shared text.
                        String mob = "";
                        if (a.trim().length() > 0) {
                            mob = AdHelper.newBuilder("\nMob: ").
                                    append(a).
                                    toString();
                        }
                        String tel = "";
                        if (b.trim().length() > 0) {
                            tel = AdHelper.newBuilder("\nTel: ").
                                    append(b).
                                    toString();
                        }
                        String fax = "";
                        if (d.trim().length() > 0) {
                            fax = AdHelper.newBuilder("\nFax: ").
                                    append(d).
                                    toString();
                        }
                        String mail = "";
                        if (c2.trim().length() > 0) {
                            mail = AdHelper.newBuilder("\nEmail: ").
                                    append(c2).
                                    toString();
                        }
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Designation & Mobile Number");
                        StringBuilder sb = AdHelper.newBuilder("Name: ");
                        AdHelper.appendDetails(sb, Name, mob, tel, fax);
                        String m = sb.append(mail).
                                toString();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, m);
                        // The chooser lets the user pick the app that sends the text.
                        startActivity(Intent.createChooser(sendIntent, "Select Send Option"));

                    } else if (position == 6) {
                        // A status of "0" opens the in-app MoreApplicationActivity. Any other
                        // value searches the store for the publisher, falling back to the web
                        // store page when no app handles the market scheme.
                        if (!database.getMoreAppsStatus().equals("0")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:" + database.getPublisherName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse(AdHelper.newBuilder("http://play.google.com/store/search?q=").
                                                append(database.getPublisherName()).
                                                toString())));
                            }
                        } else {
                            startActivity(new Intent(SearchAllActivity2.this, MoreApplicationActivity.class));
                        }
                    } else if (position == 7) {
                        // Position 7 runs the same steps as position 6.
                        if (!database.getMoreAppsStatus().equals("0")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:" + database.getPublisherName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse(AdHelper.newBuilder("http://play.google.com/store/search?q=").
                                                append(database.getPublisherName()).
                                                toString())));
                            }
                        } else {
                            startActivity(new Intent(SearchAllActivity2.this, MoreApplicationActivity.class));
                        }
                    }

                }
            });


            Button positiveButton = (Button) dialog.findViewById(R.id.positive_button);
            // The close button only dismisses the dialog.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        }
    }

    /** The list's adapter over items, made anew for every first page (MainActivity2 shows its own). */
    public RecyclerView.Adapter<?> newListAdapter() {
        return adapter;
    }

    /** The AdMob banner's loader, posted to the banner container (MainActivity2 posts its own). */
    public Runnable newAdmobBannerRunnable() {
        return new BannerPostRunnable4(this);
    }

    /**
     * Starts ContentDisplayActivity with the record's id path, its position in the list, the
     * current search text and the source tag "SEARCH_ALL".
     */
    public final void openContentDisplay(BookRecord p, int position) {
        Intent intent = new Intent(this, ContentDisplayActivity.class);
        intent.putExtra("MAIN_ID", p.mainId);
        intent.putExtra("MAIN_TITLE", p.mainTitle);
        intent.putExtra("SUB_ID", p.subId);
        intent.putExtra("SUB_ID_2", p.subId2);
        intent.putExtra("SUB_ID_3", p.subId3);
        intent.putExtra("SUB_ID_4", p.subId4);
        intent.putExtra("SUB_ID_5", p.subId5);
        intent.putExtra("FINAL_ID", p.finalId);
        intent.putExtra("CURRENT_POSITION", position);
        intent.putExtra("FILTER_DATA", searchText);
        intent.putExtra("ACTIVITY", "SEARCH_ALL");
        startActivity(intent);
    }

    /**
     * Shows a random entry from the more-apps table as a promotion banner, unless that app is
     * already installed. Nothing is shown offline, when the status is "0" or when the table is
     * empty.
     */
    public final void loadOwnBanner() {
        if (isOnline()) {
            if (!database.getMoreAppsStatus().equals("0")) {

                Cursor c = database.getMoreApps();
                if (c.getCount() > 0) {
                    Random rand = new Random();
                    // nextInt(count) gives 0 to count-1, so with 4 rows any of positions 0 to 3
                    // may be shown.
                    int r = rand.nextInt(c.getCount());
                    c.moveToPosition(r);

                    ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                    ownBannerImage = (ImageView) findViewById(R.id.Banner_Image);
                    ownBannerTitle = (TextView) findViewById(R.id.BannerTitle);
                    ownBannerDescription = (TextView) findViewById(R.id.BannerDescription);
                    boolean installed;
                    String packname = c.getString(5);
                    PackageManager pm = getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, and that is how installed is decided.
                        PackageInfo info = pm.getPackageInfo(packname,
                                PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        ownBannerLayout.setVisibility(View.GONE);
                        database.getStartAppId().length();
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds the image as Base64 text, decoded to bytes and then to a
                        // bitmap.
                        byte[] b = Base64.decode(c.getString(4), Base64.DEFAULT);
                        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                        ownBannerImage.setImageBitmap(bm);
                        ownBannerTitle.setText(c.getString(2));
                        ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        ownBannerTitle.setSelected(true);
                        ownBannerTitle.setSingleLine(true);
                        ownBannerDescription.setText(c.getString(6));
                        // The click handler reads column 5 from the same cursor at tap time, so
                        // the cursor stays open on the chosen row.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The store app is tried first; ActivityNotFoundException
                                    // switches to the web address built from the same package
                                    // column.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + c.getString(5))));
                                } catch (ActivityNotFoundException anfe) {

                                    startActivity(new Intent("android.intent.action.VIEW",
                                            AdHelper.buildUri(c, 5, AdHelper.newBuilder("http://play.google.com/store/apps/details?id="))));
                                }
                            }
                        });
                    }

                }
            } else {
                database.getStartAppId().length();
            }
        }
    }

    /**
     * Loads a 50-dp Facebook banner into its container and shows the container only after a load
     * succeeds. On error the container is hidden and an IronSource banner is loaded into a
     * separate frame. With Facebook disabled, the own promotion banner is used.
     */
    public final void loadFbBanner() {
        if (database.isFacebookEnabled()) {
            fbBannerView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            bannerContainer.addView(fbBannerView);
            AdListener listener = new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    bannerContainer.setVisibility(View.GONE);

                    // Init sdk
                    String app_key = database.getIronSourceAppKey();
                    // IronSource is initialized for the banner unit here, at error time, before
                    // createBanner is called.
                    IronSource.init(SearchAllActivity2.this, app_key, IronSource.AD_UNIT.BANNER);

                    // Banner
                    FrameLayout BannerContainer = (FrameLayout) findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout mIronSourceBannerLayout;
                    mIronSourceBannerLayout = IronSource.createBanner(SearchAllActivity2.this, ISBannerSize.BANNER);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Index 0 puts the banner first in the frame, matching the frame's width and
                    // wrapping its height.
                    BannerContainer.addView(mIronSourceBannerLayout, 0, layoutParams);
                    String instanceId = "DefaultBanner";
                    mIronSourceBannerLayout.setBannerListener(new BannerListener5(SearchAllActivity2.this));
                    IronSource.loadBanner(mIronSourceBannerLayout, instanceId);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };
            // The listener is attached through the load config before loadAd; without it the
            // visibility changes above would never run.
            AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(listener).build();
            fbBannerView.loadAd(loadAdConfig);
        } else {
            loadOwnBanner();
        }
    }

    /**
     * Sets up the toolbar's SearchView with this activity's searchable info and this class as its
     * query listener, and resets the list when the view closes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Retrieve the Search View and plug it into SearchManager
        MenuItem searchCategoryMenu = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchCategoryMenu.getActionView();
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setOnQueryTextListener(this);
        // The submit button is enabled, and its icon, found by the appcompat search_go_btn id, is
        // replaced with ic_search.
        searchView.setSubmitButtonEnabled(true);
        int searchImgId = R.id.search_go_btn;
        ImageView v = (ImageView) searchView.findViewById(searchImgId);
        v.setImageResource(R.drawable.ic_search);
        // The view starts collapsed to its icon.
        searchView.setIconifiedByDefault(true);

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
            }

            // Closing the search view resets the paging state, as onQueryTextSubmit does, and
            // reloads the unfiltered list.
            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // Search View Closed
                offset = 0;
                adCount = 0;
                searchText = "";
                recyclerView.removeAllViews();
                items.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                newItems.clear();
                SearchTask task = new SearchTask();
                // Unlike a submit, mode "" here makes SearchTask request new native ads for the
                // unfiltered list.
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "");

            }
        });

        return true;
    }


    /**
     * Loads the first page for searchText, replaces items with it, handles native ads and installs
     * a new adapter. It runs with mode "SEARCH" after a submit, and with "" at start and after the
     * search view closes.
     */
    @SuppressLint("StaticFieldLeak")
    public class SearchTask extends AsyncTask<String, Object, Boolean> {
        public String mode = "";
        /**
         * Rows collected in doInBackground and handed to the UI thread in onPostExecute.
         */
        final ArrayList<Object> rows = new ArrayList<>();

        @Override
        public Boolean doInBackground(String... str) {
            // The mode is kept in a field so onPostExecute can choose between placing ads already
            // loaded and requesting new ones.
            mode = str[0];
            // This runs on a background thread, so the rows are collected in the task's own list;
            // onPostExecute puts them in items, which the current adapter also holds.
            Cursor c = database.searchPage(offset, limit, searchText);

            // Columns 0 to 20 are read as strings into each BookRecord; an empty result returns
            // false, so onPostExecute shows the no-data toast.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    BookRecord sRecord = new BookRecord(
                            c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                            c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13), c.getString(14),
                            c.getString(15), c.getString(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20)
                    );
                    rows.add(sRecord);

                } while (c.moveToNext());
                c.close();
                return true;
            } else {
                c.close();
                return false;
            }

        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // items is replaced by this page, even an empty one, before any ads are placed in it.
            items.clear();
            items.addAll(rows);
            if (result) {
                if (mode.equals("SEARCH")) {
                    // After a submit, the ads from the last request are placed at once and no new
                    // request is made.
                    if (adType.equals("FB")) {
                        appendFbAds(SearchAllActivity2.this);
                    } else if (adType.equals("ADMOB")) {
                        appendAdmobAds(SearchAllActivity2.this);
                    }
                } else {
                    // Otherwise new ads are requested, only when online, and their listeners
                    // receive them later.
                    if (isOnline()) {
                        if (adType.equals("FB")) {
                            // One Facebook ad per five rows, capped at 10 and at least 1: 50 rows
                            // give 10, 30 give 6, and 4 give 0 raised to 1.
                            int adCount = items.size() / 5;
                            if (adCount >= 10) adCount = 10;
                            else if (adCount < 5) {
                                if (adCount == 0) adCount = 1;
                            }

                            fbNativeAds.clear();
                            // A single ad loads as one NativeAd with NativeAdLoadListener. Larger
                            // counts use a NativeAdsManager, kept in fbAdsManager for
                            // LoadMoreTask.
                            if (adCount == 1) {
                                final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(SearchAllActivity2.this, fbNativeId);
                                NativeAdLoadListener adLoadListener = new NativeAdLoadListener(SearchAllActivity2.this);
                                AdHelper.loadFbNativeAd(nativeAd.buildLoadAdConfig().withAdListener(adLoadListener), NativeAdBase.MediaCacheFlag.NONE, nativeAd);
                            } else {
                                fbAdsManager = new NativeAdsManager(SearchAllActivity2.this, fbNativeId, adCount);
                                fbAdsManager.setListener(new AdsManagerListener(SearchAllActivity2.this));
                                fbAdsManager.loadAds();
                            }
                        } else if (adType.equals("ADMOB")) {
                            loadAdmobAds(SearchAllActivity2.this);
                        }
                    }
                }

                // A new adapter is built over items for every non-empty first page and installed
                // through newListAdapter.
                adapter = new ResultAdapter(SearchAllActivity2.this, items, SearchAllActivity2.this, SearchAllActivity2.this, settings.getLanguage());
                recyclerView.setAdapter(newListAdapter());

            } else {
                // For an empty result no adapter is built, and only a toast reports it.
                Toast.makeText(settings, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            // The loading indicator is hidden whether or not rows were found.
            hideLoading();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // showLoading runs on the UI thread before the query starts.
            showLoading();
            // The page size is 50 for both empty and non-empty search text.
            if (searchText.equals("")) {
                limit = 50;
            } else {
                limit = 50;
            }

        }
    }


    /**
     * Loads the page at the current offset into newItems, places any ready native ads in it, and
     * appends it to the adapter's list. It always reports success, so an empty page appends
     * nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadMoreTask extends AsyncTask<String, Object, Boolean> {
        @Override
        public Boolean doInBackground(String... str) {
            // offset was advanced by the scroll listener before this task started.
            Cursor c = database.searchPage(offset, limit, searchText);

            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    BookRecord sRecord = new BookRecord(
                            c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                            c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13), c.getString(14),
                            c.getString(15), c.getString(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20)
                    );
                    newItems.add(sRecord);

                } while (c.moveToNext());
            }
            c.close();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Facebook ads go in only when the manager exists and reports isLoaded; otherwise the
            // page is appended without ads. Placement follows appendFbAds but works on newItems,
            // and adCount keeps growing so the next scroll threshold allows for these ads.
            if (adType.equals("FB")) {
                int adIndex = 0;
                if (fbAdsManager != null) {
                    if (fbAdsManager.isLoaded()) {
                        recyclerView.stopScroll();
                        if (fbNativeAds.size() > 0) {
                            if (newItems.size() <= 5) {
                                newItems.add(newItems.size(), fbNativeAds.get(0));
                                adCount = adCount + 1;
                            } else {
                                for (int i = 5; i <= newItems.size(); i += 6) {
                                    adIndex = AdHelper.insertAd(fbNativeAds, adIndex, newItems, i, adIndex, 1);
                                    if (adIndex == fbNativeAds.size()) {
                                        adIndex = 0;
                                    }
                                    adCount = adCount + 1;
                                }
                            }
                        }
                    }
                }

            } else if (adType.equals("ADMOB")) {
                // AdMob ads go in only when the loader exists and has stopped loading, using the
                // same steps as appendAdmobAds on newItems.
                int adIndex = 0;
                if (admobLoader != null) {
                    if (!admobLoader.isLoading()) {
                        recyclerView.stopScroll();
                        if (admobNativeAds.size() > 0) {
                            if (newItems.size() < 5) {
                                newItems.add(newItems.size(), admobNativeAds.get(0));
                                adCount = adCount + 1;
                            } else {
                                for (int i = 5; i < newItems.size(); i += 6) {
                                    adIndex = AdHelper.insertAd(admobNativeAds, adIndex, newItems, i, adIndex, 1);
                                    if (adIndex == admobNativeAds.size()) {
                                        adIndex = 0;
                                    }
                                    adCount = adCount + 1;
                                }
                            }
                        }
                    }
                }

            }
            // The page is added to the adapter's own list, and the whole list is refreshed.
            adapter.items.addAll(newItems);
            recyclerView.getAdapter().notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The page size is reset to 50 before doInBackground reads it.
            progressBar.setVisibility(View.VISIBLE);
            limit = 50;
        }
    }

}
