package garteto;

/**
 * One of the developer's other apps: a row of the more_apps table and an item of the more-apps
 * list from the API (field names are the column names and the JSON keys).
 */
public class MoreAppItem {
    /**
     * The field names must stay as they are: Gson fills them from the JSON keys of the same name,
     * and they match the more_apps columns.
     */
    private String app_names_name;
    private String app_names_popup_title;
    private String app_names_popup_text;
    private String app_names_app_url;
    /** The image URL from the API, replaced by the Base64 image before the row is stored. */
    private String app_names_image;
    private String app_names_app_package;
    private String app_names_desc;
    private String app_names_custim_text;

    public String getApp_names_name() { return app_names_name; }
    public void setApp_names_name(String value) { app_names_name = value; }
    public String getApp_names_popup_title() { return app_names_popup_title; }
    public void setApp_names_popup_title(String value) { app_names_popup_title = value; }
    public String getApp_names_popup_text() { return app_names_popup_text; }
    public void setApp_names_popup_text(String value) { app_names_popup_text = value; }
    public String getApp_names_app_url() { return app_names_app_url; }
    public void setApp_names_app_url(String value) { app_names_app_url = value; }
    public String getApp_names_image() { return app_names_image; }
    public void setApp_names_image(String value) { app_names_image = value; }
    public String getApp_names_app_package() { return app_names_app_package; }
    public void setApp_names_app_package(String value) { app_names_app_package = value; }
    public String getApp_names_desc() { return app_names_desc; }
    public void setApp_names_desc(String value) { app_names_desc = value; }
    public String getApp_names_custim_text() { return app_names_custim_text; }
    public void setApp_names_custim_text(String value) { app_names_custim_text = value; }

    /** The app's name as shown in lists and banners (column 2). */
    public String getName() { return app_names_popup_text; }
    /**
     * getIcon and getImageUrl read the same field. Whether it holds a URL or Base64 data depends
     * on whether setImageData has run.
     */
    public String getIcon() { return app_names_image; }
    public String getImageUrl() { return app_names_image; }
    /**
     * Overwrites the URL, so from then on getImageUrl returns image data, not a URL.
     */
    public void setImageData(String base64) { app_names_image = base64; }
    public String getPackageName() { return app_names_app_package; }
}
