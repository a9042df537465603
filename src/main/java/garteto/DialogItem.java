package garteto;

/** One line of the contact-actions dialog: an icon and its text. */
public class DialogItem {
    public int imageResId;
    /**
     * May hold HTML; DialogAdapter renders it through Html.fromHtml.
     */
    public String text;

    public DialogItem(int imageResId, String text) {
        this.imageResId = imageResId;
        this.text = text;
    }
}
