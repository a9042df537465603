package garteto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import da.bangla.literature.R;

/**
 * Handles a tap on a more-apps row of a sub-category list, as AppItemClickListener does on the
 * main list: an installed app is launched; otherwise the store page opens, or, when the market
 * flag is "0", an instruction dialog is shown.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final ItemAdapter2.MoreAppsViewHolder holder;

    public MoreAppClickListener(ItemAdapter2.MoreAppsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) holder.adapter.context;
        MoreAppItem moreApp = (MoreAppItem) AdHelper.getOffsetItem(holder.adapter.items, holder.getAdapterPosition(), holder.adapter.extraItems);
        String packageName = moreApp.getPackageName();
        Toast.makeText(activity, moreApp.getName(), Toast.LENGTH_SHORT).show();

        Intent appStartIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        AppDatabase database = AppDatabase.getInstance(activity);
        if (appStartIntent != null) {
            appStartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(appStartIntent);
        } else if (!database.getMarketFlag().equals("0")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Utils.parseUri("http://play.google.com/store/apps/details?id=", packageName)));
            }
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_playstore, null, false);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            dialog.show();
            ((TextView) view.findViewById(R.id.PlayStore_Instruction)).setText(activity.getString(R.string.Download_Apps1) + database.getDownloadAppsText() + activity.getString(R.string.Download_Apps2));
            WebView webView = (WebView) Utils.bindTextAndFind(moreApp, (TextView) view.findViewById(R.id.Ads_AppName), view, R.id.Ads_AppDes);
            String data = Utils.appendWithItemValue(Utils.configureWebView(webView, true, true, true, -1), "<div style=\"text-align: justify\">", moreApp, "</div>");
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            view.findViewById(R.id.buttonOk).setOnClickListener(new DismissClickListener(activity, dialog));
        }
    }
}
