// Stand-in for the UI tool's TTS library (anywheresoftware.b4a.obejcts.TTS), over android.speech.tts.TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;

/** Initialize raises <event>_ready(success) once the engine has started (or failed to). */
public class TTS {
	private TextToSpeech tts;

	public void Initialize(final BA ba, String eventName) {
		Release();
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(ba.context.getApplicationContext(), new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				ba.raiseEventFromDifferentThread(TTS.this, null, 0, event, false, new Object[] {status == TextToSpeech.SUCCESS});
			}
		});
	}

	public boolean IsInitialized() {
		return tts != null;
	}

	/** Speaks the text, after what is being said or instead of it when clearQueue is true. */
	public boolean Speak(String text, boolean clearQueue) {
		return tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null) == TextToSpeech.SUCCESS;
	}

	public void Stop() {
		tts.stop();
	}

	/** Sets the language (and country) of the voice; false when the engine lacks it. */
	public boolean SetLanguage(String language, String country) {
		Locale l = country == null || country.length() == 0 ? new Locale(language) : new Locale(language, country);
		return tts.setLanguage(l) >= TextToSpeech.LANG_AVAILABLE;
	}

	public void setPitch(float value) {
		tts.setPitch(value);
	}

	public void setSpeechRate(float value) {
		tts.setSpeechRate(value);
	}

	public void Release() {
		if (tts != null)
			tts.shutdown();
		tts = null;
	}
}
