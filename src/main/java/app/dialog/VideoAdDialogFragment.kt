/*
 * Shows one ad space as a dialog. When its first advert's contentType is "mp4", the dialog is full
 * screen and an ExoPlayer plays that advert's content URL; otherwise the image view receives the
 * whole ad space. Playback is tied to audio focus: onResume asks for focus and turns playWhenReady
 * on only when it is granted, while onPause and the end of playback give focus up. The audio
 * objects are created in onCreate only for video ads, and requestAudioFocus returns early without
 * them, so image ads never touch focus.
 */
package app.dialog

import ads.Advert
import ads.AdvertisingSpace
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.click.ViewClickListener
import app.util.makeVisible
import com.auto.market.databinding.DialogMainAdBinding
import com.quamedex.market.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoAdDialogFragment() : DialogFragment() {
    /**
     * Set only by the secondary constructor; the no-argument constructor exists for the fragment
     * manager, and instances built through it leave this uninitialized.
     */
    lateinit var advertisingSpace: AdvertisingSpace

    constructor(advertisingSpace: AdvertisingSpace) : this() {
        this.advertisingSpace = advertisingSpace
    }

    lateinit var binding: DialogMainAdBinding
    var player: SimpleExoPlayer? = null
    var audioManager: AudioManager? = null
    var audioAttributes: AudioAttributes? = null
    var handler: Handler? = null
    var focusRequest: AudioFocusRequest? = null
    var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the fragment manager recreates has no ad and goes; the main screen shows
        // its ad again.
        if (!::advertisingSpace.isInitialized) return dismiss()
        isCancelable = true
        if ((advertisingSpace.getAdverts()?.get(0) as Advert).contentType == "mp4") {
            // setStyle has to run here in onCreate, before the dialog is built, for the
            // full-screen theme to take effect.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            handler = Handler(Looper.getMainLooper())
            audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            focusListener = AudioFocusListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMainAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener(ViewClickListener(this))
        // Repeats the first-advert check from onCreate, so the audio fields set there exist
        // whenever this branch builds a player.
        if ((advertisingSpace.getAdverts()?.get(0) as Advert).contentType == "mp4") {
            makeVisible(binding.videoView)
            val ivMainAd = binding.ivMainAd
            if (ivMainAd != null && (ivMainAd.visibility == View.VISIBLE || ivMainAd.visibility == View.INVISIBLE)) {
                ivMainAd.visibility = View.GONE
            }
            player = SimpleExoPlayer.Builder(requireActivity()).build()
            player?.let { exoPlayer ->
                val videoUrl = (advertisingSpace.getAdverts()?.get(0) as Advert).content
                // 准备媒体源
                val mediaItem =
                    MediaItem.Builder().setUri(videoUrl).build()
                // Passing true resets the position, so playback starts from the beginning. prepare
                // only buffers; actual playing waits for requestAudioFocus to set playWhenReady.
                exoPlayer.setMediaItems(listOf(mediaItem), true)
                exoPlayer.prepare()
                binding.videoView.player = exoPlayer
                binding.videoView.useController = false
                exoPlayer.addListener(object : Player.EventListener {
                    override fun onPlaybackStateChanged(state: Int) {
                        if (Player.STATE_ENDED == state) {
                            player?.stop(false)
                            player?.release()
                            releaseAudioFocus()
                        } else if (Player.STATE_READY == state) {
                            // parseBoolean returns true only for "true" in any letter case, so a
                            // null, "1" or "yes" value plays muted.
                            val soundOn =
                                java.lang.Boolean.parseBoolean((advertisingSpace.getAdverts()!![0] as Advert).sound)
                            // 广告不带声音时静音播放，否则申请音频焦点
                            if (!soundOn) {
                                player?.volume = 0f
                            } else {
                                requestAudioFocus()
                            }
                        }
                    }
                })
            }
        } else {
            binding.ivMainAd.updateAdvList(advertisingSpace)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player here as well, for a dialog closed before playback reached
        // STATE_ENDED.
        player?.let {
            it.stop(false)
            it.release()
        }
        releaseAudioFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs again after every pause, so returning to the dialog resumes playback only if focus
        // is granted again.
        requestAudioFocus()
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        releaseAudioFocus()
    }

    fun requestAudioFocus() {
        // 音频相关对象只在视频广告时创建
        if (audioManager == null) return
        // The AudioFocusRequest API exists from Android O onward. The request is stored in a field
        // because abandoning focus later needs the same instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setAudioAttributes(audioAttributes!!)
                .setOnAudioFocusChangeListener(focusListener!!, handler!!)
                .build()
        }
        // Each branch is a lambda invoked at once, so granted is just the Boolean comparison.
        // Below O, the listener-based call asks for full AUDIOFOCUS_GAIN on the music stream.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ({
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager?.requestAudioFocus(
                focusRequest!!
            )
        })() else ({
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager?.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        })()
        // Because of setAcceptsDelayedFocusGain, the request can return
        // AUDIOFOCUS_REQUEST_DELAYED. That result is not GRANTED, so playback stays off here.
        if (granted) {
            player?.playWhenReady = true
        }
    }

    fun releaseAudioFocus() {
        // The safe call skips evaluating focusRequest!! when audioManager is null, as it is for
        // image ads. For video ads, onResume has built the request before any pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) audioManager?.abandonAudioFocusRequest(
            focusRequest!!
        ) else audioManager?.abandonAudioFocus(focusListener)
        player?.playWhenReady = false
    }

    companion object {
        @JvmField
        val defaultStyle: Int = 0
    }
}
