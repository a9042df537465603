/*
 * Handles a tap on a more-apps row. It finds the row's MoreAppItem through AdHelper.getOffsetItem,
 * shows the app's name in a toast, and tries to launch that package. If the package has no launch
 * intent, it either opens the store listing or, when the more-apps status is "0", shows a dialog
 * with download instructions and the app's HTML description. The adapter's host listener is cast
 * to MainActivity, so a host of any other type fails here with a ClassCastException.
 */
package garteto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import da.bangla.literature.R;

import java.util.ArrayList;

import kotlin.sequences.MainActivity;

public final class AppItemClickListener implements View.OnClickListener {
        public final ContentAdapter.MoreAppViewHolder holder;

        public AppItemClickListener(ContentAdapter.MoreAppViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            final ContentAdapter.ItemClickListener listener = holder.adapter().host;
            final ArrayList<MoreAppItem> appItems = holder.adapter().appItems;
            int position = holder.getAdapterPosition();
            // The adapter position counts the main items too; getOffsetItem is given the main
            // items list as well, so the row can be mapped into appItems.
            MoreAppItem moreApp = (MoreAppItem) AdHelper.getOffsetItem(holder.adapter().items, position, appItems);
            final MainActivity mainActivity = (MainActivity) listener;
            String packageName = moreApp.getPackageName();
            Toast.makeText(mainActivity, moreApp.getName(), Toast.LENGTH_SHORT).show();

            PackageManager pm = mainActivity.getPackageManager();
            try {
                // getLaunchIntentForPackage returns null rather than throwing when the package is
                // not installed or has no launcher activity.
                Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);
                if (null != appStartIntent) {
                    appStartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainActivity.startActivity(appStartIntent);
                } else {
                    // Throwing here sends the null-intent case into the same catch block as a real
                    // lookup failure, so both take the fallback below.
                    throw new PackageManager.NameNotFoundException();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Any status other than "0" goes straight to the store. A null status would throw
                // a NullPointerException from equals.
                if (!mainActivity.dbHelper.getMoreAppsStatus().equals("0")) {
                    try {
                        // The market scheme needs an installed store app. When no activity handles
                        // it, ActivityNotFoundException switches to the web listing URL.
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Utils.parseUri("http://play.google.com/store/apps/details?id=", packageName)));
                    }
                } else {
                    LayoutInflater layoutInflater = LayoutInflater.from(mainActivity);
                    View view = layoutInflater.inflate(R.layout.dialog_playstore, null, false);

                    AlertDialog.Builder alert = new AlertDialog.Builder(mainActivity);
                    alert.setView(view);
                    // The dialog is shown before its views are filled. This works because each
                    // lookup below goes through the inflated view, not through the dialog.
                    final AlertDialog dialog = alert.create();
                    dialog.show();
                    TextView textMessage1 = (TextView) view.findViewById(R.id.PlayStore_Instruction);
                    String PlayStore_Instruction = mainActivity.getString(R.string.Download_Apps1) + mainActivity.dbHelper.getDownloadAppsText() + mainActivity.getString(R.string.Download_Apps2);
                    textMessage1.setText(PlayStore_Instruction);
                    textMessage1.setOnClickListener(new PlayStoreClickListener(mainActivity));

                    TextView title = view.findViewById(R.id.Ads_AppName);
                    // Utils.bindTextAndFind receives the item, the title view and the root view,
                    // and its result is used as the WebView for the description id.
                    WebView webView = (WebView) Utils.bindTextAndFind(moreApp, title, view, R.id.Ads_AppDes);

                    // The WebView prepared by AdHelper gets the app's text wrapped in a justified
                    // div, loaded as UTF-8 HTML with no base URL.
                    String data = Utils.appendWithItemValue(AdHelper.prepareWebView(webView, true, true, true, -1), "<div style=\"text-align: justify\">", moreApp, "</div>");
                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

                    Button dialogButton = view.findViewById(R.id.buttonOk);
                    // The OK button only closes this dialog.
                    dialogButton.setOnClickListener(new DismissClickListener(mainActivity, dialog));
                }
            }

        }
    }
