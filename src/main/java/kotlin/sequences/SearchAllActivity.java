/*
 * Runs a searchable, grouped contact directory screen, with banner and interstitial ads around it.
 * onCreate wires the list and opens the database, then starts an unfiltered SearchTask. Submitting
 * a query, or closing the search view, clears the shared groups list and starts a new SearchTask.
 * That task reads cursor rows off the UI thread, folds consecutive rows with the same group key
 * into GroupModel entries, and hands them to a fresh ExpandableContactAdapter. Tapping a child
 * loads its address record into a dialog whose option list dials, texts, emails, saves or shares
 * the contact. Banner choice falls through AdMob, then Audience Network with an IronSource
 * fallback, then the app's own promotion.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import da.bangla.literature.R;

import java.util.ArrayList;
import java.util.Random;

import garteto.BannerListener;
import garteto.BannerRunnable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import garteto.DialogAdapter;
import garteto.DialogItem;
import garteto.FavoriteStore;
import garteto.ExpandableContactAdapter;
import garteto.AppDatabase;
import garteto.InterstitialListener;
import garteto.ToggleClickListener;

/**
 * Acts as its own navigation, query-text, child-click and group-click callback, so the adapter and
 * search view report straight back to this instance.
 */
public class SearchAllActivity
    extends BaseActivity
    implements
        NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener,
        ExpandableContactAdapter.ChildCallback,
        ExpandableContactAdapter.GroupCallback {
    /**
     * Start index for the group loops in toggleList.
     */
    public static final int NONE = 0;
    public Button toggleButton;
    public SearchView searchView;
    /**
     * One list instance for the activity's whole life: SearchTask clears and refills it, and each
     * new adapter is built on it, so clearing it here also empties what the adapter shows.
     */
    public ArrayList<GroupModel> groups;
    /**
     * Replaced by a new instance after every search that returns rows; stays null until the first
     * such search, which is why callers check it before notifying.
     */
    public ExpandableContactAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Lowercased text of the last submitted query, or empty for the unfiltered listing; SearchTask
     * reads it when it runs.
     */
    public String query;
    public AppDatabase database;
    public FavoriteStore favoriteStore;
    /**
     * True when toggleList last expanded every group; it decides which way the next toggle goes
     * and which label the button shows.
     */
    public boolean expanded;
    public int counter;
    public LinearLayout ownBannerLayout;
    public ImageView ownBannerImage;
    public TextView ownBannerTitle;
    public TextView ownBannerDescription;

    public AdView facebookAdView;

    public com.google.android.gms.ads.AdView admobAdView;
    public FrameLayout admobBannerContainer;
    /**
     * Closes the contact dialog when its positive button is tapped.
     */
    class DismissClickListener implements View.OnClickListener {
        private final Dialog dialog;

        DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    /**
     * Loads matching rows in the background and swaps them into groups on the UI thread. The first
     * execute argument is a String array whose first element becomes action; only "SEARCH"
     * triggers the automatic expand.
     */
    @SuppressLint("StaticFieldLeak")
    public class SearchTask extends AsyncTask {


        /**
         * Running index over all rows of the cursor; it is not reset when a new group starts. For
         * column 2 values A, A, B, A the children get positions 0, 1, 2 and 3.
         */
        public int childPosition = 0;
        /**
         * lastGroupName is the group key of the group being filled; action is copied from the
         * execute argument.
         */
        public String lastGroupName, action = "";
        /**
         * Filled only on the background thread and read in onPostExecute after doInBackground has
         * returned.
         */
        final ArrayList<GroupModel> rows = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] arg0) {
            action = ((String[]) arg0)[0];

            // The groups are collected in the task's own list; onPostExecute puts them in groups
            // on the UI thread.
            Cursor cursor = database.searchCursor(query);
            // An empty cursor skips grouping and returns false, which onPostExecute turns into the
            // no-data toast.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Seeds the current key from the first row so that row joins the group created
                // just below.
                lastGroupName = cursor.getString(2);
                ArrayList<ChildModel> childList = new ArrayList();
                // The group label comes from column 19 when the language setting is ENGLISH and
                // from column 20 otherwise; both columns are also passed on, and column 22 names
                // the group's drawable.
                if (settings.getLanguage().equals("ENGLISH")) {
                    rows.add(new GroupModel(cursor.getString(2), cursor.getString(19), childList, getDrawableId(cursor.getString(22)),cursor.getString(19),cursor.getString(20)));
                } else {
                    rows.add(new GroupModel(cursor.getString(2), cursor.getString(20), childList, getDrawableId(cursor.getString(22)),cursor.getString(19),cursor.getString(20)));
                }
                // rows with the same value in column 2 are collected into one group
                do {
                    // Grouping only looks at the previous row, so equal keys must be adjacent in
                    // the cursor. For keys A, A, B, A this yields three groups: A with two
                    // children, B with one, and A again with one.
                    if (lastGroupName.equals(cursor.getString(2))) {
                        childList.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), childPosition));
                    } else {
                        // A new key starts a new child list; the GroupModel added below keeps a
                        // reference to that list, so later rows with the same key are appended to
                        // it.
                        lastGroupName = cursor.getString(2);
                        childList = new ArrayList();
                        childList.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), childPosition));
                        if (settings.getLanguage().equals("ENGLISH")) {
                            rows.add(new GroupModel(cursor.getString(2), cursor.getString(19), childList, getDrawableId(cursor.getString(22)),cursor.getString(19),cursor.getString(20)));
                        } else {
                            rows.add(new GroupModel(cursor.getString(2), cursor.getString(20), childList, getDrawableId(cursor.getString(22)),cursor.getString(19),cursor.getString(20)));
                        }
                    }
                    childPosition++;
                } while (cursor.moveToNext());
                // The cursor is closed on both return paths before control leaves the background
                // thread.
                cursor.close();
                return Boolean.valueOf(true);
            }
            cursor.close();
            return Boolean.valueOf(false);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Groups is replaced even when nothing matched, so a search with no results empties
            // the list shown on screen.
            groups.clear();
            groups.addAll(rows);
            // A new adapter is built rather than updating the old one, which also leaves every
            // group in its collapsed starting state.
            if (((Boolean) result).booleanValue()) {
                adapter = new ExpandableContactAdapter(groups, SearchAllActivity.this, SearchAllActivity.this, SearchAllActivity.this, settings.getLanguage());
                recyclerView.setAdapter(adapter);
                // Passes only when the query is non-empty and the action is "SEARCH". Forcing
                // expanded to false makes toggleList expand every group, so search results open
                // fully while the unfiltered listing stays collapsed.
                if (!(query.equals("") || !action.equals("SEARCH"))) {
                    expanded = false;
                    toggleList();
                }
            } else {
                // The toast is built with settings as its context.
                Toast.makeText(settings, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();
            }
            // The progress indicator is hidden on both paths, matching the showLoading call in
            // onPreExecute.
            hideLoading();
        }

        @Override
        public void onPreExecute() {
            // Shows the loading indicator on the UI thread before doInBackground starts.
            super.onPreExecute();
            showLoading();
        }
    }

    /**
     * Handles taps on the contact dialog's option list. The positions follow the order in which
     * showContactDialog adds its DialogItems, so the two must be kept in step. Each value is the
     * plain text taken from the dialog's views, not the raw HTML.
     */
    class ContactOptionClickListener implements AdapterView.OnItemClickListener {
        private final String mobileNumber;
        private final String telephoneNumber;
        private final String faxNumber;
        private final String emailAddress;
        private final String titleText;

        ContactOptionClickListener(String mobileNumber, String telephoneNumber, String faxNumber, String emailAddress, String titleText) {
            this.mobileNumber = mobileNumber;
            this.telephoneNumber = telephoneNumber;
            this.faxNumber = faxNumber;
            this.emailAddress = emailAddress;
            this.titleText = titleText;
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Positions 0 to 3 first check that the trimmed value is non-empty and show a toast
            // instead of firing an intent when it is blank.
            if (position == 0) {
                if (mobileNumber.trim().length() > 0) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    callIntent.setData(Uri.parse("tel: " + mobileNumber.trim()));
                    startActivity(callIntent);
                } else {
                    Toast.makeText(SearchAllActivity.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                }
            } else if (position == 1) {
                if (telephoneNumber.trim().length() > 0) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel: " + telephoneNumber.trim()));
                    startActivity(callIntent);
                } else {
                    Toast.makeText(SearchAllActivity.this, "Telephone Number Not Found", Toast.LENGTH_SHORT).show();
                }
            } else if (position == 2) {
                if (mobileNumber.trim().length() > 0) {
                    // The SENDTO smsto URI targets messaging apps; sms_body is set to an empty
                    // draft.
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobileNumber));
                    smsIntent.putExtra("sms_body", "");
                    startActivity(smsIntent);
                } else {
                    Toast.makeText(SearchAllActivity.this, "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
                }
            } else if (position == 3) {
                if (emailAddress.trim().length() > 0) {
                    // The address goes in EXTRA_EMAIL as a one-element array, as that extra
                    // expects.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setData(Uri.parse("mailto:"));
                    email.setType("text/plain");
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    startActivity(email);
                } else {
                    Toast.makeText(SearchAllActivity.this, "E-Mail Address Not Found", Toast.LENGTH_SHORT).show();
                }
            } else if (position == 4) {
                // Opens the system new-contact screen with the name, the mobile number as the
                // primary phone, the telephone number as the secondary phone, and the email filled
                // in; it runs even when those values are blank.
                Intent i = new Intent(Intent.ACTION_INSERT);
                i.setType(ContactsContract.Contacts.CONTENT_TYPE);
                i.putExtra(ContactsContract.Intents.Insert.NAME, titleText);
                i.putExtra(ContactsContract.Intents.Insert.PHONE,mobileNumber);
                i.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE,telephoneNumber);
                i.putExtra(ContactsContract.Intents.Insert.EMAIL, emailAddress);


                startActivity(i);


            }else if (position == 5) {
                // Each line is added only when its value is non-blank. For name X, mobile 123 and
                // everything else blank, the shared text is "Name: X" followed by a newline and
                // "Mob: 123".
                String mobileDetails = "", telDetails = "", faxDetails = "", emailDetails = "";

                if (mobileNumber.trim().length() > 0) mobileDetails = "\nMob: " + mobileNumber;
                if (telephoneNumber.trim().length() > 0) telDetails = "\nTel: " + telephoneNumber;
                if (faxNumber.trim().length() > 0) faxDetails = "\nFax: " + faxNumber;
                if (emailAddress.trim().length() > 0)
                    emailDetails = "\nEmail: " + emailAddress;
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Designation & Mobile Number");
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Name: " + titleText + mobileDetails + telDetails + faxDetails + emailDetails);
                startActivity(Intent.createChooser(sendIntent, "Select Send Option"));

            } else if (position == 6) {

                // Any status other than "0" opens a store search for the publisher name; "0" opens
                // MoreApplicationActivity instead.
                if(!database.getMoreAppsStatus().equals("0"))
                {
                    try {
                        // The market scheme needs a store app; when no activity handles it, the
                        // catch opens the same search over http.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:" + database.getPublisherName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=" + database.getPublisherName())));
                    }
                }else
                {
                    Intent open_details= new Intent(SearchAllActivity.this, MoreApplicationActivity.class);
                    startActivity(open_details);
                }

            } else if (position == 7) {
                if(!database.getMoreAppsStatus().equals("0"))
                {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:" + database.getPublisherName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=" + database.getPublisherName())));
                    }
                }else
                {
                    Intent open_details= new Intent(SearchAllActivity.this, MoreApplicationActivity.class);
                    startActivity(open_details);
                }
            }
        }
    }

    /**
     * Looks up one address record, fills the dialog's header views from it, and binds the option
     * list. If the lookup returns no rows, no dialog appears.
     */
    public final void showContactDialog(String addressName) {
        Cursor cursor = database.getAddressDetails(addressName);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String addressDetails = "";
            // Columns 8 and 9 hold the title HTML for the ENGLISH and non-English settings;
            // columns 14 to 17 hold the mobile, telephone, fax and email HTML.
            if (settings.getLanguage().equals("ENGLISH")) {
                addressDetails = cursor.getString(8);
            } else {
                addressDetails = cursor.getString(9);
            }
            String mobileHtml = cursor.getString(14);
            String telephoneHtml = cursor.getString(15);
            String faxHtml = cursor.getString(16);
            String emailHtml = cursor.getString(17);



            // Labels use the raw column text, while the listener later gets plain text extracted
            // through the TextViews. The add order fixes the positions that
            // ContactOptionClickListener switches on.
            ArrayList<DialogItem> dialogComponents = new ArrayList<DialogItem>();
            dialogComponents.add(new DialogItem(R.drawable.call_icon, "Call : " + mobileHtml));
            dialogComponents.add(new DialogItem(R.drawable.call_telephone, "Call : " + telephoneHtml));
            dialogComponents.add(new DialogItem(R.drawable.sms_icon, "SMS : " + mobileHtml));
            dialogComponents.add(new DialogItem(R.drawable.email_icon, "Email : " + emailHtml));
            dialogComponents.add(new DialogItem(R.drawable.contact_icon, "Save Contact Details"));
            dialogComponents.add(new DialogItem(R.drawable.share_icon, "Send Contact Details"));
            dialogComponents.add(new DialogItem(R.drawable.location_icon, "See Location Details"));
            dialogComponents.add(new DialogItem(R.drawable.more_apps, "See More Option"));
            DialogAdapter adapter = new DialogAdapter(this, R.layout.dialog_component, dialogComponents);
            final Dialog dialog = new Dialog(this);
            // requestWindowFeature has to run before setContentView; the transparent ColorDrawable
            // lets the layout's own background show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_listview);
            ListView component_list = (ListView) dialog.findViewById(R.id.component_list);
            component_list.setAdapter(adapter);
            ImageView Title_Image = (ImageView) dialog.findViewById(R.id.Title_Image);
            // Column 12 is the last value read, so the cursor is closed right after it.
            String _id=cursor.getString(12);
            cursor.close();
            // getIdentifier returns 0 when no drawable has that name, and in that case the
            // launcher icon is shown.
            int thumbImage = this.getResources().getIdentifier("@drawable/" + _id, null, this.getPackageName());
            if (thumbImage == 0) {
                Title_Image.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
            } else {
                Title_Image.setImageDrawable(getResources().getDrawable(thumbImage));
            }
            TextView Title_Menu = (TextView) dialog.findViewById(R.id.Title_Menu);
            Title_Menu.setText(Html.fromHtml(addressDetails));
            // Reading the text back after Html.fromHtml strips the markup, so the plain name is
            // what gets shared or saved as a contact.
            String titleText = Title_Menu.getText().toString();

            // A marquee on a single line only scrolls while the view is selected, hence
            // setSelected(true).
            Title_Menu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Title_Menu.setSelected(true);
            Title_Menu.setSingleLine(true);

            TextView Mobile = (TextView) dialog.findViewById(R.id.Mobile);
            Mobile.setText(Html.fromHtml(mobileHtml));
            String mobileNumber = Mobile.getText().toString();

            TextView Telephone = (TextView) dialog.findViewById(R.id.Telephone);
            Telephone.setText(Html.fromHtml(telephoneHtml));
            String telephoneNumber = Telephone.getText().toString();

            TextView Fax = (TextView) dialog.findViewById(R.id.Fax);
            Fax.setText(Html.fromHtml(faxHtml));
            String faxNumber = Fax.getText().toString();

            TextView Email = (TextView) dialog.findViewById(R.id.Email);
            Email.setText(Html.fromHtml(emailHtml));
            String emailAddress = Email.getText().toString();

            // The listener is created after all four TextViews are filled, so it captures the
            // plain-text values.
            component_list.setOnItemClickListener(new ContactOptionClickListener(mobileNumber, telephoneNumber, faxNumber, emailAddress, titleText));
            Button positiveButton = (Button) dialog.findViewById(R.id.positive_button);
            positiveButton.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        }
    }

    @Override
    public void onChildClick(ChildModel child) {
        // The child's finalId is used as the key passed to getAddressDetails.
        showContactDialog(child.finalId);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        // The query is lowercased before the database search. The previous results are cleared
        // until SearchTask puts the new ones in groups.
        query = s.toLowerCase();
        this.recyclerView.removeAllViews();
        this.groups.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        // The "SEARCH" action is what lets onPostExecute expand the results.
        new SearchTask().execute(new String[]{"SEARCH"});
        // Returning false lets the SearchView also run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning true marks typing as handled, so nothing is searched until submit.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false leaves the tapped item unselected.
        return false;
    }

    /**
     * Only sets plain field defaults; views and the database are obtained in onCreate, after the
     * layout exists.
     */
    public SearchAllActivity() {
        groups = new ArrayList<>();

        query = "";
        expanded = false;
        counter = 0;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        LinearLayout llView = findViewById(R.id.llView);
        // The stored background color is an integer resource id kept as a string and parsed before
        // lookup; the toggle button uses the same color.
        llView.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Search Details");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator; any
        // other animator is left untouched.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Both stores are opened before any SearchTask runs, since the task queries database.
        database = AppDatabase.getInstance(this);
        database.open();
        favoriteStore = FavoriteStore.getInstance(this);
        favoriteStore.open();

        int counter = 0;
        if (database.getStartAppId().length() > 0) counter = Integer.parseInt(database.getStartAppId().toString());

        RelativeLayout mCoordinator = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);


        AudienceNetworkAds.initialize(this);


        // The initial unfiltered load runs only once the database has been downloaded; otherwise
        // the list stays empty until a query is submitted.
        if (settings.isDatabaseDownloaded()) {
            SearchTask task = new SearchTask();
            task.execute(new String[]{""});
        }

        toggleButton = (Button) findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
        ToggleClickListener toggleClickListener = new ToggleClickListener(this);
        toggleButton.setOnClickListener(toggleClickListener);
        // AdMob takes precedence for interstitials; IronSource is set up only on the Audience
        // Network path.
        if (database.isAdmobEnabled()) {
            loadAdmobInterstitial(database.getAdmobInterstitialId());
        } else if (database.isFacebookEnabled()) {
            loadFbInterstitial(database.getFbInterstitialId());
            IronSource.init(this, database.getIronSourceAppKey());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener(this));
        }

        // No banner is requested while offline; online, AdMob wins, then Audience Network, then
        // the app's own promotion.
        if (this.isOnline()) {
            if (this.database.isAdmobEnabled()) {
                if (this.database.isAdmobEnabled()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // Posting the runnable to the container delays the AdMob banner until the
                    // container has been laid out.
                    admobBannerContainer.post(new BannerRunnable(this));
                }
            }else if (database.isFacebookEnabled()) {
                loadFacebookBanner();
            } else {
                loadOwnBanner();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.sub_category, menu);
        // Links the search view to the activity's searchable configuration and routes submits to
        // onQueryTextSubmit through this listener.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_go_btn);
        searchButton.setImageResource(R.drawable.ic_search);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        // Closing the search view detaches it, and that event is used to restore the full listing.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
                // search was opened
            }

            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // search was closed
                query = "";
                recyclerView.removeAllViews();
                groups.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                // An empty action makes onPostExecute skip the auto-expand, so the restored
                // listing shows collapsed.
                new SearchTask().execute(new String[]{""});

            }
        });


        return true;
    }

    /**
     * Resolves a trimmed drawable name in this package to its resource id; getIdentifier returns 0
     * when no such drawable exists.
     */
    public int getDrawableId(String drawableName) {
        String uri = "@drawable/" + drawableName.trim();
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        return imageResource;
    }

    /**
     * Flips expanded and then toggles only the groups whose state differs from it, so every group
     * ends up matching. It needs a non-null adapter, which is guaranteed when it is called from
     * onPostExecute after a successful search.
     */
    public final void toggleList() {
        if (expanded) {
            expanded = false;
            toggleButton.setText(getResources().getString(R.string.expand_list));

            // Collapses only the groups that are currently expanded.
            for (int i = NONE; i < groups.size(); i++) {
                if (adapter.isGroupExpanded(groups.get(i))) {
                    adapter.toggleGroup(groups.get(i));
                }
            }
        } else {
            expanded = true;
            toggleButton.setText(getResources().getString(R.string.collapse_list));

            // Expands only the groups that are currently collapsed.
            for (int i = NONE; i < groups.size(); i++) {
                if (!adapter.isGroupExpanded(groups.get(i))) {
                    adapter.toggleGroup(groups.get(i));
                }
            }
        }
    }

    /**
     * Loads an Audience Network banner when that network is enabled, and hands over to
     * loadOwnBanner otherwise.
     */
    public final void loadFacebookBanner() {



        if(database.isFacebookEnabled()) {
            facebookAdView = new AdView(this, database.getFbBannerId(), AdSize.BANNER_HEIGHT_50);


            LinearLayout adContainer =  findViewById(R.id.fan_banner_view_container);
            // The view is added before loading; its container becomes visible only when the ad
            // loads.
            adContainer.addView(facebookAdView);


            AdListener adListener = new AdListener() {


                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);
                }

                public void onError(Ad ad, AdError adError) {
                    // fall back to an IronSource banner
                    adContainer.setVisibility(View.GONE);
                    // On failure the container is hidden and an IronSource banner is created and
                    // inserted at index 0 of its own frame, filling the width.
                    IronSource.init(SearchAllActivity.this, database.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
                    FrameLayout mCo = findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout banner = IronSource.createBanner(SearchAllActivity.this, ISBannerSize.BANNER);
                    mCo.addView(banner, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    banner.setBannerListener(new BannerListener(SearchAllActivity.this));
                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            };


            // The listener is attached through the load config, so callbacks start with this
            // loadAd call.
            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();
            facebookAdView.loadAd(loadAdConfig);
        }else
        {
            loadOwnBanner();
        }


    }

    /**
     * Shows a randomly chosen promotion row from the more-apps table, but only when online and the
     * more-apps status is not "0".
     */
    public final void loadOwnBanner()
    {

        if (this.isOnline()) {
            if(!database.getMoreAppsStatus().equals("0")) {
                Cursor cursor = this.database.getMoreApps();
                if(cursor.getCount()>0) {
                    // nextInt(count) picks an index from 0 to count minus 1; with 5 rows, any of
                    // positions 0 to 4.
                    cursor.moveToPosition(new Random().nextInt(cursor.getCount()));

                    ownBannerLayout = ((LinearLayout) findViewById(R.id.Own_Banner));
                    ownBannerImage = ((ImageView) findViewById(R.id.Banner_Image));
                    ownBannerTitle = ((TextView) findViewById(R.id.BannerTitle));
                    ownBannerDescription = ((TextView) findViewById(R.id.BannerDescription));
                    // Column 5 holds the package name; getPackageInfo throws NameNotFoundException
                    // when it is not installed.
                    final String packageName = cursor.getString(5);
                    PackageManager pm = getPackageManager();

                    boolean app_installed = false;
                    try {
                        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        app_installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        app_installed = false;
                    }

                    // An app already installed is not promoted, so the banner is hidden.
                    if (app_installed) {
                        this.ownBannerLayout.setVisibility(View.GONE);
                        this.database.getStartAppId().length();
                        cursor.close();
                    } else {
                        this.ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds a Base64 image decoded into a bitmap; column 2 supplies
                        // the title and column 6 the description.
                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        this.ownBannerImage.setImageBitmap(decodedByte);
                        this.ownBannerTitle.setText(cursor.getString(2));
                        this.ownBannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        this.ownBannerTitle.setSelected(true);
                        this.ownBannerTitle.setSingleLine(true);
                        this.ownBannerDescription.setText(cursor.getString(6));
                        // The cursor is left open on this path because the click handler reads
                        // column 5 from it again, opening the store page with a web fallback.
                        this.ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                            + cursor.getString(5))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play."
                                            + "google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                }
            } else {
                this.database.getStartAppId().length();
            }
        }
    }
}
