/*
 * Turns content changes into volume updates. onChange reads the music stream level as a fraction
 * from 0 to 1. Only when that fraction differs from lastVolume does it store the new value and
 * push it to the target and to every session in the target's registry. lastVolume starts at 0, so
 * the first change with a nonzero level triggers a push.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import adsession.VolumeChannel;
import callbacks.SaveScrollCallback;
import app.session.SessionManager;
import app.session.TrackerRegistry;

import java.util.Objects;

public final class VolumeObserver extends ContentObserver {
    public final VolumeTarget target;
    public final SaveScrollCallback volumeSource;
    public final AudioManager audioManager;
    public final Context context;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, SaveScrollCallback saveScrollCallback, VolumeTarget volumeTarget) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeSource = saveScrollCallback;
        this.target = volumeTarget;
    }

    public final float currentVolume() {
        // Stream 3 is the music stream.
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        Objects.requireNonNull(this.volumeSource);
        float volume;
        if (streamMaxVolume > 0 && streamVolume > 0) {
            // For example, level 7 of a maximum of 15 gives about 0.467; a zero maximum or a zero
            // level takes the else branch and gives 0, so there is no division by zero.
            volume = (float) streamVolume / streamMaxVolume;
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        } else {
            volume = 0.0f;
        }
        return volume;
    }

    public final void notifyVolumeChanged() {
        float volume = this.lastVolume;
        // The cast requires the target to be a SessionManager; any other VolumeTarget throws
        // ClassCastException here.
        SessionManager sessionManager = (SessionManager) this.target;
        sessionManager.volume = volume;
        if (sessionManager.registry == null) {
            // Falls back to the shared registry when the session manager has none yet.
            sessionManager.registry = TrackerRegistry.INSTANCE;
        }
        for (VolumeChannel channel : sessionManager.registry.sessions()) {
            channel.publisher.setVolume(volume);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = currentVolume();
        if (currentVolume != this.lastVolume) {
            this.lastVolume = currentVolume;
            notifyVolumeChanged();
        }
    }
}
