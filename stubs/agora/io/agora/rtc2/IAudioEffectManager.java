// Stand-in for the Agora voice engine (io.agora.rtc2): sound effects, kept as loaded/playing state (no audio device).
package io.agora.rtc2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IAudioEffectManager {
    private final Map<Integer, String> loaded = new HashMap<>();
    private final Set<Integer> playing = new HashSet<>();

    public int preloadEffect(int soundId, String filePath) {
        loaded.put(soundId, filePath);
        return 0;
    }

    /**
     * This records the id as loaded and playing and ignores the loop count, pitch, pan, gain,
     * publish and start position. Agora's engine plays the file.
     */
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                          boolean publish, int startPos) {
        loaded.put(soundId, filePath);
        playing.add(soundId);
        return 0;
    }

    public int unloadEffect(int soundId) {
        loaded.remove(soundId);
        playing.remove(soundId);
        return 0;
    }

    public int stopAllEffects() {
        playing.clear();
        return 0;
    }
}
