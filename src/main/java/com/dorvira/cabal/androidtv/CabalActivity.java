/*
 * Hosts the SDL game on Android and connects it to the LorreRel account and payment SDK, the
 * Xigncode client, and Adjust, AppsFlyer and Firebase. onCreate registers the login channels, sets
 * up tracking, calls super.onCreate, then either logs in again with the last channel or asks
 * native code for a new login through LoginEGMPNew. It then schedules
 * InitializeAsyncLorreRelMethods, which polls until LorreRel is ready before showing the consent
 * dialog. Public methods such as doLogin, paymentBuyItem, paymentGetCost and trackAdjustEvent
 * report their results through CabalJNI calls. The maintenance and update popups share the single
 * popupWindow field, and SendLogTask posts form-encoded log records off the main thread.
 */
package com.dorvira.cabal.androidtv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.wellbia.xigncode.XigncodeClient;
import com.wellbia.xigncode.XigncodeClientSystem;

import io.lorrerel.channel.LorreRelAppStatusChannelListener;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.channel.facebook.LorreRelFacebook;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.channel.oauth.LorreRelOAuth;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelChat;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLocalPushBuilder;
import io.lorrerel.common.LorreRelNoticeDialog;
import io.lorrerel.common.LorreRelPurchaseDetailList;
import io.lorrerel.common.LorreRelPurchaseInfo;
import io.lorrerel.common.LorreRelPurchaseListener;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.SDLActivity;

import tracking.Tracker;

public class CabalActivity extends SDLActivity implements XigncodeClientSystem.Callback {
	/**
	 * One year in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000. The L on the first
	 * factor keeps the whole product in long, because the result is far beyond int range.
	 */
	final static long YEAR_FOR_MILLI_SEC = 365L * 24 * 60 * 60 * 1000;
	/**
	 * ShowAppReview stops asking for the review flow once this many displays have been counted
	 * inside the current one-year window.
	 */
	final static int MAX_NUMBER_OF_REVIEWS_DISPLAYED = 3;
	private static final int RC_GPGS_SIGN_IN = 9001;
	public static final int ERRORCODE_TOKEN_EXPIRED = 5300;
	private static final int RC_GPGS_GOOGLE_SIGN_IN = 9002;
	private static final int RC_GPGS_FACEBOOK_SIGN_IN = 9003;
	private static String PACKAGE_NAME;
	/**
	 * Created in onCreate and closed in onDestroy. InitializeAsyncLorreRelMethods reads the stored
	 * consent state from it and writes 1 once the user agrees.
	 */
	private static AgreeDbHelper agree_db = null;
	private boolean sessionOpening = false;
	private final static String USER_PREFS_NAME = "userPrefsFile";
	/**
	 * Set by onRegularOpenMPSDK. onPause and onStop pass their events on to native code only while
	 * this is true.
	 */
	public boolean mpSDKOpen = false;
	/**
	 * onWindowFocusChanged shows the update popup only when this flag is true, mpSDKDie is false
	 * and no maintenanceDate is set.
	 */
	private boolean mpSDKFail = false;
	private boolean mpSDKDie = false;
	/**
	 * Opened by the maintenance confirm button, but only while maintenance time still remains.
	 */
	private String maintenanceUrl = null;
	/**
	 * When this is null, the remaining time is computed as 0, so the popup shows the status
	 * message and its confirm button restarts the app.
	 */
	private Date maintenanceDate = null;
	/**
	 * Shared by the maintenance and update popups. Showing either one dismisses the current one,
	 * the button handlers reset it to null, and UpdateMaintenancePopUp stops changing text once it
	 * is null.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Loaded from assets in onCreate and applied to the popup titles, messages and buttons.
	 */
	private Typeface fontBold;
	private Typeface fontMedium;
	private FirebaseAuth firebaseAuth = null;
	private GoogleSignInClient googlePlaySignInClient = null;
	private FirebaseAnalytics firebaseAnalytics = null;
	/**
	 * Created on the first maintenance popup only. The null check in ShowMaintenancePopUp uses
	 * them as a marker so that later popups do not start a second refresh loop.
	 */
	private Handler maintenanceCheckHandler;
	private Handler maintenanceUpdateHandler;
	private Runnable maintenanceCheckRunnable;
	private Runnable maintenanceUpdateRunnable;
	private boolean paymentSDKInit = false;

	/**
	 * Static, so paymentGetCost sends the currency to native code once per process, not once per
	 * activity instance.
	 */
	static boolean isSetCurrency = false;

	/**
	 * A Handler built with no Looper argument binds to the looper of the thread that creates the
	 * activity. makeToast can therefore be called from any thread and the toast still shows on
	 * that thread.
	 */
	private Handler toaster = new Handler() {
		public void handleMessage(Message msg) {
			String t = msg.getData().getString("msg");
			Toast.makeText(getBaseContext(), t, Toast.LENGTH_LONG).show();
			super.handleMessage(msg);
		}
	};

	/**
	 * Holds the productId of the most recent paymentBuyItem call.
	 */
	private String paymentToken = null;
	/**
	 * Maps event names from the trackAdjustEvent JSON to Adjust event tokens. It is filled in
	 * onCreate, and level events use the name followed by the level number as the key.
	 */
	Map<String, String> toAdjustToken;

	public CabalActivity() {
		toAdjustToken = new HashMap<String, String>();
	}

//---------IP 가져오기------------

	private String getDeviceIpAddress() {
		// Tries the Wi-Fi address first when Wi-Fi is connected, then the first non-loopback
		// interface address, then 127.0.0.1. The result is never empty, and SendLogTask sends it
		// as the ipaddress field.
		String ip = "";
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// If there is no ConnectivityManager, wifi stays null and the Wi-Fi lookup is skipped.
		NetworkInfo wifi = (connMgr != null) ? connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
		if (wifi != null && wifi.isConnected()) {
			ip = getWifiIp();
		}
		if (TextUtils.isEmpty(ip)) {
			ip = getNetworkInterfaceIpAddress();
		}
		if (TextUtils.isEmpty(ip)) {
			ip = "127.0.0.1";
		}
		return ip;
	}

	/**
	 * Goes through every interface and its addresses in enumeration order and returns the first
	 * non-loopback address that is not empty. Any exception is logged and "" is returned, so the
	 * caller moves on to its next fallback.
	 */
	private String getNetworkInterfaceIpAddress() {
		String ip = "";
		try {
			Enumeration networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
			while(networkInterfaceEnumeration.hasMoreElements()) {
				NetworkInterface networkInterface = (NetworkInterface) networkInterfaceEnumeration.nextElement();
				Enumeration inetAddressEnumeration = networkInterface.getInetAddresses();
				while (inetAddressEnumeration.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) inetAddressEnumeration.nextElement();
					// IPv4 and IPv6 addresses are handled the same way, so whichever non-loopback
					// address comes first wins, whatever its family.
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							ip = inetAddress.getHostAddress();
							if (!TextUtils.isEmpty(ip)) {
								return ip;
							}
						} else if (inetAddress instanceof Inet6Address) {
							ip = inetAddress.getHostAddress();
							if (!TextUtils.isEmpty(ip)) {
								return ip;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			Log.e("IP Address", "getLocalIpAddress", ex);
		}
		return "";
	}

	private String getWifiIp() {
		WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		// When Wi-Fi is off this returns "", and getDeviceIpAddress then tries the network
		// interfaces.
		if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
			int ip = mWifiManager.getConnectionInfo().getIpAddress();
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		}
		return "";
	}
//---------------------------------

	@Override
	public void OnLog(String arg0) {
	}

	/**
	 * Implements XigncodeClientSystem.Callback. It returns 0 and sends no bytes.
	 */
	@Override
	public int SendPacket(byte[] arg0) {
		return 0;
	}

	/**
	 * Builds the channel string passed as the first argument of LoginEGMP. Any type other than
	 * GOOGLE, FACEBOOK or OAUTH, including GUEST and GOOGLEPLAY, becomes "guest".
	 */
	public String CovertLoginTypeToString(LorreRelChannelType type) {
		if (LorreRelChannelType.GOOGLE == type) {
			return "google";
		} else if (LorreRelChannelType.FACEBOOK == type) {
			return "facebook";
		} else if (LorreRelChannelType.OAUTH == type) {
			return "oauth";
		}
		return "guest";
	}
	
	public void InitMPSDK() {
		Log.v("CABAL", "onCreate()");
	}

	public void OpenMPSDK() {
		onRegularOpenMPSDK();
	}

	/**
	 * The native side has opened the SDK: from now on pause and stop are passed on to it.
	 */
	private void onRegularOpenMPSDK() {
		Tracker.log("OpenMPSDK");
		mpSDKOpen = true;
	}
	
	/**
	 * Limits how often the Play in-app review flow is shown. Example: on a first run
	 * lastReviewDisplayTime defaults to 0, so 0 + one year is before now and the count is reset to
	 * 0. The flow then runs, and each completed launch adds 1. After the third launch the method
	 * returns early until a year has passed since the last counted display.
	 */
	public void ShowAppReview() {
		// Get the activity's SharedPreferences
		SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
		// Get SharedPreferences.Editor to modify values
		final SharedPreferences.Editor editor = sharedPrefs.edit();
		final long current = System.currentTimeMillis();
		long lastTime = sharedPrefs.getLong("lastReviewDisplayTime", 0);
		// The stored time is compared with the current call's time. Once a year has gone by since
		// the last display, the counter starts again from zero.
		if (lastTime + YEAR_FOR_MILLI_SEC < current) {
			editor.putInt("numberOfReviewsDisplayed", 0);
			editor.commit();
		}
		// This is read after the commit above, so it sees the reset value.
		final int numberOfReviewsDisplayed = sharedPrefs.getInt("numberOfReviewsDisplayed", 0);
		if (MAX_NUMBER_OF_REVIEWS_DISPLAYED <= numberOfReviewsDisplayed) {
			return;
		}
		// Both steps are asynchronous. If requestReviewFlow fails, nothing is launched and nothing
		// is counted.
		final ReviewManager manager = ReviewManagerFactory.create(this);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				ReviewInfo reviewInfo = task.getResult();
				// The time stored is `current`, the moment ShowAppReview was called, not the
				// moment the flow ended.
				Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
				flow.addOnCompleteListener(task2 -> {
					// The flow has finished; count it as displayed regardless of the result.
					editor.putLong("lastReviewDisplayTime", current);
					editor.putInt("numberOfReviewsDisplayed", numberOfReviewsDisplayed + 1);
					editor.commit();
				});
			}
		});
	}

	/**
	 * Inflates a full-screen popup, replaces any popup already shown, sets the fonts, wires the
	 * exit and confirm buttons, starts a refresh loop that runs once a second, and fills in the
	 * remaining time straight away.
	 */
	public void ShowMaintenancePopUp(LorreRelAppStatus status) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_maintenance, (ViewGroup)findViewById(R.id.popup_maintenance));
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView tv = (TextView) popupWindow.getContentView().findViewById(R.id.maintenance_title);
		tv.setTypeface(fontBold);
		tv = (TextView) popupWindow.getContentView().findViewById(R.id.maintenance_message);
		tv.setTypeface(fontMedium);
		tv = popupWindow.getContentView().findViewById(R.id.maintenance_remaining);
		tv.setTypeface(fontMedium);
		// Exit ends the process at once with System.exit(0).
		Button bt = (Button)layout.findViewById(R.id.maintenance_exit);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.exit(0);
			}
		});
		bt = (Button)layout.findViewById(R.id.maintenance_confirm);
		bt.setTypeface(fontMedium);
		// Confirm restarts the app when maintenance is over or has no date. Otherwise it opens
		// maintenanceUrl and exits.
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow = null;
				long remaining = 0;
				// remaining stays 0 when maintenanceDate is null, so an unset date takes the restart
				// path.
				if (maintenanceDate != null) {
					Date curDate = new Date();
					remaining = maintenanceDate.getTime() - curDate.getTime();
					}
				if (remaining <= 0) {
					// makeRestartActivityTask builds an intent that clears the task and starts the
					// app's launch activity. Starting it before System.exit lets the app come back
					// up in a fresh process.
					Intent mStartActivity = Intent.makeRestartActivityTask(getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent());
					getApplicationContext().startActivity(mStartActivity);
					System.exit(0);
					return;
				} else {
					try {
						// Any failure to parse or open maintenanceUrl is ignored; the process
						// exits either way.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(maintenanceUrl)));
					} catch(Exception e) {
					}
					System.exit(0);
				}
			}
		});
		// The runnables capture the status from the first call only, so later calls keep
		// refreshing with that first status message.
		if (maintenanceCheckHandler == null) {
			maintenanceCheckHandler = new Handler(Looper.getMainLooper());
			maintenanceUpdateHandler = new Handler(Looper.getMainLooper());
			maintenanceCheckRunnable = new Runnable() {
				public void run() {
					maintenanceCheckHandler.postDelayed(maintenanceCheckRunnable, 10 * DateUtils.MINUTE_IN_MILLIS);
				}
			};
			// Reposts itself every second for the life of the process. After the popup is
			// dismissed, UpdateMaintenancePopUp returns at once on each tick.
			maintenanceUpdateRunnable = new Runnable() {
				public void run() {
					UpdateMaintenancePopUp(status);
					maintenanceUpdateHandler.postDelayed(maintenanceUpdateRunnable, DateUtils.SECOND_IN_MILLIS);
				}
			};
			maintenanceCheckHandler.postDelayed(maintenanceCheckRunnable, DateUtils.SECOND_IN_MILLIS);
			maintenanceUpdateHandler.postDelayed(maintenanceUpdateRunnable, DateUtils.SECOND_IN_MILLIS);
		}
		// Fills in the text immediately instead of waiting one second for the first tick.
		UpdateMaintenancePopUp(status);
	}

	public void UpdateMaintenancePopUp(LorreRelAppStatus status) {
		// Returning early here keeps the endless refresh loop from touching views once the popup
		// has been dismissed.
		if (popupWindow == null) return;
		long remaining = 0;
		if (maintenanceDate != null) {
			Date curDate = new Date();
			remaining = maintenanceDate.getTime() - curDate.getTime();
		}
		// For remaining = 5,430,000 ms this gives 1 hour, 30 min and
		// 30 sec, and the text is "1시간 30분 남았습니다." because seconds are only shown when less than
		// an hour remains.
		long hour = remaining / DateUtils.HOUR_IN_MILLIS;
		long min = ((remaining / DateUtils.MINUTE_IN_MILLIS) % 60);
		long sec = ((remaining / DateUtils.SECOND_IN_MILLIS) % 60);
		StringBuilder builder = new StringBuilder();
		// A remaining time of zero or less, including when no date is set, shows the status
		// message and relabels the confirm button to restart. This matches the restart branch in
		// the confirm handler.
		if (remaining <= 0) {
			builder.append(status.getMessage());
			Button bt = (Button) popupWindow.getContentView().findViewById(R.id.maintenance_confirm);
			bt.setText(getString(R.string.maintenance_restart));
		} else {
			if (hour > 0) {
				builder.append(hour).append("시간 ");
			}
			if (min > 0) {
				builder.append(min).append("분 ");
			}
			// Example: with 90,000 ms left, hour = 0, min = 90,000/60,000 % 60 = 1 and sec = 90 %
			// 60 = 30, which gives "1분 30초 남았습니다."
			if (sec > 0 && hour == 0) {
				builder.append(sec).append("초 ");
			}
			builder.append("남았습니다.");
			Button bt = (Button) popupWindow.getContentView().findViewById(R.id.maintenance_confirm);
			bt.setText(getString(R.string.maintenance_open_link));
		}
		TextView tv = (TextView) popupWindow.getContentView().findViewById(R.id.maintenance_remaining);
		tv.setText(builder.toString());
	}

	/**
	 * Shows a full-screen update popup that replaces any current one. Exit ends the process; the
	 * store button opens the app's Play listing and then ends the process.
	 */
	public void ShowAPKUpdatePopUp() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_apk_update, (ViewGroup)findViewById(R.id.popup_apk_update));
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView tv = (TextView) popupWindow.getContentView().findViewById(R.id.apk_update_title);
		tv.setTypeface(fontBold);
		tv = (TextView) popupWindow.getContentView().findViewById(R.id.apk_update_message);
		tv.setTypeface(fontMedium);

		Button bt = (Button)layout.findViewById(R.id.apk_update_exit);
		bt.setTypeface(fontBold);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow = null;
				System.exit(0);
			}
		});

		bt = (Button)layout.findViewById(R.id.apk_update_store);
		bt.setTypeface(fontBold);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow = null;
				String appPackageName = getPackageName();
				try {
					// ActivityNotFoundException is thrown at once when nothing handles the market:
					// scheme, so the catch opens the https store page instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					System.exit(0);
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					System.exit(0);
				}
			}
		});
	}

	public void checkMaintenance() {
	}

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle arg0) {
		Log.v("AppCheck", "kor");
		// Everything up to super.onCreate, including SDK, channel, font, fullscreen, Xigncode and
		// Adjust setup, runs before SDLActivity's own setup. Login and the purchase listener
		// follow it.
		agree_db = new AgreeDbHelper(this, "agree.db", null, 1);
		LorreRel.getInstance().setup(getApplicationContext());
		firebaseAuth = FirebaseAuth.getInstance();
		Tracker.init(this.getApplication());
		Tracker.log("app start");
		
		// 채널 설정
		LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.GOOGLE, new LorreRelGoogleSignin());
		// These registrations, with the GOOGLE one above, come before getLastLoginType and the
		// login calls further down, which pick a channel by its type.
		LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.FACEBOOK, new LorreRelFacebook());
		LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.GOOGLEPLAY, new LorreRelGooglePlaygame());
		LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.OAUTH, new LorreRelOAuth());
		LorreRelChannel.getInstance().enableGPG(true);
		Log.v("LORREREL", "ChnnelSeupEnd");
		LorreRel.getInstance().setAutoAgree(false);
		fontBold = Typeface.createFromAsset(getAssets(),  "fonts/spoqabold.ttf");
		fontMedium = Typeface.createFromAsset(getAssets(),  "fonts/spoqaregular.ttf");
		
		AppInitializer.getInstance().initialize();
		// Turns on immersive sticky fullscreen, and the listener turns it back on whenever the
		// system shows the bars again.
		if (CabalLauncherActivity.sdkVersion >= Build.VERSION_CODES.KITKAT) {
				// 전체화면으로 전환
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				// 시스템 UI가 다시 나타나면 전체화면으로 복귀
				final View decorView = getWindow().getDecorView();
				decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

					@Override
					public void onSystemUiVisibilityChange(int visibility) {

						// The FULLSCREEN bit is cleared when the system bars reappear. Only in
						// that case are all the flags set again.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							decorView.setSystemUiVisibility(
									View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
											| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
						}
					}
				});
		}
		// A nonzero result is shown as a toast through OnHackDetected, and the activity is
		// finished. There is no return, so the rest of onCreate, including super.onCreate, still
		// runs.
		int initResult = XigncodeClient.getInstance().initialize(CabalActivity.this, "YOUR_XIGNCODE_LICENSE", "", CabalActivity.this);
		if (initResult != 0) {
			OnHackDetected(initResult, "InitFail");
			finish();
		}
		// The Adjust app token and environment come from string resources.
		String appToken = getResources().getString(R.string.adjust_app_token);
		String environment = getResources().getString(R.string.adjust_environment);
		AdjustConfig config = new AdjustConfig(this, appToken, environment);
		config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
					@Override
					public void onFinishedEventTrackingSucceeded(AdjustEventSuccess event) {
						Log.v("Adjust",String.format("%s %s", "onFinishedEventTrackingSucceeded", event.timestamp));
					}
		});
		config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
					@Override
					public void onFinishedEventTrackingFailed(AdjustEventFailure event) {
						Log.v("Adjust",String.format("%s %s", "onFinishedEventTrackingFailed", event.timestamp));
					}
					});
		config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
					@Override
					public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess session) {
						Log.v("Adjust",String.format("%s %s", "onFinishedSessionTrackingSucceeded", session.timestamp));
					}
					});
		config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
					@Override
					public void onFinishedSessionTrackingFailed(AdjustSessionFailure session) {
						Log.v("Adjust",String.format("%s %s", "onFinishedSessionTrackingFailed", session.timestamp));
					}
					});
		// Only the last level set, VERBOSE, is in effect when Adjust.onCreate reads the config.
		config.setLogLevel(LogLevel.WARN);
		config.setLogLevel(LogLevel.VERBOSE);
		Adjust.onCreate(config);
		// These two fixed events are tracked on every onCreate.
		AdjustEvent event = new AdjustEvent("nhif1f");
		Adjust.trackEvent(event);
		AdjustEvent event2 = new AdjustEvent("mn0r9m");
		Adjust.trackEvent(event2);
		// Example: trackAdjustEvent with TypeName "af_level_achieved" and Value "30" looks up the
		// key af_level_achieved30.
		toAdjustToken.put("af_complete_registration","dhsuny");
		toAdjustToken.put("af_level_achieved10","a3w478");
		toAdjustToken.put("af_level_achieved100","abdvzs");
		toAdjustToken.put("af_level_achieved30","g2ixox");
		toAdjustToken.put("af_level_achieved50","dqw7s1");
		toAdjustToken.put("af_level_achieved70","2ii0l9");
		toAdjustToken.put("1stPurchase","fbr8j6");
		toAdjustToken.put("f_character_create","c3gfal");

		super.onCreate(arg0);

		// NONE means no earlier login. In that case native code is asked to start a new login;
		// otherwise the same channel logs in again, with callbacks that behave like LoginListener.
		LorreRelChannelType lastLoginType = LorreRelChannel.getInstance().getLastLoginType();

		if(lastLoginType != LorreRelChannelType.NONE) {
			LorreRelChannel.getInstance().login(CabalActivity.this, lastLoginType, new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
				@Override
				public void onSuccess(LorreRelUserInfo userInfo) {
					Log.v("LorreRel", "autoLogin onSuccess");
					XigncodeClient.getInstance().setUserInfo(userInfo.getMemberid());
					CabalJNI.CallVoidFuncSSS("LoginEGMP", CovertLoginTypeToString(lastLoginType), userInfo.getMemberid(), userInfo.getToken());
				}

				@Override
				public void onFailure(LorreRelError error) {
					Log.v("LorreRel", "autoLogin onFailure");
					CabalJNI.SetBlockMessage(error.getMessage(), " ");
					// An expired token also logs the channel out after the block message is shown.
					if (error.getCode() == ERRORCODE_TOKEN_EXPIRED) {
						logout();
					}
				}

				@Override
				public void onMainternance(LorreRelAppStatus status) {
					ShowMaintenancePopUp(status);
				}

				@Override
				public void onNeedUpdate(LorreRelAppStatus status) {
					ShowAPKUpdatePopUp();
				}

				@Override
				public void onCancel() {
					Log.v("LorreRel", "autoLogin onCancel");
				}

				@Override
				public void onGameServiceConflict(LorreRelUserInfo userInfo) {
				}
			});
		} else {
			Log.v("LorreRel", "autoLogin FirstLogin");
			CabalJNI.CallVoidFunc("LoginEGMPNew");
		}

		// On success, reports the purchase to AppsFlyer and Adjust, then to native code. On
		// failure, native code gets an empty PaymentPurchaseResult. On cancel, only a log line is
		// written.
		LorreRel.getInstance().setPurchaseListener(new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
			@Override
			public void onSuccess(LorreRelPurchaseInfo purchaseInfo) {
				Log.v("LorreRel", "Purchase onSuccess productId" + purchaseInfo.getProductId());
				Log.v("LorreRel", "Purchase onSuccess UniquId" + purchaseInfo.getUniqueId());
				Map<String, Object> eventValues = new HashMap<String, Object>();
				// The price must parse as a double. Otherwise NumberFormatException leaves this
				// callback before the AppsFlyer, Adjust and native calls.
				eventValues.put(AFInAppEventParameterName.REVENUE, Double.parseDouble(purchaseInfo.getPrice()));
				eventValues.put(AFInAppEventParameterName.CURRENCY, purchaseInfo.getCurrency());
				eventValues.put(AFInAppEventParameterName.QUANTITY, 1);
				eventValues.put(AFInAppEventParameterName.CONTENT_ID,purchaseInfo.getProductId());
				eventValues.put("order_id", purchaseInfo.getUniqueId());
				eventValues.put(AFInAppEventParameterName.RECEIPT_ID, purchaseInfo.getSignature());
				AppsFlyerLib.getInstance().logEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValues,
						new AppsFlyerRequestListener() {
							@Override
							public void onSuccess() {
								Log.d("CABAL", "Event sent successfully");
							}
							@Override
							public void onError(int errorCode, String errorDesc) {
								Log.d("CABAL", "Event failed to be sent:\n" +
										"Error code: " + errorCode + "\n"+
										"Error description: " + errorDesc);
							}
						});
				AdjustEvent event = new AdjustEvent("886enf");
				event.setRevenue(0.01, "THB");
				event.setOrderId(purchaseInfo.getOrderId());
				Adjust.trackEvent(event);

				// The unique id generated in paymentBuyItem comes first, then the product id.
				CabalJNI.CallVoidFuncSS("PaymentPurchaseResultWithProductID",  purchaseInfo.getUniqueId(), purchaseInfo.getProductId());
			}

			@Override
			public void onFailure(LorreRelError lorreRelError) {
				Log.v("LorreRel", "Purchase onFailure" + lorreRelError);
				CabalJNI.CallVoidFuncS("PaymentPurchaseResult",  "");
			}

			@Override
			public void onCancel() {
				Log.v("LorreRel", "Purchase onCancel");
			}
		});
		Log.v("LORREREL", "PurchaseLisnerEnd");

		Handler handler = new Handler(Looper.getMainLooper());
		// The first readiness check runs 1 s after creation. InitializeAsyncLorreRelMethods then
		// polls every 500 ms until LorreRel is ready.
		handler.postDelayed(() -> {
			InitializeAsyncLorreRelMethods();
		}, 1000);
	}

	/**
	 * Reposts itself every 500 ms on the main looper, with no limit on attempts, until LorreRel is
	 * ready. It then shows the consent dialog only if the stored state is 0. If the dialog fails,
	 * every activity is closed and the process exits.
	 */
	public void InitializeAsyncLorreRelMethods() {
		if (!LorreRel.getInstance().isReady()) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(() -> {
				InitializeAsyncLorreRelMethods();
			}, 500);
			return;
		}
		if (agree_db.getAgreeState() == 0 && LorreRel.getInstance().isReady())
			LorreRel.getInstance().showAgreeDialog(this, new LorreRelAgreeBuilder(), new LorreRelListener<LorreRelAgreeInfo>() {
				@Override
				public void onSuccess(LorreRelAgreeInfo info) {
					Log.v("LorreRel", "Argree onSuccess");
					// Only agreement is stored. Declining leaves the state at 0, so the dialog
					// appears again on the next start, while the push settings below follow the
					// answer either way.
					if (info.isAgree()) {
						Log.v("LorreRel", "Argree isAgree");
						agree_db.setAgreeState(1);
					}
					LorreRel.getInstance().setPushEnable(info.isAgree(), new LorreRelCommonListener() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onFailure(LorreRelError error) {
						}
					});
					LorreRel.getInstance().setNightPushEnable(info.isAgreeNight(), new LorreRelCommonListener() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onFailure(LorreRelError error) {
						}
					});
				}

				@Override
				public void onFailure(LorreRelError error) {
					Log.v("LorreRel", "Argree onFailure" + error);
					// Closes every activity in the task through the SDL singleton before ending
					// the process.
					androidx.core.app.ActivityCompat.finishAffinity(SDLActivity.mSingleton);
					System.exit(0);
				}
			});
	}

	public void printLog(String text) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		agree_db.close();
		LorreRel.getInstance().onDestroy();
		LorreRelChannel.getInstance().onDestroy();
		XigncodeClient.getInstance().cleanup();
		// This ends the process after the SDK and anti-cheat teardown above.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onPause() {
		// Xigncode is paused every time, but native code hears of the pause only after OpenMPSDK.
		super.onPause();
		XigncodeClient.getInstance().onPause();
		if (mpSDKOpen) {
			CabalJNI.CallVoidFunc("OnCabalActivityPause");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LorreRel.getInstance().onResume(this);
		XigncodeClient.getInstance().onResume();
	}

	@Override
	public void onStart() {
		// Unlike onPause and onStop, this notifies native code on every start, whether or not
		// mpSDKOpen is set.
		super.onStart();
		LorreRelChat.getInstance().start();
		LorreRel.getInstance().onStart(this);
		CabalJNI.CallVoidFunc("OnCabalActivityStart");
	}

	@SuppressLint("NewApi") @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Applies the immersive flags again when focus returns, because dialogs or other apps may
		// have shown the system bars.
		if (CabalLauncherActivity.sdkVersion >= Build.VERSION_CODES.KITKAT) {
			// hide the navigation bar when coming back to the app -- only supported on a certain API
			if (hasFocus) {
					getWindow().getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
		if (mpSDKFail && !mpSDKDie && maintenanceDate == null) {
			ShowAPKUpdatePopUp();
		}
	}

	@Override
	public void onStop() {
		// Native code is told before super.onStop, and chat stops after it, which is the reverse
		// of the order in onStart.
		if (mpSDKOpen) {
			CabalJNI.CallVoidFunc("OnCabalActivityStop");
		}
		super.onStop();
		LorreRelChat.getInstance().stop();
	}

	/**
	 * The JSON is parsed in the SendLogTask constructor on the calling thread; only the network
	 * request runs in the background.
	 */
	public void sendLog(String logJson) {
		// execute send log
		new SendLogTask(logJson).execute();
	}

	
	/**
	 * Expects JSON such as {"Time":..., "Title":..., "Message":...}. A missing key or any other
	 * exception is logged and returns -1; otherwise the result of sendLocalPush is returned.
	 */
	public int setLocalPushNotification(String json) {
		try {
			JSONObject local = new JSONObject(json);
			String time = local.getString("Time");
			String title = local.getString("Title");
			String message = local.getString("Message");
			// Time is passed to the builder as a date string, as received.
			LorreRelLocalPushBuilder builder = new LorreRelLocalPushBuilder(this).setTitle(title).setMessage(message).setDateString(time).build();
			return LorreRel.getInstance().sendLocalPush(builder);
		} catch (JSONException e) {
			Log.e("CABAL", "setLocalPushNotification JSONException : " + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("CABAL", "setLocalPushNotification Exception : " + e.toString());
			e.printStackTrace();
		}
		return -1;
	}

	
	/**
	 * The key must be a decimal integer string. Parsing is not caught, so a non-numeric key throws
	 * NumberFormatException to the caller.
	 */
	public void delLocalPushNotification(String key) {
		LorreRel.getInstance().cancelLocalPush(this, Integer.parseInt(key));
	}

	
	public void checkBlockUser() {
	}
	
	public void showMPSDKWebView(String param) {
	}

	public void showMPSDKWebViewVertical(String param) {
	}
	
	public void signInAsGuest() {
	}

	/**
	 * Runs the linking on the UI thread and sends AccountSyncResult "ok" on success, "mismatch" on
	 * failure and "error" on cancel.
	 */
	public void doLinkAccount(LorreRelChannelType type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LorreRelChannel.getInstance().createLinking(CabalActivity.this, type, new LorreRelChannelListener<LorreRelUserInfo>() {
					@Override
					public void onSuccess(LorreRelUserInfo userInfo) {
						Log.v("LorreRel", "sync onSuccess");
						CabalJNI.CallVoidFuncS("AccountSyncResult", "ok");
					}

					@Override
					public void onFailure(LorreRelError error) {
						Log.v("LorreRel", "sync onFailure" + error);
						CabalJNI.CallVoidFuncS("AccountSyncResult", "mismatch");
					}

					@Override
					public void onCancel() {
						Log.v("LorreRel", "sync onCancel");
						CabalJNI.CallVoidFuncS("AccountSyncResult", "error");
					}
				});
			}
		});
	}

	/**
	 * LoginRunnable starts the channel login on the UI thread, and LoginListener reports the
	 * result to native code.
	 */
	public void doLogin(LorreRelChannelType type) {
		runOnUiThread(new LoginRunnable(CabalActivity.this, type));
	}

	/**
	 * This wrapper and the three below it only log and pass a fixed channel type to doLogin.
	 */
	public void loginGoogle() {
		Log.v("LorreRel", "called loginGoogle");
		doLogin(LorreRelChannelType.GOOGLE);
	}

	public void loginFacebook() {
		Log.v("LorreRel", "called loginFacebook");
		doLogin(LorreRelChannelType.FACEBOOK);
	}

	public void loginOAuth() {
		Log.v("LorreRel", "called loginOAuth");
		doLogin(LorreRelChannelType.OAUTH);
	}

	public void loginGuest() {
		Log.v("LorreRel", "called loginGuest");
		doLogin(LorreRelChannelType.GUEST);
	}

	public void signInGooglePlay() {
	}

	public void loginOneStore() {
	}

	public void signOutGooglePlay() {
	}

	private void signOutGameAccount() {
	}

	/**
	 * True only when both a Firebase user and a last-signed-in Google account exist.
	 */
	public boolean isGooglePlaySigned() {
		return firebaseAuth.getCurrentUser() != null && GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	public void revokeAccount() {
	}

	public void resetSubPassword() {
	}

	public void showCSCenter(String url) {
	}

	/**
	 * The value is not used. The notice dialog is shown on the UI thread through NoticeRunnable.
	 */
	public void showNotice(String value) {
		runOnUiThread(new NoticeRunnable(this));
	}

	public void showNoticeForce(String value) {
	}

	/**
	 * Sends the list of linked channels to native code as a JSON array string, read on the UI
	 * thread.
	 */
	public void requestLinkedSocialService() {
		Log.v("Snake", "sync requestLinkedSocialService");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONArray linkedList = LorreRelChannel.getInstance().getLinkedList();
				Log.v("Snake", "run requestLinkedSocialService" + linkedList.toString());
				CabalJNI.CallVoidFuncS("RequestLinkedSocialServiceResult", linkedList.toString());
			}
		});
		return;
	}
	
	private void RequestAutoRefundList() {
	}

	public void paymentRestore() {
	}

	/**
	 * All four keys are required even though only TypeName and Value are used. A missing key is
	 * logged and nothing is tracked, and a name with no entry in toAdjustToken is ignored.
	 */
	public void trackAdjustEvent(String json) {
		try {
			JSONObject local = new JSONObject(json);
			String TypeName = local.getString("TypeName");
			String ParaName = local.getString("ParaName");
			String TypeValue = local.getString("TypeValue");
			String Value = local.getString("Value");
			String Token = null;
			// Example: TypeName "af_level_achieved" with Value "50" looks up af_level_achieved50
			// and tracks it. Value "40" has no entry, so nothing is sent.
			if (TypeName.equals("af_level_achieved")) {
				Token = toAdjustToken.get(TypeName + Value);
			} else {
				Token = toAdjustToken.get(TypeName);
			}
			if (Token != null) {
				AdjustEvent event = new AdjustEvent(Token);
				Adjust.trackEvent(event);
			}
		} catch (JSONException e) {
			Log.e("CABAL", "trackAdjustEvent JSONException : " + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("CABAL", "trackAdjustEvent Exception : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * An empty ParaName sends the event with no values. Otherwise one parameter is sent, kept as a
	 * string when TypeValue is "String" and parsed as an int in every other case.
	 */
	public void trackAppsFlyerEvent(String json) {
		try {
			JSONObject local = new JSONObject(json);
			String TypeName = local.getString("TypeName");
			String ParaName = local.getString("ParaName");
			String TypeValue = local.getString("TypeValue");
			String Value = local.getString("Value");
			AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
				@Override
				public void onSuccess() {
					Log.d("CABAL", "Event sent successfully");
				}
				@Override
				public void onError(int errorCode, String errorDesc) {
					Log.d("CABAL", "Event failed to be sent:\n" +
							"Error code: " + errorCode + "\n" +
							"Error description: " + errorDesc);
				}
			};

			if (ParaName.isEmpty())
				AppsFlyerLib.getInstance().logEvent(CabalActivity.this, TypeName, null, listener);
			else
			{
				Map<String, Object> eventValues = new HashMap<String, Object>();
				// Example: ParaName "level", TypeValue "Int", Value "12" sends {level=12}. Value
				// "x" throws NumberFormatException, which is logged, and no event is sent.
				eventValues.put(ParaName, TypeValue.equals("String") ? Value : Integer.parseInt(Value));
				AppsFlyerLib.getInstance().logEvent(CabalActivity.this, TypeName, eventValues, listener);
			}
		} catch (JSONException e) {
			Log.e("CABAL", "trackAppsFlyerEvent JSONException : " + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("CABAL", "trackAppsFlyerEvent Exception : " + e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * This builds and posts one log record off the main thread. If parsing fails, the remaining
	 * fields keep their defaults: empty strings and 0 ints.
	 */
	private class SendLogTask extends AsyncTask<Void, Void, Void> {
		String logType = "", pos = "";
		String context[] = {"", "", "", "", "", "", "", ""};
		int version, serverGroup, channel, charId, worldId, dungeonId;

		public SendLogTask(String logJson) {
			try {
				JSONObject local = new JSONObject(logJson);
				// Fields are read in order, so the first missing key stops parsing. Fields read
				// before it keep their values and those after it keep their defaults.
				logType = local.getString("logType");
				pos = local.getString("pos");

				// The context array holds up to 8 strings, each cast from the JSON, and
				// doInBackground encodes all eight, the missing ones empty. More than 8 entries
				// throws inside the loop, leaving the int fields below at 0.
				JSONArray ctx = local.getJSONArray("context");
				for(int i=0; i<ctx.length(); i++) {
					// A non-string entry throws ClassCastException, which the generic catch logs.
					context[i] = (String) ctx.get(i);
				}

				version = local.getInt("version");
				serverGroup = local.getInt("svrgroup");
				channel = local.getInt("channel");
				charId = local.getInt("charId");
				worldId = local.getInt("worldId");
				dungeonId = local.getInt("dungeonId");
			} catch (JSONException e) {
				Log.e("CABAL", "SendLogTask JSONException : " + e.toString());
				e.printStackTrace();
			} catch (Exception e) {
				Log.e("CABAL", "SendLogTask Exception : " + e.toString());
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Builds the form body in a fixed key order. The device IP is looked up here on the
			// background thread, and the URL comes from the cabal.log.url system property when it
			// is set.
			StringBuffer pBody = new StringBuffer();
			HttpURLConnection con = null;
			String strUrl = System.getProperty("cabal.log.url", "http://reports.example/api/logs");

			try {
				pBody.append(URLEncoder.encode("logtype", "UTF-8")).append("=").append(URLEncoder.encode(logType, "UTF-8"));
				// The int fields are appended unencoded, since digits and '-' need no URL
				// encoding.
				pBody.append("&").append(URLEncoder.encode("version", "UTF-8")).append("=").append(version);
				pBody.append("&").append(URLEncoder.encode("nationcode", "UTF-8")).append("=").append(URLEncoder.encode("cm.android", "UTF-8"));
				pBody.append("&").append(URLEncoder.encode("ipaddress", "UTF-8")).append("=").append(URLEncoder.encode(getDeviceIpAddress(), "UTF-8"));
				pBody.append("&").append(URLEncoder.encode("osinfo", "UTF-8")).append("=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));

				Date nowTime = new Date(System.currentTimeMillis());
				// The time is formatted with the device's default time zone and locale.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				pBody.append("&").append(URLEncoder.encode("logtime", "UTF-8")).append("=").append(URLEncoder.encode(dateFormat.format(nowTime), "UTF-8"));
				pBody.append("&").append(URLEncoder.encode("svrgroup", "UTF-8")).append("=").append(serverGroup);
				pBody.append("&").append(URLEncoder.encode("channel", "UTF-8")).append("=").append(channel);
				pBody.append("&").append(URLEncoder.encode("charid", "UTF-8")).append("=").append(charId);
				pBody.append("&").append(URLEncoder.encode("wid", "UTF-8")).append("=").append(worldId);
				pBody.append("&").append(URLEncoder.encode("dgid", "UTF-8")).append("=").append(dungeonId);
				pBody.append("&").append(URLEncoder.encode("pos", "UTF-8")).append("=").append(URLEncoder.encode(pos, "UTF-8"));

				// Always sends eight context fields, named context1 to context8; entries that were
				// never filled are sent empty.
				for(int i=0; i<8; i++) {
					pBody.append("&").append(URLEncoder.encode("context"+(i+1), "UTF-8")).append("=").append(URLEncoder.encode(context[i], "UTF-8"));
				}

				URL url = new URL(strUrl);
				con = (HttpURLConnection)url.openConnection();
				con.setRequestMethod("POST");
				con.setRequestProperty("Accept-Charset", "UTF-8");
				con.setRequestProperty("Context_Type", "application/x-www-form-urlencoded;cahrset=UTF-8");
				// Only a 2-second connect timeout is set. Reading the response uses
				// HttpURLConnection's default read timeout.
				con.setConnectTimeout(2000);

				// The request carries a body. getResponseCode below sends it and waits for the reply.
				con.setDoOutput(true);
				OutputStream os = con.getOutputStream();
				os.write(pBody.toString().getBytes("UTF-8"));
				os.flush();
				os.close();

				// A status other than 200 is only logged; the log is not retried.
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
					// handle the error case
					Log.e("CABAL", "SendLogTask::doInBackground HttpURLConnection Response " + con.getResponseCode() + " : " + con.getResponseMessage());
				}
			} catch (UnsupportedEncodingException e) {
				Log.e("CABAL", "SendLogTask::doInBackground UnsupportedEncodingException : " + e.toString());
				e.printStackTrace();
			} catch (MalformedURLException e) {
				Log.e("CABAL", "SendLogTask::doInBackground MalformedURLException : " + e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("CABAL", "SendLogTask::doInBackground IOException : " + e.toString());
				e.printStackTrace();
			} finally {
				// The connection is released on every path, including exceptions.
				if (con != null) {
					con.disconnect();
				}
			}
			return null; 
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
	
	/**
	 * The UUID is made when the Runnable is constructed, on the calling thread, and the purchase
	 * starts later on the UI thread. The purchase listener in onCreate sends that id back to
	 * native code with the product id.
	 */
	public void paymentBuyItem(String lorrerelId) {
		final String productId = lorrerelId;
		Log.v("LorreRel", "BuyItem : " + productId);
		CabalActivity.this.runOnUiThread(new Runnable() {
			String uniqueId = UUID.randomUUID().toString();

			public void run() {
				Log.v("LorreRel", "UID UniqueId: " + uniqueId);
				LorreRel.getInstance().purchase(productId, uniqueId);
			}
		});
		Log.v("LorreRel", "BuyItem end: " + productId);
		// Set right after posting, which may be before the purchase has started.
		paymentToken = productId;
	}



	/**
	 * Sends the currency of the first listed product once per process. It then sends the cost for
	 * each detail whose product id equals the uniqueId argument, or "error" if none matches.
	 */
	public void paymentGetCost(int index, String uniqueId) {
		LorreRelPurchaseDetailList purchaseDetailList = LorreRel.getInstance().getPurchaseDetailList();
		String strNum = Integer.toString(index);
		boolean isAvailable = false;
		if (purchaseDetailList != null) {
			Log.v("LorreRel", "not null" + Integer.toString(purchaseDetailList.size()));
			if (!isSetCurrency && !purchaseDetailList.isEmpty())
			{
				LorreRelPurchaseDetailList.Detail eachItem = purchaseDetailList.get(0);
				Log.v("LorreRel", "currency : " + eachItem.getCurrency());
				CabalJNI.SetCurrency(eachItem.getCurrency());
				isSetCurrency = true;
			}
		} else {
			Log.v("LorreRel", "null");
		}

		if (purchaseDetailList != null) {
			Iterator<LorreRelPurchaseDetailList.Detail> iterator = purchaseDetailList.iterator();
			 while(iterator.hasNext()) {
				 LorreRelPurchaseDetailList.Detail eachItem = iterator.next();
				 Log.v("LorreRel", "paymentGetCost_eachItem" + eachItem.getProductId()+ eachItem.getPrice());
				 if (eachItem.getProductId().equals(uniqueId)) {
					 // Drops the first character of the price and removes commas. For example,
					 // "$1,299.00" becomes "1299.00".
					 CabalJNI.SetItemCost(index, "" + eachItem.getPrice().substring(1, eachItem.getPrice().length()).replace(",", ""));
					 isAvailable = true;
				 }
			 }
		}
		
		if (isAvailable == false) {
			CabalJNI.SetItemCost(index, "error");
		}
	}
	
	
	@Override
	public void OnHackDetected(int code, String message) {
		// %08X prints the code as eight hex digits. For example, code 5 gives "[00000005]
		// InitFail", and -1 gives "[FFFFFFFF] …".
		makeToast(String.format("[%08X] ", code) + message);
	}
	
	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("LORREREL", "onActivityResult");
		// The result goes to the channel SDK first, then to the core SDK, so that both login and
		// purchase flows receive it.
		LorreRelChannel.getInstance().onActivityResult(this, requestCode, resultCode, data);
		LorreRel.getInstance().onActivityResult(requestCode, resultCode, data);
		Log.v("LORREREL", "requestCode : " + String.valueOf(requestCode) + " resultCode : " + String.valueOf(resultCode));
	}

	/**
	 * Gets a cookie from Xigncode for the given string and returns it to native code as
	 * XignCodeCookieResult.
	 */
	public void requestXignCodeCookie(String strip) {
		String strCookie = XigncodeClient.getInstance().getCookie2(strip);
		CabalJNI.CallVoidFuncS("XignCodeCookieResult", strCookie);
	}

	public void SetClipBoard(String text) {
		// Posting to the main looper with a 0 ms delay lets callers on any thread use the
		// clipboard and show the confirmation toast.
		Handler mainHandler = new Handler(Looper.getMainLooper()); 
		Runnable myRunnable = new Runnable() {
	       @Override
	       public void run() { 
	    	   ClipboardManager clipboard = (ClipboardManager) SDLActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
	    	   ClipData clip = ClipData.newPlainText("Copy Text", text);
	    	   clipboard.setPrimaryClip(clip);
		    	makeToast(SDLActivity.getContext().getString(R.string.clipboard_copied));
	       } 
		};
		mainHandler.postDelayed(myRunnable, 0);
	}

	public void successGetUserProfile() {
		checkBlockUser();
	}

	public void makeToast(String message) {
		// Sends the text in a Bundle to the toaster Handler, which shows it on its own looper
		// thread.
		Message msg = toaster.obtainMessage();
		Bundle b = new Bundle();
		b.putString("msg", message);
		msg.setData(b);
		toaster.sendMessage(msg);
	}

	public void resisterCoupon(String couponId) {

		Log.v("LorreRel", "couponId : " + couponId);
		// Native code receives true on success and false on failure.
		LorreRel.getInstance().coupon(couponId, new LorreRelListener<String>() {
			@Override
			public void onSuccess(String coupon) {
				Log.v("LorreRel", "resisterCoupon onSuccess : " + coupon);
				CabalJNI.NotyCouponRequest(true);
			}

			@Override
			public void onFailure(LorreRelError error) {
				Log.v("LorreRel", "resisterCoupon onFailure : " + error);
				CabalJNI.NotyCouponRequest(false);
			}
		});
	}

	public void showWebViewReal(String url) {
		// The web view is opened on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				LorreRel.getInstance().showWebView(CabalActivity.this, url, true);
			}
		});

	}

	public void syncFacebook() {
		Log.v("LorreRel", "called syncFacebook");
		// Each sync method passes a fixed channel type to doLinkAccount.
		doLinkAccount(LorreRelChannelType.FACEBOOK);
	}

	public void syncGoogle() {
		Log.v("LorreRel", "called syncGoogle");
		doLinkAccount(LorreRelChannelType.GOOGLE);
	}

	public void syncGooglePlay() {
		doLinkAccount(LorreRelChannelType.GOOGLEPLAY);
	}

	public void logout() {
		Log.v("CABAL", "called logout");
		// The result is only logged; native code is not told.
		LorreRelChannel.getInstance().logout(this, new LorreRelCommonListener() {
			@Override
			public void onSuccess() {
				Log.v("LorreRel", "logout Success");
			}

			@Override
			public void onFailure(LorreRelError error) {
				Log.v("LorreRel", "logout Fail" + error.getMessage());
			}
		});
	}

	public void LeaveAccount() {
		Log.v("CABAL", "called LeaveAccount");
		// On success native code returns to the login screen; on failure the error is only logged.
		LorreRelChannel.getInstance().deleteMember(this, new LorreRelCommonListener() {
			@Override
			public void onSuccess() {
				Log.v("LorreRel", "LeaveAccount Success");
				CabalJNI.CallVoidFuncS("ReturnToLogin", "");
			}

			@Override
			public void onFailure(LorreRelError error) {
				Log.v("LorreRel", "LeaveAccount Fail" + error.getMessage());
			}
		});
	}

	public String getFilesDirPath() {
		return getFilesDir().getAbsolutePath();
	}
}

/**
 * Shows the LorreRel notice dialog for the given activity. Scheme URLs from the dialog are
 * ignored, and exceptions are printed.
 */
class NoticeRunnable implements Runnable {
	
    private final Activity cabalActivity;

    public NoticeRunnable(final Activity activity) {
    	cabalActivity = activity;
    }

	@Override
    public void run() {
    	try {
    		LorreRel.getInstance().showNotice(this.cabalActivity, true, new LorreRelNoticeDialog.onSchemeListener() {
				@Override
				public void onReceive(String url) {
				}
    		});
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}

/**
 * Holds the activity and channel type so that LoginListener can read them back through its parent
 * field.
 */
class LoginRunnable implements Runnable {
    final CabalActivity activity;
    final LorreRelChannelType type;

    public LoginRunnable(final CabalActivity cabalActivity, final LorreRelChannelType type) {
        this.activity = cabalActivity;
        this.type = type;
    }
    
	@Override
	public void run() {
        LorreRelChannel.getInstance().login(activity, this.type, new LoginListener(this));
	}
}
