// Stand-in for the exocr OCR engine (native, not served): keeps whether the engine is started.
package exocr.engine;

import android.content.Context;

public class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();
    private boolean started;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Context context) {
        started = true;
    }

    public void finishEngine() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
