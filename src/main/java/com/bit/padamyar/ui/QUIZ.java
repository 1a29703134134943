/*
 * Shows a quiz web page in a WebView under an ad banner, with an up button in the action bar.
 * Pressing up closes the activity. The banner address is read from shared preferences under
 * "adv_link", falling back to Constants.advLink.
 */
package com.bit.padamyar.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.util.Constants;
import com.bit.padamyarfmv2.R;

public class QUIZ extends SherlockActivity{
	
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pref = getApplicationContext().getSharedPreferences(Constants.SHARED_PREF, MODE_PRIVATE);
		edit = pref.edit();
		
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.quiz_layout);
        AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link",Constants.advLink));
        WebView webQuiz = (WebView)findViewById(R.id.webQuiz);
        webQuiz.loadUrl("http://www.vendor-cms.example/cms/station/quiz1.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The up item finishes the activity and leaves res false; any other item returns whatever
        // the superclass reports.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                break;

            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
}
