package com.activeandroid.app;

/** Stand-in for ActiveAndroid's Application: a plain android.app.Application. */
public class Application extends android.app.Application {
}
