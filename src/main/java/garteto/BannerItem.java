/*
 * Holds one promoted app from BannerResponse.getData(); AppDatabase.saveBanner copies each getter
 * into the more_info column of the same name after deleting the old row, so that table keeps only
 * the latest item.
 */
package garteto;

/** The promoted app: the more_info row (field names are the column names and the JSON keys). */
public class BannerItem {
    /**
     * No constructor or setter here assigns these fields, so each stays null unless set from
     * outside, and saveBanner would then store null in that column.
     */
    private String more_id;
    private String more_title;
    private String more_status;
    private String more_title_bangla;
    private String more_image;
    private String more_url;
    private String more_app_name;
    private String more_app_package;
    private String more_description;

    public String getMore_id() { return more_id; }
    public String getMore_title() { return more_title; }
    public String getMore_status() { return more_status; }
    public String getMore_title_bangla() { return more_title_bangla; }
    public String getMore_image() { return more_image; }
    public String getMore_url() { return more_url; }
    public String getMore_app_name() { return more_app_name; }
    public String getMore_app_package() { return more_app_package; }
    public String getMore_description() { return more_description; }
}
