/*
 * Loads the app's server-driven settings and serves them to the rest of the app. A lazily created
 * singleton restores the saved Settings, collects the other controllers and registers on the event
 * bus. sendGetAppPreferences clears those controllers and starts a download whose result arrives
 * in handelGetAppPreferences. Each preference is converted by its declared value type into
 * mDynamicSettings, which Gson then maps onto the typed TranslatedSettings that the getters read.
 * When MapStyle or LoadingAnimation are delivered, startup finishes only after each of those blob
 * downloads succeeds, and failed downloads are retried after five seconds.
 */
package com.ralvirex.premiumapp3.services;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.feed.AppPreferences;
import com.ralvirex.premiumapp3.feed.GetBlobPreference;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.BlobPreference;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.Preference;
import com.ralvirex.premiumapp3.services.data.Settings;
import com.ralvirex.premiumapp3.services.data.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.datatype.CityEntry;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.bugsee.library.Bugsee;
import com.bugsee.library.data.BugseeAppearance;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;

public class SettingsController
{
	/**
	 * Length of a hex colour string that already carries an alpha byte; Colour preferences of any
	 * other length get "ff" prefixed in addToDynamicPreferences.
	 */
	private static final int ARGB = 8;
	/**
	 * Format string with one %s slot, filled in getSagePreAuthMessageURL when the configured value
	 * is missing or empty.
	 */
	private static final String DEFAULT_SAGE_PAY_URL = "https://book.taxi-booking.example/%s/Terms";
	/**
	 * Compared case-insensitively with creditCardSecurityCheck in getCreditCardSecurityCheck.
	 */
	private static final String CV2 = "CV2";
	private static final String PASSWORD = "PASSWORD";

	/**
	 * The shared instance, created without locking on the first call to settingsController().
	 */
	private static SettingsController settingsController;

	/**
	 * State sets for getConfirmColourStateList; a ColorStateList uses the first entry whose states
	 * all match, so specific sets come first and the empty set acts as the catch-all.
	 */
	private static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
	private static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
	private static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
	private static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
	private static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
	private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
	private static final int[] EMPTY_STATE_SET = new int[0];

	// Preferences whose content has to be downloaded separately before start up completes.
	private static final String[] requiredBlobPreferences = {"MapStyle", "LoadingAnimation"};

	private PreferencesController preferencesController;
	private ProfileController profileController;
	private ServiceController serviceController;
	private PlaceBookingController placeBookingController;
	private BookingListController bookingListController;
	private BookingController bookingController;
	private LocationController locationController;
	private VehicleController vehicleController;
	private AddressController addressController;

	/**
	 * The blob batch the current startup waits on, set by sendGetBlobPreferences and checked
	 * against completed.
	 */
	private List<BlobPreference> preferences;
	/**
	 * Blobs whose downloads have succeeded; a concurrent queue, cleared whenever a new batch
	 * starts.
	 */
	private final ConcurrentLinkedQueue<BlobPreference> completed = new ConcurrentLinkedQueue<>();

	/**
	 * Reset by each saveAppPreferences so the next getVehicleSpecifications call sorts the newly
	 * mapped list.
	 */
	private boolean vehicleSpecificationsSorted = false;

	/**
	 * Blob file contents cached by getLoadingAnimation and getMapStyle; nothing shown here resets
	 * them when preferences change.
	 */
	private String loadingAnimation;
	private String mapStyle;

	/**
	 * Holds mDynamicSettings (preference name to converted value) and mTranslatedSettings (the
	 * typed view); never null once the singleton is built.
	 */
	private Settings mSettings;

	private SettingsController()
	{
	}

	public static SettingsController settingsController()
	{
		if(settingsController == null)
		{
			settingsController = new SettingsController();
			settingsController.preferencesController = PreferencesController.preferencesController();
			settingsController.profileController = ProfileController.profileController();
			settingsController.serviceController = ServiceController.serviceController();
			settingsController.placeBookingController = PlaceBookingController.placeBookingController();
			settingsController.bookingListController = BookingListController.bookingListController();
			settingsController.bookingController = BookingController.bookingController();
			settingsController.locationController = LocationController.locationController();
			settingsController.vehicleController = VehicleController.vehicleController();
			settingsController.addressController = AddressController.addressController();

			Settings settings = settingsController.preferencesController.loadSettings();

			if(settings == null)
			{
				settings = new Settings();
			}

			settingsController.mSettings = settings;

			Bus.registerSubscriber(settingsController);
		}

		return settingsController;
	}

///////////////////////////////////////////////////////////////////////////////
// get app preferences methods and subscribers
///////////////////////////////////////////////////////////////////////////////

	public void sendGetAppPreferences()
	{
		// Starts a fresh preferences load: drops the current token and clears each dependent
		// controller before requesting preferences with the stored last-modified value. new
		// Handler() binds to the calling thread's Looper, so this must run on a thread that has
		// one.
		Tasks.clearToken();

		serviceController.clear();
		profileController.clear();
		placeBookingController.clear();
		bookingListController.clear();
		bookingController.clear();
		locationController.clear();
		vehicleController.clear();
		addressController.clear();


		AppPreferences.performDownload(preferencesController.getSettingsLastModified());

		// Runs five seconds later whether or not the download has answered, flagging a timeout and
		// asking for a UI state refresh.
		new Handler().postDelayed(() -> {
			serviceController.setIsTimedOut(true);
			serviceController.sendUIStateRequest();
		}, 5000);
	}

	/**
	 * On success the preferences are saved; if a required blob is among them, state stays at
	 * bootstrap, blob downloads start and the rest of startup is left to handelGetBlobPreference.
	 * Otherwise last-modified is stored and preferencesDownloaded runs at once. On failure or
	 * timeout the same download is repeated after five seconds.
	 */
	@Subscribe
	public void handelGetAppPreferences(final AppPreferences response)
	{
		switch(response.getState())
		{
			case SUCCESS:
			{
				AppPreferencesResult result = response.payload;
				serviceController.setIsPreferencesAttempted(true);
				// An empty list skips saving and last-modified but still finishes startup on the
				// previously saved settings.
				if(result.content.preferences.size() > 0)
				{
					// save and set up all of the preferences
					saveAppPreferences(result);

					if(containsBlobRequired(result.content.preferences))
					{
						preferencesController.setPreferenceState(PreferencesController.PreferencesState.PREFERENCES_BOOTSTRAP);
						sendGetBlobPreferences(getBlobRequired(result.content.preferences), result.content.lastModified);
						serviceController.sendUIStateRequest();
						// Breaking here skips preferencesDownloaded; handelGetBlobPreference calls
						// it after the last blob arrives.
						break;
					}
					else
					{
						// Stored only when no blobs are needed, so if blob downloads never finish,
						// the next download still passes the older value.
						preferencesController.setSettingsLastModified(result.content.lastModified);
					}
				}

				preferencesDownloaded();
				break;
			}

			case FAILED:
			case TIMEOUT:
				serviceController.setIsPreferencesAttempted(true);


				// Marks preferences as not fully loaded while the retry below is pending.
				preferencesController.setPreferenceState(PreferencesController.PreferencesState.PREFERENCES_BOOTSTRAP);

				// delay before trying again.
				new Handler().postDelayed(() -> AppPreferences.performDownload(preferencesController.getSettingsLastModified()), 5000);

				serviceController.sendUIStateRequest();
				break;
		}
	}

	/**
	 * Final startup step, reached directly from handelGetAppPreferences or after the last required
	 * blob. It restyles the Bugsee report screen, marks all preferences loaded, derives the
	 * country code from a configured default location, then either starts an auto login or
	 * refreshes the UI if the service is still starting.
	 */
	private void preferencesDownloaded()
	{
		// Update the theme for Bugsee.
		BugseeAppearance bugseeAppearance = Bugsee.getAppearance();

		// Chained assignment sets both colours to -1, which as an ARGB int is opaque white
		// (0xFFFFFFFF).
		bugseeAppearance.ReportBackgroundColor = bugseeAppearance.ReportActionBarColor = -1;
		bugseeAppearance.ReportEditTextBackgroundColor = ContextCompat.getColor(ApplicationInstance.getContext(), R.color.report_white);
		bugseeAppearance.ReportTextColor = ContextCompat.getColor(ApplicationInstance.getContext(), R.color.new_navy);

		// We know the customer is a valid customer from this point.
		preferencesController.setPreferenceState(PreferencesController.PreferencesState.PREFERENCES_ALL_LOADED);

		// see if we can update our country code.
		if(!Utility.isNullIsland(getDefaultLocation()))
		{
			// Skipped when the default is (0, 0), which getDefaultLocation returns when no default
			// location is configured.
			locationController.calculateCountryCode(Utility.toLocation(getDefaultLocation()));
		}

		// Are we automatically logging into an account?
		if(preferencesController.hasAutoLoginCredentials())
		{
			profileController.sendLoginRequest(preferencesController.getAutoLoginUserName(), preferencesController.getAutoLoginPassword(), true);
		}
		else
		{
			// not auto logging in so refresh UI state only
			if(serviceController.getState() == ServiceController.UI_STATE.STARTING)
			{
				// Only refreshed while STARTING; in other states the UI is left untouched here.
				serviceController.sendUIStateRequest();
			}
		}

		// The event object is created and dropped; whatever it does happens when it is
		// constructed.
		new EVENT_APP_PREFERENCES_DOWNLOADED();
	}

	/**
	 * Each successful blob is queued in completed; once completed holds every entry of
	 * preferences, the last response's lastModified is stored and startup finishes. A failed blob
	 * is requested again after five seconds with the same arguments, so startup waits until every
	 * blob succeeds.
	 */
	@Subscribe
	public void handelGetBlobPreference(GetBlobPreference response)
	{
		if(response.isSuccess())
		{
			completed.add(response.preference);
			if(completed.containsAll(preferences))
			{
				// all required blobs are downloaded
				preferencesController.setSettingsLastModified(response.lastModified);
				preferencesDownloaded();
			}
		}
		else
		{
			new Handler().postDelayed(() -> GetBlobPreference.performDownload(response.preference, response.lastModified), 5000);
		}
	}

	/**
	 * True when any preference is named exactly MapStyle or LoadingAnimation (case sensitive); an
	 * empty list gives false.
	 */
	public boolean containsBlobRequired(List<Preference> result)
	{
		for(final Preference preference : result)
		{
			for(String blob : requiredBlobPreferences)
			{
				if(blob.equals(preference.name))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Clearing completed before the downloads start keeps entries from an earlier batch from
	 * satisfying containsAll early. Every download in the batch shares the same lastModified.
	 */
	public void sendGetBlobPreferences(List<BlobPreference> result, String lastModified)
	{
		preferences = result;
		completed.clear();
		for(BlobPreference preference : result)
		{
			GetBlobPreference.performDownload(preference, lastModified);
		}
	}

	/**
	 * Raw values are first merged into mDynamicSettings, then the whole map is round-tripped
	 * through a Gson JSON tree into TranslatedSettings, so map keys must match TranslatedSettings
	 * field names. Because addToDynamicPreferences only puts, keys absent from a partial download
	 * keep their earlier values. The merged settings are then persisted.
	 */
	public void saveAppPreferences(final AppPreferencesResult result)
	{
		addToDynamicPreferences(result);

		Gson gson = new Gson();
		mSettings.mTranslatedSettings = gson.fromJson(gson.toJsonTree(mSettings.mDynamicSettings), TranslatedSettings.class);
		vehicleSpecificationsSorted = false;

		preferencesController.saveSettings(mSettings);
	}

	/**
	 * Reads the downloaded file named after the preference from the blob directory; any exception,
	 * such as a missing file or a null preference, is swallowed and yields null.
	 */
	private String getBlobFile(BlobPreference preference)
	{
		String file = null;
		try
		{
			File blobFile = new File(ApplicationInstance.getBlobPrefsDirectory(), preference.name);
			FileInputStream fin = new FileInputStream(blobFile);
			file = convertStreamToString(fin);
			fin.close();
		}
		catch(Exception e)
		{
		}

		return file;
	}

	/**
	 * Reads line by line and appends "\n" after each, so line endings become "\n" and non-empty
	 * input always ends with one; an empty stream gives "". Decoding uses the platform default
	 * charset.
	 */
	private String convertStreamToString(InputStream is) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while((line = reader.readLine()) != null)
		{
			sb.append(line).append("\n");
		}

		reader.close();
		return sb.toString();
	}

///////////////////////////////////////////////////////////////////////////////
// end of get app preferences methods and subscribers
///////////////////////////////////////////////////////////////////////////////

	public List<BlobPreference> getBlobRequired(List<Preference> result)
	{
		// Returns the BlobPreference objects addToDynamicPreferences stored under each required
		// name, so it must run after saveAppPreferences; the stored value is cast, so those names
		// are expected to have the Blob value type. A name listed twice yields two entries.
		List<BlobPreference> Blob = new ArrayList<>();
		for(final Preference preference : result)
		{
			for(String blob : requiredBlobPreferences)
			{
				if(blob.equals(preference.name))
				{
					Blob.add((BlobPreference) mSettings.mDynamicSettings.get(preference.name));
				}
			}
		}
		return Blob;
	}

	/**
	 * True once a TranslatedSettings exists, either restored by loadSettings or built by
	 * saveAppPreferences.
	 */
	public boolean isSystemReady()
	{
		return mSettings.mTranslatedSettings != null;
	}

	/**
	 * Converts each preference by its valueType and puts it under its name, replacing any earlier
	 * value. List and Object values arrive as JSON text and are parsed; Image and Blob become
	 * descriptor objects stamped with the current time. An unrecognised valueType stores null
	 * under the name, and null content changes nothing.
	 */
	private void addToDynamicPreferences(final AppPreferencesResult result)
	{
		AppPreferencesResult.Content content = result.content;
		Gson gson = new Gson();

		if(content != null)
		{
			for(final Preference preference : content.preferences)
			{
				Object dynamicValue = null;

				switch(preference.valueType)
				{
					case "String":
					case "Boolean":
					{
						dynamicValue = preference.value;
						break;
					}
					case "Float":
					{
						// Numbers are narrowed to float; a value that is not a Number is stored
						// unchanged.
						dynamicValue = preference.value instanceof Number ? ((Number) preference.value).floatValue() : preference.value;
						break;
					}
					case "Int":
					{
						// intValue truncates, e.g. a numeric 3.7 is stored as 3.
						dynamicValue = preference.value instanceof Number ? ((Number) preference.value).intValue() : preference.value;
						break;
					}
					case "List":
					{
						Type type = new TypeToken<List<String>>()
						{
						}.getType();
						// The value is a JSON array in text form, e.g. ["a","b"] gives a
						// two-element list.
						dynamicValue = gson.fromJson((String) preference.value, type);
						break;
					}
					case "Object":
					{
						dynamicValue = gson.fromJson((String) preference.value, Object.class);
						break;
					}
					case "Image":
					{
						dynamicValue = new ImagePreference();
						((ImagePreference) dynamicValue).name = preference.name;
						((ImagePreference) dynamicValue).signature = System.currentTimeMillis();
						break;
					}

					case "Blob":
					{
						dynamicValue = new BlobPreference();
						((BlobPreference) dynamicValue).name = preference.name;
						((BlobPreference) dynamicValue).value = (String) preference.value;
						((BlobPreference) dynamicValue).signature = System.currentTimeMillis();
						break;
					}

					case "Colour":
					{
						String argbValue = (String) preference.value;

						// Add a full alpha channel when the colour has none.
						if(argbValue.length() != ARGB)
						{
							argbValue = "ff" + argbValue;
						}

						// E.g. "1a2b3c" has six characters, becomes "ff1a2b3c" and is then
						// converted to an opaque int colour.
						dynamicValue = Utility.getIntFromHexValue(argbValue);
						break;
					}
				}

				mSettings.mDynamicSettings.put(preference.name, dynamicValue);
			}
		}
	}

///////////////////////////////////////////////////////////////////////////////
//  public methods
///////////////////////////////////////////////////////////////////////////////

	public int getDynamicIntValue(String key)
	{
		// Reads the TranslatedSettings field named exactly key by reflection; only fields declared
		// on that class are found, not inherited ones. Returns -1 when settings are missing or the
		// field is absent or unreadable, which callers cannot tell apart from a stored -1.
		if(mSettings.mTranslatedSettings == null)
		{
			return -1;
		}

		Field field;
		int res = -1;

		try
		{
			field = mSettings.mTranslatedSettings.getClass().getDeclaredField(key);
			field.setAccessible(true);
			res = field.getInt(mSettings.mTranslatedSettings);
		}
		catch(NoSuchFieldException | IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * String counterpart of getDynamicIntValue: null when settings are missing or the field is
	 * absent or unreadable.
	 */
	public String getDynamicStringValue(String key)
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		Field field;
		String res = null;

		try
		{
			field = mSettings.mTranslatedSettings.getClass().getDeclaredField(key);
			field.setAccessible(true);
			res = (String) field.get(mSettings.mTranslatedSettings);
		}
		catch(NoSuchFieldException | IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Returns [low, high] strings for an estimated fare range. Low is the fare cut by the start
	 * percent and rounded down to the increment; high is the fare raised by the end percent and
	 * rounded up. E.g. fare 12.34, both percents 10, increment 0.5, 2 places: low 11.106 becomes
	 * 11.00, high 13.574 becomes 14.00. An empty currencyID returns two nulls.
	 */
	public String[] getQuoteRange(String currencyID, float fareValue)
	{
		String[] prices = new String[2];

		try
		{
			if(Utility.isNullOrEmpty(currencyID))
			{
				return prices;
			}

			// Get the config parameters.
			int decimalPlaces = getEstimatedPriceDecimalPlaces();
			float pricesToRoundToNearest = getEstimatedPriceRoundUpNearest();
			float percentageIncreaseOnFareStartRange = getEstimatedStartPercent();
			float percentageIncreaseOnFareEndRange = getEstimatedEndPercent();

			// Get the currency symbol.
			NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
			Currency currency = Currency.getInstance(currencyID);

			currencyFormat.setCurrency(currency);
			// Negative decimal places are clamped to zero for formatting; they are handled by
			// scaling the prices further down.
			currencyFormat.setMaximumFractionDigits(Math.max(decimalPlaces, 0));
			currencyFormat.setMinimumFractionDigits(Math.max(decimalPlaces, 0));

			// The default locale's currency pattern, in which ¤ is DecimalFormat's placeholder for
			// the currency symbol; isPrefix records whether the symbol leads.
			String currencyPrefix = ((DecimalFormat) currencyFormat).toPattern();

			boolean isPrefix = currencyPrefix.indexOf("¤") == 0;
			// The same pattern without the symbol, so a range shows the symbol only once, on the
			// end next to it.
			String pattern = currencyPrefix.replace("¤", "").trim();

			// Formatters for the ranges.
			DecimalFormat formatter = new DecimalFormat(currencyPrefix);
			formatter.setCurrency(currency);
			formatter.setMaximumFractionDigits(Math.max(decimalPlaces, 0));
			formatter.setMinimumFractionDigits(Math.max(decimalPlaces, 0));

			DecimalFormat suffixFormatter = new DecimalFormat(pattern);
			suffixFormatter.setMaximumFractionDigits(Math.max(decimalPlaces, 0));
			suffixFormatter.setMinimumFractionDigits(Math.max(decimalPlaces, 0));

			// Get the price.
			float price = fareValue;
			// The start percent lowers the fare: 12.34 − 10% of 12.34 = 11.106.
			price = price - ((percentageIncreaseOnFareStartRange / 100) * price);

			// Round the price.
			float remainder = price % pricesToRoundToNearest;

			// If there is a remainder then take it off (if price as 1p under and the smallest
			// increment is 5 cents the remainder is 1p so the new price in theory will be 0).
			if(remainder > 0)
			{
				price = price - remainder;
			}

			// Get the end price.
			float priceHigh = fareValue;
			// The end percent raises the fare: 12.34 + 10% of 12.34 = 13.574; its remainder 0.074
			// against 0.5 adds 0.426, giving 14.0.
			priceHigh = priceHigh + (priceHigh * (percentageIncreaseOnFareEndRange / 100));

			// Recalculate the remainder as the fare has changed.
			remainder = priceHigh % pricesToRoundToNearest;

			// Round the end price up to the nearest increment.
			if(remainder > 0)
			{
				priceHigh = priceHigh + (pricesToRoundToNearest - remainder);
			}

			// For negative decimal places, scale down the price as otherwise the formatter doesn't get it right
			// (it doesn't show the last digit/s in this case).
			if(decimalPlaces < 0)
			{
				// E.g. decimalPlaces -2 divides by 100, so 1500 is formatted as 15.
				price = price / (float) Math.pow(10, -decimalPlaces);
				priceHigh = priceHigh / (float) Math.pow(10, -decimalPlaces);
			}

			// If both ends format the same, show a single price.
			if(formatter.format(price).equals(formatter.format(priceHigh)))
			{
				prices[0] = formatter.format(price);
				// An empty second element tells callers a single price is shown.
				prices[1] = "";
			}
			else
			{
				if(isPrefix)
				{
					prices[0] = formatter.format(price);
					// For a prefix locale such as "¤#,##0.00" this gives e.g. "£11.00" and
					// "14.00"; suffix locales put the symbol on the high end instead.
					prices[1] = suffixFormatter.format(priceHigh);
				}
				else
				{
					prices[0] = suffixFormatter.format(price);
					prices[1] = formatter.format(priceHigh);
				}
			}
		}
		catch(Exception e)
		{
			// Recorded, not rethrown; e.g. an unknown ISO code makes Currency.getInstance throw
			// before anything is assigned, leaving two nulls.
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return prices;
	}

	/**
	 * Turns the area-code map's keys, which are country names, into ISO country codes. Names that
	 * differ from Android's names map to fixed lowercase codes; others are normalised and compared
	 * case-insensitively with the English display names of all ISO countries, adding the code as
	 * getISOCountries returns it (uppercase). E.g. "UNITED KINGDOM" matches "United Kingdom" and
	 * adds "GB". Unmatched names are logged and left out; order follows the map's key order.
	 */
	public String[] getApplicableCountryCodes()
	{
		ArrayList<String> codes = new ArrayList<>();

		Map<String, String> areaCodes = getAreaCodes();

		int numberOfCountries = areaCodes.size();
		final String[] countryCodes = new String[numberOfCountries];
		areaCodes.keySet().toArray(countryCodes);

		final String[] localeCountryCodes = Locale.getISOCountries();

		// Check ID/name of country matches Android ID so that the correct names are added.
		for(int idx = 0; idx < numberOfCountries; idx++)
		{
			String countryCode = countryCodes[idx];
			String label = countryCode.toLowerCase();

			boolean add = true;

			// Names that differ from the Android display name are mapped directly.
			switch(label)
			{
				case "democratic republic of the congo":
					codes.add("cd"); // Congo, The Democratic Republic of the
					break;
				case "ivory coast":
					codes.add("ci"); // Côte d'Ivoire
					break;
				case "czech republic":
					codes.add("cz"); // Czech Republic
					break;
				case "falkland islands":
					codes.add("fk"); // Falkland Islands (Malvinas)
					break;
				case "macedonia":
					codes.add("mk"); // Macedonia, The Former Yugoslav Republic of
					break;
				case "burma (myanmar)":
					codes.add("mm"); // Myanmar
					break;
				case "gaza strip":
					codes.add("ps"); // Palestine, State of
					break;
				case "republic of the congo":
					codes.add("cg"); // Congo
					break;
				case "saint barthelemy":
					codes.add("bl"); // Saint Barthélemy
					break;
				case "saint vincent and the grenadines":
					codes.add("vc"); // Saint Vincent and the Grenadines
					break;
				case "sao tome and principe":
					codes.add("st"); // Sao Tome and Principe
					break;
				case "turks and caicos islands":
					codes.add("tc"); // Turks and Caicos Islands
					break;
				case "us virgin islands":
					codes.add("vi"); // Virgin Islands, U.S.
					break;
				default:
					// We can't get the display name from a country code (or vice versa) but we can get
					// a list of all ISO country codes and check name against area code name to see if they match.
					if(label.contains("saint"))
					{
						label = label.replace("saint", "st.");
					}

					if(label.contains(" and "))
					{
						label = label.replace(" and ", " & ");
					}

					add = false;

					for(String localeCountryCode : localeCountryCodes)
					{
						Locale locale = new Locale("", localeCountryCode);

						String name = locale.getDisplayCountry(Locale.ENGLISH);

						// Ignore the case so that we don't miss matches.
						if(name.equalsIgnoreCase(label))
						{
							add = true;

							codes.add(localeCountryCode);

							break;
						}
					}

					if(!add)
					{
						Log.w("Area Codes", countryCode);
					}
					break;
			}
		}

		String[] validCountryCodes = new String[codes.size()];
		codes.toArray(validCountryCodes);

		return validCountryCodes;
	}

	/**
	 * Reverse of getApplicableCountryCodes: the same fixed lowercase codes map back to their area
	 * names, any other code uses its English display name in upper case, then "ST." and "&" are
	 * expanded back so the name matches areaIds keys. E.g. "gb" becomes "UNITED KINGDOM". Returns
	 * null when areaIds has no such name.
	 */
	public String getCountryID(String countryCode)
	{
		// map the country code to the area name used to look up the country ID
		String countryName;

		if("cd".equals(countryCode))
		{
			countryName = "DEMOCRATIC REPUBLIC OF THE CONGO";
		}
		else if("ci".equals(countryCode))
		{
			countryName = "IVORY COAST";
		}
		else if("cz".equals(countryCode))
		{
			countryName = "CZECH REPUBLIC";
		}
		else if("fk".equals(countryCode))
		{
			countryName = "FALKLAND ISLANDS";
		}
		else if("mk".equals(countryCode))
		{
			countryName = "MACEDONIA";
		}
		else if("mm".equals(countryCode))
		{
			countryName = "BURMA (MYANMAR)";
		}
		else if("ps".equals(countryCode))
		{
			countryName = "GAZA STRIP";
		}
		else if("cg".equals(countryCode))
		{
			countryName = "REPUBLIC OF THE CONGO";
		}
		else if("bl".equals(countryCode))
		{
			countryName = "SAINT BARTHELEMY";
		}
		else if("vc".equals(countryCode))
		{
			countryName = "SAINT VINCENT AND THE GRENADINES";
		}
		else if("st".equals(countryCode))
		{
			countryName = "SAO TOME AND PRINCIPE";
		}
		else if("tc".equals(countryCode))
		{
			countryName = "TURKS AND CAICOS ISLANDS";
		}
		else if("vi".equals(countryCode))
		{
			countryName = "US VIRGIN ISLANDS";
		}
		else
		{
			Locale locale = new Locale("", countryCode);

			countryName = locale.getDisplayName(Locale.ENGLISH).toUpperCase();
		}

		if(countryName.contains("ST."))
		{
			countryName = countryName.replace("ST.", "SAINT");
		}

		if(countryName.contains(" & "))
		{
			// Every "&" is replaced, e.g. "ST. KITTS & NEVIS" first becomes "SAINT KITTS & NEVIS"
			// and then "SAINT KITTS AND NEVIS".
			countryName = countryName.replace("&", "AND");
		}

		Map<String, String> idMap = getAreaIds();

		return idMap.get(countryName);
	}

	/**
	 * Position of the matching specification in the sorted list, or 0 when none matches, so
	 * callers cannot tell a miss from the first entry.
	 */
	public int getVehicleSpecificationsIndex(int id)
	{
		List<TranslatedSettings.VehicleSpecifications> vehicleSpecifications = getVehicleSpecifications();

		for(int i = 0; i < vehicleSpecifications.size(); i++)
		{
			if(vehicleSpecifications.get(i).getVehicleSpecificationId() == id)
			{
				return i;
			}
		}

		// No matching vehicle specification, so default to the first one.
		return 0;
	}

	/**
	 * Same id search as getVehicleSpecificationsIndex but returns null when nothing matches.
	 */
	public TranslatedSettings.VehicleSpecifications getVehicleSpecification(int id)
	{
		List<TranslatedSettings.VehicleSpecifications> vehicleSpecifications = getVehicleSpecifications();

		for(int i = 0; i < vehicleSpecifications.size(); i++)
		{
			if(vehicleSpecifications.get(i).getVehicleSpecificationId() == id)
			{
				return vehicleSpecifications.get(i);
			}
		}

		return null;
	}

	/**
	 * Matches by exact name; a null name or no match falls back to the first specification in
	 * position order.
	 */
	public TranslatedSettings.VehicleSpecifications getMatchingVehicleSpecification(BookingContent booking)
	{
		List<TranslatedSettings.VehicleSpecifications> vehicleSpecifications = getVehicleSpecifications();
		String name = booking.getVehicleSpecification();
		TranslatedSettings.VehicleSpecifications match = null;

		if(name != null)
		{
			// the last specification with a matching name wins
			for(TranslatedSettings.VehicleSpecifications specification : vehicleSpecifications)
			{
				if(specification.getName().contentEquals(name))
				{
					match = specification;
				}
			}
		}

		return match == null ? vehicleSpecifications.get(0) : match;
	}

	/**
	 * Sorted in place by position on the first call after settings are loaded or replaced. Later
	 * calls return the same list without sorting again.
	 */
	public List<TranslatedSettings.VehicleSpecifications> getVehicleSpecifications()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		if(!vehicleSpecificationsSorted)
		{
			vehicleSpecificationsSorted = true;

			// Ascending by position; Collections.sort is stable, so equal positions keep their
			// downloaded order.
			Collections.sort(mSettings.mTranslatedSettings.vehicleSpecifications, (v1, v2) -> Integer.compare(v1.getPosition(), v2.getPosition()));
		}

		return mSettings.mTranslatedSettings.vehicleSpecifications;
	}

	public String getTaxiServiceTelephoneNumber()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.telephone;
	}

	/**
	 * Five entries in fixed slot order whenever settings exist, including any null slots; empty
	 * otherwise.
	 */
	public List<BlobPreference> getVehicleImages()
	{
		List<BlobPreference> list = new ArrayList<>();

		if(mSettings.mTranslatedSettings != null)
		{
			list.add(mSettings.mTranslatedSettings.vehicleImage_0);
			list.add(mSettings.mTranslatedSettings.vehicleImage_1);
			list.add(mSettings.mTranslatedSettings.vehicleImage_2);
			list.add(mSettings.mTranslatedSettings.vehicleImage_3);
			list.add(mSettings.mTranslatedSettings.vehicleImage_4);
		}

		return list;
	}

	public String getBusinessAddress()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.businessAddress;
	}

	/**
	 * (0, 0) serves as the "no location" value that preferencesDownloaded checks with
	 * Utility.isNullIsland.
	 */
	public LatLng getDefaultLocation()
	{
		LatLng latLng = new LatLng(0, 0);

		if(mSettings.mTranslatedSettings != null && mSettings.mTranslatedSettings.defaultLocation != null)
		{
			return mSettings.mTranslatedSettings.defaultLocation;
		}

		return latLng;
	}

	/**
	 * 0 is fully transparent black when settings are missing.
	 */
	public int getHighlightColour()
	{
		return mSettings.mTranslatedSettings != null ? mSettings.mTranslatedSettings.highlightColour : 0;
	}

	public int getConfirmColour()
	{
		return mSettings.mTranslatedSettings != null ? mSettings.mTranslatedSettings.confirmColour : 0;
	}

	/**
	 * Tints confirm controls with the confirm colour, using a lighter version for the disabled
	 * state.
	 */
	public ColorStateList getConfirmColourStateList()
	{
		int color = settingsController.getConfirmColour();

		// Mixes halfway with opaque white, e.g. 0xFF0000FF becomes about 0xFF7F7FFF.
		int disabledColor = ColorUtils.blendARGB(color, 0xFFFFFFFF, 0.5F);

		int[][] states = new int[6][];
		int[] colors = new int[6];

		states[0] = PRESSED_ENABLED_STATE_SET;
		colors[0] = color;

		states[1] = HOVERED_FOCUSED_ENABLED_STATE_SET;
		colors[1] = color;

		states[2] = FOCUSED_ENABLED_STATE_SET;
		colors[2] = color;

		states[3] = HOVERED_ENABLED_STATE_SET;
		colors[3] = color;

		states[4] = ENABLED_STATE_SET;
		colors[4] = color;

		states[4] = DISABLED_STATE_SET;
		colors[4] = disabledColor;

		states[5] = EMPTY_STATE_SET;
		colors[5] = color;

		return new ColorStateList(states, colors);
	}

	public boolean isCentreMarkerIconTaxi()
	{
		// True only when settings exist and notificationIcon is Taxi.
		return mSettings.mTranslatedSettings != null && mSettings.mTranslatedSettings.notificationIcon == TranslatedSettings.NotificationIcon.Taxi;
	}

	public String getAppTitle()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.appTitle;
	}

	public String getAppTagLine()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.appTagLine;
	}

	public boolean isJudoAVSEnabled()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.judoAVSEnabled;
	}

	public boolean isJudoSandbox()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.judoSandbox;
	}

	public String getJudoSecret()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.judoSecret;
	}

	public String getJudoAmount()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.creditCardRegistrationAmount;
	}

	public String getJudoCurrency()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.creditCardCurrency;
	}

	public String getJudoToken()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.judoToken;
	}

	public String getJudoId()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.judoId;
	}

	public String getEmail()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.email;
	}

	public String getWebsite()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.website;
	}

	public String getFacebook()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.facebook;
	}

	public String getTwitter()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.twitter;
	}

	public String getFacebookUrl()
	{
		// If the app with the checked package is installed, enabled and at least the given version
		// code, the configured URL is prefixed with that app's deep-link scheme so it opens there;
		// otherwise the plain URL is returned.
		String url = getFacebook();

		PackageManager packageManager = ApplicationInstance.getContext().getPackageManager();

		// If we can find the application, then adjust the URL for use with the application.
		try
		{
			PackageInfo appInfo = packageManager.getPackageInfo("com.facebook.katana", 0);

			if(appInfo.applicationInfo.enabled && appInfo.versionCode >= 3002850)
			{
				url = "fb://facewebmodal/f?href=" + url;
			}
		}
		catch(PackageManager.NameNotFoundException ignored)
		{
			// The package lookup failed, so search the installed packages instead.
			PackageInfo packInfo = null;
			// When the direct lookup fails, installed packages are scanned for a com.facebook
			// package whose label is exactly "Facebook", and the same enabled and version checks
			// apply.
			List<PackageInfo> packages = packageManager.getInstalledPackages(0);

			// Find a Facebook App...
			for(int idx = 0; idx < packages.size(); idx++)
			{
				if(packages.get(idx).packageName.startsWith("com.facebook") && packageManager.getApplicationLabel(packages.get(idx).applicationInfo).equals("Facebook"))
				{
					packInfo = packages.get(idx);

					break;
				}
			}

			if(packInfo != null && packInfo.applicationInfo.enabled && packInfo.versionCode >= 3002850)
			{
				url = "fb://facewebmodal/f?href=" + url;
			}
		}

		return url;
	}

	public Map<String, String> getAreaCodes()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.areaCodes;
	}

	public Map<String, String> getAreaIds()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.areaIds;
	}

	public List<Utility.CreditCardFields> getCustomCreditCardOptionalFields()
	{
		// Each configured name is upper-cased and trimmed and must then equal a CreditCardFields
		// constant; valueOf throws for any other value. Empty when settings are missing.
		List<Utility.CreditCardFields> fields = new ArrayList<>();

		if(mSettings.mTranslatedSettings != null)
		{
			for(String field : mSettings.mTranslatedSettings.customCreditCardOptionalFields)
			{
				Utility.CreditCardFields ccFields = Utility.CreditCardFields.valueOf(field.toUpperCase().trim());

				fields.add(ccFields);
			}
		}

		return fields;
	}

	public List<Utility.CreditCardTypes> getValidCreditCardTypes()
	{
		List<Utility.CreditCardTypes> validCreditCardTypes = new ArrayList<>();

		// VALID always comes first, followed by the configured types.
		validCreditCardTypes.add(Utility.CreditCardTypes.VALID);

		if(mSettings.mTranslatedSettings != null)
		{
			for(String ccType : mSettings.mTranslatedSettings.customCreditCardTypes)
			{
				// Spaces become underscores, e.g. "american express" is looked up as
				// AMERICAN_EXPRESS.
				Utility.CreditCardTypes type = Utility.CreditCardTypes.valueOf(ccType.toUpperCase().trim().replace(" ", "_"));

				validCreditCardTypes.add(type);
			}
		}

		return validCreditCardTypes;
	}

	public Map<String, String> getCreditCardCountries()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.creditCardCountries;
	}

	public Utility.CreditCardProvider getCreditCardProvider()
	{
		// Falls back to the default provider when settings are missing, the name is null or it
		// names no constant, since each of those throws inside this try.
		try
		{
			return Utility.CreditCardProvider.valueOf(mSettings.mTranslatedSettings.creditCardProvider);
		}
		catch(Exception e)
		{
			return Utility.CreditCardProvider.JudoPay;
		}
	}

	public String getCustomerUnsupportedCreditCardTypeMessage()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.customerUnsupportedCreditCardTypeMessage;
	}

	public Utility.CreditCardSecurityType getCreditCardSecurityCheck()
	{
		// Anything other than CV2 or PASSWORD, in any letter case, gives None.
		if(mSettings.mTranslatedSettings != null && mSettings.mTranslatedSettings.creditCardSecurityCheck != null)
		{
			if(mSettings.mTranslatedSettings.creditCardSecurityCheck.equalsIgnoreCase(CV2))
			{
				return Utility.CreditCardSecurityType.CV2;
			}
			else if(mSettings.mTranslatedSettings.creditCardSecurityCheck.equalsIgnoreCase(PASSWORD))
			{
				return Utility.CreditCardSecurityType.PASSWORD;
			}
		}

		return Utility.CreditCardSecurityType.None;
	}

	public boolean isForceDestination()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.forceDestination;
	}

	public boolean isForceDestinationForCreditCard()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.forceDestinationForCreditCard;
	}

	public String getPrivacyURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.privacyURL;
	}

	public String getTermsURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.termsURL;
	}

	public String getMarketingURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.marketingURL;
	}

	public boolean isAllowAddressEdit()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.allowAddressEdit;
	}

	public String getSagePreAuthMessageURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		if(mSettings.mTranslatedSettings.sagePreAuthMessageURL == null || mSettings.mTranslatedSettings.sagePreAuthMessageURL.length() == 0)
		{
			// The default is written back into the in-memory settings, so later calls return it
			// directly; it is not persisted here.
			mSettings.mTranslatedSettings.sagePreAuthMessageURL = String.format(Locale.UK, DEFAULT_SAGE_PAY_URL, "36290");
		}

		return mSettings.mTranslatedSettings.sagePreAuthMessageURL;
	}

	public boolean isNationalApp()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.nationalApp;
	}

	public TranslatedSettings.ValidationMethod getValidationMethod()
	{
		// SMS unless the configured type is "email" or "none", matched case-insensitively.
		TranslatedSettings.ValidationMethod method = TranslatedSettings.ValidationMethod.SMS;

		if(mSettings.mTranslatedSettings != null && mSettings.mTranslatedSettings.telephoneNumberValidationType != null)
		{
			if(mSettings.mTranslatedSettings.telephoneNumberValidationType.equalsIgnoreCase("email"))
			{
				method = TranslatedSettings.ValidationMethod.Email;
			}
			else if(mSettings.mTranslatedSettings.telephoneNumberValidationType.equalsIgnoreCase("none"))
			{
				method = TranslatedSettings.ValidationMethod.None;
			}
		}

		return method;
	}

	public String getDefaultCurrency()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.defaultCurrency;
	}

	public List<CityEntry> getCities()
	{
		// One CityEntry per configured name in list order; empty when there is no list.
		ArrayList<CityEntry> cityEntries = new ArrayList<>();

		if(mSettings.mTranslatedSettings != null && mSettings.mTranslatedSettings.nationalAppCitiesList != null && !mSettings.mTranslatedSettings.nationalAppCitiesList.isEmpty())
		{
			for(String city : mSettings.mTranslatedSettings.nationalAppCitiesList)
			{
				CityEntry cityEntry = new CityEntry(city);

				cityEntries.add(cityEntry);
			}
		}

		return cityEntries;
	}

	public AgentCoverage getAgentCoverage()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.agentCoverage;

	}

	public String getAndroidDirectionsAPIKey()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.androidDirectionsAPIKey;

	}

	public int getMaxDirectETABeforeAverage()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.maxDirectETABeforeAverage;
	}

	public int getIgoMaxDirectETABeforeAverage()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.igoMaxDirectETABeforeAverage;
	}

	public List<String> getShowBookingQuotes()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.showBookingQuotes;
	}

	public boolean isShowBookingCountNotificationEnabled()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.showBookingCountNotification;
	}

	public int getNumberOfVehiclesOnMap()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.numberOfVehiclesOnMap;
	}

	public TranslatedSettings.EtaSource getAndroidEtaSource()
	{
		// Only an androidEtaSource of exactly 0 selects GOOGLE; missing settings or any other
		// value select GHOST.
		if(mSettings.mTranslatedSettings == null || mSettings.mTranslatedSettings.androidEtaSource != 0)
		{
			return TranslatedSettings.EtaSource.GHOST;
		}

		return TranslatedSettings.EtaSource.GOOGLE;
	}

	public boolean isDriverOnBoardingEnabled()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		// Needs both the flag and a non-empty URL.
		return mSettings.mTranslatedSettings.driverOnboardingEnabled && !Utility.isNullOrEmpty(mSettings.mTranslatedSettings.driverOnboardingURL);
	}

	public String getDriverOnBoardingURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.driverOnboardingURL;
	}

	public String getDriverOnBoardingText()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.driverOnboardingText;
	}

	public int getUserProfileImageWidth()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.userProfileImageWidth;
	}

	public int getUserProfileImageHeight()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.userProfileImageHeight;
	}

	public String getFixedPriceInfo()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.fixedPriceInfo;
	}

	public String getEstimatedPriceInfo()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		return mSettings.mTranslatedSettings.estimatedPriceInfo;
	}

	public float getEstimatedStartPercent()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.estimatedStartPercent;
	}

	public float getEstimatedEndPercent()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0;
		}

		return mSettings.mTranslatedSettings.estimatedEndPercent;
	}

	public float getEstimatedPriceRoundUpNearest()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return 0.0f;
		}

		return mSettings.mTranslatedSettings.estimatedPriceRoundUpNearest;
	}

	public int getEstimatedPriceDecimalPlaces()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			// 2 when settings are missing; getQuoteRange reads this, and a negative value there
			// rounds display to tens or more.
			return 2;
		}

		return mSettings.mTranslatedSettings.estimatedPriceDecimalPlaces;
	}

	public boolean isAlwaysEnableAccounts()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.alwaysEnableAccounts;
	}

	public String getLoadingAnimation()
	{
		// Read from the blob file once and cached; a null read leaves the cache empty, so the next
		// call reads the file again.
		if(loadingAnimation == null)
		{
			loadingAnimation = getBlobFile(mSettings.mTranslatedSettings.loadingAnimation);
		}

		return loadingAnimation;
	}

	public String getMapStyle()
	{
		// Same caching as getLoadingAnimation, for the map style blob.
		if(mapStyle == null)
		{
			mapStyle = getBlobFile(mSettings.mTranslatedSettings.mapStyle);
		}

		return mapStyle;
	}

 	public boolean isPromotionEnabled()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.promotionEnabled;
	}

	public List<TranslatedSettings.RatingOption> getRatingOptions()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return null;
		}

		// Empty when rating is disabled; otherwise the five options in fixed order, including any
		// null ones.
		List<TranslatedSettings.RatingOption> list = new ArrayList<>();
		if(mSettings.mTranslatedSettings.ratingEnabled)
		{
			list.add(mSettings.mTranslatedSettings.ratingOption1);
			list.add(mSettings.mTranslatedSettings.ratingOption2);
			list.add(mSettings.mTranslatedSettings.ratingOption3);
			list.add(mSettings.mTranslatedSettings.ratingOption4);
			list.add(mSettings.mTranslatedSettings.ratingOption5);
		}
		return list;
	}

	public boolean isRatingEnabled()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		return mSettings.mTranslatedSettings.ratingEnabled;
	}

	public String getBookingPointDeliveryUrl()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			// Returns "" rather than null when settings are missing, though an unset field still
			// returns null.
			return "";
		}

		return mSettings.mTranslatedSettings.bookingPointDeliveryUrl;
	}

	public boolean hasBookingPointURL()
	{
		if(mSettings.mTranslatedSettings == null)
		{
			return false;
		}

		// True only for a non-null, non-empty URL.
		return !Utility.isNullOrEmpty(mSettings.mTranslatedSettings.bookingPointDeliveryUrl);
	}
}
