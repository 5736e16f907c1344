/*
 * Sets up the app at process start. A static initializer installs the default pull-to-refresh
 * header, and onCreate publishes the instance through a static field and initializes LitePal and
 * MobSDK. Two static helpers check permissions and build a device-identity JSON string.
 * getDeviceInfo calls checkPermission to decide whether the telephony device id may be read.
 */
package com.dratenix.fangxinjie;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.litepal.LitePal;

public class AppContext extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null if it is called before the application
     * object is created.
     */
    public static AppContext inst;
    public static int origin;
	static {
        // Runs once at class load, before any SmartRefreshLayout is built, so every layout without
        // its own header gets a ClassicsHeader tinted with R.color.blue.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.blue);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
	}
	public static AppContext getInstance() {
		return inst;
	}


	@Override
	public void onCreate(){
		super.onCreate();
		inst = this;
		// 初始化数据库信息
		LitePal.initialize(this);
		// 初始化短信验证sdk
		MobSDK.init(this);

	}


	/**
	 * 检查是否拥有指定权限
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		// On API 23 and above, checkSelfPermission is reached by reflection, and any reflection or
		// cast failure yields false instead of throwing; older releases ask PackageManager about
		// this package's name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				Class<?> clazz = Class.forName("android.content.Context");
				Method method = clazz.getMethod("checkSelfPermission", String.class);
				int rest = (Integer) method.invoke(context, permission);
				if (rest == PackageManager.PERMISSION_GRANTED) {

					result = true;
				} else {
					result = false;
				}
			} catch (Exception e) {
				result = false;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	/**
	 * Returns JSON with "mac" and "device_id", where device_id falls back from the telephony id to
	 * the MAC and then to ANDROID_ID whenever the current value is null or empty. For example,
	 * without READ_PHONE_STATE and with a readable wlan0 file, both keys hold the same MAC line.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = null;
			if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
				device_id = tm.getDeviceId();
			}
			String mac = null;
			FileReader fstream = null;
			try {
				// eth0 is tried only when wlan0 is missing; if eth0 is missing too, its
				// FileNotFoundException escapes to the outer catch and the method returns null.
				fstream = new FileReader("/sys/class/net/wlan0/address");
			} catch (FileNotFoundException e) {
				fstream = new FileReader("/sys/class/net/eth0/address");
			}
			BufferedReader in=null;
			if (fstream != null) {
				try {
					in = new BufferedReader(fstream, 1024);
					// Only the first line is read; an empty file gives null, and org.json's put
					// with a null value leaves the "mac" key out entirely.
					mac = in.readLine();
				} catch (IOException e) {
					// 读取失败时 mac 保持为空
				} finally {
					if (fstream != null) {
						try {
							fstream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			json.put("mac", mac);
			// TextUtils.isEmpty treats null and "" alike, so an empty telephony id also falls
			// through to the MAC.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception was caught above.
		return null;
	}


}
