/*
 * Fetches the central config as XML in the background, then on the main thread stores every
 * service link and interval in the "Padamyar" preferences and starts the downloads that are out of
 * date. doInBackground posts Util.central(_c) to config_link only when online and when
 * configinterval seconds have passed since config_last_update_time; onPostExecute then calls
 * parseXML and records the time. parseXML compares each section version from the server with the
 * stored one and builds the matching REST class for each newer one. Daily programs are cleared and
 * fetched again on every parsed config.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.util.HTTPPost;
import com.bit.padamyar.util.NetworkListener;
import com.bit.padamyar.util.Util;
import com.bit.padamyar.util.XMLParser;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetConfig extends AsyncTask<String, String, String> {

	private Context _c;

	/**
	 * Set when offline or when the request step throws, with message holding the text for the
	 * user; onPostExecute does not read them.
	 */
	boolean error = false;
	String message = "";

	private HTTPPost post;

	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	private BaseDAO dao;

	public GetConfig(Context c) {
		_c = c;

		init();
		dao = new BaseDAO(_c);

	}

	/**
	 * Times are in seconds. Example: last 1000, now 88000, interval "86400" gives 87000 > 86400,
	 * so a config is due. With no stored time, last is 0 and the first run is due.
	 */
	private boolean CheckUpdateconfig(){
		long last = pref.getLong("config_last_update_time", 0);
		Date d = new Date();
		long current = d.getTime()/1000;
		long interval = Long.parseLong(pref.getString("configinterval", "86400"));
		if(current - last > interval){
			Log.e("update","chupdae");
			return true;
		}
		else return false;
	}
	/**
	 * Same rule as CheckUpdateconfig, using message_last_update_time and messageinterval.
	 */
	private boolean CheckUpdatemessage(){
		long last = pref.getLong("message_last_update_time", 0);
		Date d = new Date();
		long current = d.getTime()/1000;
		long interval = Long.parseLong(pref.getString("messageinterval", "86400"));
		if(current - last > interval){
			Log.e("update","chupdae");
			return true;
		}
		else return false;
	}
	private void init() {
		pref = _c.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();

	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * The last-update time is written only when a config was fetched. A run that is offline, not
	 * yet due, or whose request failed leaves it, so the next run is due on the same schedule.
	 */
	@Override
	protected void onPostExecute(String result) {
		if (result != null) {

			parseXML(result);

			Date d = new Date();
			long current = d.getTime()/1000;
			pref.edit().putLong("config_last_update_time",current).commit();
		}

	}

	/**
	 * Any exception from the post is printed and null is returned, which onPostExecute treats as
	 * nothing to parse.
	 */
	private String getConfig() {
		String result = null;
		try {

			result = post.sendJSON(
					Util.central(_c),
					pref.getString("config_link",
							"http://config.example/cms/central2.php"));

			catchLog("HTTP Config result : " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void parseXML(String xml) {

		XMLParser parse = new XMLParser();
		Document doc = parse.getDomElement(xml);
		// A response that is not XML holds no config; the stored links and versions stay.
		if (doc == null) return;
		NodeList nl = doc.getElementsByTagName("config");

		String newsVersion = null,
				djVersion = null,
				highlightVersion = null,
				eventVersion = null,
				songLibrariesVersion = null,
				playlistVersion = null,
				contactUsVersion = null,
				aboutUsVersion = null;

		// With several config elements, each one overwrites the stored links, and the versions
		// kept are those of the last element. Each pass commits its own edits.
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = ((Element) nl.item(i));
			edit.putString("config_link", parse.getValue(e, "config_link"));
			edit.putString("message_link", parse.getValue(e, "message_link"));
			edit.putString("messageinterval", parse.getValue(e, "message_interval"));
			edit.putString("configinterval", parse.getValue(e, "config_interval"));
			edit.putString("streaming_link",parse.getValue(e, "streaming_link"));
			edit.putString("daily_program_link",parse.getValue(e, "daily_program_link"));
			edit.putString("dj_link",parse.getValue(e, "dj_link"));
			edit.putString("events_link",parse.getValue(e, "events_link"));
			edit.putString("highlight_link",parse.getValue(e, "highlight_link"));
			edit.putString("news_link",parse.getValue(e, "news_link"));
			edit.putString("song_libraries_link",parse.getValue(e, "song_libraries_link"));
			edit.putString("register_link",parse.getValue(e, "register_link"));
			edit.putString("playlist_link",parse.getValue(e, "playlist_link"));
			edit.putString("adv_link",parse.getValue(e, "adv_link"));
			edit.putString("song_request_link",parse.getValue(e, "song_request_link"));
			edit.putString("contact_us_link",parse.getValue(e, "contact_us_link"));
			edit.putString("about_us_link",parse.getValue(e, "about_us_link"));
			edit.putString("registeration",parse.getValue(e, "registeration"));

			newsVersion = parse.getValue(e, "news_version");
			djVersion = parse.getValue(e, "dj_version");
			highlightVersion = parse.getValue(e, "highlight_version");
			eventVersion = parse.getValue(e, "events_version");
			songLibrariesVersion = parse.getValue(e, "song_libraries_version");
			playlistVersion = parse.getValue(e, "playlist_version");
			contactUsVersion = parse.getValue(e, "contact_us_version");
			aboutUsVersion = parse.getValue(e, "about_us_version");


			edit.commit();
		}
		// The message fetch starts only when the message interval has passed.
		if (pref.getString("message_link","")!= null){
			if(CheckUpdatemessage()){
				new Getmessage(_c).execute("");
			}

		}
		// Example: a server highlight_version of "4" against a stored "2" gives 4 > 2, so
		// GetHighlight(_c, "4") is built. Nothing here writes the stored version.
		if(version(highlightVersion)>Integer.parseInt(pref.getString("highlight_version", "0"))){
			Log.e("hilightupdate", "avaible");
			new GetHighlight(_c, highlightVersion);
		}
		// GetContacts and GetAbout write their stored version only after a successful download, so
		// a failed one is requested again on the next parsed config.
		if(version(contactUsVersion)>Integer.parseInt(pref.getString("contact_us_version", "0"))){
			Log.e("contactusupdate", "avaible");
			new GetContacts(_c, contactUsVersion);
		}
		if(version(aboutUsVersion)>Integer.parseInt(pref.getString("about_us_version", "0"))){
			Log.e("Aboutusupdate", "avaible");
			new GetAbout(_c, aboutUsVersion);
		}


		Log.e("playlistversion",""+playlistVersion);
		if(version(playlistVersion)>Integer.parseInt(pref.getString("playlist_version", "0"))){


			Log.e("playlist", "avaible");
			new GetPlaylist(_c, playlistVersion);
		}
		// Every DailyProgramEntity row is deleted before the new request, so the table holds only
		// the latest response. If that download fails, the table stays empty until a later one
		// succeeds.
		dao.delete(DailyProgramEntity.class, null, null);
		new GetDailyPrograms(_c);

		if(version(songLibrariesVersion)>Integer.parseInt(pref.getString("song_libraries_version", "0"))){
			Log.e("songlibraries", "avaible");
			new GetSong(_c, songLibrariesVersion);
		}
		if(version(eventVersion)>Integer.parseInt(pref.getString("events_version", "0"))){
			Log.e("eventupdate", "avaible");
			new GetEvents(_c, eventVersion);
		}

		Log.e("regstraion result", pref.getString("registeration","0"));
		if (version(newsVersion) > Integer.parseInt(pref.getString("news_version", "0"))) {
			Log.e("update", "avaible");
			new GetNews(_c, newsVersion);
		}
		if (version(djVersion) > Integer.parseInt(pref.getString("dj_version", "0"))) {
			Log.e("djupdate", "avaible");
			new GetDJ(_c, djVersion);
		}
	}


	/**
	 * A server version that is missing (no config element or no tag) or not a number counts as
	 * 0, so that section is not downloaded.
	 */
	private static int version(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void catchLog(String log) {
		Log.i(getClass().getSimpleName(), log);
	}

	/**
	 * Runs off the main thread. Returns null when offline, when no config is due, or when the post
	 * fails, and the XML otherwise.
	 */
	@Override
	protected String doInBackground(String... params) {
		String data = null;
		try {
			if (NetworkListener.isOnline(_c)) {
				post = new HTTPPost();
				// A NumberFormatException from a stored interval is caught below like a network
				// error.
				if(CheckUpdateconfig()){
					data = getConfig();
				}
			} else {

				catchLog("NOT Connected");
				error = true;
				message = "Cannot connect to internet. You are now in offline mode.";
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = true;
			message = "Cannot connect to internet. You are now in offline mode. "
					+ e.getMessage();
		}

		return data;

	}

}
