/*
 * Binds a two-level expandable list of contacts: each group row shows an icon and a name, each
 * child row shows one contact's icon, favourite mark, title, description and phone, fax and email
 * lines. The language string picks English or Bangla text, and the text size and colours come from
 * the host activity's settings on every bind. Child holders receive both callbacks when they are
 * created.
 */
package garteto;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.BaseActivity;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import da.bangla.literature.R;

import java.util.ArrayList;

/**
 * The context must be a BaseActivity, because binding casts it to read the app's text size
 * and colours.
 */
public class ExpandableContactAdapter extends ExpandableGroupAdapter
{
    public Context context;
    public String language;

    public interface ChildCallback
    {
        /** A child row's tap: SearchAllActivity shows the row's contact dialog. */
        void onChildClick(ChildModel child);
    }
    /**
     * Declares no methods; an instance is only handed to each child holder.
     */
    public interface GroupCallback
    {
    }

    public ChildCallback childCallback;
    public GroupCallback groupCallback;

    
    /**
     * Language must be non-null, since binding calls equals on it; exactly "ENGLISH" selects
     * English text and any other value selects Bangla.
     */
    public ExpandableContactAdapter(ArrayList<? extends ExpandableGroup> groups, Context context, ChildCallback childCallback, GroupCallback groupCallback, String language)
    {
        super(groups);
        this.context = context;
        this.childCallback = childCallback;
        this.groupCallback = groupCallback;
        this.language = language;
    }

    
    @Override
    public GroupItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        View view = AdHelper.inflate(parent, R.layout.group_item_row, parent, false);
        // Group holders are given the language at creation; group binding reads it from the
        // holder, while child binding reads this adapter's field.
        return new ContactGroupHolder(view, context, language);
    }

    @Override
    public ChildItemHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        View view = AdHelper.inflate(parent, R.layout.child_item_row, parent, false);
        return new ContactChildHolder(view, context, childCallback, groupCallback);
    }

    @Override
    public void onBindChildViewHolder(ChildItemHolder holder, int flatPosition, ExpandableGroup group, int childIndex)
    {

        final ContactChildHolder childHolder = (ContactChildHolder) holder;
        final GroupModel groupModel = (GroupModel) group;
        final ChildModel childModel = groupModel.getItems().get(childIndex);

        //we set the child icon
        if (childHolder.getIconResId(childModel.iconName) == 0)
        {
            AdHelper.setImage(childHolder.context, R.drawable.ic_launcher, childHolder.icon);
        } else
        {
            childHolder.icon.setImageDrawable(childHolder.context.getResources().getDrawable(childHolder.getIconResId(childModel.iconName)));
        }



        //set favorite image
        if(childModel.favorite.equals("1"))
            AdHelper.setImage(childHolder.context, R.drawable.favorite_icon, childHolder.favoriteIcon);
        else
            AdHelper.setImage(childHolder.context, R.drawable.unfavorite_icon, childHolder.favoriteIcon);


        //we set an instance of the child model
        childHolder.childModel = childModel;

        //we keep the group's names in both languages
        childHolder.englishName = groupModel.englishName;
        childHolder.banglaName = groupModel.banglaName;



        //set title
        if(language.equals("ENGLISH"))
            childHolder.title.setText(Html.fromHtml(childModel.englishTitle));
        else
            childHolder.title.setText(Html.fromHtml(childModel.banglaTitle));

        // Every bind reapplies colour and size, because a recycled holder may carry another row's
        // styling; the title uses the settings' text size as is.
        AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.title);
        childHolder.title.setTextSize(((BaseActivity) context).settings.getTextSize());



        //set description
        if (childModel.description.trim().equals("")) {
            childHolder.description.setVisibility(View.GONE);
        } else {
            childHolder.description.setVisibility(View.VISIBLE);
            childHolder.description.setText(Html.fromHtml(childModel.description));

            AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.description);
            // Secondary lines are four units smaller than the title: a title size of 18 gives 14.
            childHolder.description.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
        }


        //set mobile
        childHolder.mobile.setVisibility(View.VISIBLE);
        childHolder.mobile.setText(Html.fromHtml(AdHelper.newBuilder("<b>Mob : </b>").append(childModel.mobile.trim()).toString()));
        AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.mobile);
        childHolder.mobile.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);



        //set tel
        if (childModel.telephone.trim().equals("")) {
            childHolder.telephone.setVisibility(View.GONE);
        } else {
            childHolder.telephone.setVisibility(View.VISIBLE);
            AdHelper.setHtmlText(AdHelper.newBuilder("<b>Tel : </b>"),childModel.telephone, childHolder.telephone);
            AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.telephone);
            childHolder.telephone.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
        }


        //set fax
        if (childModel.fax.trim().equals("")) {
            childHolder.fax.setVisibility(View.GONE);
        } else {
            childHolder.fax.setVisibility(View.VISIBLE);
            AdHelper.setHtmlText(AdHelper.newBuilder("<b>Fax : </b>"),childModel.fax, childHolder.fax);
            AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.fax);
            childHolder.fax.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
        }


        //set email
        if (childModel.email.trim().equals("")) {
            childHolder.email.setVisibility(View.GONE);
        } else {
            childHolder.email.setVisibility(View.VISIBLE);
            AdHelper.setHtmlText(AdHelper.newBuilder("<b>Email : </b>"),childModel.email, childHolder.email);
            AdHelper.applyTextColor(((BaseActivity) context).settings, context.getResources(), childHolder.email);
            childHolder.email.setTextSize(((BaseActivity) context).settings.getTextSize() - 4);
        }


        //set divider color
        AdHelper.applyBackgroundColor(((BaseActivity) context).settings, context.getResources(), childHolder.divider);
    }

    @Override
    public void onBindGroupViewHolder(GroupItemHolder holder, int flatPosition, ExpandableGroup group) {

        // Groups that are not GroupModel keep whatever icon and title the recycled holder already
        // had; only the text size is still applied.
        ContactGroupHolder movieHolder = (ContactGroupHolder) holder;

        //set icon and title text
        if (group instanceof GroupModel) {
            GroupModel movieGenre = (GroupModel) group;
            if (movieGenre.iconResId == 0) {
                AdHelper.setImage(movieHolder.context, R.drawable.ic_launcher, movieHolder.icon);
            } else {
                movieHolder.icon.setImageDrawable(movieHolder.context.getResources().getDrawable(movieGenre.iconResId));
            }

            // The group title chooses by the holder's own language copy rather than this adapter's
            // field.
            if(movieHolder.language.equals("ENGLISH"))
                movieHolder.title.setText(movieGenre.englishName);
            else
                movieHolder.title.setText(movieGenre.banglaName);
        }


        movieHolder.title.setTextSize(((BaseActivity) context).settings.getTextSize());

    }
}
