/*
 * Builds the clock settings panel inside the host TabSettingsActivity. onCreateView inflates the
 * layout, initViews binds the rows and checkboxes to the values the activity currently holds, and
 * setClickListeners attaches handlers that open dialogs or pickers and write the chosen values
 * back through the activity. initViews must run before setClickListeners, because the handlers
 * read the fields and the preferences object that it fills. The birthday is kept apart from the
 * other settings, in the "PrefsForWidget" shared preferences, as separate year, month and day
 * ints; a year of 0 means no birthday is set. The handlers also report tracking events through the
 * activity.
 */
package com.jalriria.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.flask.pickacolor.ColorPickerView;
import com.synevio.springanalogclock.BirthdayActivity;
import com.synevio.springanalogclock.R;
import com.synevio.springanalogclock.SWApplication;
import com.synevio.springanalogclock.SharingActivity;
import com.synevio.springanalogclock.TabSettingsActivity;
import com.synevio.springanalogclock.WallpaperActivity;
import com.jalriria.customviews.CustomPromoView;
import com.jalriria.customviews.CustomRadioButtonList;
import com.jalriria.customviews.CustomViewCheckBox;
import com.jalriria.customviews.CustomViewSummaryAndDialog;
import com.jalriria.customviews.CustomViewSummaryAndDialogWithIcon;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.ColorPalettes;
import unnamed.ShimmerAnimator;
import unnamed.TabletUtils;
import unnamed.StringUtils;

/**
 * ClockOptionsFragment shows the settings panel where
 * the user can set the clock options
 * 
 * @see BaseConfigOptionsFragment
 */
public class ClockOptionsFragment extends BaseConfigOptionsFragment {
	
	/**
	 * Host activity, cast once in initViews. Clock settings are read and written through it, and
	 * the nameRow and nameColorRow dialogs share its dialogShowing flag.
	 */
	private TabSettingsActivity settingsActivity;
	
	/* Custom Views */
	private CustomPromoView wallpaperPromoView;
	/**
	 * When checked, the clock colour is chosen automatically, and colorRow is disabled. initViews
	 * and this checkbox's handler both keep the two opposite.
	 */
	private CustomViewCheckBox autoColorCheckBox;
	/**
	 * Gates the five name rows (name, colour, font, style and opacity), which are enabled only
	 * while this box is checked.
	 */
	private CustomViewCheckBox clockNameCheckBox;	
	private CustomViewCheckBox secondHandCheckBox;	
	private CustomViewSummaryAndDialog colorRow;
	private CustomViewSummaryAndDialog nameRow;
	private CustomViewSummaryAndDialog nameStyleRow;
	private CustomViewSummaryAndDialog nameColorRow;
	private CustomViewSummaryAndDialog nameOpacityRow;
	private CustomViewSummaryAndDialog clockFontRow;
	private CustomViewSummaryAndDialog clockOpacityRow;
	/**
	 * Visible only when the alarm app package is not installed on the device. Clicking it opens
	 * that package's store page.
	 */
	private CustomViewSummaryAndDialogWithIcon downloadAlarmRow;
	private CustomViewSummaryAndDialogWithIcon shareRow;
	private CustomViewSummaryAndDialogWithIcon birthdayDateRow;
	
	/**
	 * Opens BirthdayActivity. It stays disabled until a birthday exists; setBirthday enables it.
	 */
	private CustomViewSummaryAndDialog birthdayCountdownRow;
	
	/* Shared Preferences */
	private SharedPreferences prefs;
	
	public ClockOptionsFragment() {}
	
	/**
	 * Creates a new instance of the class
	 * @return fragment ClockOptionsFragment fragment
	 */
	public static ClockOptionsFragment newInstance() {		
		// No arguments bundle is set, so the fragment rebuilds its state from the activity and the
		// preferences each time its view is created.
		ClockOptionsFragment fragment = new ClockOptionsFragment();
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_clock_options, container, false);
        // Must run before setClickListeners, which dereferences the row fields and prefs assigned
        // here.
        initViews(view);
        setClickListeners();
        return view;
    }
		
	/**
	 * Sends string settings written through the base class to the activity's saveSetting, passing
	 * false as the third argument.
	 */
	@Override
	public void saveString(String key, String value) {
		settingsActivity.saveSetting(key, value, false);		
	}
	
	private void initViews(View view){
		// The birthday keys live in this private file, not in the activity's settings. initViews,
		// setClickListeners and setBirthday all use the same three keys here.
		prefs = getActivity().getSharedPreferences("PrefsForWidget", android.content.Context.MODE_PRIVATE);
		
		// Throws ClassCastException if the fragment is attached to any other activity type.
		settingsActivity = (TabSettingsActivity)getActivity();
		
		// Wallpapers call to action view
		wallpaperPromoView = (CustomPromoView)view.findViewById(R.id.clock_options_wallpaper_promo);
		wallpaperPromoView.setTitle(getResources().getString(R.string.main_activity_title_visit_wallpaper_store));
		wallpaperPromoView.setIcon(settingsActivity.getResources().getDrawable(R.drawable.ico_store_wallpapers));
		
		nameStyleRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_name_style_row);
		nameStyleRow.setSummary(settingsActivity.getNameStyleLabel());
		
		nameRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_name_row);
		nameRow.setSummary(settingsActivity.getClockName());
		
		nameOpacityRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_name_opacity_row);
		nameOpacityRow.setSummary(settingsActivity.getNameOpacity() + "%");
		
		nameColorRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_name_color_row);
		nameColorRow.setSummary(getResources().getString(R.string.clock_options_name_color_summary));

		clockFontRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_name_font_row);
		// The font row holds the font as its value and shows the font label together with it. The
		// font and name-style dialogs refresh both through setSummaryWithValue.
		clockFontRow.setValue(settingsActivity.getClockFont());
		clockFontRow.setSummaryWithValue(settingsActivity.getClockFontLabel(), settingsActivity.getClockFont());
		
		clockNameCheckBox = (CustomViewCheckBox)view.findViewById(R.id.clock_options_name_enabled_row);
		clockNameCheckBox.checkBox.setChecked(settingsActivity.isClockNameEnabled());
		// The five name rows follow the saved flag, so a disabled clock name leaves them disabled
		// until the checkbox is turned back on.
		if(clockNameCheckBox.checkBox.isChecked()){
			nameRow.setEnabled(true);
			nameColorRow.setEnabled(true);
			clockFontRow.setEnabled(true);
			nameStyleRow.setEnabled(true);	
			nameOpacityRow.setEnabled(true);	
		}else{
			nameRow.setEnabled(false);
			nameColorRow.setEnabled(false);
			clockFontRow.setEnabled(false);
			nameStyleRow.setEnabled(false);
			nameOpacityRow.setEnabled(false);
		}		
		
		// Show or hide second hand
		secondHandCheckBox = (com.jalriria.customviews.CustomViewCheckBox) view.findViewById(R.id.clock_options_second_hand_row);
		secondHandCheckBox.checkBox.setChecked(settingsActivity.isSecondHandEnabled());
		
		// Clock Colors
		colorRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_clock_color_row);
		colorRow.setSummary(settingsActivity.getColorScheme().getName());
		autoColorCheckBox = (CustomViewCheckBox)view.findViewById(R.id.clock_options_auto_color_row);
		autoColorCheckBox.checkBox.setChecked(settingsActivity.isAutoColorEnabled());
		// Auto colour and manual colour exclude each other: with auto colour on, the manual colour
		// row is disabled.
		if(autoColorCheckBox.checkBox.isChecked()){
			colorRow.setEnabled(false);
		}else{
			colorRow.setEnabled(true);	
		}
		// Clock Opacity
		clockOpacityRow = (CustomViewSummaryAndDialog) view.findViewById(R.id.clock_options_clock_opacity_row);					
		// Opacity is an integer percentage shown with a sign, e.g. 80 becomes "80%". The same
		// integer seeds the seek bar in the opacity dialog.
		clockOpacityRow.setSummary(settingsActivity.getClockOpacity() + "%");
		
		// Promo View
		promoView = (CustomPromoView)view.findViewById(R.id.clock_options_promo);
		// The promo is shown only when the promo info, its banner and the banner's enabled flag
		// all check out. The && chain stops before getBanner() is called on a null info.
		if(settingsActivity.getPromoInfo() != null &&
		   settingsActivity.getPromoInfo().getBanner() != null &&
		   settingsActivity.getPromoInfo().getBanner().isEnabled()){
			showPromo(settingsActivity.getPromoInfo());
		}else{
			hidePromo();
		}
		
		shareRow = (CustomViewSummaryAndDialogWithIcon)view.findViewById(R.id.clock_options_share_row);
		shareRow.setSummary(getResources().getString(R.string.clock_options_share_with_friends));

		birthdayDateRow = (CustomViewSummaryAndDialogWithIcon)view.findViewById(R.id.clock_options_birthday_row);

		birthdayCountdownRow = (CustomViewSummaryAndDialog)view.findViewById(R.id.clock_options_set_birthday_countdown_row);
		birthdayCountdownRow.setSummary(getResources().getString(R.string.birthday_activity_check_countdown));
		
		// Month is 0-based, as in Calendar and DatePicker, so March is stored as 2. A missing key
		// reads as 0, and a year of 0 means no birthday has been chosen.
		int birthdayYear = prefs.getInt("BirthdayYear", 0);
		int birthdayMon = prefs.getInt("BirthdayMon", 0);
		int birthdayDay = prefs.getInt("BirthdayDay", 0);
		
		// With a saved birthday, setBirthday formats it into the row, enables the countdown row,
		// broadcasts and writes the same values back. Otherwise a hint is shown and the countdown
		// stays disabled.
		if(birthdayYear != 0){
			setBirthday(birthdayYear, birthdayMon, birthdayDay);
		}else{
			birthdayDateRow.setSummary(getResources().getString(R.string.clock_options_birthday_hint));
			birthdayCountdownRow.setEnabled(false);
		}
		
		downloadAlarmRow = (CustomViewSummaryAndDialogWithIcon)view.findViewById(R.id.clock_options_promo_download_alarm_row);
		downloadAlarmRow.setSummary(getResources().getString(R.string.clock_options_alarm_app_row_description));

		int downloadAlarmRowVisibility = View.GONE;
		
		// The alarm row is hidden when that package is found and shown otherwise, so the download
		// offer appears only on devices without it.
		if(AppUtils.isPackageInstalled(settingsActivity, "com.limitlessapps.alarmclock")){
			downloadAlarmRowVisibility = View.GONE;
		}else{
			downloadAlarmRowVisibility = View.VISIBLE;
		}
		downloadAlarmRow.setVisibility(downloadAlarmRowVisibility);
	}
	
	/**
	 * Applies a birthday given as year, 0-based month and day. It enables the countdown row,
	 * writes the formatted date into the birthday row summary, sends the birthday broadcast and
	 * stores the three values. initViews calls it with stored values and the date picker calls it
	 * with new ones.
	 */
	private void setBirthday(int year, int month, int day){
		
		birthdayCountdownRow.setEnabled(true);
		
		// Comes from the activity's date format setting. The literal "System" selects Android's
		// locale-dependent date format instead of a custom pattern.
		String dateFormatPattern = settingsActivity.getDateFormat().getPattern();
		
		SimpleDateFormat format = null;
		Format f = null;
		
		// Only year, month and day are overwritten, so the time fields keep the current time. They
		// matter only if a custom pattern prints time.
		final Calendar birthday = Calendar.getInstance();
		birthday.set(Calendar.YEAR, year);
		birthday.set(Calendar.MONTH, month);
		birthday.set(Calendar.DAY_OF_MONTH, day);
		
		final Calendar birthdayDate9 = Calendar.getInstance();
		birthdayDate9.setTimeInMillis(System.currentTimeMillis());
		birthdayDate9.set(Calendar.MONTH, month);
		birthdayDate9.set(Calendar.DAY_OF_MONTH, day);
		birthdayDate9.set(Calendar.HOUR_OF_DAY, 9);
		birthdayDate9.set(Calendar.MINUTE, 0);
		birthdayDate9.set(Calendar.SECOND, 0);
		birthdayDate9.set(Calendar.MILLISECOND, 0);		
		
		Calendar today9 = Calendar.getInstance();
		today9.setTimeInMillis(System.currentTimeMillis());
		today9.set(Calendar.HOUR_OF_DAY, 9);
		today9.set(Calendar.MINUTE, 0);
		today9.set(Calendar.SECOND, 0);
		today9.set(Calendar.MILLISECOND, 0);	

		if(AppUtils.compareDates(today9.getTime(), birthdayDate9.getTime())  < 0){
			birthdayDate9.add(Calendar.YEAR, 1);
			AppUtils.compareDates(today9.getTime(), birthdayDate9.getTime());	
		}
		
		
		
		// Case-insensitive match, so "system" in any casing also picks the platform format. Either
		// branch passes the text through StringUtils.localize with the activity's date language
		// code.
		if(dateFormatPattern.equalsIgnoreCase("System")){
			f = DateFormat.getDateFormat(settingsActivity); 
			birthdayDateRow.setSummary(StringUtils.localize(f.format(birthday.getTime()), settingsActivity.getDateLanguageCode()) + "");
		}else{
			// SimpleDateFormat is built with the default locale. Any language-specific adjustment
			// comes from the localize call that follows.
			format = new SimpleDateFormat(dateFormatPattern);
			birthdayDateRow.setSummary(StringUtils.localize(format.format(birthday.getTime()), settingsActivity.getDateLanguageCode()) + "");	
			// A custom pattern with no year letter (y or Y, checked after upper-casing) would hide
			// the year. In that case the summary is rewritten with a space and the year appended,
			// e.g. a "dd MMM" pattern gives the day and short month followed by the year.
			if(!dateFormatPattern.toUpperCase().contains("Y")){
				birthdayDateRow.setSummary(StringUtils.localize(format.format(birthday.getTime()), settingsActivity.getDateLanguageCode()) + " " + (year));		
			}
		}
		
		// Broadcasts first, then stores the values. Each call, including the one at startup with
		// unchanged values, sends the broadcast again.
		broadcastBirthday();
        
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("BirthdayYear", year);
		editor.putInt("BirthdayMon", month);
		editor.putInt("BirthdayDay", day);
	
		// commit writes synchronously. When setBirthday returns, the three keys hold this
		// birthday, and the date picker listener compares against them the next time.
		editor.commit();	
	}	
	
	/**
	 * Sends an implicit broadcast with the app's birthday action and no extras.
	 * FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped apps get it too.
	 */
	private void broadcastBirthday(){
		Intent intentCal = new Intent();
		intentCal.setAction("com.synevio.springanalogclock.HAPPY_BIRTHDAY");
		intentCal.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		getActivity().sendBroadcast(intentCal);
	}	
	
	private void setClickListeners(){
		
		this.shareRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				
				settingsActivity.trackEvent(new Object[] { "ClickButton", "ShareButton"});					
				
				// The intent is built with the application context, but startActivity is called on
				// the fragment, so it launches from the hosting activity.
				Intent shareIntent = new Intent(SWApplication.appContext, SharingActivity.class);
				startActivity(shareIntent);
			}
		});		
		
		// Shared by the date listener and the birthday row click. It seeds the picker with the
		// saved birthday, or today when none is stored, and is updated on each pick so that
		// reopening the picker shows the last choice.
		final Calendar myCalendar = Calendar.getInstance();	
		int bYear = prefs.getInt("BirthdayYear", 0);
		int bMon = prefs.getInt("BirthdayMon", 0);
		int bDay = prefs.getInt("BirthdayDay", 0);
				
		if(bYear != 0){
			myCalendar.set(Calendar.YEAR, bYear);
			myCalendar.set(Calendar.MONTH, bMon);
			myCalendar.set(Calendar.DAY_OF_MONTH, bDay);
		}
		
		// Receives the date from the picker with a 0-based monthOfYear, matching how the month is
		// stored.
		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	            myCalendar.set(Calendar.YEAR, year);
	            myCalendar.set(Calendar.MONTH, monthOfYear);
	            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            
				// Reads the previous birthday before setBirthday overwrites it; reversing these
				// steps would make every pick look unchanged.
				int birthdayYear = prefs.getInt("BirthdayYear", 0);
				int birthdayMon = prefs.getInt("BirthdayMon", 0);
				int birthdayDay = prefs.getInt("BirthdayDay", 0);				
				
				// Only a date that differs in year, month or day clears "BirthdayShowedDate" to an
				// empty string. Picking the same date again leaves it alone.
				if(birthdayYear != year || birthdayMon != monthOfYear || birthdayDay != dayOfMonth){
		        	SharedPreferences.Editor editor = prefs.edit();
		    		editor.putString("BirthdayShowedDate", "");	  
		    		editor.commit();	
				}
	            
	            setBirthday(year, monthOfYear, dayOfMonth);
	            
	            // The tracked string keeps the 0-based month, so March in the year 1990 on day 5
	            // is sent as "1990/2/5".
	            settingsActivity.trackEvent(new Object[] { "SetBirthday",  year + "/" + monthOfYear + "/" + dayOfMonth });	
	        }
	    };
	    
		this.birthdayDateRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				settingsActivity.trackEvent(new Object[] { "ClickButton", "BirthdayButton"});
					
				// Opens the picker at myCalendar's current year, month and day.
				new DatePickerDialog(getActivity(), date,
						myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});	
		
		this.birthdayCountdownRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				settingsActivity.trackEvent(new Object[] { "ClickButton", "BirthdayCountdownButton"});	
				
				startActivity(new Intent(getActivity(), BirthdayActivity.class));				
			}
		});		
		
		this.wallpaperPromoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				
				settingsActivity.trackEvent(new Object[] { "ClickButton", "WallpapersButton"});	

				Intent launchWallpaperGallery = new Intent(getActivity(), WallpaperActivity.class);
				// Asks the wallpaper screen to show a back button and hide its settings button.
				launchWallpaperGallery.putExtra( "ShowBackButton", true);
				launchWallpaperGallery.putExtra( "ShowSettingsButton", false);
				startActivity(launchWallpaperGallery);	
				
		        // Either shimmer may be null; each one that exists is started after the wallpaper
		        // screen has been launched.
		        ShimmerAnimator shimmer = wallpaperPromoView.getShimmerAnimation();
		        ShimmerAnimator shimmerSummary = wallpaperPromoView.getShimmerSummaryAnimation();
		        
		        if(shimmer != null) shimmer.start();
		        if(shimmerSummary != null) shimmerSummary.start();
			}
		});	
		
		this.clockNameCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomViewCheckBox checkBox = (CustomViewCheckBox)v;
				// The handler flips the inner CheckBox by hand from the wrapper's state. It then
				// reads isChecked again to update the dependent rows, the stored setting and the
				// tracking value.
				checkBox.checkBox.setChecked(!checkBox.isChecked());
				nameRow.setEnabled(checkBox.isChecked());
				nameColorRow.setEnabled(checkBox.isChecked());
				clockFontRow.setEnabled(checkBox.isChecked());
				nameStyleRow.setEnabled(checkBox.isChecked());		
				nameOpacityRow.setEnabled(checkBox.isChecked());	
				
				// Stores the new flag, so initViews restores the same row states the next time the
				// view is built.
				settingsActivity.setClockNameEnabled(checkBox.isChecked());	
				
				settingsActivity.trackEvent(new Object[] { "CheckClockName", (clockNameCheckBox.isChecked() == true)? "true" : "false" });	
			}
		});		
		
		this.secondHandCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				CustomViewCheckBox checkBox = (CustomViewCheckBox)v;
				// Same toggle pattern as the name checkbox; only the stored flag and the tracking
				// event change here.
				checkBox.checkBox.setChecked(!checkBox.isChecked());				
				
				settingsActivity.setSecondHandEnabled(checkBox.isChecked());		
				
				settingsActivity.trackEvent(new Object[] { "CheckSecondHand", (secondHandCheckBox.isChecked() == true)? "true" : "false" });	
			}
		});		
		
		clockFontRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Each dialog below is sized the same way. The window's current attributes are
				// copied so that only width and height change; tablets get 400dp converted to
				// pixels, phones get full width, and this dialog's height wraps its content.
				final Dialog dialog = new Dialog(settingsActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_with_radio_list);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				lp.copyFrom(window.getAttributes());
				
				if(TabletUtils.isTablet(getActivity())){
					lp.width = AppUtils.dpToPx(getActivity(), 400);
				}else{
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				}
				
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;		
				window.setAttributes(lp);
				
				
				TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
				title.setText(getResources().getString(R.string.clock_options_select_clock_name_font_type));
				
				final CustomRadioButtonList list = (CustomRadioButtonList) dialog.findViewById(R.id.custom_dialog_radio_list);
				// The list is filled from the current clock name, with the current font's index
				// from getFontIndex preselected.
				list.setChoices(settingsActivity.getClockName(), settingsActivity.getFontIndex(settingsActivity.getClockFont()));
		        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
		        dialogCancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
				    	   // Any exception from dismiss is swallowed, so the tracking call after
				    	   // it still runs.
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockNameFont", "Cancel"});	
					}
				});	
				
		        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);		        
		        dialogOKButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					       
						// Stores the selected button's value field as the font, then refreshes the
						// row from the activity's getters rather than from the button.
						settingsActivity.setClockFont(list.getSelectedRadioButton().value);
						
						clockFontRow.setValue(settingsActivity.getClockFont());
						clockFontRow.setSummaryWithValue(settingsActivity.getClockFontLabel(), settingsActivity.getClockFont());
						
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};						
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockNameFont", settingsActivity.getClockFont()});	
					}
				});		        
		        
		        dialog.show();
			}
		});		

		nameStyleRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(settingsActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_with_radio_list);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				lp.copyFrom(window.getAttributes());
				
				if(TabletUtils.isTablet(getActivity())){
					lp.width = AppUtils.dpToPx(getActivity(), 400);
				}else{
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				}
				
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;		
				window.setAttributes(lp);				
				
				TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
				title.setText(getResources().getString(R.string.clock_options_name_style));				
				
				final CustomRadioButtonList list = (com.jalriria.customviews.CustomRadioButtonList) dialog.findViewById(R.id.custom_dialog_radio_list);
				// Preselects by the stored style value rather than by index.
				list.setSelectedValue(settingsActivity.getNameStyle());
		        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
		        dialogCancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockNameStyle", "Cancel"});	
					}
				});	
				
		        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);		        
		        dialogOKButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					       
						// The style is stored as the selected button's label after
						// StringUtils.normalize, not as a value field. The same normalized label
						// is tracked below.
						settingsActivity.setNameStyle(StringUtils.normalize(list.getSelectedRadioButton().label));
						nameStyleRow.setSummary(settingsActivity.getNameStyleLabel());
						
						// After a style change, the font summary and the name row are re-read, so
						// they show whatever the activity now returns for the name.
						clockFontRow.setSummaryWithValue(settingsActivity.getClockFontLabel(), settingsActivity.getClockFont());
						nameRow.setSummary(settingsActivity.getClockName());
						
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};						
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockNameStyle", StringUtils.normalize(list.getSelectedRadioButton().label)});	
					}
				});		        
		        
		        dialog.show();
			}
		});		
		
		
		colorRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(settingsActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_with_radio_list);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				lp.copyFrom(window.getAttributes());
				
				if(TabletUtils.isTablet(getActivity())){
					lp.width = AppUtils.dpToPx(getActivity(), 400);
				}else{
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				}
				
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;		
				window.setAttributes(lp);				
				
				TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
				title.setText(getResources().getString(R.string.clock_options_select_clock_color));				
				
				final CustomRadioButtonList list = (CustomRadioButtonList)dialog.findViewById(R.id.custom_dialog_radio_list);
				// Choices come from the shared palette list, with the current scheme's index
				// preselected.
				list.setChoices(ColorPalettes.getInstance(settingsActivity).getColors(), settingsActivity.getColorScheme().getIndex());
		        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
		        dialogCancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};	
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockColor", "Cancel"});	
					}
				});	
				
		        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);		        
		        dialogOKButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					       
						// Passes the whole selected button to the activity, then shows the scheme
						// name the activity now reports.
						settingsActivity.setClockColor(list.getSelectedRadioButton());
						colorRow.setSummary(settingsActivity.getColorScheme().getName());
						
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};	
				    	   
					       // Maps the scheme's localized name to a fixed tracking label by
					       // comparing it with string resources. A name matching none of them
					       // falls back to "DayColor".
					       String selectedColor = "DayColor";
					       if(settingsActivity.getColorScheme().getName().equalsIgnoreCase(settingsActivity.getResources().getString(R.string.color_list_item_morning))){
					    	   selectedColor = "MorningColor";
					       }else if(settingsActivity.getColorScheme().getName().equalsIgnoreCase(settingsActivity.getResources().getString(R.string.color_list_item_sunset))){
					    	   selectedColor = "SunsetColor";
					       }else if(settingsActivity.getColorScheme().getName().equalsIgnoreCase(settingsActivity.getResources().getString(R.string.settings_night_color))){
					    	   selectedColor = "NightColor";
					       } 
					       
					       settingsActivity.trackEvent(new Object[] { "SelectClockColor", selectedColor});	
					}
				});		        
		        
		        dialog.show();
			}
		});	
		
		this.autoColorCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomViewCheckBox checkBox = (CustomViewCheckBox)v;
				checkBox.checkBox.setChecked(!checkBox.isChecked());
				// The colour row is enabled only while auto colour is off.
				colorRow.setEnabled(!checkBox.isChecked());
				
				settingsActivity.setAutoColorEnabled(checkBox.isChecked());	
				
				settingsActivity.trackEvent(new Object[] { "CheckAutocolor", (autoColorCheckBox.isChecked() == true)? "true" : "false" });	
			}
		});		
		
		this.nameRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity-wide flag blocks a second name or name-colour dialog while one is
				// open; it is reset only by that dialog's Cancel or OK buttons.
				if(settingsActivity.dialogShowing == false){
					settingsActivity.dialogShowing = true;
					final Dialog dialog = new Dialog(settingsActivity);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// Not cancelable, so Back or an outside touch cannot close the dialog without
					// resetting dialogShowing. Otherwise the flag would stay true and block these
					// rows.
					dialog.setCancelable(false);
					dialog.setContentView(R.layout.custom_dialog_edit_name);	
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					Window window = dialog.getWindow();
					lp.copyFrom(window.getAttributes());
					
					if(TabletUtils.isTablet(getActivity())){
						lp.width = AppUtils.dpToPx(getActivity(), 400);
					}else{
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					}
					
					// Unlike the list dialogs, the height is fixed at 200dp converted to pixels.
					lp.height = AppUtils.dpToPx(settingsActivity, 200);		
					window.setAttributes(lp);					
			        
			        TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
			        title.setText(getResources().getString(R.string.clock_options_set_clock_name));
			        final EditText edit = (EditText)dialog.findViewById(R.id.custom_dialog_edit_text);
			        edit.setText(settingsActivity.getClockName());
			        // Puts the cursor after the current name so that typing appends to it.
			        edit.setSelection(edit.getText().length());
			        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
			        
			        dialogCancelButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
					       try{
					    	   dialog.dismiss();
					       }catch(Exception e){};
					       settingsActivity.dialogShowing = false;
					       
					       settingsActivity.trackEvent(new Object[] { "SetName", "Cancel"});	
						}
					});
			        
			        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);
			        
			        dialogOKButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						       
							// The text is stored as typed, including an empty string. Both rows
							// then show whatever getClockName returns.
							settingsActivity.setClockName(edit.getText().toString());
							nameRow.setSummary(settingsActivity.getClockName());
							// The font row gets the bare name through setSummary here, while the
							// font and style handlers use setSummaryWithValue.
							clockFontRow.setSummary(settingsActivity.getClockName());
							
					       try{
					    	   dialog.dismiss();
					       }catch(Exception e){};
					       settingsActivity.dialogShowing = false;						
						       
						   settingsActivity.trackEvent(new Object[] { "SetName", settingsActivity.getClockName()});	
						}
					});
			        
					dialog.show();
				}
			}
		});	
		
		this.nameColorRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(settingsActivity.dialogShowing == false){
					settingsActivity.dialogShowing = true;
					final Dialog dialog = new Dialog(settingsActivity);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(false);					
					dialog.setContentView(R.layout.custom_dialog_with_color_picker);
			        final ColorPickerView colorPicker = (ColorPickerView)dialog.findViewById(R.id.custom_dialog_color_picker);
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					Window window = dialog.getWindow();
					lp.copyFrom(window.getAttributes());
					
					if(TabletUtils.isTablet(getActivity())){
						lp.width = AppUtils.dpToPx(getActivity(), 400);
					}else{
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					}
					
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;		
					window.setAttributes(lp);					
			        
			        TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
			        title.setText(getResources().getString(R.string.clock_options_name_color));
			        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
			        
			        dialogCancelButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							try{
								dialog.dismiss();
							}catch(Exception e){};
							settingsActivity.dialogShowing = false;
								
					       settingsActivity.trackEvent(new Object[] { "SetNameColor", "Cancel"});	
						}
					});
			        
			        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);
			        
			        dialogOKButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						       
							// Stores the picker's selected colour only on OK; Cancel leaves the
							// previous name colour in place.
							settingsActivity.setNameColor(colorPicker.getSelectedColor());	
							
							try{
								dialog.dismiss();
							}catch(Exception e){};
							settingsActivity.dialogShowing = false;
							
							settingsActivity.trackEvent(new Object[] { "SetNameColor", "Ok"});	
						}
					});
			        
					dialog.show();
			        
			        // Seeds the picker with the current name colour after the dialog has been
			        // shown.
			        colorPicker.setInitialColor(settingsActivity.getNameColor(), true);					
				}
			}
		});	
		
		clockOpacityRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(settingsActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_with_seekbar);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				lp.copyFrom(window.getAttributes());
				
				if(TabletUtils.isTablet(getActivity())){
					lp.width = AppUtils.dpToPx(getActivity(), 400);
				}else{
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				}
				
				// The seek bar dialogs use a fixed height of 250dp converted to pixels.
				lp.height = AppUtils.dpToPx(settingsActivity, 250);		
				window.setAttributes(lp);					
		        		        
		        TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
		        title.setText(getResources().getString(R.string.clock_options_clock_opacity));
		        final TextView val = (TextView)dialog.findViewById(R.id.custom_dialog_seekbar_val);
		        val.setText(settingsActivity.getClockOpacity() + "%");
		        final SeekBar bar = (SeekBar)dialog.findViewById(R.id.custom_dialog_seek_bar);
		        // The progress is the opacity percentage, so the bar starts at the stored value.
		        bar.setProgress(settingsActivity.getClockOpacity());
		        bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Updates only the label while the bar moves, e.g. dragging to 45 shows
						// "45%". Nothing is stored until OK.
						val.setText(seekBar.getProgress() + "%");
					}
				});
		        
		        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
		        
		        dialogCancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SetClockOpacity", "Cancel"});	
					}
				});
		        
		        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);
		        
		        dialogOKButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					       
						// Stores the bar's final progress and mirrors it in the row summary.
						// Cancel leaves the earlier opacity unchanged.
						settingsActivity.setClockOpacity(bar.getProgress());	
						clockOpacityRow.setSummary(bar.getProgress() + "%");
						
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SetClockOpacity", String.valueOf(bar.getProgress())});	
					}
				});
		        
		        dialog.show();
			}
		});	
		
		nameOpacityRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(settingsActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_with_seekbar);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				lp.copyFrom(window.getAttributes());
				
				if(TabletUtils.isTablet(getActivity())){
					lp.width = AppUtils.dpToPx(getActivity(), 400);
				}else{
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				}
				
				lp.height = AppUtils.dpToPx(settingsActivity, 250);		
				window.setAttributes(lp);					
		        		        
		        TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title);
		        title.setText(getResources().getString(R.string.clock_options_clock_name_opacity));
		        final TextView val = (TextView)dialog.findViewById(R.id.custom_dialog_seekbar_val);
		        val.setText(settingsActivity.getNameOpacity() + "%");
		        final SeekBar bar = (SeekBar)dialog.findViewById(R.id.custom_dialog_seek_bar);
		        // Same pattern as clock opacity, but it reads and writes the name opacity.
		        bar.setProgress(settingsActivity.getNameOpacity());
		        bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						val.setText(seekBar.getProgress() + "%");
					}
				});
		        
		        LinearLayout dialogCancelButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_cancel_button);
		        
		        dialogCancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SetNameOpacity", "Cancel"});	
					}
				});
		        
		        LinearLayout dialogOKButton = (LinearLayout)dialog.findViewById(R.id.custom_dialog_ok_button);
		        
		        dialogOKButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					       
						// Stores the name opacity only on OK and updates the row summary to match,
						// e.g. 60 becomes "60%".
						settingsActivity.setNameOpacity(bar.getProgress());	
						nameOpacityRow.setSummary(bar.getProgress() + "%");
						
				    	   try{
				    		   dialog.dismiss();
				    	   }catch(Exception e){};
					       
					       settingsActivity.trackEvent(new Object[] { "SetNameOpacity", String.valueOf(bar.getProgress())});	
					}
				});
		        
		        dialog.show();
			}
		});			
		
		this.downloadAlarmRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				settingsActivity.trackEvent(new Object[] { "ClickButton", "DownloadAlarm"});	
				
				// Opens the store page for the same package that initViews checks, with a string
				// resource passed as the third argument.
				AppUtils.openStorePage(settingsActivity, "com.limitlessapps.alarmclock", settingsActivity.getString(R.string.spring_alarm_pack_upgraded));				
			}
		});	
	}

}
