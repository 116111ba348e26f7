/*
 * Static helpers for posting local notifications. startNotification picks a channel-based builder
 * when both the app and the device are at API 26 or above, and a plain builder otherwise. Both
 * paths resolve a small icon, an optional large icon from assets and an optional sound from raw
 * resources, then post through NotificationManager. The channel id and name both come from the
 * application label. Other helpers compute the next daily or hourly fire time, find the launcher
 * activity, check whether the app is in the foreground and log stack traces.
 */
package com.elvano.push.localpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.elvano.pushUtils.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class LocalUtils {

	private static int channelCounter;
	private static final long[] VIBRATE = new long[]{0, 500, 500, 500, 500, 500};


	/**
	 * Returns the application label from PackageManager as a String; getChannelId and
	 * getChannelName both return it.
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private static void deleteChannels(Context context, NotificationManager nm) {
		// Removes every channel whose id begins with the application label, the value getChannelId
		// produces.
		List<NotificationChannel> channels = nm.getNotificationChannels();
		for (NotificationChannel channel : channels) {
			if (!TextUtils.isEmpty(channel.getId()) && channel.getId().startsWith(getChannelId(context))) {
				LogUtils.i("find exist channel " + channel.getId());
				nm.deleteNotificationChannel(channel.getId());
			}
		}
	}

	/**
	 * Returns the first time after now that is a whole number of days from start, or start itself
	 * when start has not yet passed. Example: start 10,000 and now start + 90,000,000 leave a
	 * remainder of 3,600,000, so the result is start + 172,800,000, two days on. When now falls
	 * exactly on a day boundary, the result is one full day later.
	 */
	public static long getDayTime(long start) {
		long temp = System.currentTimeMillis();
		long dayTime = 0;
		if (temp > start) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				dayTime = temp - (temp - start) % DateUtils.DAY_IN_MILLIS + DateUtils.DAY_IN_MILLIS;
			} else {
				dayTime = temp - (temp - start) % (24 * 60 * 60 * 1000) + (24 * 60 * 60 * 1000);
			}
		} else {
			dayTime = start;
		}
		LogUtils.d("dayTime is " + dayTime);
		return dayTime;
	}

	/**
	 * Hourly counterpart of getDayTime. Example: start 1,000,000 and now start + 7,500,000 leave
	 * 300,000 past whole hours, so the result is start + 10,800,000, three hours on.
	 */
	public static long getHourTime(long start) {
		long temp = System.currentTimeMillis();
		long hourTime = 0;
		if (temp > start) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				hourTime = temp - (temp - start) % DateUtils.HOUR_IN_MILLIS + DateUtils.HOUR_IN_MILLIS;
			} else {
				hourTime = temp - (temp - start) % (60 * 60 * 1000) + (60 * 60 * 1000);
			}
		} else {
			hourTime = start;
		}
		LogUtils.d("hourTime is " + hourTime);
		return hourTime;

	}

	public static String getChannelId(Context context) {
		return getApplicationName(context);
	}

	/**
	 * Returns the class of the first MAIN/LAUNCHER activity that belongs to this package. Returns
	 * null when none matches or when any step throws, such as Class.forName.
	 */
	public static Class<?> getLauncherActivity(Context context) {
		try {
			Intent intent = new Intent("android.intent.action.MAIN", null);
			intent.addCategory("android.intent.category.LAUNCHER");

			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
			for (int i = 0; i < list.size(); i++) {
				ResolveInfo info = list.get(i);
				String pkgName = info.activityInfo.packageName;
				if (pkgName.equals(context.getPackageName())) {
					return Class.forName(info.activityInfo.name);
				}
			}
		} catch (Exception e) {
			LogUtils.d("getLauncherActivity error ,e:" + e.getMessage());
		}
		return null;
	}

	/**
	 * 获取图标id
	 */
	private static int getSmallIconId(String iconName, Context context) {
		// Falls back in order: the drawable named iconName, then a drawable named push_icon, then
		// the app icon. getIdentifier gives 0 for a name it cannot find, and that 0 triggers each
		// fallback.
		int id = 0;
		try {
			id = context.getResources().getIdentifier(iconName, "drawable", context.getApplicationInfo().packageName);
		} catch (Exception e) {
			printException("getSmallIconId error", e);
		}
		if (id == 0) {
			try {
				id = context.getResources().getIdentifier("push_icon", "drawable", context.getApplicationInfo().packageName);
			} catch (Exception e) {
				printException("get local_icon error", e);
			}
		}
		LogUtils.i("icon id :" + id);
		if (id == 0) {
			id = context.getApplicationInfo().icon;
		}
		return id;
	}

	private static Uri getSound(Context context, String soundName) {
		// Returns an android.resource URI for the raw resource named soundName, or null when there
		// is no such resource; callers then use the default notification tone.
		int soundId = 0;
		try {
			soundId = context.getResources().getIdentifier(soundName, "raw", context.getApplicationInfo().packageName);
		} catch (Exception e) {
			printException("getSound error", e);
		}
		LogUtils.i("soundName " + soundName + " id " + soundId);
		if (soundId == 0) {
			return null;
		}
		return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName);
	}

	private static boolean isChannelSupported(Context context) {
		// Channels are used only when both the app's target SDK and the device are at API 26 or
		// above.
		boolean isTargetedOreoMore = false;
		boolean isOreoMore = false;
		int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
		isTargetedOreoMore = targetSdkVersion >= Build.VERSION_CODES.O;
		isOreoMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
		return isTargetedOreoMore && isOreoMore;
	}

	/**
	 * 判断App是否显示前台
	 */

	public static boolean isAppForeground(Context context) {
		// Matches only a process named exactly as the package and marked IMPORTANCE_FOREGROUND, so
		// a foreground process with another name does not count. A missing ActivityManager or
		// process list gives false.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}

		// get App list
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
		if (appProcessInfos == null) {
			return false;
		}

		for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
			// is foreground and the current App
			if (appProcessInfo.processName.equals(context.getPackageName())
					&& appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether any broadcast receiver matches the intent.
	 */
	public static boolean receiverIsAlive(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryBroadcastReceivers(intent, 0);
		return activities != null && !activities.isEmpty();
	}

	/**
	 * 处理异常
	 *
	 * @param homeString 方便定位处理位置
	 * @param exception  异常
	 */
	public static void printException(String homeString, Exception exception) {
		// Prints the stack trace into a string so it can be logged at warn level below the given
		// label.
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exception.printStackTrace(printWriter);
		LogUtils.w(homeString + "\n" + stringWriter.getBuffer().toString());
	}

	private static void showNotification(Context context, String title, String body, boolean sound, String soundName, String iconName, int vibrate, PendingIntent pendingIntent, int id)
			throws Exception {
		// Path without channels: the builder gets no channel id, and sound and vibration are set
		// on the notification itself.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, null);
		int pushiconId = getSmallIconId(iconName, context);
		notificationBuilder.setSmallIcon(pushiconId);

		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(body);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setContentIntent(pendingIntent);
		// Vibrate values 1 and 2 both add the default vibration; any other value adds none.
		if (vibrate == 1) {
			notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		} else if (vibrate == 2) {
			notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		Bitmap largeIcon = getLargeIcon(context);
		if (largeIcon != null) {
			notificationBuilder.setLargeIcon(largeIcon);
		}

		notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		notificationBuilder.setCategory("msg");
		notificationBuilder.setFullScreenIntent(null, true);
		// With sound on, a custom raw sound is used when found, otherwise the default notification
		// tone; with sound off, no sound is set.
		if (sound) {
			Uri uri = getSound(context, soundName);
			if (uri != null) {
				LogUtils.i("There is a sound named " + soundName);
				notificationBuilder.setSound(uri);
			} else {
				LogUtils.i("There is not sound");
				Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				notificationBuilder.setSound(notificationUri);
			}
		}
		LogUtils.d("send Notification and id is" + id);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null) {
			LogUtils.e("NotificationManager is null");
			return;
		}
		// A failure while posting is logged and not passed to the caller.
		try {
			nm.notify(id, notificationBuilder.build());
		} catch (Exception e) {
			printException("show notification error!!,maybe icon is large", e);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private static void showNotificationV26(Context context, String title, String body, boolean sound, String soundName, String iconName, int vibrate, PendingIntent pendingIntent, int id,
			int channelId) throws Exception {

		// Channel path: sound and vibration are set on the channel, not on the builder, which
		// always gets default vibration.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getChannelId(context, channelId));
		int pushiconId = getSmallIconId(iconName, context);
		notificationBuilder.setSmallIcon(pushiconId);
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(body);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setContentIntent(pendingIntent);
		notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

		Bitmap largeIcon = getLargeIcon(context);
		if (largeIcon != null) {
			notificationBuilder.setLargeIcon(largeIcon);
		}

		notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		notificationBuilder.setCategory("msg");
		notificationBuilder.setFullScreenIntent(null, true);

		LogUtils.d("send Notification and id is" + id);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null) {
			LogUtils.e("NotificationManager is null");
			return;
		}

		String channelIdStr = getChannelId(context, channelId);
		String channelName = getChannelName(context);
		// The channel id is the application label, so every call creates or updates the same
		// channel at high importance. Android keeps the sound and vibration of a channel that
		// already exists, so the settings below take effect only when the channel is first
		// created.
		NotificationChannel channel = new NotificationChannel(channelIdStr, channelName, NotificationManager.IMPORTANCE_HIGH);
		// Both sound choices use notification-event audio attributes; sound off makes the channel
		// silent.
		if (sound) {
			Uri uri = getSound(context, soundName);
			if (uri != null) {
				AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
						.setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build();
				channel.setSound(uri, audioAttributes);
			} else {
				AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
						.setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build();
				channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
			}
		} else {

			channel.setSound(null, null);
		}
		// Vibrate 1 or 2 enables vibration on the channel; any other value disables it.
		if (vibrate == 1) {
			channel.enableVibration(true);
		} else if (vibrate == 2) {
			channel.enableVibration(true);
		} else {

			channel.enableVibration(false);
		}
		nm.createNotificationChannel(channel);
		notificationBuilder.setChannelId(getChannelId(context, channelId));
		try {
			nm.notify(id, notificationBuilder.build());
		} catch (Exception e) {
			printException("show notification error!!,maybe icon is large", e);
		}
	}

	/**
	 * Chooses the path with isChannelSupported; channelId reaches only the channel path. Both
	 * paths return silently when NotificationManager is unavailable.
	 */
	public static void startNotification(Context context, String title, String body, boolean sound, String soundName, String iconName, int vibrate, PendingIntent pendingIntent, int id,
			int channelId) throws Exception {
		LogUtils.i("vibrate " + vibrate);
		if (isChannelSupported(context)) {
			showNotificationV26(context, title, body, sound, soundName, iconName, vibrate, pendingIntent, id, channelId);
		} else {
			showNotification(context, title, body, sound, soundName, iconName, vibrate, pendingIntent, id);
		}
	}

	/***
	 * 获得渠道id
	 */
	public static String getChannelId(Context context, int changeCount) {
		// Returns the application label whatever changeCount is, so every channel shares one id.
		return getApplicationName(context);
	}

	/***
	 * 获取渠道名称
	 */
	public static String getChannelName(Context context) {
		return getApplicationName(context);
	}

	private static Bitmap getLargeIcon(Context context) {
		// Reads upush/large_push_icon.png from assets and closes the stream automatically. A
		// missing asset is logged and gives null, and BitmapFactory also returns null for data it
		// cannot decode.
		try (InputStream stream = context.getAssets().open("upush/large_push_icon.png")) {
			return BitmapFactory.decodeStream(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
