/*
 * Wraps a KrsError in an IOException whose message is a localized text chosen by the error's key.
 * The lookup table is filled once, when the class is first loaded. It uses string resources
 * through a Context that Koin supplies, so Koin must already provide a Context before any instance
 * is created.
 */
package velvitro.reader.utils.network.exceptions;

import android.content.Context;

import es.velvitro.secdigilib.R;

import java.io.IOException;
import java.util.HashMap;

import os.KrsError;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

public class KRSResponseException extends IOException {

	private final KrsError response;
	/**
	 * Holds only the keys KRS-1 to KRS-5. Any other key makes both message getters return null.
	 */
	private static final HashMap<String, String> MESSAGES;

	static {
		final Lazy<Context> contextHolder = KoinJavaComponent.inject(Context.class);
		MESSAGES = new HashMap<>();
		MESSAGES.put("KRS-1", contextHolder.getValue().getString(R.string.KB_LOGIN_ERROR_KRS1));
		MESSAGES.put("KRS-2", contextHolder.getValue().getString(R.string.KB_LOGIN_ERROR_KRS2));
		MESSAGES.put("KRS-3", contextHolder.getValue().getString(R.string.KB_LOGIN_ERROR_KRS3));
		MESSAGES.put("KRS-4", contextHolder.getValue().getString(R.string.KB_LOGIN_ERROR_KRS4));
		MESSAGES.put("KRS-5", contextHolder.getValue().getString(R.string.KB_LOGIN_ERROR_KRS5));
	}

	public KRSResponseException(KrsError response) {
		this.response = response;
	}

	@Override
	public String getLocalizedMessage() {
		// Both getters return the same resource text, so callers get the localized text from
		// either one.
		return MESSAGES.get(response.getKey());
	}

	@Override
	public String getMessage() {
		return MESSAGES.get(response.getKey());
	}
}
