package x4

import android.content.Context
import android.media.AudioManager
import app.tracing.TraceScheduler
import r4.TraceHandler
import r4.TraceType
import y4.ResampledTracker

// Whether the device is playing audio: 1 while it is, 0 otherwise.
class PlaybackTracker(context: Context, scheduler: TraceScheduler, handler: TraceHandler, timeoutMs: Long) :
    Tracker(TraceType.PLAYBACK, scheduler, handler, timeoutMs), ResampledTracker {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    override fun measure(): Double? = audioManager?.let { if (it.isMusicActive) 1.0 else 0.0 }
}
