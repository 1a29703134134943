package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.HighlightEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHighlight extends BaseREST {
	private String version;

	/**
	 * version is the value to record once the response is stored; the request itself uses the
	 * version already in preferences.
	 */
	public GetHighlight(Context mContext, String version) {
		super(mContext);
		this.version=version;
		pref=mContext.getSharedPreferences("Padamyar",Context.MODE_PRIVATE);
		edit=pref.edit();
		if(pref.getString("highlight_link", "")!=null)
		{
			Log.e("getHilight", "start");
			// The request path is the saved highlight_link, then "/", then highlight_version, or
			// "0" before the first success.
			client.get(pref.getString("highlight_link", "")+"/"+pref.getString("highlight_version", "0"), handler);
		}
		
	}

	@Override
	protected void onStart() {
		
		
	}

	@Override
	protected void onFinish() {
		
	}

	@Override
	protected void onSuccess(String result) {
		try {
			JSONObject main = new JSONObject(result);
			status=parser.getInt(main, "status");
			message = parser.getString(main, "message");
			JSONArray array_highlight=parser.getJSONArray(main, "highlight");
			Log.e("hilight",array_highlight.length()+"ok");
			for (int i = 0; i < array_highlight.length(); i++) {
				JSONObject object_highlight=array_highlight.getJSONObject(i);
				HighlightEntity highlight=new HighlightEntity();
				highlight.idx=parser.getInt(object_highlight, "highlight_id");
				highlight.name=parser.getString(object_highlight, "highlight_name");
				highlight.desc = parser.getString(object_highlight,"highlight_des");
				highlight.share=parser.getString(object_highlight, "highlight_share_link");
				// The URL list is an array; when present, its JSON text (for example ["a","b"])
				// goes into the single url field, and when urls is null the field is left as the
				// entity sets it.
				JSONArray urls=parser.getJSONArray(object_highlight, "highlight_url");
				if(urls!=null){
					highlight.url=urls.toString();
				}
				// A non-numeric active value throws NumberFormatException, which is caught below
				// like a JSON error.
				highlight.active=Integer.parseInt(parser.getString(object_highlight, "active"));
				dao.CRUD(highlight);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		// Runs only if the loop finished, so a failing entry leaves the version unchanged while
		// earlier entries stay written.
		pref.edit().putString("highlight_version", version).commit();
		
		   Intent intent = new Intent("highlight");
   		   intent.putExtra("message", "SUCCESS");
           LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
		
	}

	@Override
	protected void onFailure() {
		Intent intent = new Intent("highlight");
   	   intent.putExtra("message", "FAIL");
       LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
		
		
	}

}
