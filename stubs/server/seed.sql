-- Seed rows of database.db for the stand-in server (stubs/server), loaded after
-- src/main/assets/database.sql. One statement per line. They cover every screen: four poets
-- (main categories), one whose texts hang straight under it, one with one sub-level, one whose
-- chain reaches level 5 (with leaves at levels 2, 3 and 4 on the way) and one more with a
-- sub-level; English and Bangla texts (short original lines); more apps; the promotion row; and
-- ad settings under which AdMob, Audience Network and IronSource are asked (the stand-ins give no
-- fill) and the house ads show (market_status '1', every 3rd open an ad turn).
--
-- {BASE}: wherever it occurs, the server writes its own base URL in its place (with the trailing
-- slash, e.g. http://127.0.0.1:8080/), so {BASE}images/app1.png is the server's images/app1.png.
-- more_apps.app_names_image is NOT such a URL here: in database.db that column holds the Base64
-- image (every house-ad path Base64-decodes it; a URL there makes Base64.decode throw). The
-- server's apps endpoint gives the image URLs ({BASE}images/app1.png, {BASE}images/app2.png) of the
-- same two apps, whose PNGs are the images below. The app replaces these rows after that
-- endpoint answers (MainActivity.MoreAppsTask).

-- main_category: main_id, main_manual_id, title, Bangla title, header, Bangla header, image, description
INSERT INTO main_category VALUES (1, 1, 'Kazi Anwar', 'কাজী আনোয়ার', 'Poet of the river', 'নদীর কবি', 'ic_launcher', 'Short poems of rain and rivers.');
INSERT INTO main_category VALUES (2, 2, 'Nilima Das', 'নীলিমা দাস', 'Songs and early verses', 'গান ও প্রথম দিকের কবিতা', 'ic_launcher', 'Verses written in the village years.');
INSERT INTO main_category VALUES (3, 3, 'Hasan Rahman', 'হাসান রহমান', 'Collected works', 'রচনাসমগ্র', 'ic_launcher', 'Books, parts and chapters of a long life''s work.');
INSERT INTO main_category VALUES (4, 4, 'Mitali Roy', 'মিতালী রায়', 'Poems for children', 'ছোটদের কবিতা', 'ic_launcher', 'Rhymes for young readers.');
-- level 1 (sub ids start at 2: '1' means 'no such level'); poet 1 has none
INSERT INTO sub_category VALUES (2, 1, 2, 'Early Poems', 'প্রথম দিকের কবিতা', '1950-1960', '১৯৫০-১৯৬০', 'ic_launcher', 'Poems of the first decade.');
INSERT INTO sub_category VALUES (3, 2, 2, 'Songs', 'গান', 'Songs of the seasons', 'ঋতুর গান', 'ic_launcher', 'Songs to be sung.');
INSERT INTO sub_category VALUES (4, 1, 3, 'Books', 'গ্রন্থ', 'Published books', 'প্রকাশিত গ্রন্থ', 'ic_launcher', 'His books in print.');
INSERT INTO sub_category VALUES (5, 1, 4, 'Rhymes', 'ছড়া', 'For the very young', 'খুদে পাঠকের জন্য', 'ic_launcher', 'Rhymes to read aloud.');
-- level 2 under poet 3 / Books: 2 goes deeper, 3 holds texts
INSERT INTO sub_category_2 VALUES (2, 1, 3, 4, 'River Book', 'নদীর বই', 'First book', 'প্রথম গ্রন্থ', 'ic_launcher', 'A book in parts.');
INSERT INTO sub_category_2 VALUES (3, 2, 3, 4, 'Cloud Book', 'মেঘের বই', 'Second book', 'দ্বিতীয় গ্রন্থ', 'ic_launcher', 'A short book.');
-- level 3 under River Book: 2 goes deeper, 3 holds texts
INSERT INTO sub_category_3 VALUES (2, 1, 3, 4, 2, 'Part One', 'প্রথম খণ্ড', 'Upstream', 'উজানে', 'ic_launcher', 'The first part.');
INSERT INTO sub_category_3 VALUES (3, 2, 3, 4, 2, 'Part Two', 'দ্বিতীয় খণ্ড', 'Downstream', 'ভাটিতে', 'ic_launcher', 'The second part.');
-- level 4 under Part One: 2 goes deeper, 3 holds texts
INSERT INTO sub_category_4 VALUES (2, 1, 3, 4, 2, 2, 'Chapter One', 'প্রথম অধ্যায়', 'Morning', 'সকাল', 'ic_launcher', 'The first chapter.');
INSERT INTO sub_category_4 VALUES (3, 2, 3, 4, 2, 2, 'Chapter Two', 'দ্বিতীয় অধ্যায়', 'Noon', 'দুপুর', 'ic_launcher', 'The second chapter.');
-- level 5 under Chapter One
INSERT INTO sub_category_5 VALUES (2, 1, 3, 4, 2, 2, 2, 'Section A', 'অংশ ক', 'Dawn', 'ভোর', 'ic_launcher', 'The first section.');
INSERT INTO sub_category_5 VALUES (3, 2, 3, 4, 2, 2, 2, 'Section B', 'অংশ খ', 'Late morning', 'বেলা', 'ic_launcher', 'The second section.');
-- final_data: id, manual id, main id, sub ids 1-5, title, Bangla title, header, Bangla header,
-- image, description (category line), demo (author line), extra (the page the reader loads: the
-- server serves {BASE}pages/<final_id>.html from the same text), data (the text as HTML), status,
-- favorite
INSERT INTO final_data VALUES (1, 1, 1, 1, 1, 1, 1, 1, 'Rain at Dusk', 'সন্ধ্যার বৃষ্টি', 'Poem 1', 'কবিতা ১', 'ic_launcher', 'কবিতা', '', '{BASE}pages/1.html', '<p>বৃষ্টি নামে ধীরে ধীরে,<br>আলো নেভে নদীর তীরে।</p><p>The rain comes slowly down,<br>the light fades by the river town.</p>', '', '0');
INSERT INTO final_data VALUES (2, 2, 1, 1, 1, 1, 1, 1, 'Song of the Boat', 'নৌকার গান', 'Poem 2', 'কবিতা ২', 'ic_launcher', '', '', '{BASE}pages/2.html', '<p>ভেসে চলে ছোট্ট নাও,<br>মাঝি বলে, দূরে যাও।</p><p>The little boat drifts away,<br>the boatman sings, go far today.</p>', '', '0');
INSERT INTO final_data VALUES (3, 3, 1, 1, 1, 1, 1, 1, 'Morning Sun', 'সকালের রোদ', 'Poem 3', 'কবিতা ৩', 'ic_launcher', 'কবিতা', '', '{BASE}pages/3.html', '<p>সোনালি রোদ জানালায়,<br>পাখিরা গান গায়।</p><p>Golden sun upon the sill,<br>the birds are singing on the hill.</p>', '', '0');
INSERT INTO final_data VALUES (4, 1, 2, 2, 1, 1, 1, 1, 'First Letter', 'প্রথম চিঠি', 'Poem 4', 'কবিতা ৪', 'ic_launcher', '', '', '{BASE}pages/4.html', '<p>কাগজে লিখি মনের কথা,<br>ভাঁজে ভাঁজে জমে ব্যথা।</p><p>I write my heart on paper white,<br>each fold keeps a little night.</p>', '', '0');
INSERT INTO final_data VALUES (5, 2, 2, 2, 1, 1, 1, 1, 'On the Field Path', 'মাঠের পথে', 'Poem 5', 'কবিতা ৫', 'ic_launcher', 'কবিতা', '', '{BASE}pages/5.html', '<p>সবুজ মাঠে হাঁটি একা,<br>দূরে গ্রামের আলোর রেখা।</p><p>Alone I walk the meadow green,<br>far off the village lights are seen.</p>', '', '0');
INSERT INTO final_data VALUES (6, 1, 2, 3, 1, 1, 1, 1, 'Tune of the Flute', 'বাঁশির সুর', 'Poem 6', 'কবিতা ৬', 'ic_launcher', '', '', '{BASE}pages/6.html', '<p>বাঁশি বাজে বনের ধারে,<br>মন ছুটে যায় নদীর পারে।</p><p>A flute is playing by the wood,<br>my heart runs where the river stood.</p>', '', '0');
INSERT INTO final_data VALUES (7, 1, 3, 4, 2, 2, 2, 2, 'Winter Night', 'শীতের রাত', 'Poem 7', 'কবিতা ৭', 'ic_launcher', 'কবিতা', '', '{BASE}pages/7.html', '<p>কুয়াশা ঢাকে উঠোন জুড়ে,<br>চাঁদ জাগে অনেক দূরে।</p><p>The fog lies over all the yard,<br>the moon keeps watch, far off and hard.</p>', '', '0');
INSERT INTO final_data VALUES (8, 2, 3, 4, 2, 2, 2, 2, 'The Old House', 'পুরনো বাড়ি', 'Poem 8', 'কবিতা ৮', 'ic_launcher', '', '', '{BASE}pages/8.html', '<p>পুরনো বাড়ির দেয়াল জুড়ে,<br>স্মৃতিরা সব ঘুমিয়ে পড়ে।</p><p>Along the old house walls, it seems,<br>the memories lie down in dreams.</p>', '', '0');
INSERT INTO final_data VALUES (9, 1, 3, 4, 2, 2, 2, 3, 'Return', 'ফেরা', 'Poem 9', 'কবিতা ৯', 'ic_launcher', 'কবিতা', '', '{BASE}pages/9.html', '<p>ফিরে আসি চেনা ঘাটে,<br>দিন ফুরোয় সবুজ মাঠে।</p><p>I come back to the landing known,<br>the day ends on the fields alone.</p>', '', '0');
INSERT INTO final_data VALUES (10, 1, 3, 4, 3, 1, 1, 1, 'Land of Clouds', 'মেঘের দেশ', 'Poem 10', 'কবিতা ১০', 'ic_launcher', '', '', '{BASE}pages/10.html', '<p>মেঘের দেশে উড়ে যাই,<br>সাদা পালক খুঁজে পাই।</p><p>I fly into the land of cloud,<br>and find white feathers in a crowd.</p>', '', '0');
INSERT INTO final_data VALUES (11, 1, 3, 4, 2, 3, 1, 1, 'River''s Letter', 'নদীর চিঠি', 'Poem 11', 'কবিতা ১১', 'ic_launcher', 'কবিতা', '', '{BASE}pages/11.html', '<p>নদী লেখে ঢেউয়ের চিঠি,<br>তীরে রাখে ঝিনুক মিঠি।</p><p>The river writes in waves a note,<br>and leaves sweet shells where it once wrote.</p>', '', '0');
INSERT INTO final_data VALUES (12, 1, 3, 4, 2, 2, 3, 1, 'Starlight', 'তারার আলো', 'Poem 12', 'কবিতা ১২', 'ic_launcher', '', '', '{BASE}pages/12.html', '<p>আকাশ ভরা তারার আলো,<br>অন্ধকারও লাগে ভালো।</p><p>The sky is full of starry light,<br>and even dark seems kind tonight.</p>', '', '0');
INSERT INTO final_data VALUES (13, 1, 4, 5, 1, 1, 1, 1, 'Little Bird', 'ছোট্ট পাখি', 'Poem 13', 'কবিতা ১৩', 'ic_launcher', 'কবিতা', '', '{BASE}pages/13.html', '<p>ছোট্ট পাখি ডালে বসে,<br>গান শোনায় খুব হেসে।</p><p>A little bird sits on the bough,<br>and sings and laughs, I hear it now.</p>', '', '0');
INSERT INTO final_data VALUES (14, 2, 4, 5, 1, 1, 1, 1, 'The Playground', 'খেলার মাঠ', 'Poem 14', 'কবিতা ১৪', 'ic_launcher', '', '', '{BASE}pages/14.html', '<p>খেলার মাঠে ছুটোছুটি,<br>সারা বিকেল হাসিখুশি।</p><p>We run about the playing ground,<br>all afternoon with happy sound.</p>', '', '0');
-- more_apps: name, popup title, popup text (the name shown), store URL, image (Base64 PNG),
-- package (not installed), description, custom text
INSERT INTO more_apps VALUES ('Bangla Rhymes', 'Bangla Rhymes', 'Bangla Rhymes', 'https://play.google.com/store/apps/details?id=com.example.banglarhymes', 'iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OMQ0AAAgDsCniwB/ecUE4mlRAU9OvREhISEhISEhISEhISEhISEhISEhISEhISEjozgIfzMVqTKEO8QAAAABJRU5ErkJggg==', 'com.example.banglarhymes', 'Rhymes for children in Bangla.', '');
INSERT INTO more_apps VALUES ('Bangla Stories', 'Bangla Stories', 'Bangla Stories', 'https://play.google.com/store/apps/details?id=com.example.banglastories', 'iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoCthRHsazRbOBxsBSPW8EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwvTPgqm3P3V7wAAAABJRU5ErkJggg==', 'com.example.banglastories', 'Short stories to read offline.', '');
-- more_info: the promoted app of the rate/promotion dialog
INSERT INTO more_info VALUES (1, 'Bangla Rhymes', '1', 'বাংলা ছড়া', '', '', 'Bangla Rhymes', 'com.example.banglarhymes', '<p>Rhymes for children, with pictures.</p>');
-- ads_info: AdMob and Audience Network on (so every network is asked), no StartApp id,
-- every 3rd open an ad turn, house ads on
INSERT INTO ads_info VALUES ('1', '1', 'standin-admob-banner', 'standin-admob-interstitial', 'standin-admob-native', 'standin-fb-banner', 'standin-fb-interstitial', 'standin-fb-native', 'standin-ironsource-key', '', 3, '1', 'Acme Studio', 'page/000000000000000', 'Acme Studio');
