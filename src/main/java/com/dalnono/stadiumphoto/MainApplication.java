/*
 * Declares an Application subclass that adds no behavior of its own.
 */
package com.dalnono.stadiumphoto;

import android.app.Application;

public class MainApplication extends Application {
}
