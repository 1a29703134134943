/*
 * Holds values shared across the app as interface fields: the shared-preferences file name, keys
 * read from server JSON, server addresses, preference keys for configured links and their version
 * numbers, timing values and storage paths. Because they are declared in an interface, every field
 * here is implicitly public, static and final, so none of them can be reassigned at run time, the
 * boolean flags included.
 */
package com.bit.padamyar.util;

import android.os.Environment;

public interface Constants {
    /**
     * Name of the shared-preferences file that every activity shown here opens in private mode.
     */
    public static String SHARED_PREF = "Padamyar";

    /**
     * JSON keys for highlight items and for the message field in server replies.
     */
    public static String WEB_RECEIVE_HIGHLIGHTID = "highlight_id";
    public static String WEB_RECEIVE_HIGHLIGHTNAME = "highlight_name";
    public static String WEB_RECEIVE_HIGHLIGHTDES = "highlight_des";
    public static String WEB_RECEIVE_HIGHLIGHTURL = "highlight_url";
    public static String WEB_RECEIVE_HIGHLIGHT = "highlight";
    public static String WEB_RECEIVE_MESSAGE = "message";
    
    /**
     * JSON keys for the status field and for song entries.
     */
    public static String WEB_RECEIVE_STATUS= "status";
    public static String WEB_RECEIVE_SONG_NAME= "name";
    public static String WEB_RECEIVE_SONG_ID= "idx";
    public static String WEB_RECEIVE_ARTIST_NAME = "artist_name";
    public static String WEB_RECEIVE_DATE = "date";
    public static String WEB_RECEIVE_DATE_IDX = "date_id";
    
    /**
     * JSON keys for program entries.
     */
    public static String WEB_RECEIVE_PROGRAM_NAME= "p_name";
    public static String WEB_RECEIVE_PROGRAM_IDX= "p_idx";
    public static String WEB_RECEIVE_PROGRAM_TIME= "p_time";
    
    /**
     * Keys of the JSON arrays that hold songs and programs.
     */
    public static String WEB_RECEIVE_SONGS= "songs";
    public static String WEB_RECEIVE_PROGRAMS= "programs";

    /**
     * 3000 milliseconds, which is three seconds.
     */
    public static int SPLASH_WAIT_MILLISEC = 3000;
	 public static String URL_MESSAGE = "http://www.vendor.example/cms/station/message/message_xml";
	 

    public static String URL_CONFIG = "http://www.vendor.example/cms/central2.php";
    public static String URL_RADIO = "http://203.0.113.10:4120/";
	

    public static boolean isOffline = false;
    public static String message_offline = "Cannot connect to internet. You are now in offline mode.";

    /**
     * Preference keys under which server-provided links are stored; for example, activities read
     * the ad banner address with the key "adv_link".
     */
    public static String advLink = "adv_link";
    public static String message_link = "message_link";
    public static String news = "news_link";
    public static String highlight = "highlight_link";
    public static String event = "events_link";
    public static String radio_link = "streaming_link";
    public static String dj = "dj_link";
    public static String daily = "daily_program_link";
    public static String config_link = "config_link";
    public static String config = "config";
    public static String playlist = "playlist_link";
    public static String songLibraries = "song_libraries_link";
    public static String songRequestLink = "song_request_link";
    public static String registerLink = "register_link";
    public static String about_us_link = "about_us_link";
    public static String contactUsLink = "contact_us_link";
    
    /**
     * Preference keys for the version number of each piece of cached content.
     */
    public static String c_radio_version = "c_radio_version";
    public static String radio_version = "radio_version";
    public static String highlightVersion ="highlight_version";
    public static String eventVersion = "events_version";
    public static String djVersion = "dj_version";
    public static String newsVersion = "news_version";
    public static String playlistVersion = "playlist_version";
    public static String songLibrariesVersion = "song_libraries_version";
    public static String contactUsVersion = "contact_us_version";
    public static String about_us_version="about_us_version";
    
    public static boolean dialog_message = true;
    public static boolean dialog_show = true;
    /**
     * Preference keys for the stream address and the play state.
     */
    public static String pref_radio = "streamlink";
    public static String pref_play = "play";
    
    public static String host = "http://www.vendor.example/cms/client/";
    
    /**
     * 60000 milliseconds, which is one minute.
     */
    public static long triggerTime = 60000;
    public  static final String CACHEDIR = "/data/padamyar";
	
	/**
	 * Built once, when the interface is first loaded, by appending the same relative path as
	 * CACHEDIR to the external storage root.
	 */
	public static String BASEDIR = Environment.getExternalStorageDirectory()
			+ "/data/padamyar";

    public static String DEFAULT_SHARE_DATA = "Padamyar";

    /**
     * File name of the local database.
     */
    public static String DB = "padamyar.db";
    
}
