/*
 * Keeps a local SQLite cache of news items, bookmarked news, categories and the user's chosen feed
 * categories, built on Android's SQLiteOpenHelper. Insert methods take model lists or single
 * models, copy each field into ContentValues and write one row per model. Read methods run raw
 * queries and copy the columns back into new model objects. Every method stores its database
 * handle, cursor and ContentValues in instance fields that all methods share and that each call
 * overwrites. Write methods close the database when they finish, while read methods close only
 * their cursor.
 */
package com.soldario.ApanNews.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

import java.util.ArrayList;
import java.util.List;

public class DbAdapter extends SQLiteOpenHelper {
	/**
	 * Used only as the context for Toast messages in saveBookmarkNews and saveMyFeed.
	 */
	Context context;
	/**
	 * File name given to the helper, so every DbAdapter instance opens the same database.
	 */
	static String DATABASE_NAME = "News_Application";
	/**
	 * Holds the handle most recently opened by any method; each method replaces it before use.
	 */
	private SQLiteDatabase dataBase = null;
	public static final String ALL_NEWS = "allnews";
	public static final String BOOKMARK = "bookmark";

	/**
	 * Local autoincrement key; callers never see it, because the read methods map ID2 into the
	 * model id.
	 */
	public static final String ID = "id";
	/**
	 * Server id stored as text with a UNIQUE constraint, which is what makes a repeated insert of
	 * the same item fail rather than add a copy.
	 */
	public static final String ID2 = "id2";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String IMAGES = "images";
	public static final String IMAGE = "image";
	public static final String VIDEO_URL = "videoUrl";
	public static final String URL = "url";
	public static final String IS_VIDEO = "isVideo";
	public static final String IS_URL = "isUrl";
	public static final String TREADING = "treading";
	public static final String TOP_STORY = "topStoryNews";
	public static final String VIEW = "viewNews";
	public static final String LIKE = "likedNews";
	public static final String STATUS = "status";
	public static final String CATEGORYID = "categoryId";
	public static final String TIME = "time";
	public static final String DATE = "newsDate";

	/**
	 * Reused by every insert; each insert assigns a fresh instance, so no values carry over
	 * between rows.
	 */
	private ContentValues cValues;
	private Cursor cursor;
	/**
	 * Filled in by onCreate each time it runs; nothing else reads them.
	 */
	private static String CREATE_TABLE1, CREATE_TABLE2, CREATE_TABLE3;
	private static String CREATE_TABLE4;

	// category table property
	private static final String CATEGORY = "category";
	/**
	 * Same column names as the news tables, so the id/id2 split means the same thing here: a local
	 * key plus a unique server id.
	 */
	public static final String CATEGORY_ID = "id";
	public static final String CATEGORY_ID2 = "id2";
	public static final String CATEGORYNAME = "categoryName";
	public static final String CATEGORY_IMAGE = "image";

	// my feed table
	private static final String MYFEED = "myfeed";
	/**
	 * One text value holding a category list, in the comma-separated form that
	 * getAllNewsByCategory parses.
	 */
	public static final String CATEGORY_IDS = "category_id";

	public DbAdapter(Context context) {
		// Schema version 2; raising this number makes existing installs run onUpgrade on their
		// next open.
		super(context, DATABASE_NAME, null, 2);
		this.context = context;
	}

	/**
	 * Runs only when the database file does not yet exist, creating all four tables in one pass.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// News Table
		CREATE_TABLE1 = "CREATE TABLE " + ALL_NEWS + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , " + ID2
				+ " TEXT NOT NULL UNIQUE, " + TITLE + " TEXT, " + DESCRIPTION + " TEXT, " + IMAGE + " TEXT, " + IMAGES
				+ " TEXT, " + VIDEO_URL + " TEXT, " + URL + " TEXT, " + IS_VIDEO + " TEXT, " + IS_URL + " TEXT, "
				+ TREADING + " TEXT, " + TOP_STORY + " TEXT, " + VIEW + " TEXT, " + LIKE + " TEXT, " + DATE + " TEXT, "
				+ TIME + " TEXT, " + CATEGORYID + " TEXT, " + STATUS + " TEXT ) ";
		sqLiteDatabase.execSQL(CREATE_TABLE1);

		// Bookmark Table
		CREATE_TABLE2 = "CREATE TABLE " + BOOKMARK + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , " + ID2
				+ " TEXT NOT NULL UNIQUE, " + TITLE + " TEXT, " + DESCRIPTION + " TEXT, " + IMAGE + " TEXT, " + IMAGES
				+ " TEXT, " + VIDEO_URL + " TEXT, " + URL + " TEXT, " + IS_VIDEO + " TEXT, " + IS_URL + " TEXT, "
				+ TREADING + " TEXT, " + TOP_STORY + " TEXT, " + VIEW + " TEXT, " + LIKE + " TEXT, " + DATE + " TEXT, "
				+ TIME + " TEXT, " + CATEGORYID + " TEXT, " + STATUS + " TEXT ) ";
		sqLiteDatabase.execSQL(CREATE_TABLE2);

		// category table
		CREATE_TABLE3 = "CREATE TABLE " + CATEGORY + "(" + CATEGORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ CATEGORY_ID2 + " TEXT NOT NULL UNIQUE, " + CATEGORYNAME + " TEXT, " + CATEGORY_IMAGE + " TEXT)";
		sqLiteDatabase.execSQL(CREATE_TABLE3);

		// my feed table
		CREATE_TABLE4 = "CREATE TABLE " + MYFEED + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + CATEGORY_IDS
				+ " TEXT)";
		sqLiteDatabase.execSQL(CREATE_TABLE4);
	}

	/**
	 * Ignores oldVersion and newVersion: any version change drops every table, so cached news,
	 * bookmarks, categories and the feed choice are all lost, then rebuilt empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ALL_NEWS);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BOOKMARK);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CATEGORY);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MYFEED);
		onCreate(sqLiteDatabase);
	}

	// all news insert
	public void insertAllNews(ArrayList<NewsResponseModel> models) {
		// SQLiteDatabase.insert returns -1 on a constraint conflict instead of throwing, so a
		// model whose id is already stored is skipped and the existing row is kept. Example:
		// stored ids "5","6" followed by a list with "6","7" adds only "7".
		dataBase = this.getWritableDatabase();
		// No transaction wraps the loop, so each insert commits on its own; an empty list just
		// opens and closes the database.
		for (int i = 0; i < models.size(); i++) {
			NewsResponseModel model = models.get(i);
			cValues = new ContentValues();
			cValues.put(ID2, model.getId());
			cValues.put(TITLE, model.getTitle());
			cValues.put(DESCRIPTION, model.getDescription());
			cValues.put(IMAGE, model.getImage());
			cValues.put(IMAGES, model.getImages());
			cValues.put(VIDEO_URL, model.getVideo_url());
			cValues.put(URL, model.getUrl());
			cValues.put(IS_VIDEO, model.getIs_video());
			cValues.put(IS_URL, model.getIs_url());
			cValues.put(TREADING, model.getTrending());
			cValues.put(TOP_STORY, model.getTop_story());
			cValues.put(VIEW, model.getView());
			cValues.put(LIKE, model.getLike());
			cValues.put(STATUS, model.getStatus());
			cValues.put(CATEGORYID, model.getCategoryId());
			cValues.put(TIME, model.getTime());
			cValues.put(DATE, model.getDate());
			dataBase.insert(ALL_NEWS, null, cValues);
		}

		// Closes the handle held in the shared field; a later call opens a new one.
		dataBase.close();

	}

	// all news list
	public ArrayList<NewsResponseModel> getAllNews() {

		// An empty table gives an empty list, not null.
		ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
		dataBase = this.getReadableDatabase();
		// No ORDER BY, so rows come back in whatever order SQLite scans them.
		cursor = dataBase.rawQuery("select * from " + ALL_NEWS, null);

		if (cursor.moveToFirst()) {
			do {
				NewsResponseModel model = new NewsResponseModel();
				// Status, time and date are not copied here, so those fields stay at the model's
				// defaults; of the read methods only getSearchNews fills date and time.
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}
	
	// news list for a comma separated list of category ids
		public ArrayList<NewsResponseModel> getAllNewsByCategory(String categoryIds) {
			
			// Builds one "?" per non-blank id so the values travel as bound arguments. Example:
			// "3, 7,,9" splits into "3"," 7","","9"; trimming and skipping the blank gives
			// placeholders "?,?,?" and args 3, 7, 9. A null argument throws at split.
			String[] ids = categoryIds.split(",");
			String placeholders = "";
			List<String> args = new ArrayList<String>();
			for (int i = 0; i < ids.length; i++) {
				String item = ids[i].trim();
				// Skipping blanks keeps trailing or doubled commas from adding an empty-string
				// argument.
				if (item.isEmpty()) {
					continue;
				}
				// A comma is added only before the second and later placeholders, so the list
				// never starts or ends with one.
				if (placeholders.length() > 0) {
					placeholders = placeholders + ",";
				}
				placeholders = placeholders + "?";
				args.add(item);
			}
			
			ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
			dataBase = this.getReadableDatabase();
			// With no usable ids, such as "" or ",", the clause becomes IN (), which SQLite
			// accepts and which matches no row, so the result is empty. Matching is by text, so an
			// argument "07" does not find a stored "7".
			String querry = "select * from " + ALL_NEWS+" WHERE "+CATEGORYID+" IN ("+placeholders+") ";
			cursor = dataBase.rawQuery(querry, args.toArray(new String[0]));

			if (cursor.moveToFirst()) {
				do {
					NewsResponseModel model = new NewsResponseModel();
					model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
					model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
					model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
					model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
					model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
					model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
					model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
					model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
					model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
					model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
					model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
					model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
					model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
					model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

					models.add(model);
				} while (cursor.moveToNext());
			}
			cursor.close();
			return models;
		}

	/**
	 * The UNIQUE id2 column makes insert return -1 for categories already stored, so repeated
	 * calls keep the first copy of each id.
	 */
	public void insertCategory(List<CategoryMiniResponseModel> models) {
		dataBase = this.getWritableDatabase();
		for (int i = 0; i < models.size(); i++) {
			CategoryMiniResponseModel model = models.get(i);
			cValues = new ContentValues();
			cValues.put(CATEGORY_ID2, model.getId());
			cValues.put(CATEGORYNAME, model.getName());
			cValues.put(CATEGORY_IMAGE, model.getImage());
			dataBase.insert(CATEGORY, null, cValues);
		}

		dataBase.close();

	}

	// category list
	public List<CategoryMiniResponseModel> getcategory() {

		List<CategoryMiniResponseModel> models = new ArrayList<CategoryMiniResponseModel>();
		dataBase = this.getReadableDatabase();
		cursor = dataBase.rawQuery("select * from " + CATEGORY, null);

		if (cursor.moveToFirst()) {
			do {
				CategoryMiniResponseModel model = new CategoryMiniResponseModel();
				// The id is stored as text but the model takes an int; a stored value that is not
				// a whole number, or a null one, throws NumberFormatException and ends the read.
				model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(CATEGORY_ID2))));
				model.setName(cursor.getString(cursor.getColumnIndex(CATEGORYNAME)));
				model.setImage(cursor.getString(cursor.getColumnIndex(CATEGORY_IMAGE)));
				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}

	/**
	 * Saves one news item into the bookmark table with the same field mapping as insertAllNews.
	 */
	public void saveBookmarkNews(NewsResponseModel model) {
		dataBase = this.getWritableDatabase();
		cValues = new ContentValues();
		cValues.put(ID2, model.getId());
		cValues.put(TITLE, model.getTitle());
		cValues.put(DESCRIPTION, model.getDescription());
		cValues.put(IMAGE, model.getImage());
		cValues.put(IMAGES, model.getImages());
		cValues.put(VIDEO_URL, model.getVideo_url());
		cValues.put(URL, model.getUrl());
		cValues.put(IS_VIDEO, model.getIs_video());
		cValues.put(IS_URL, model.getIs_url());
		cValues.put(TREADING, model.getTrending());
		cValues.put(TOP_STORY, model.getTop_story());
		cValues.put(VIEW, model.getView());
		cValues.put(LIKE, model.getLike());
		cValues.put(STATUS, model.getStatus());
		cValues.put(CATEGORYID, model.getCategoryId());
		cValues.put(TIME, model.getTime());
		cValues.put(DATE, model.getDate());
		// insert returns -1 when this server id is already bookmarked (or the insert fails for
		// another reason), and the user then sees "Already added." instead of a second copy being
		// stored.
		long rowId = dataBase.insert(BOOKMARK, null, cValues);
		if (rowId == -1) {
			// Toast.makeText needs a thread with a Looper, so this method has to run on one,
			// normally the main thread.
			Toast.makeText(context, "Already added.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "Added Successfully.", Toast.LENGTH_SHORT).show();
		}
		dataBase.close();
	}

	public ArrayList<NewsResponseModel> getBookmarkNews() {

		ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
		dataBase = this.getReadableDatabase();
		cursor = dataBase.rawQuery("select * from " + BOOKMARK, null);

		if (cursor.moveToFirst()) {
			do {
				NewsResponseModel model = new NewsResponseModel();
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}

	public void removeBookmark(String id) {
		dataBase = this.getWritableDatabase();
		// Deletes by server id through a bound argument; an id that is not bookmarked deletes
		// nothing and raises no error.
		String s = " DELETE FROM " + BOOKMARK + " WHERE " + ID2 + " = ?";
		dataBase.execSQL(s, new Object[] { id });
	}

	/**
	 * The flag picks the table to search: true reads bookmarks, false reads the news cache.
	 */
	public NewsResponseModel getReadmoreNews(String onlynews_id, boolean bookmark) {
		String dbname;
		if (bookmark) {
			dbname = BOOKMARK;
		} else {
			dbname = ALL_NEWS;
		}
		dataBase = this.getReadableDatabase();
		cursor = dataBase.rawQuery("select * from " + dbname + " where " + ID2 + " = ?", new String[] { onlynews_id });
		// Created before the query, so an id with no row returns this empty model with every field
		// unset, never null.
		NewsResponseModel model = new NewsResponseModel();
		if (cursor.moveToFirst()) {
			// Because id2 is unique there is at most one row, so the loop runs once or not at all.
			do {
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return model;

	}

	public ArrayList<NewsResponseModel> getTreandingNews() {

		ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
		dataBase = this.getReadableDatabase();
		// TREADING is a TEXT column, so SQLite turns the literal 1 into the text "1" before
		// comparing; rows stored as "1" match, while "01" or "true" do not.
		cursor = dataBase.rawQuery("select * from " + ALL_NEWS + " where " + TREADING + " = 1", null);

		if (cursor.moveToFirst()) {
			do {
				NewsResponseModel model = new NewsResponseModel();
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}

	public ArrayList<NewsResponseModel> getTopstoryNews() {

		ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
		dataBase = this.getReadableDatabase();
		// Same text comparison as the trending query, applied to the top-story column.
		cursor = dataBase.rawQuery("select * from " + ALL_NEWS + " where " + TOP_STORY + " = 1", null);

		if (cursor.moveToFirst()) {
			do {
				NewsResponseModel model = new NewsResponseModel();
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}

	public ArrayList<NewsResponseModel> getSearchNews(String seartxt) {

		ArrayList<NewsResponseModel> models = new ArrayList<NewsResponseModel>();
		dataBase = this.getReadableDatabase();
		// The text is wrapped in % for a substring match and bound twice, once per column. Any %
		// or _ the user types acts as a wildcard, and an empty search gives "%%", which matches
		// every row whose title or description is not null. SQLite's LIKE ignores case for ASCII
		// letters.
		String pattern = "%" + seartxt + "%";
		cursor = dataBase.rawQuery(
				"select * from " + ALL_NEWS + " where " + TITLE + " like ? " + " OR " + DESCRIPTION + " like ? ",
				new String[] { pattern, pattern });

		if (cursor.moveToFirst()) {
			do {
				NewsResponseModel model = new NewsResponseModel();
				model.setId(cursor.getString(cursor.getColumnIndex(ID2)));
				model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
				model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
				model.setImage(cursor.getString(cursor.getColumnIndex(IMAGE)));
				model.setImages(cursor.getString(cursor.getColumnIndex(IMAGES)));
				model.setVideo_url(cursor.getString(cursor.getColumnIndex(VIDEO_URL)));
				model.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
				model.setIs_video(cursor.getString(cursor.getColumnIndex(IS_VIDEO)));
				model.setIs_url(cursor.getString(cursor.getColumnIndex(IS_URL)));
				model.setTrending(cursor.getString(cursor.getColumnIndex(TREADING)));
				model.setTop_story(cursor.getString(cursor.getColumnIndex(TOP_STORY)));
				model.setView(cursor.getString(cursor.getColumnIndex(VIEW)));
				model.setLike(cursor.getString(cursor.getColumnIndex(LIKE)));
				// Unlike the other news reads, this mapping also fills date and time.
				model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
				model.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
				model.setCategoryId(cursor.getString(cursor.getColumnIndex(CATEGORYID)));

				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return models;
	}

	// replaces the stored my feed categories
	public void saveMyFeed(String catstr) {
		dataBase = this.getWritableDatabase();

		try {

			// Clears every earlier row so the table holds only the new value; an SQLiteException
			// here is ignored and the insert still runs.
			dataBase.execSQL(" DELETE FROM " + MYFEED);
		} catch (SQLiteException e) {
		}

		cValues = new ContentValues();
		cValues.put(CATEGORY_IDS, catstr);
		long rowId = dataBase.insert(MYFEED, null, cValues);
		// A failed insert gives the user no message; only success shows a Toast.
		if (rowId != -1) {
			Toast.makeText(context, "Added Successfully.", Toast.LENGTH_SHORT).show();
		}
		dataBase.close();
	}

	// stored my feed categories, last row wins
	public String allMyFeedCategory() {
		// Stays "" when the table is empty or the query throws, so callers get an empty string
		// rather than null in those cases.
		String myCategory = "";

		dataBase = this.getReadableDatabase();
		
		try {
			// Any SQLiteException from the query or the reads is caught below, and the method then
			// returns whatever value it had reached.
			cursor = dataBase.rawQuery("select * from " + MYFEED, null);
			if (cursor.moveToFirst()) {
				do {
					// Each row overwrites the last, so with several rows the value of the last one
					// read is returned.
					myCategory = cursor.getString(cursor.getColumnIndex(CATEGORY_IDS));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
		}

		return myCategory;
	}
}
