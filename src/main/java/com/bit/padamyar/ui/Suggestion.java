/*
 * Lets the user send a suggestion by email. The button builds an ACTION_SEND intent to a fixed
 * address, using the two text fields as subject and body, and opens a chooser; if no app can take
 * it, a toast says so. The up button closes the screen.
 */
package com.bit.padamyar.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.util.Constants;
import com.bit.padamyarfmv2.R;

public class Suggestion extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Suggestion Box");
        
        // pref and edit are not declared here, so they are fields of BaseActivity; pref must be
        // set before the banner reads its address.
        pref = getApplicationContext().getSharedPreferences(Constants.SHARED_PREF, MODE_PRIVATE);
		edit = pref.edit();
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", Constants.advLink));
		Button suggest = (Button) findViewById(R.id.songSuggestBtn);
        suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are looked up inside the click, so the text sent is whatever is typed
                // at the moment the button is pressed.
                EditText subject = (EditText) findViewById(R.id.username);
                EditText desc = (EditText) findViewById(R.id.descEditTxt);
                
                Intent i = new Intent(Intent.ACTION_SEND);
               
                // The "message/rfc822" type limits the chooser to apps that accept email messages.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"admin@station.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
                i.putExtra(Intent.EXTRA_TEXT   , desc.getText().toString());
                try {
                    // If no activity can handle the chooser, ActivityNotFoundException is caught
                    // below and a short toast is shown instead of crashing.
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Suggestion.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        init();
    }
    
    /**
     * Runs at the end of onCreate, after the layout is set, and clears the selected state of both
     * input fields.
     */
    private void init(){
    	EditText subject = (EditText) findViewById(R.id.username);
        EditText desc = (EditText) findViewById(R.id.descEditTxt);
        
        subject.setSelected(false);
        desc.setSelected(false);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The up item finishes the activity and returns false; other items fall through to the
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
