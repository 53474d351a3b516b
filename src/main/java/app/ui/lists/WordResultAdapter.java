package app.ui.lists;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.dortano.idict.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

import app.fragments.WordDetailFragment;
import app.models.WordEntry;

/**
 * Shows one card per word; each group holds all WordEntry rows for that word, and the first entry
 * supplies the headword, pronunciations, antonyms and synonyms.
 */
public class WordResultAdapter extends RecyclerView.Adapter
		implements SectionTitleProvider {

	/**
	 * Static, so a new adapter replaces the groups seen by every instance, including section
	 * titles for the fast scroller.
	 */
	private static ArrayList groups;
	Context context;
	Typeface italicTypeface;
	Typeface mediumTypeface;
	Typeface regularTypeface;
	Typeface lightTypeface;
	WordDetailFragment wordHost;
	LayoutInflater inflater;

	private static WordResultListener clickListener;	// Implements on click

	// Get user pref font sizes
	String definitionSize;
	String wordSize;
	String exampleSize;
	SharedPreferences preferences;

	public WordResultAdapter(Context context, ArrayList data, WordDetailFragment parentFragment) {
		groups = data;
		this.context = context;
		this.wordHost = parentFragment;
		this.italicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/italic.otf");
		this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/medium.otf");
		this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.otf");
		this.lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/light.otf");
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//get user font preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Sizes are stored as strings and read once here, so a preference change only affects
		// adapters created afterwards. Defaults are 18, 22 and 14 sp.
		definitionSize = preferences.getString("pref_def_size", "18");
		wordSize = preferences.getString("pref_eng_word_size", "22");
		exampleSize = preferences.getString("pref_exm_size", "14");
	}

	@Override
    public DefinitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_word_res, parent, false);
        return new DefinitionViewHolder(view);
    }

	//Called by RecyclerView to set data.
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DefinitionViewHolder defHolder = (DefinitionViewHolder) holder;
		// bindItem fills the card only for a non-empty group whose first entry is not a
		// placeholder; otherwise it empties the card and only the remove listener is set.
		bindItem(defHolder, position);
	}

	@Override
	public String getSectionTitle(int position) {
		// Takes the first entry of the group; a group with no entries has no title.
		if (((ArrayList)groups.get(position)).isEmpty()) {
			return "";
		}
		return ((WordEntry)((ArrayList)groups.get(position)).get(0)).getWord();
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	// Send data to DefinitionViewHolder, which fills in views.
	public void bindItem(final DefinitionViewHolder holder, final int position) {
		 //  ArrayList rowArray is a single row of data because
		//  it may have more than one definitions to insert into
	    ArrayList rowArray = (ArrayList)groups.get(position);
		// Bind data to this viewholder at position
		// width of rowArray is the number of definitions per word
	    if(rowArray.size() > 0 && !((WordEntry)rowArray.get(0)).isPlaceholder()) {
			holder.wordView.setText(capitalize(((WordEntry) rowArray.get(0)).getWord()));
			holder.wordView.setTypeface(mediumTypeface);  // set custom font
			// Insert the engWordView with style given in user prefs
			try {
				Float wordSizeF = Float.valueOf(wordSize);
				// A size that does not parse as a float is printed and skipped, leaving the
				// layout's text size.
				holder.wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, wordSizeF);
			} catch(Exception e) {
				e.printStackTrace();
			}
			holder.brText.setText(((WordEntry) rowArray.get(0)).getBrPronunciation());
			holder.brText.setTypeface(lightTypeface);
			holder.usText.setText(((WordEntry) rowArray.get(0)).getUsPronunciation());
			holder.usText.setTypeface(lightTypeface);

			// Take care of all the on click events in subview

			holder.pronounceBrButton.setOnClickListener(new View.OnClickListener(){
				// Speaks the displayed, capitalized text rather than the raw stored word.
				@Override
				public void onClick(View v){
					wordHost.speakUk(holder.wordView.getText().toString());
				}
			});

			holder.pronounceUsButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					wordHost.speakUs(holder.wordView.getText().toString());
				}
			});

			// Hidden for saved words and shown otherwise; a recycled holder needs both branches.
			if(((WordEntry)rowArray.get(0)).isSaved()){
				holder.removeButton.setVisibility(View.INVISIBLE);
			}else{
				holder.removeButton.setVisibility(View.VISIBLE);
			}
			// A new listener per bind keeps it tied to this group and holder.
			holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, rowArray, holder));
			// Holders are recycled, so definition rows from a previous word are cleared before
			// this word's are added.
			holder.definitionContainer.removeAllViews();

			// Start adding all definitions for single word
			for(int i = 0; i < rowArray.size(); i++) {

				WordEntry entry = (WordEntry) rowArray.get(i);	// Get single definitions for this word

					// Each definition has its own try, so one failing row is skipped while the
					// rest are still added.
					try {
						View view2Add = inflater.inflate(R.layout.multiple_defs, null);
						// Insert text
						// Get view objects
						TextView example = (TextView) view2Add.findViewById(R.id.word_example);
						TextView definition = (TextView) view2Add.findViewById(R.id.word_def);
						TextView partOfSpeech = (TextView) view2Add.findViewById(R.id.word_type);

						//set text typeface from memory
						definition.setTypeface(regularTypeface);
						example.setTypeface(italicTypeface);
						partOfSpeech.setTypeface(mediumTypeface);

						//set texts size from user int values
						try {
							definition.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(definitionSize));
							example.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(exampleSize));
							partOfSpeech.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(definitionSize));
						} catch(Exception e) {
							e.printStackTrace();
						}

						// Number the definition and use the random color
						TextView definitionNumber = (TextView) view2Add.findViewById(R.id.def_no);
						View v = view2Add.findViewById(R.id.line);

						// Numbers start at 1 for the first entry.
						definitionNumber.setText("" + (i+1));	// insert defNo into circleView
						// Picks a random circle Drawable for each layout row.
						int colorWheel = new Random().nextInt(7);  // A random number between 0 and 6
						definitionNumber.setTypeface(mediumTypeface);
						// colorWheel is 0 to 6, a valid index into both eight-entry arrays, so the
						// circle and the line get matching colors.
						definitionNumber.setBackgroundResource(circleDrawables[colorWheel]);
						v.setBackgroundColor(context.getResources().getColor(circleColors[colorWheel]));// single color, may have dynamic

						// Views are freshly inflated, so part of speech and example are only made
						// visible when they have text; otherwise the layout's setting stays.
						if (!TextUtils.isEmpty(entry.getPartOfSpeech())) {
							partOfSpeech.setVisibility(View.VISIBLE);
							partOfSpeech.setText("[ " + entry.getPartOfSpeech() + " ]");
						}

						if (!TextUtils.isEmpty(entry.getExample())) {
							example.setVisibility(View.VISIBLE);
							example.setText("Example : " + entry.getExample());
						}

						definition.setText(entry.getDefinition());
						// Replaces the plain text just set with a spannable copy whose words can
						// be tapped.
						linkifyWords(entry.getDefinition(), definition);

						holder.definitionContainer.addView(view2Add);  // Add the definition to view
					} catch (Exception e) {
						e.printStackTrace();
					}
				}// end for loop



				// Add ants
			try {
				WordEntry entry = (WordEntry) rowArray.get(0);
				if(!TextUtils.isEmpty(entry.getAntonyms())){
					View view2Add = inflater.inflate(R.layout.ants_and_syns, null);
					TextView definition = (TextView) view2Add.findViewById(R.id.word_def);
					try {
						definition.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(definitionSize));
					} catch(Exception e) {
						e.printStackTrace();
					}

					// Label the row and use the antonym color
					TextView definitionNumber = (TextView) view2Add.findViewById(R.id.def_no);
					View v = view2Add.findViewById(R.id.line);
					// Labelled instead of numbered, with a fixed antonym color rather than a
					// random one.
					definitionNumber.setText("ANT");
					definition.setTypeface(regularTypeface);
					definitionNumber.setTypeface(mediumTypeface);
					definitionNumber.setBackgroundResource(R.drawable.bg_ant);
					v.setBackgroundColor(context.getResources().getColor(R.color.ants));// single color, may have dynamic

					/*
					 * Make each word in these Antonyms clickable
					 * */
					definition.setText(entry.getAntonyms());
					linkifyWords(entry.getAntonyms(), definition);
					holder.definitionContainer.addView(view2Add);  // Add the definition to view
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			// Add synonyms
			try {
				WordEntry entry = (WordEntry) rowArray.get(0);
				if(!TextUtils.isEmpty(entry.getSynonyms())){
					View view2Add = inflater.inflate(R.layout.ants_and_syns, null);
					TextView definition = (TextView) view2Add.findViewById(R.id.word_def);
					try {
						definition.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(definitionSize));
					} catch(Exception e) {
						e.printStackTrace();
					}

					// Label the row and use the synonym color
					TextView definitionNumber = (TextView) view2Add.findViewById(R.id.def_no);
					View v = view2Add.findViewById(R.id.line);
					definitionNumber.setText("SYN");
					definition.setTypeface(regularTypeface);
					definitionNumber.setTypeface(mediumTypeface);
					definitionNumber.setBackgroundResource(R.drawable.bg_syns);
					v.setBackgroundColor(context.getResources().getColor(R.color.syns));// single color, may have dynamic

					/*
					 * Make each word in these Synonyms clickable
					 * */
					definition.setText(entry.getSynonyms());
					linkifyWords(entry.getSynonyms(), definition);
					holder.definitionContainer.addView(view2Add);  // Add the definition to view
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			} else {
				// A recycled holder keeps nothing of the word it showed last.
				holder.wordView.setText("");
				holder.brText.setText("");
				holder.usText.setText("");
				holder.favoriteButton.setOnClickListener(null);
				holder.definitionContainer.removeAllViews();
			}// end if
		// pass on row number to be binded

		holder.removeButton.setOnClickListener(new RemoveClickListener(this, holder, position));
	}// end bindItem



	// Listener type kept by setClickListener
	public interface WordResultListener {
	}


	/**
	 * Writes the static field, so the listener applies to every adapter instance.
	 */
	public void setClickListener(WordResultListener itemListener) {
		this.clickListener = itemListener;
	}



	/*
	 * *************** HELPER METHODS ***************
	 * */
	private String capitalize(String capString){
		// Upper-cases only the first character: "apple" becomes "Apple". An empty or null string
		// throws inside the try and is returned unchanged.
		try {
			StringBuffer capBuffer = new StringBuffer();
			capString = capBuffer.append(capString.substring(0, 1).toUpperCase()
					+ capString.substring(1, capString.length())).toString();

		}catch (Exception e){
			e.printStackTrace();
		}

		return capString;
	}



	/*
	 * Keeps the leading letters of the word and cuts off at the first character that does not belong to the alphabet
	 * */
	private void lookUpWord(String word){
		// Lower-cases, ignores a non-letter in the first position only, then keeps letters until
		// the next non-letter: "(Word)," gives "word", "e.g." gives "e".
		String formatWord = word.toLowerCase();
		boolean cutWord = false;
		char[] alphabetArray = "abcdefghijklmnopqrstuvwxyz".toCharArray();
		String replaceStr = "";

		for(int i = 0; i < formatWord.length(); i++){
			cutWord = false;
			for(char character : alphabetArray){
				if(formatWord.charAt(i) == character){
					replaceStr = replaceStr + formatWord.charAt(i);
					cutWord = i > 0;
					break;
				}
			}
			// Store this word,Cut finding new words after.com , etc
			if(i > 0 && !cutWord){
				break;
			}
		}

		WordDetailFragment.showWord(replaceStr);

	}


	// Make every token/word in the text clickable
	private void linkifyWords(String text, TextView textView) {
		// Splits on whitespace, so punctuation stays attached to tokens and lookUpWord trims it on
		// tap. Empty or all-space text gets no spans.
		int counter = 0; // Counts the number of words in definition text
		int[] matchStarts; // Stores the position of each token in the text
		int searchFrom = 0; // Position after the previous token

		// The text that will be clickable
		SpannableString string = new SpannableString(text);
		final StringTokenizer tokens = new StringTokenizer(text);
		int size = tokens.countTokens();

		final String[] wordToSpan = new String[size];
		matchStarts = new int[size];


		// Loop through all words in this definition text
		while(tokens.hasMoreTokens()) {

			// Store the token and where it starts
			wordToSpan[counter] = tokens.nextToken();
			// Searching from the end of the previous token maps repeated words to their own
			// occurrence: "to go to" gives starts 0, 3 and 6.
			int matchStart = text.indexOf(wordToSpan[counter], searchFrom);
			matchStarts[counter] = matchStart;	// To help forward the clicked word
			searchFrom = matchStart + wordToSpan[counter].length();
			counter++;

		}

		// Inialize a counter to help pass the clicked word
		for(int wordCount = 0; wordCount < counter; wordCount++) {

			final int passItem = wordCount;
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					lookUpWord(wordToSpan[passItem]);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// Keeps tappable words looking like plain text.
					ds.setUnderlineText(false);
				}
			};

			TextPaint paint = new TextPaint();
			paint.setColor(Color.parseColor("#000000"));
			paint.setUnderlineText(false);
			clickableSpan.updateDrawState(paint);
			int start = matchStarts[wordCount];
			int end = start + wordToSpan[wordCount].length();

			string.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

		textView.setText(string, android.widget.TextView.BufferType.SPANNABLE);
		// Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}


	//::::::::::::::::::::::::::::::::::::::::::::::::::::::::: Circle drawables and their associated color resources
	int[] circleDrawables = {R.drawable.circle_a, R.drawable.circle_b, R.drawable.circle_c, R.drawable.circle_d,R.drawable.circle_e, R.drawable.circle_f, R.drawable.circle_g, R.drawable.circle_h};
	/**
	 * Drawables and colors are paired by index, so both arrays must keep the same order and
	 * length.
	 */
	int[] circleColors =  {R.color.circle_a, R.color.circle_b, R.color.circle_c,R.color.circle_d, R.color.circle_e, R.color.circle_f,R.color.circle_g, R.color.circle_h};


	/*
	 * Contains relevant holdable objects
	 * */
	public class DefinitionViewHolder extends RecyclerView.ViewHolder  {
		/**
		 * Views are found by id once per holder and reused on every bind.
		 */
		TextView wordView;
		Button removeButton;
		LinearLayout definitionContainer;
		Button favoriteButton;
		Button pronounceBrButton;
		Button pronounceUsButton;
		CardView cardView;
		TextView brText;
		TextView usText;

		public DefinitionViewHolder (View view) {
			super(view);
			wordView = (TextView)view.findViewById(R.id.word_name);
			removeButton = (Button)view.findViewById(R.id.remove);
			definitionContainer = (LinearLayout)view.findViewById(R.id.container_defs);
			favoriteButton = (Button)view.findViewById(R.id.add_favorite);
			pronounceBrButton = (Button)view.findViewById(R.id.btn_pron_br);
			pronounceUsButton = (Button)view.findViewById(R.id.btn_pron_us);
			brText = (TextView) view.findViewById(R.id.tv_pron_br);
			usText = (TextView) view.findViewById(R.id.tv_pron_us);
			cardView = (CardView)view.findViewById(R.id.card);
		}

	}

}
