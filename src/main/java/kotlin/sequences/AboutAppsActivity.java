/*
 * Builds an About screen whose rows show the app name, version, developer, contact and link
 * entries, styles every label from the shared settings, and wires tap handlers that leave the app
 * through intents. onCreate opens the AppDatabase first, because the Facebook, More Apps and
 * developer rows read publisher data from it whenever settings reports the database as downloaded.
 * Otherwise they fall back to fixed text or show a toast. Each title gets the settings text size,
 * each description two scaled-pixel units less, and each divider is painted with the text color.
 * The toolbar is installed last, and its up arrow routes to the back behaviour.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import da.bangla.literature.R;

import garteto.AdHelper;
import garteto.AppDatabase;

public class AboutAppsActivity extends BaseActivity {
    /**
     * Used both as the text of the email row and as the mailto recipient, so changing it changes
     * what is shown and where mail goes.
     */
    public String email = "support@mail.example";
    /**
     * Opened in onCreate and later read by the click handlers, which consult it only after
     * settings.isDatabaseDownloaded() returns true.
     */
    public AppDatabase appData;
    public LinearLayout aboutAppLayout;
    public TextView appNameTitle, appNameDescription;
    public TextView buildVersionTitle, buildVersionDescription;
    public TextView developerTitle, developerDescription;
    public TextView fbTitle, fbDescription;
    public LinearLayout fbLayout;
    public LinearLayout emailLayout;
    public TextView emailTitle, emailDescription;
    public LinearLayout termLayout;
    public TextView termTitle, termDescription;
    public LinearLayout rateLayout;
    public TextView rateTitle, rateDescription;
    public LinearLayout moreLayout;
    public TextView moreTitle, moreDescription;
    public TextView contentTitle, contentDescription;
    public TextView aboutTitle, aboutDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_apps);

        // open() must run here, before the developer row below or any click handler calls a getter
        // on the database.
        this.appData = AppDatabase.getInstance(this);
        this.appData.open();

        this.aboutAppLayout = (LinearLayout) findViewById(R.id.About_App);
        // The background setting is held as a string that must parse as a decimal integer resource
        // id; parseInt turns it into the id that getColor resolves, and a non-numeric value throws
        // NumberFormatException and stops onCreate.
        this.aboutAppLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getBackgroundColor())));

        this.fbLayout = (LinearLayout) findViewById(R.id.FB_Layout);
        this.fbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                String fbUrl;
                if (settings.isDatabaseDownloaded()) {
                    fbUrl = AdHelper.newBuilder("fb://").append(appData.getFacebookPageId()).toString();
                } else {
                    fbUrl = "fb://page/000000000000000";
                }
                // startActivity throws ActivityNotFoundException when nothing handles the fb
                // scheme; the broad catch turns that, or any other exception, into a short toast
                // instead of a crash.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(settings, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.emailLayout = (LinearLayout) findViewById(R.id.Email_Layout);
        this.emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SENDTO with a mailto URI limits the candidates to apps that handle mailto;
                // subject and body are left empty for the user to fill, and the chooser asks for a
                // client on every tap.
                Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "");
                emailIntent.putExtra("android.intent.extra.TEXT", "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });
        this.termLayout = (LinearLayout) findViewById(R.id.Term_Layout);
        this.termLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent termIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://policy.example/privacy_policy.html"));
                startActivity(termIntent);
            }
        });
        this.rateLayout = (LinearLayout) findViewById(R.id.Rate_Layout);
        this.rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rateUrl = "https://play.google.com/store/apps/details?id=";
                Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse(AdHelper.newBuilder(rateUrl).append(getPackageName()).toString()));
                startActivity(rateIntent);
            }
        });
        this.moreLayout = (LinearLayout) findViewById(R.id.More_Layout);
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent moreIntent;
                // Without downloaded data neither branch runs and control falls through to the
                // download-required toast at the end.
                if (settings.isDatabaseDownloaded()) {
                    // "0" selects the in-app list instead of the store search
                    if (appData.getMoreAppsStatus().equals("0")) {
                        startActivity(new Intent(AboutAppsActivity.this, MoreApplicationActivity.class));
                        return;
                    }
                    // The market scheme targets an installed store app; if none handles it, the
                    // catch retries with the web search URL for the same publisher name, so one of
                    // the two links always gets a chance to open.
                    try {
                        moreIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + appData.getPublisherName()));
                        startActivity(moreIntent);
                        // Each branch returns so that the toast below is reached only when the
                        // database has not been downloaded.
                        return;
                    } catch (ActivityNotFoundException e) {
                        moreIntent = new Intent("android.intent.action.VIEW", Uri.parse(AdHelper.newBuilder("http://play.google.com/store/search?q=").append(appData.getPublisherName()).toString()));
                        startActivity(moreIntent);
                        return;
                    }
                }
                Toast.makeText(settings, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        });
        this.appNameTitle = (TextView) findViewById(R.id.AppName_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.appNameTitle);
        this.appNameTitle.setTextSize(this.settings.getTextSize());
        this.appNameDescription = (TextView) findViewById(R.id.AppName_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.appNameDescription);
        this.appNameDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider1).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.buildVersionTitle = (TextView) findViewById(R.id.BuildVersion_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.buildVersionTitle);
        this.buildVersionTitle.setTextSize(this.settings.getTextSize());
        this.buildVersionDescription = (TextView) findViewById(R.id.BuildVersion_Description);
        // The version row reads versionName and versionCode from the package manager for this
        // app's own package.
        PackageManager manager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String version = packageInfo.versionName;
        // For versionName 1.2 and versionCode 5 the row reads "Version : 1.2, Version Code : 5".
        this.buildVersionDescription.setText("Version : " + version + ", Version Code : " + packageInfo.versionCode);
        AdHelper.applyTextColor(this.settings, getResources(), this.buildVersionDescription);
        this.buildVersionDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider2).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.developerTitle = (TextView) findViewById(R.id.Developer_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.developerTitle);
        this.developerTitle.setTextSize(this.settings.getTextSize());
        this.developerDescription = (TextView) findViewById(R.id.Developer_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.developerDescription);
        // The developer name comes from the database once it is downloaded; before that a fixed
        // name is shown so the row is never blank.
        if (this.settings.isDatabaseDownloaded()) {
            this.developerDescription.setText(this.appData.getPublisherName());
        } else {
            this.developerDescription.setText("Example Studio");
        }
        this.developerDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider8).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.fbTitle = (TextView) findViewById(R.id.FB_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.fbTitle);
        this.fbTitle.setTextSize(this.settings.getTextSize());
        this.fbDescription = (TextView) findViewById(R.id.FB_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.fbDescription);
        this.fbDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider9).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.emailTitle = (TextView) findViewById(R.id.Email_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.emailTitle);
        this.emailTitle.setTextSize(this.settings.getTextSize());
        this.emailDescription = (TextView) findViewById(R.id.Email_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.emailDescription);
        // Taking the text from the email field keeps the shown address identical to the one the
        // email row's mailto intent targets.
        this.emailDescription.setText(this.email);
        this.emailDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider3).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.termTitle = (TextView) findViewById(R.id.Term_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.termTitle);
        this.termTitle.setTextSize(this.settings.getTextSize());
        this.termDescription = (TextView) findViewById(R.id.Term_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.termDescription);
        this.termDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider4).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.rateTitle = (TextView) findViewById(R.id.Rate_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.rateTitle);
        this.rateTitle.setTextSize(this.settings.getTextSize());
        this.rateDescription = (TextView) findViewById(R.id.Rate_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.rateDescription);
        this.rateDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider5).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.moreTitle = (TextView) findViewById(R.id.More_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.moreTitle);
        this.moreTitle.setTextSize(this.settings.getTextSize());
        this.moreDescription = (TextView) findViewById(R.id.More_Description);
        AdHelper.applyTextColor(this.settings, getResources(), this.moreDescription);
        this.moreDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider6).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.contentTitle = (TextView) findViewById(R.id.Content_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.contentTitle);
        this.contentTitle.setTextSize(this.settings.getTextSize());
        this.contentDescription = (TextView) findViewById(R.id.Content_Description);
        // Content and About texts come from string resources, so they follow the device locale
        // rather than the database.
        this.contentDescription.setText(getString(R.string.Content));
        AdHelper.applyTextColor(this.settings, getResources(), this.contentDescription);
        this.contentDescription.setTextSize(this.settings.getTextSize() - 2);
        findViewById(R.id.divider7).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        this.aboutTitle = (TextView) findViewById(R.id.About_Title);
        AdHelper.applyTextColor(this.settings, getResources(), this.aboutTitle);
        this.aboutTitle.setTextSize(this.settings.getTextSize());
        this.aboutDescription = (TextView) findViewById(R.id.About_Description);
        this.aboutDescription.setText(getString(R.string.About));
        AdHelper.applyTextColor(this.settings, getResources(), this.aboutDescription);
        this.aboutDescription.setTextSize(this.settings.getTextSize() - 2);
        // DIAL only opens the dialer with the number filled in and does not place the call, so no
        // call permission is needed.
        this.aboutDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel: 00000-000000"));
                startActivity(intent);
            }
        });
        findViewById(R.id.divider10).setBackgroundColor(getResources().getColor(Integer.parseInt(this.settings.getTextColor())));
        ((ImageView) findViewById(R.id.About_Image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The visible display frame is the part of the window not covered by system bars;
                // its width and height become the minimum size of the dialog view so the image
                // fills the visible screen.
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AboutAppsActivity.this, R.style.CustomAlertDialog);
                ViewGroup viewGroup = (ViewGroup) findViewById(16908290);
                // Passing the parent lets the inflated root resolve its layout parameters, while
                // false keeps it unattached so the AlertDialog can take it as its own content.
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.image_dialog, viewGroup, false);
                // The 1.0f factor keeps the full frame size; a factor such as 0.9f would make the
                // minimum size proportionally smaller.
                dialogView.setMinimumWidth((int) (displayRectangle.width() * 1.0f));
                dialogView.setMinimumHeight((int) (displayRectangle.height() * 1.0f));
                dialogBuilder.setView(dialogView);
                // The dialog is created before the OK listener is set so the listener can capture
                // this final reference and dismiss exactly this dialog.
                final AlertDialog alertDialog = dialogBuilder.create();
                ((RelativeLayout) dialogView.findViewById(R.id.Profile_Image_Background)).setBackgroundColor(getResources().getColor(Integer.parseInt(settings.getBackgroundColor())));
                TextView profileName = (TextView) dialogView.findViewById(R.id.ProfileName);
                ((ImageView) dialogView.findViewById(R.id.Profile_Image)).setImageResource(R.drawable.nasir_image);
                ((Button) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
        // The title comes from a string resource and is set before the toolbar becomes the action
        // bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_app));
        // The toolbar must be set before getSupportActionBar() is read, because getSupportActionBar() returns the action bar that this
        // call installs.
        getDelegate().setSupportActionBar(toolbar);
        // getSupportActionBar() may return null, so both calls are guarded against that.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * The up arrow behaves like the back key; returning true tells the framework the navigation
     * was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only delegates to the superclass, so the up arrow and the back key share exactly the same
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
