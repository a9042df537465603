package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import da.bangla.literature.R;

/** List row of a Facebook native ad (layout facebook_native_ad_row); the adapters fill adLayout. */
public class FacebookAdViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdLayout adLayout;

    public FacebookAdViewHolder(View itemView) {
        super(itemView);
        // Looked up once per row, so binding an ad does not search the layout again.
        adLayout = itemView.findViewById(R.id.native_ad_container);
    }
}
