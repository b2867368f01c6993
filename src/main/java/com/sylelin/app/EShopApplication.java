/*
 * Holds process-wide state for the app: a static reference to the one Application instance, a
 * private preferences file named "sysini" that stores the login key, login name and check-login
 * flag, and tab-bar RadioButtons and a TabHost that other screens can set and read. onCreate must
 * run first. It publishes app, opens the preferences, creates the external cache directories when
 * storage is mounted, and configures the shared image loader. The static login getters and setters
 * go through app and its preferences. Login values are read back from the preferences rather than
 * from the fields, so they persist across process restarts.
 */
package com.sylelin.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.activeandroid.app.Application;
import com.sylelin.app.common.Constants;
import com.sylelin.app.utils.TypeFaceUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class EShopApplication extends Application {
	/**
	 * Reset to false on every start, but isIsCheckLogin reads the persisted preference instead, so
	 * the two can differ until setIsCheckLogin writes both.
	 */
	public boolean IsCheckLogin;
	/**
	 * Assigned in onCreate; the static accessors below dereference it, so they throw
	 * NullPointerException if called before the application is created.
	 */
	public static EShopApplication app = null;
	private RadioButton HomeButton;
	private RadioButton cartButton;
	private RadioButton typeButton, MyStoreButton, storesButton;
	private TabHost tabHost;
  private SharedPreferences sysInitSharedPreferences;
  /**
   * getLoginKey does not use this field; it reads the preference, which setLoginKey keeps in step
   * with the field.
   */
  private String loginKey;
  private String loginName;

	public RadioButton getCartButton() {
		return cartButton;
	}

	public RadioButton getHomeButton() {
		return HomeButton;
	}

	public static String getLoginKey() {
		// Returns "" when no key has been stored yet.
		return app.sysInitSharedPreferences.getString("loginKey", "");
	}

	public static String getLoginName() {
		return app.sysInitSharedPreferences.getString("loginName", "");
	}

	public RadioButton getMyStoreButton() {
		return MyStoreButton;
	}

  public SharedPreferences getSysInitSharedPreferences() {
    return sysInitSharedPreferences;
  }

	public TabHost getTabHost() {
		return tabHost;
	}

	public RadioButton getTypeButton() {
		return typeButton;
	}

	public boolean isIsCheckLogin() {
		return sysInitSharedPreferences.getBoolean("IsCheckLogin", false);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
    // Opened before anything else in onCreate because every login getter and setter reads or
    // writes through this object; MODE_PRIVATE keeps the file to this app.
    sysInitSharedPreferences = getSharedPreferences("sysini", Context.MODE_PRIVATE);
    loginKey = sysInitSharedPreferences.getString("loginKey", "");
		IsCheckLogin = false;
		//创建SD卡缓存目录
    createCacheDir();
    // Configures the ImageLoader singleton once per process; every activity's imageLoader field
    // returns this same instance, and the library rejects display calls until init has run.
    initImageLoader(getApplicationContext());
    
    TypeFaceUtils.initConvertThread();
	}

  private void createCacheDir() {
    // Nothing is created when external storage is absent or mounted read-only, since only
    // MEDIA_MOUNTED passes.
    if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
      // mkdirs also creates missing parent directories; the outcome is only printed, not returned,
      // so callers cannot tell whether the cache directory exists.
      File f = new File(Constants.CACHE_DIR);
      if (!f.exists()) {
        if (f.mkdirs()) {
          System.out.println("SD卡缓存目录:"+f.getAbsolutePath()+"已创建!");
        } else {
          System.out.println("SD卡缓存目录:创建失败!");
        }
      } else {
        System.out.println("SD卡缓存目录:已存在!");
      }

      // The image directory is attempted even if the base directory could not be created, because
      // the two checks are independent.
      f = new File(Constants.CACHE_DIR_IMAGE);
      if (!f.exists()) {
        if (f.mkdirs()) {
          System.out.println("SD卡照片缓存目录:"+f.getAbsolutePath()+"已创建!");
        } else {
          System.out.println("SD卡照片缓存目录:创建失败!");
        }
      } else {
        System.out.println("SD卡照片缓存目录:已存在!");
      }
    }
  }
  
  public static void initImageLoader(Context context) {
    // NORM_PRIORITY - 2 gives loader threads priority 3 (5 minus 2), below normal work; LIFO
    // serves the most recently requested image first; MD5 names turn arbitrary URLs into valid
    // disk-cache file names; and only one decoded size per URI is kept in memory.
    ImageLoaderConfiguration config= new ImageLoaderConfiguration.Builder(context)
    .threadPriority(Thread.NORM_PRIORITY - 2)
    .denyCacheImageMultipleSizesInMemory()
    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
    .tasksProcessingOrder(QueueProcessingType.LIFO)
    .writeDebugLogs()
    .build();
    ImageLoader.getInstance().init(config);
  }
  
	public void setCartButton(RadioButton cartButton) {
		this.cartButton = cartButton;
	}

  public void setHomeButton(RadioButton homeButton) {
		HomeButton = homeButton;
	}

	public void setIsCheckLogin(boolean isCheckLogin) {
		IsCheckLogin = isCheckLogin;
    // commit() writes synchronously on the calling thread, so the value is on disk when the method
    // returns.
    sysInitSharedPreferences.edit().putBoolean("IsCheckLogin", IsCheckLogin).commit();
	}

  /**
   * Static like the getters, so it needs onCreate to have set app.
   */
  public static void setLoginKey(String loginKey) {
    app.loginKey = loginKey;
    app.sysInitSharedPreferences.edit().putString("loginKey",app.loginKey).commit();
  }

	public void setLoginName(String loginName) {
		this.loginName = loginName;
    sysInitSharedPreferences.edit().putString("loginName", this.loginName).commit();
	}

	public void setMyStoreButton(RadioButton myStoreButton) {
		this.MyStoreButton = myStoreButton;
	}

  /**
   * Replacing this object redirects every login getter and setter in this class to the new
   * preferences.
   */
  public void setSysInitSharedPreferences(SharedPreferences sysInitSharedPreferences) {
    this.sysInitSharedPreferences = sysInitSharedPreferences;
  }

  public void setTabHost(TabHost tabHost) {
		this.tabHost = tabHost;
	}

	public void setTypeButton(RadioButton typeButton) {
		this.typeButton = typeButton;
	}

	public void setStoresButton(RadioButton storesButton) {
		this.storesButton = storesButton;
	}

	public RadioButton getStoresButton() {
		return storesButton;
	}

}
