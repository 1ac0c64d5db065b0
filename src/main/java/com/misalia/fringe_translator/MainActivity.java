/*
 * Lets the user build text by first tapping a picture in a gallery strip, which sets the current
 * glyph and restyles four letter buttons, then tapping a button whose letter depends on both the
 * glyph and the button number. setButtons and setFringeText share the glyph field, so each
 * picture's glyph number in setButtons must match the letter table for that number in
 * setFringeText and the button backgrounds shown. The options menu deletes the last character,
 * clears all text after confirmation, or opens the About, Help and Contact screens. onStop saves
 * the state to the private "fringe_glyphs" preferences, and onCreate restores only the text.
 */
package com.misalia.fringe_translator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends SherlockActivity {
	
	/**
	 * Gallery order follows this array, and each resource ID is also stored as its image's tag for
	 * setButtons to switch on. Glyph numbers do not follow array order: hand_r (index 4) is glyph
	 * 5 and hand_l (index 5) is glyph 6.
	 */
	int[] imageIDs = {R.drawable.apples_normal, R.drawable.butterfly_normal,
	R.drawable.daisy_normal, R.drawable.frog_normal , 
	R.drawable.hand_r_normal ,R.drawable.hand_l_normal ,
	R.drawable.leaf_normal, R.drawable.seahorse_normal,
	R.drawable.smoke_normal};
	
	/**
	 * Selects the letter table in setFringeText, from 1 to 9. The start value 1 matches the apples
	 * backgrounds (C to F) set in onCreate.
	 */
	private int glyph = 1;
	/**
	 * Holds the most recently chosen letter; onStop saves it, and each press appends it to the
	 * text.
	 */
	private String letter = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		SharedPreferences oGlyphParams = getSharedPreferences("fringe_glyphs", MODE_PRIVATE);
		// Glyph and letter always restart at their defaults whatever was saved, so the buttons
		// below are set to the apples set to match glyph 1.
		glyph = 1;
		letter = "";
		// On first run there is no saved text, so the output starts empty.
		String myText = oGlyphParams.getString("outText", "");
		final Button btn1 = (Button) findViewById(R.id.btn1);
		final Button btn2 = (Button) findViewById(R.id.btn2);
		final Button btn3 = (Button) findViewById(R.id.btn3);
		final Button btn4 = (Button) findViewById(R.id.btn4);
		btn1.setBackgroundResource(R.drawable.styled_c);
		btn2.setBackgroundResource(R.drawable.styled_d);
		btn3.setBackgroundResource(R.drawable.styled_e);
		btn4.setBackgroundResource(R.drawable.styled_f);
		final TextView txtOut = (TextView) findViewById(R.id.txtOut);
		txtOut.setText(myText);
		LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery);
		for(int i=0; i < imageIDs.length; i++){
		    ImageView oImg = new ImageView(this);
		    oImg.setPadding(2, 2, 2, 2);
		    oImg.setImageResource(imageIDs[i]);
		    // The tag carries the resource ID, which the click handler parses back from its string
		    // form, e.g. the butterfly tag leads setButtons to glyph 2.
		    oImg.setTag(imageIDs[i]);
		    oImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		    oImg.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	ImageView oImg = (ImageView) v; //get instance of the view we clicked
		 		    int ImgID = Integer.parseInt(oImg.getTag().toString()); //Get its tag and parse to integer
		 		   setButtons(ImgID);                  //call function passing in the Image ID
		        }
		    });
		    gallery.addView(oImg);
		    
			// Each pass of the loop assigns a fresh listener to each button, replacing the one
			// before; each calls setFringeText with the button's fixed number from 1 to 4.
			btn1.setOnClickListener(new View.OnClickListener() 
		    {
		        public void onClick(View v) 
		   		{
		   			setFringeText(1);
		        }
		    });
			
			btn2.setOnClickListener(new View.OnClickListener() 
		    {
		        public void onClick(View v) 
		   		{
		   			setFringeText(2);
		        }
		    });
			
			btn3.setOnClickListener(new View.OnClickListener() 
		    {
		        public void onClick(View v) 
		   		{
		   			setFringeText(3);
		        }
		    });
			
			btn4.setOnClickListener(new View.OnClickListener() 
		    {
		        public void onClick(View v) 
		   		{
		   			setFringeText(4);
		        }
		    });
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
@Override
public boolean onOptionsItemSelected(MenuItem item)
{
	final TextView txtOut = (TextView) findViewById(R.id.txtOut);
	String myText = "";
	switch (item.getItemId())
	{
		case R.id.mnuBackspace:
			// Drops the final character, e.g. "CAB" becomes "CA"; empty text is set back
			// unchanged.
			myText = (String) txtOut.getText();
			if (myText.length() > 0)
			{
				myText = myText.substring(0,myText.length() - 1);
			}
			txtOut.setText(myText);
			break;
		case R.id.mnuClear:
			// The confirmation appears only when there is text; with empty text Clear does
			// nothing.
			if (txtOut.getText().length()>0)
			{
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setTitle("Are you sure?");
				b.setMessage("Are you sure you want to clear all text?");
				
				b.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						// Text is cleared only on Yes; No keeps it and shows a short toast
						// instead.
						txtOut.setText("");
					}
				});
				
				b.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						Toast.makeText(getApplicationContext(), "Text has not been cleared.", Toast.LENGTH_SHORT).show();
					}
				});
				b.show();
			}
			break;
		case R.id.mnuAbout:
			startActivity (new Intent(getBaseContext(), About.class));
			break;
		case R.id.mnuHelp:
			startActivity (new Intent(getBaseContext(), Help.class));
			break;
		case R.id.mnuContact:
			startActivity (new Intent(getBaseContext(), Contact.class));
			break;
	}
	// Handled items still pass on to the base class, whose result is returned.
	return super.onOptionsItemSelected(item);
}

/**
 * Looks up the letter in two steps, first by glyph and then by button number, and appends it to
 * the output. For example, glyph 7 (leaf) with button 2 gives "A", so "C" becomes "CA".
 */
public void setFringeText (int ButtonID)
{
	switch (glyph)
	{
		case 1:
			switch(ButtonID)
			{
			case 1:
				letter = "C";
				break;
			case 2:
				letter = "D";
				break;
			case 3:
				letter = "E";
				break;
			case 4:
				letter = "F";
				break;
			}
			
			break;
		// Only buttons 1 and 2 have letters here, since setButtons hides buttons 3 and 4 for this
		// glyph; glyphs 4, 8 and 9 follow the same rule.
		case 2:
			switch(ButtonID)
			   {
			   case 1:
				   letter = "O";
				   break;
			   case 2:
				   letter = "P";
				   break;
			   }
			break;
		case 3:
			switch(ButtonID)
			   {
			   case 1:
				   letter = "I";
				   break;
			   case 2:
				   letter = "J";
				   break;
			   case 3:
				   letter = "L";
				   break;
			   case 4:
				   letter = "K";
				   break;
			   }
			break;
		case 4:
			switch(ButtonID)
			{
			case 1:
				letter = "Q";
				break;
			case 2:
				letter = "R";
				break;
			}
			break;
		// There is no case for button 4, which setButtons removes from the layout for this glyph.
		case 5:
			switch(ButtonID)
			{
			case 1:
				letter = "S";
				break;
			case 2:
				letter = "V";
				break;
			case 3:
				letter = "X";
				break;
			}
			break;
		// Button 3 is skipped and button 4 gives "Z", matching setButtons, which removes button 3
		// for this glyph.
		case 6:
			switch(ButtonID)
			{
			case 1:
				letter = "U";
				break;
			case 2:
				letter = "W";
				break;
			case 4:
				letter = "Z";
				break;
			}
			break;
		case 7:
			switch(ButtonID)
			{
			case 1:
				letter = "B";
				break;
			case 2:
				letter = "A";
				break;
			case 3:
				letter = "H";
				break;
			case 4:
				letter = "G";
				break;
			}
			break;
		case 8:
			switch(ButtonID)
			{
			case 1:
				letter = "M";
				break;
			case 2:
				letter = "N";
				break;
			}
			break;
		case 9:
			switch(ButtonID)
			{
			case 1:
				letter = "Y";
				break;
			case 2:
				letter = "T";
				break;
			}
			break;       
	}
	final TextView txtOut = (TextView) findViewById(R.id.txtOut);
	// The new letter is added after the current text, so output grows one letter per press.
	String myText = (String) txtOut.getText();
	myText = myText + letter;
	txtOut.setText(myText);
}

/**
 * All four buttons are made visible first to undo any hiding left by the previous picture; each
 * case then sets the backgrounds, hides the unused buttons and sets glyph. An ID matching no case
 * leaves all buttons visible, with backgrounds and glyph unchanged.
 */
private void setButtons (int imgid)
{
	final Button btn1 = (Button) findViewById(R.id.btn1);
	final Button btn2 = (Button) findViewById(R.id.btn2);
	final Button btn3 = (Button) findViewById(R.id.btn3);
	final Button btn4 = (Button) findViewById(R.id.btn4);
	
	btn1.setVisibility(View.VISIBLE);
	btn2.setVisibility(View.VISIBLE);
	btn3.setVisibility(View.VISIBLE);
	btn4.setVisibility(View.VISIBLE);
    
     switch (imgid)
     {
        case R.drawable.apples_normal:
           btn1.setBackgroundResource(R.drawable.styled_c);
           btn2.setBackgroundResource(R.drawable.styled_d);
           btn3.setBackgroundResource(R.drawable.styled_e);
           btn4.setBackgroundResource(R.drawable.styled_f);
            glyph = 1;
           break;
        
        case R.drawable.butterfly_normal:
           btn1.setBackgroundResource(R.drawable.styled_o);
           btn2.setBackgroundResource(R.drawable.styled_p);
           //remove buttons instead of just the background
           btn3.setVisibility(View.INVISIBLE);
           btn4.setVisibility(View.INVISIBLE);
            glyph = 2;
           break;
        
        case R.drawable.daisy_normal:
           btn1.setBackgroundResource(R.drawable.styled_i);
           btn2.setBackgroundResource(R.drawable.styled_j);
           btn3.setBackgroundResource(R.drawable.styled_l);
           btn4.setBackgroundResource(R.drawable.styled_k);
            glyph = 3;
           break;
        
        case R.drawable.frog_normal:
           btn1.setBackgroundResource(R.drawable.styled_q);
           btn2.setBackgroundResource(R.drawable.styled_r);
           btn3.setVisibility(View.INVISIBLE);
           btn4.setVisibility(View.INVISIBLE);
            glyph = 4;
           break;
        
        // GONE takes button 3 out of the layout so the rest close up, whereas INVISIBLE keeps its
        // space empty; the same holds for button 4 with hand_r.
        case R.drawable.hand_l_normal:
           btn1.setBackgroundResource(R.drawable.styled_u);
           btn2.setBackgroundResource(R.drawable.styled_w);
           btn4.setBackgroundResource(R.drawable.styled_z);
           btn3.setVisibility(View.GONE);
            glyph = 6;
           break;
        
        case R.drawable.hand_r_normal:
           btn1.setBackgroundResource(R.drawable.styled_s);
           btn2.setBackgroundResource(R.drawable.styled_v);
           btn3.setBackgroundResource(R.drawable.styled_x);
           btn4.setVisibility(View.GONE);
            glyph = 5;
           break;
        
        case R.drawable.leaf_normal:
           btn1.setBackgroundResource(R.drawable.styled_b);
           btn2.setBackgroundResource(R.drawable.styled_a);
           btn3.setBackgroundResource(R.drawable.styled_h);
           btn4.setBackgroundResource(R.drawable.styled_g);
            glyph = 7;
           break;
        
        case R.drawable.seahorse_normal:
           btn1.setBackgroundResource(R.drawable.styled_m);
           btn2.setBackgroundResource(R.drawable.styled_n);
           btn3.setVisibility(View.INVISIBLE);
           btn4.setVisibility(View.INVISIBLE);
            glyph = 8;
           break;
        
        case R.drawable.smoke_normal:
           btn1.setBackgroundResource(R.drawable.styled_y);
           btn2.setBackgroundResource(R.drawable.styled_t);
           btn3.setVisibility(View.INVISIBLE);
           btn4.setVisibility(View.INVISIBLE);
            glyph = 9;
           break;
     }  
}
/**
 * Saves glyph, letter and the output text whenever the screen stops; commit writes at once, and
 * its result is not checked. onCreate reads back only outText.
 */
@Override
public void onStop() 
{  
  super.onStop();
  SharedPreferences oGlyphParams = getSharedPreferences("fringe_glyphs", MODE_PRIVATE);
  // We need an Editor object to make preference changes.
  SharedPreferences.Editor oEdit = oGlyphParams.edit();
  oEdit.putInt("glyph", glyph);
  oEdit.putString("letter", letter);
  oEdit.putString("outText", ((TextView) findViewById(R.id.txtOut)).getText().toString());
    // Commit the edits!
  oEdit.commit();
}
}
