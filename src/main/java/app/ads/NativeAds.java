/*
 * Holds shared ad state and drives the native ad flow. loadAd builds an AdLoader for a placement
 * with NativeAdClickHandler, which appends each loaded ad and its load time to the placement's
 * list in listeners and trims it to the count in retryCounts, and NativeAdListener, which logs and
 * retries. getAd then picks a cached ad for a list position, and populateNativeAdView binds it to
 * a NativeAdView. AdPlacement maps each screen to its ad unit string resources and analytics zone
 * name.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;

import advertising.AdLoader;
import advertising.AdRequest;

import internal.AdClients;
import internal.AdListenerAdapter;
import internal.AdLoaderBuilder;
import internal.AdLoaderBuilderTask;
import internal.AdRequestConverter;
import internal.AdapterCreator;
import internal.ClientApi;
import internal.FallbackAdLoader;
import internal.FallbackAdLoaderDelegate;
import internal.NativeAdImage;
import internal.NativeAdListenerAdapter;

import logging.AdLogger;

import interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import nativead.Advertisement;

import androidx.core.util.Pair;

import app.preference.AppUtils;

import readings.ReadingsFragment;
import analysis.AnalysisFragment;
import ui.alarms.AlarmsFragment;

public class NativeAds {
	/**
	 * Latest loaded interstitial per placement, filled by InterstitialAdListener; a new load
	 * replaces the old entry.
	 */
	public final static HashMap<AdPlacement, InterstitialAd> interstitialAds;
	/**
	 * Per placement, cached native ads with load times, oldest first; static init gives every
	 * placement a list.
	 */
	public final static HashMap<AdPlacement, List<Pair<Advertisement, DateTime>>> listeners;
	/**
	 * Slot count per placement: the modulus in getAd and the list size cap in
	 * NativeAdClickHandler.
	 */
	public final static HashMap<AdPlacement, Integer> retryCounts;
	/**
	 * One request object shared by native, interstitial and retry loads.
	 */
	public static AdRequest adRequest;

	static {
		interstitialAds = new HashMap<>();
		listeners = new HashMap<>();
		retryCounts = new HashMap<>();
		adRequest = new AdRequest(new AdRequest.Builder());

		for(AdPlacement adPlacement : AdPlacement.values()) {
			// number of cached ad slots per placement
			retryCounts.put(adPlacement, adPlacement == AdPlacement.Readings ? 3 : 1);
			listeners.put(adPlacement, new ArrayList<>());
		}
	}

	/**
	 * Maps a list position onto a cache slot and returns that ad only if it is cached and under an
	 * hour old, else null; stale ads stay until pushed out. Example: Readings has 3 slots, so
	 * position 7 reads index 1 and gives null while fewer than two ads are cached.
	 */
	public static Advertisement getAd(AdPlacement placement, int position) {
		int count = retryCounts.get(placement);
		int index = position % count;
		List<Pair<Advertisement, DateTime>> list = listeners.get(placement);
		if(index < list.size()) {
			Pair<Advertisement, DateTime> item = listeners.get(placement).get(index);
			long start = item.second.toDate().getTime();
			// Elapsed milliseconds floored to whole minutes; subtractExact and toIntExact throw
			// ArithmeticException on overflow instead of wrapping.
			long minutes = Math.subtractExact(DateTime.now().toDate().getTime(), start) / 60000L;
			Minutes age = Minutes.minutes(Math.toIntExact(minutes));
			// a cached ad is only used for an hour
			if(age.getMinutes() < 60) {
				return item.first;
			}
		}
		return null;
	}

	/**
	 * Starts one native load and returns true whenever it returns; failures to attach a listener
	 * are only logged, and a failed build falls back to a FallbackAdLoader so a load is still
	 * attempted.
	 */
	public static boolean loadAd(Context context, AdPlacement placement, NativeAdCallback callback) {
		AdLoader[] adLoaders = new AdLoader[1];
		String adUnitId = context.getString(placement.getAdUnitId(true));
		ClientApi clientApi = AdClients.instance.clientApi;
		AdapterCreator adapterCreator = new AdapterCreator();
		// getAdUnitId(true) picks the native ad unit where a placement has both native and banner.
		AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientApi, context, adUnitId, adapterCreator).run(context, false);

		NativeAdClickHandler nativeAdHandler = new NativeAdClickHandler(placement, callback);
		try {
			builder.addNativeAdListener(new NativeAdListenerAdapter(nativeAdHandler));
		} catch(RemoteException e) {
			AdLogger.error("Failed to add google native ad listener", e);
		}

		// Given the still-empty adLoaders array, filled below, so its retries can reach the
		// loader.
		NativeAdListener adListener = new NativeAdListener(adLoaders, placement, callback);
		try {
			builder.setAdListener(new AdListenerAdapter(adListener));
		} catch(RemoteException e) {
			AdLogger.error("Failed to set AdListener.", e);
		}

		AdLoader adLoader;
		try {
			adLoader = new AdLoader(context, builder.build(), AdRequestConverter.instance);
		} catch(RemoteException e) {
			AdLogger.severe("Failed to build AdLoader.", e);
			adLoader = new AdLoader(context, new FallbackAdLoader(new FallbackAdLoaderDelegate()), AdRequestConverter.instance);
		}

		// Stored before loading so a retry scheduled by NativeAdListener finds the loader in slot
		// 0.
		adLoaders[0] = adLoader;
		adLoaders[0].loadAd(adRequest);

		return true;
	}

	/**
	 * Copies headline, body, call to action and media into the layout's views and registers each
	 * with the ad view; the icon is optional.
	 */
	public static void populateNativeAdView(NativeAdView adView, Advertisement nativeAd) {
		TextView adHeadline = adView.findViewById(R.id.textView_adTitle);

		adHeadline.setText(nativeAd.getHeadline());
		adView.setHeadlineView(adHeadline);

		TextView descriptionView = adView.findViewById(R.id.textView_adDescription);
		descriptionView.setText(nativeAd.getBody());
		adView.setBodyView(descriptionView);

		Button button = adView.findViewById(R.id.button_cta);
		button.setText(nativeAd.getCallToAction());
		adView.setCallToActionView(button);


		MediaView mediaView = adView.findViewById(R.id.mediaView_adImage);
		mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
		adView.setMediaView(mediaView);

		ImageView adIcon = adView.findViewById(R.id.imageView_adIcon);
		// Layouts with no icon view skip icon handling; with one, a missing icon hides its
		// container and reflows the text.
		if(adIcon != null) {
			if(nativeAd.getIcon() != null) {
				adIcon.setImageDrawable(((NativeAdImage) nativeAd.getIcon()).drawable);
				adView.setIconView(adIcon);
			} else {
				adView.findViewById(R.id.cardView_adIconContainer).setVisibility(View.GONE);

				ConstraintLayout constraintLayout = adView.findViewById(R.id.constraintLayout_ad);
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.clone(constraintLayout);

				int margin = AppUtils.dpToPx(16, adView.getContext());
				// without an icon the title moves up below the media view
				ConstraintSet.Layout layoutParams = constraintSet.getConstraint(R.id.textView_adTitle).layout;
				// Clearing the title's top-to-top and bottom-to-top anchors leaves this one in
				// force, and the description's bottom constraint is dropped too.
				layoutParams.topToBottom = R.id.mediaView_adImage;
				layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
				layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
				layoutParams.topMargin = margin;
				constraintSet.clear(R.id.textView_adDescription, ConstraintSet.BOTTOM);
				constraintSet.applyTo(constraintLayout);
				constraintLayout.setConstraintSet(null);
				constraintLayout.requestLayout();
			}
		}

		// Bound last, once every asset view above is registered.
		adView.setNativeAd(nativeAd);
	}

	public enum AdPlacement {
		Readings,
		Reading,
		ReadingInterstitial,
		Analysis,
		Alarms,
		Alarm,
		Export,
		AnalysisChart,
		Filter,
		Profiles,
		Tags,
		Exit;

		/**
		 * Returns a string resource id; the flag picks native or banner only where both exist,
		 * while Readings, Analysis, Alarms and Exit always give native ids and ReadingInterstitial
		 * its interstitial id.
		 */
		public int getAdUnitId(boolean isNative) {
			switch(this) {
				case Readings:
					return R.string.native_ad_readings_id;
				case Reading:
					return isNative ? R.string.native_ad_reading_id : R.string.banner_ad_reading_id;
				case ReadingInterstitial:
					return R.string.interstitial_ad_reading_id;
				case Analysis:
					return R.string.native_ad_analysis_id;
				case Alarms:
					return R.string.native_ad_alarms_id;
				case Alarm:
					return isNative ? R.string.native_ad_alarm_id : R.string.banner_ad_alarm_id;
				case Export:
					return isNative ? R.string.native_ad_export_id : R.string.banner_ad_export_id;
				case AnalysisChart:
					return isNative ? R.string.native_ad_analysis_chart_id : R.string.banner_ad_analysis_chart_id;
				case Filter:
					return isNative ? R.string.native_ad_filter_id : R.string.banner_ad_filter_id;
				case Profiles:
					return isNative ? R.string.native_ad_profiles_id : R.string.banner_ad_profiles_id;
				case Exit:
					return R.string.native_ad_exit_id;

				// Reached only by Tags, the one placement without its own case.
				default:
					return isNative ? R.string.native_ad_tags_id : R.string.banner_ad_tags_id;
			}
		}

		/**
		 * Value of the zone key in the analytics bundles; fragments give their class simple name,
		 * the others a fixed string.
		 */
		public String getZoneName() {
			switch(this) {
				case Readings:
					return ReadingsFragment.class.getSimpleName();
				case Reading:
					return "ActivityReading";
				case ReadingInterstitial:
					return "ActivityReading_ActivityMain";
				case Analysis:
					return AnalysisFragment.class.getSimpleName();
				case Alarms:
					return AlarmsFragment.class.getSimpleName();
				case Alarm:
					return "ActivityAlarm";
				case Export:
					return "ActivityExport";
				case AnalysisChart:
					return "ActivityAnalysisChart";
				case Filter:
					return "ActivityFilter";
				case Profiles:
					return "ActivityProfiles";
				case Exit:
					return "ActivityExit";

				default:
					return "ActivityTags";
			}
		}
	}
}
