/*
 * Stores any Serializable value under a string key in the private preferences file
 * "ais_preference". put writes the object with Java serialization, Base64-encodes the bytes and
 * saves them as a string; get decodes that string and casts the result to the requested class. One
 * static instance is shared, and it is rebuilt only when the application context changes. The two
 * bitmap methods are a separate pair that convert between a Bitmap and PNG bytes and never touch
 * the stored preferences.
 */
package com.asipreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Preference helper: keeps Serializable values in SharedPreferences as Base64 text and turns
 * bitmaps into PNG bytes and back.
 */
public class AISPreference {
	private static AISPreference instance;
	private final Context context;
	private final SharedPreferences prefs;

	private AISPreference(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("ais_preference", Context.MODE_PRIVATE);
	}

	/**
	 * One instance per application context; a new application context gets a new instance.
	 */
	public static AISPreference getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The check compares by identity against the stored application context, so calls from
		// different activities reuse the one instance because they all resolve to the same
		// application context.
		if (instance == null || instance.context != app) {
			instance = new AISPreference(app);
		}
		return instance;
	}

	public void put(String key, Object value) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot serialize " + key, e);
		}
		// apply() updates the in-memory map at once and writes to disk in the background, so a get
		// right after put already sees the new value.
		prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
	}

	/**
	 * Returns null when the key is absent.
	 */
	public <T> T get(String key, Class<T> cls) {
		String text = prefs.getString(key, null);
		if (text == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
			// A stored value of another type makes cls.cast throw ClassCastException, which is not
			// caught here; only read failures are turned into IllegalStateException.
			return cls.cast(in.readObject());
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Cannot read " + key, e);
		}
	}

	public byte[] serializeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public Bitmap deserializeBitmap(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
