/*
 * Binds each MoreAppItem to a more_apps_row, showing the name as HTML, an icon decoded from
 * Base64, and colours and text size taken from the hosting BaseActivity's settings. The context
 * must be a BaseActivity, because binding reads its settings, and an Activity, because taps start
 * activities. Each holder's click listener passes the tapped item to openApp. openApp chooses
 * between launching the app, opening the store page or showing the notice, using the package
 * manager and AppDatabase's more-apps status.
 */
package garteto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import da.bangla.literature.R;

import java.util.ArrayList;

/**
 * The list of MoreApplicationActivity: one more_apps row per app (icon and name, styled from the
 * settings). A tap launches the app if it is installed; otherwise the store page opens, or, when
 * the market flag is "0", the dialog_playstore notice (as AppItemClickListener does).
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    public final Context context;
    public final ArrayList<MoreAppItem> items;

    public AppAdapter(Context context, ArrayList<MoreAppItem> items, AdapterListener listener) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so later changes to that list are
        // what get bound.
        this.items = items;
    }

    /** Implemented by the hosting screen. */
    public interface AdapterListener {}

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(AdHelper.inflate(parent, R.layout.more_apps_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Casts the context, so an adapter built with a context that is not a BaseActivity fails
        // here on the first bind.
        AppSettings settings = ((BaseActivity) context).settings;
        MoreAppItem item = items.get(position);
        holder.title.setText(Html.fromHtml(item.getName()));
        // The text-colour setting is parsed as an integer colour resource id and used for both the
        // title and the divider.
        AdHelper.applyTextColor(settings, context.getResources(), holder.title);
        holder.title.setTextSize(settings.getTextSize());
        AdHelper.applyBackgroundColor(settings, context.getResources(), holder.divider);
        // The icon field holds Base64 image data. decodeByteArray returns null for bytes it cannot
        // decode, which leaves the image view empty.
        byte[] icon = Base64.decode(item.getIcon(), Base64.DEFAULT);
        holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Launches the app, else opens its store page, else (market flag "0") shows the notice. */
    public static void openApp(Activity activity, MoreAppItem moreApp) {
        String packageName = moreApp.getPackageName();
        Toast.makeText(activity, moreApp.getName(), Toast.LENGTH_SHORT).show();
        // Null when no app with this package is installed or the app has no launcher activity,
        // which sends the flow to the store page or the notice.
        Intent appStartIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        AppDatabase database = AppDatabase.getInstance(activity);
        if (appStartIntent != null) {
            appStartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(appStartIntent);
        } else if (!database.getMoreAppsStatus().equals("0")) {
            HouseAdClickListener.openStorePage(activity, packageName);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_playstore, null, false);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            dialog.show();
            TextView instruction = (TextView) view.findViewById(R.id.PlayStore_Instruction);
            // The instruction reads as the first string resource, then the database text, then the
            // second string resource; tapping it goes to PlayStoreClickListener.
            instruction.setText(activity.getString(R.string.Download_Apps1) + database.getDownloadAppsText() + activity.getString(R.string.Download_Apps2));
            instruction.setOnClickListener(new PlayStoreClickListener(activity));
            // Fills the app-name view from the item and returns the description WebView.
            WebView webView = (WebView) Utils.bindTextAndFind(moreApp, (TextView) view.findViewById(R.id.Ads_AppName), view, R.id.Ads_AppDes);
            // Wraps the description in a justified div. The WebView gets overview mode, a wide
            // viewport, zoom support and a background of -1, which is opaque white as an ARGB int.
            String data = Utils.appendWithItemValue(AdHelper.prepareWebView(webView, true, true, true, -1), "<div style=\"text-align: justify\">", moreApp, "</div>");
            // A null base URL loads the HTML as inline data.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            view.findViewById(R.id.buttonOk).setOnClickListener(new DismissClickListener(activity, dialog));
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final View divider;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder that is being removed or is not yet laid out reports NO_POSITION; such
                // taps are ignored rather than reading a wrong index.
                if (position != RecyclerView.NO_POSITION) {
                    openApp((Activity) context, items.get(position));
                }
            });
        }
    }
}
