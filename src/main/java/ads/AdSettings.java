package ads;

import android.speech.SpeechRecognizer;

import util.AppInfo2;

/**
 * Device settings the ad parser checks: voice-interactive adverts are kept only where speech
 * recognition is available.
 */
public class AdSettings {

    public final VoiceChecker checker = new VoiceChecker();

    public static class VoiceChecker {
        public boolean isVoice() {
            return SpeechRecognizer.isRecognitionAvailable(AppInfo2.getContext());
        }
    }
}
