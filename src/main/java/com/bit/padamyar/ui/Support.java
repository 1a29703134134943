/*
 * Shows a static support screen with an ad banner and two text views marked clickable. The up
 * button closes it. init runs after setContentView because it looks up views in that layout.
 */
package com.bit.padamyar.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.util.Constants;
import com.bit.padamyarfmv2.R;

public class Support extends BaseActivity{
	
    /**
     * These hold the two link text views; this class only marks them clickable and attaches no
     * click handler.
     */
    TextView bitcare;
    TextView company;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Support");

        init();
    }
    
    private void init(){
    	// pref and edit are inherited from BaseActivity; pref is needed before the banner reads
    	// "adv_link".
    	pref = getApplicationContext().getSharedPreferences(Constants.SHARED_PREF, MODE_PRIVATE);
		edit = pref.edit();
		
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", Constants.advLink));
		
    	bitcare = (TextView) findViewById(R.id.bitcare_link);
    	bitcare.setClickable(true);
    	company = (TextView) findViewById(R.id.link_dev);
    	company.setClickable(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The up item finishes the activity and returns false; other items defer to the
        // superclass.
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
