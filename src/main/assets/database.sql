-- Schema of database.db, the content database the app downloads as database.zip and opens with
-- garteto.AppDatabase. The screens read rows by column index, so each table's column order is
-- part of the format. Ids are integers; "1" in a sub id of final_data means "no such level"
-- (content of a category without that sub-level), so real sub-category ids start at 2.
-- One statement per ';' at a line end. The database's version is its PRAGMA user_version, which
-- MainActivity's version check compares with the API's database_version.

-- Main categories (poets); SELECT * feeds CategoryItem, ORDER BY main_manual_id.
CREATE TABLE main_category (
  main_id INTEGER PRIMARY KEY,
  main_manual_id INTEGER,
  main_title TEXT,
  main_title_bangla TEXT,
  main_header TEXT,
  main_header_bangla TEXT,
  main_image TEXT,                       -- drawable name
  main_description TEXT);

-- Sub-category levels 1-5: own id, manual id (list order), the parent ids, then six text columns.
CREATE TABLE sub_category (
  sub_id INTEGER, sub_manual_id INTEGER, main_id INTEGER,
  sub_title TEXT, sub_title_bangla TEXT, sub_header TEXT, sub_header_bangla TEXT,
  sub_image TEXT, sub_description TEXT);

CREATE TABLE sub_category_2 (
  sub_id_2 INTEGER, sub_manual_id_2 INTEGER, main_id INTEGER, sub_id INTEGER,
  sub_title_2 TEXT, sub_title_bangla_2 TEXT, sub_header_2 TEXT, sub_header_bangla_2 TEXT,
  sub_image_2 TEXT, sub_description_2 TEXT);

CREATE TABLE sub_category_3 (
  sub_id_3 INTEGER, sub_manual_id_3 INTEGER, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_title_3 TEXT, sub_title_bangla_3 TEXT, sub_header_3 TEXT, sub_header_bangla_3 TEXT,
  sub_image_3 TEXT, sub_description_3 TEXT);

CREATE TABLE sub_category_4 (
  sub_id_4 INTEGER, sub_manual_id_4 INTEGER, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_id_3 INTEGER,
  sub_title_4 TEXT, sub_title_bangla_4 TEXT, sub_header_4 TEXT, sub_header_bangla_4 TEXT,
  sub_image_4 TEXT, sub_description_4 TEXT);

CREATE TABLE sub_category_5 (
  sub_id_5 INTEGER, sub_manual_id_5 INTEGER, main_id INTEGER, sub_id INTEGER, sub_id_2 INTEGER,
  sub_id_3 INTEGER, sub_id_4 INTEGER,
  sub_title_5 TEXT, sub_title_bangla_5 TEXT, sub_header_5 TEXT, sub_header_bangla_5 TEXT,
  sub_image_5 TEXT, sub_description_5 TEXT);

-- The texts. Columns 0-18 feed ContentItem2/BookRecord/ChildModel; the favourites table of
-- garteto.FavoriteStore repeats them. Text columns hold '' rather than NULL.
CREATE TABLE final_data (
  final_id INTEGER PRIMARY KEY,
  final_manual_id INTEGER,               -- order inside a category
  main_id INTEGER,
  sub_id INTEGER, sub_id_2 INTEGER, sub_id_3 INTEGER, sub_id_4 INTEGER, sub_id_5 INTEGER,
  final_title TEXT,
  final_title_bangla TEXT,
  final_header TEXT,
  final_header_bangla TEXT,
  final_image TEXT,                      -- drawable name
  final_description TEXT,                -- the reader's category line
  final_demo TEXT,                       -- the reader's author line
  final_extra TEXT,                      -- the page ContentDisplayActivity loads (a URL)
  final_data TEXT,                       -- the text as HTML
  final_status TEXT,
  favorite TEXT NOT NULL DEFAULT '0'     -- '1' = favourite
);

-- The developer's other apps (more-apps list and house ads).
CREATE TABLE more_apps (
  app_names_name TEXT,
  app_names_popup_title TEXT,
  app_names_popup_text TEXT,             -- the app's name as shown
  app_names_app_url TEXT,
  app_names_image TEXT,                  -- image URL from the API, Base64 image once stored by the app
  app_names_app_package TEXT,
  app_names_desc TEXT,
  app_names_custim_text TEXT);

-- One promoted app for the rate/promotion dialog; more_status '0' = never show it.
CREATE TABLE more_info (
  more_id INTEGER, more_title TEXT, more_status TEXT, more_title_bangla TEXT, more_image TEXT,
  more_url TEXT, more_app_name TEXT, more_app_package TEXT, more_description TEXT);

-- One row of settings read by AppDatabase's getters.
CREATE TABLE ads_info (
  admob_status TEXT,                     -- '1' = AdMob on
  facebook_status TEXT,                  -- '1' = Audience Network on
  admob_banner_id TEXT, admob_interstitial_id TEXT, admob_native_id TEXT,
  facebook_banner_id TEXT, facebook_interstitial_id TEXT, facebook_native_id TEXT,
  ironsource_app_key TEXT,
  startapp_app_id TEXT,                  -- '' or digits
  ad_interval INTEGER,                   -- every n-th open is an ad turn; 0 = never
  market_status TEXT,                    -- '0' = no house ads, more apps listed in the app
  publisher_name TEXT,                   -- Play Store publisher (developer) name
  facebook_page TEXT,                    -- opened as fb://<value>
  download_apps_text TEXT);
