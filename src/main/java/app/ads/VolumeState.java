/*
 * Holds a volume level and mute flag behind synchronized getters, and computes the music stream's
 * current-to-maximum volume ratio.
 */
package app.ads;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeState
{
    public float volume = 1.0F;
    public boolean muted = false;

    public final synchronized float getVolume()
    {
        float current = volume;
        
        // A negative stored volume is reported as full volume, 1.0.
        if (current >= 0.0)
        {
            return current;
        }
        else
        {
            return 1.0F;
        }
    }

    public final synchronized boolean isMuted()
    {
        return muted;
    }

    public static float getSystemVolumeRatio(Context context)
    {
        int stream = android.media.AudioManager.STREAM_MUSIC;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Without an audio service the ratio is 0.
        if (audioManager == null)
        {
            return 0.0F;
        }

        int maxVolume = audioManager.getStreamMaxVolume(stream);
        int currentVolume = audioManager.getStreamVolume(stream);
        // Guards the division; a stream with maximum 0 reports 0.
        if (maxVolume == 0)
        {
            return 0.0F;
        }
        else
        {
            // Float division: volume 7 of maximum 15 gives about 0.467.
            float current = currentVolume;
            return current / maxVolume;
        }
    }
}
