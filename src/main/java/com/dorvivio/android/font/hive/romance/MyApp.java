/*
 * Application subclass that adds nothing to the platform defaults.
 */
package com.dorvivio.android.font.hive.romance;

import android.app.Application;

public class MyApp extends Application {
}
