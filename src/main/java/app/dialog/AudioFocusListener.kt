package app.dialog

import android.media.AudioManager

/**
 * The video ad's audio focus: the player plays while the dialog holds focus and pauses when it
 * loses it.
 */
class AudioFocusListener(private val fragment: VideoAdDialogFragment) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> fragment.player?.playWhenReady = true
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> fragment.player?.playWhenReady = false
        }
    }
}
