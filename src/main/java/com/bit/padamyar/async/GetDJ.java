/*
 * Downloads the DJ list with each DJ's programs and images, saves them through dao, and broadcasts
 * SUCCESS or FAIL on the "dj" action. Both constructors issue the GET themselves. The version
 * constructor, used by GetConfig, adds largestDjId, the highest image id seen so far, after the
 * stored dj_version. onSuccess saves each DJ before its programs and images and writes dj_version
 * only if the whole response was read. When built from a screen, both onSuccess and onFailure
 * refill the list from the database and hide the status panel.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.DJListAdapter;
import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.DJEntity;
import com.bit.padamyar.object.ImageEntity;
import com.bit.padamyar.object.ProgramEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDJ extends BaseREST{

	
	private View statusPanel;
	private ListView lv;
	private String version;
	
	/**
	 * The screen request has no largestDjId part, only the link and the stored version.
	 */
	public GetDJ(Context mContext, View view, ListView list) {
		super(mContext);
		this.statusPanel=view;
		this.lv=list;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		version = pref.getString("dj_version", "0");
		if (pref.getString("dj_link", "") != null) {
			
			client.get(pref.getString("dj_link", "") + "/" + pref.getString("dj_version", "0"), handler);
		}
	}
	
	public GetDJ(Context mContext, String version) {
		super(mContext);
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		this.version = version;
		if (pref.getString("dj_link", "") != null) {
			Log.e("getdj", pref.getString("dj_link", "") + "/" + pref.getString("dj_version", "0")+"/"+pref.getString("largestDjId", "0"));
			client.get(pref.getString("dj_link", "") + "/" + pref.getString("dj_version", "0")+"/"+pref.getString("largestDjId", "0"), handler);
		}
	}

	@Override
	protected void onStart() {

	}

	@Override
	protected void onSuccess(String content) {
		
		try {
			JSONObject obj = new JSONObject(content);

			status = parser.getInt(obj, "status");
			message = parser.getString(obj, "message");

				JSONArray array_djs = parser.getJSONArray(obj, "djs");
				for (int j = 0; j < array_djs.length(); j++) {
					JSONObject object_dj = array_djs.getJSONObject(j);
					DJEntity dj = new DJEntity();
					
					dj.idx = parser.getInt(object_dj, "id");
					dj.djname = parser.getString(object_dj, "name");
					dj.thumb = parser.getString(object_dj, "thumb");
					dj.dob = parser.getString(object_dj, "dob");
					dj.nationality = parser.getString(object_dj,
							"nationality");
					dj.religious = parser.getString(object_dj,
							"religious");
					dj.education = parser
							.getString(object_dj, "education");
					dj.description = parser.getString(object_dj,
							"description");
					
					dj.active = Integer.parseInt(parser.getString(
							object_dj, "active"));
					
					JSONArray programArray = parser.getJSONArray(object_dj, "programs");
					
					// The DJ row is saved before its programs, so a program that fails to parse
					// leaves the DJ saved and ends the loop.
					dao.CRUD(dj);
					
					// Programs are read with plain getInt and getString, which throw JSONException
					// on a missing key. Each program is tied to its DJ through djidx.
					for(int i=0;i<programArray.length();i++){
						JSONObject programJson= programArray.getJSONObject(i);
						ProgramEntity proEntity = new ProgramEntity();
						proEntity.idx=programJson.getInt("idx");
						proEntity.djidx=dj.idx;
						proEntity.name=programJson.getString("name");
						proEntity.time=programJson.getString("time");
						proEntity.start_time= programJson.getString("start_time");
						proEntity.end_time=programJson.getString("end_time");
						proEntity.interval=programJson.getString("interval");
						dao.CRUD(proEntity);
					}
					
					JSONArray imageArray=	parser.getJSONArray(object_dj, "images");
					for(int i=0;i<imageArray.length();i++){
						JSONObject imgObj = imageArray.getJSONObject(i);
						ImageEntity imgEntity = new ImageEntity();
						// Example: stored "12" and image ids 10 then 15: 10 is skipped and 15 is
						// committed, so the next version request ends in "/15". The value is read
						// again for each image and only ever grows.
						imgEntity.id = imgObj.getInt("id");
						// remember the highest image id for the next request
						if(imgEntity.id>Integer.parseInt(pref.getString("largestDjId", "0"))){
							pref.edit().putString("largestDjId", imgEntity.id+"").commit();
						}
						imgEntity.imgUrl = imgObj.getString("img_url");
						// The image is keyed to the owning DJ's id, read again from the DJ object.
						imgEntity.idx = parser.getInt(object_dj, "id");
						dao.CRUD(imgEntity);
					}
						
				}
				
				if (statusPanel != null) {
					dao = new BaseDAO(mContext);
					ArrayList<DJEntity> objects= dao.getAllByActive(DJEntity.class);
					DJListAdapter adapter = new DJListAdapter(mContext,  objects);
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					statusPanel.setVisibility(View.INVISIBLE);
				}
				
				catchLog("Status : " + status);
				catchLog("Message : " + message);
			

			// end of data looping
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			// message takes the exception text before onFailure runs.
			message = e.getMessage();
			onFailure();
			return;
		}
		// Reached only when every DJ was read and saved.
		pref.edit().putString("dj_version", version).commit();
		Intent intent = new Intent("dj");
		intent.putExtra("message", "SUCCESS");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

	}

	@Override
	protected void onFailure() {
		// A screen list is still refilled from the database, so a failed download shows what was
		// saved before.
		Toast.makeText(mContext, "Download error", Toast.LENGTH_LONG).show();
		if (statusPanel != null) {
			dao = new BaseDAO(mContext);
			ArrayList<DJEntity> objects= dao.getAllByActive(DJEntity.class);
			DJListAdapter adapter = new DJListAdapter(mContext,  objects);
			adapter.notifyDataSetChanged();
			lv.setAdapter(adapter);
			statusPanel.setVisibility(View.INVISIBLE);
		}
		
		Intent intent = new Intent("dj");
		intent.putExtra("message", "FAIL");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	@Override
	protected void onFinish() {
		
	}

}
